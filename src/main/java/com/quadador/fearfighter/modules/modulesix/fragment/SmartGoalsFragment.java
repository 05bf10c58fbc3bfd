/*
 * Builds a goals screen from the step passed in the fragment arguments. Once the views are bound,
 * setData loads from the database each linked step whose navigation verb is not "next". It lists
 * those steps in a RecyclerView and shows a thumbnail of the step's video. The continue button
 * completes the module step only when every linked step has status 2; otherwise nothing happens
 * and the continue text is recoloured. Tapping a play control, or a list item once this step's
 * video counts as watched, opens VideoFragment with a local file path or, if no local file exists,
 * the streaming URL.
 */
package com.quadador.fearfighter.modules.modulesix.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.video.VideoFragment;
import com.quadador.fearfighter.modules.modulesix.adapter.SmartGoalAdapter;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SmartGoalsFragment extends BaseFragment {


    @BindView(R.id.smart_inner_rv)
    RecyclerView mSmartRecyclerView;
    @BindView(R.id.smart_continue_textId)
    TextView mContinueTextView;
    @BindView(R.id.video_frame_imageView)
    ImageView mBitmapImageView;
    @BindView(R.id.video_click_toPlay_textView)
    MagellanTextView mClickToPlayTextView;
    /**
     * Resolved at bind time from R.color.loblolly, and applied to the continue text while any
     * linked step is unfinished.
     */
    @BindColor(R.color.loblolly)
    int buttonBlueColor;
    private String mVideoPath;
    /**
     * Starts true and is only ever cleared, so with no linked steps, or with all of them at status
     * 2, the continue click completes the step.
     */
    private boolean isSmartVideoWatched = true;
    private Step mStep;
    /**
     * Holds the linked steps in the order their NextSteps entries appear, minus the "next"
     * entries; positions reported by the adapter index into this list.
     */
    private ArrayList<Step> nextStepsList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_smart_goal, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.smart_goals));
        // Binding has to happen before setData, because setData writes to the bound views.
        initButterKnife(view);
        setData();
    }

    /**
     * Reads the "videoPath" and "selected_module_steps" arguments; if no step was passed, the
     * list, the adapter and the thumbnail are never set up.
     */
    private void setData() {
        Bundle bundle = getArguments();
        mVideoPath = bundle.getString("videoPath");
        mStep = bundle.getParcelable("selected_module_steps");
        if (mStep != null) {
            List<NextSteps> nextSteps = mStep.getNextSteps();
            nextStepsList = new ArrayList<>();
            for (NextSteps nextSteps1 : nextSteps) {
                // Entries whose verb is "next" are skipped and every other entry is fetched by id.
                // For example, verbs "next", "goal", "goal" with ids 1, 2, 3 give a list holding
                // steps 2 and 3.
                if (!nextSteps1.getNavigationVerb().equals("next")) {
                    Step step = FearFighterDbHelper.getDbInstance().getStepFromId(nextSteps1.getId());
                    nextStepsList.add(step);
                }
            }
            for (Step mStep : nextStepsList) {
                // A single linked step with a status other than 2 is enough; for example, statuses
                // 2, 1, 2 clear the flag at the second step.
                if (mStep.getStatus() != 2) {
                    isSmartVideoWatched = false;
                    mContinueTextView.setTextColor(buttonBlueColor);
                }
            }

            mSmartRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter receives both the loaded steps and the full NextSteps list, which still
            // includes the "next" entries.
            SmartGoalAdapter smartGoalAdapter = new SmartGoalAdapter(getActivity(), nextStepsList, nextSteps);
            mSmartRecyclerView.setAdapter(smartGoalAdapter);
            // Item clicks are wired only when UiUtils reports this step's video as watched, keyed
            // by the step id as a string; otherwise tapping a list item opens nothing.
            if (UiUtils.isVideoWatched(getActivity(), String.valueOf(mStep.getId())))
                smartGoalAdapter.setVideoGridItemClick(onItemClickListener);
            setVideoFrame();
        }
    }

    /**
     * Maps the tapped position straight into nextStepsList, so the adapter's positions must line
     * up with that list.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            pushToVideoFragment(nextStepsList.get(position));
        }
    };

    @Optional
    @OnClick({R.id.video_play_icon_imageView, R.id.video_click_toPlay_textView})
    public void onPlayVideoClick() {
        pushToVideoFragment(mStep);
    }

    /**
     * If a thumbnail can be made from mVideoPath, the image takes the place of the "click to play"
     * text; otherwise the text is shown and the image is hidden.
     */
    private void setVideoFrame() {
        Bitmap bitmap = UiUtils.createThumbnailFromPath(mVideoPath);
        if (bitmap != null) {
            mClickToPlayTextView.setVisibility(View.GONE);
            mBitmapImageView.setVisibility(View.VISIBLE);
            mBitmapImageView.setImageBitmap(bitmap);
        } else {
            mClickToPlayTextView.setVisibility(View.VISIBLE);
            mBitmapImageView.setVisibility(View.GONE);
        }
    }


    @Optional
    @OnClick(R.id.smart_continue_textId)
    public void onContinueButtonClick() {
        // Unless every linked step has status 2, this click does nothing.
        if (isSmartVideoWatched) {
            ((ModuleActivity) getActivity()).isCurrentStepCompleted = true;
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    }

    private void pushToVideoFragment(Step step) {

        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("videoMetadata", step.getMetadata());
        // The local path is built from the "moduleId" argument and the step's video name; the
        // existence check below decides between this path and the streaming URL.
        String videoPath = FileUtils.getVideoPath(getArguments().getInt("moduleId"), step.getMetadata().getVideoName());
        File videoFile = new File(videoPath);
        // Stream the video when no local copy exists
        if (!videoFile.exists()) {
            videoPath = step.getMetadata().getVideoStreamingUrl();
        }
        bundle1.putString("videoPath", videoPath);
        bundle1.putInt("multiVideoStepId", step.getId());
        bundle1.putString("videoName", step.getMetadata().getVideoTitle());
        bundle1.putString("videoMessage", step.getMetadata().getVideoMessage());
        bundle1.putBoolean("multiVideoNextStep", true);
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(bundle1);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, videoFragment, false, 1004);
    }
}
