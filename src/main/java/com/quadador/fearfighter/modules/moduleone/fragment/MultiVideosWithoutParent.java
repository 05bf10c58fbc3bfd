/*
 * Shows a parent step and its child steps as a list of videos, and only lets Continue complete the
 * step once enough children are watched. The parent Step is loaded from the database by the
 * "stepId" argument in onCreateView. Its NextSteps are resolved into Step objects in
 * onViewCreated. Both the parent's own play controls and taps on list items open VideoFragment
 * through pushToVideoFragment. The host is cast to HamburgerMenuActivity for the title and to
 * ModuleActivity on Continue.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.AnxietyManagementTechniquesAdater;
import com.quadador.fearfighter.modules.moduleone.video.VideoFragment;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiVideosWithoutParent extends BaseFragment {
    @BindView(R.id.multi_video_without_parent_recyclerview)
    RecyclerView mVideoRecyclerView;
    /**
     * Loaded in onCreateView and read by onViewCreated and every play click.
     */
    private Step mStep;

    @BindView(R.id.continue_textView)
    TextView continueTextView;
    @BindColor(R.color.colorPrimary)
    int buttonBlueColor;
    @BindColor(R.color.regent_gray)
    int grayColor;

    /**
     * Kept in the same order as the NextSteps, so a list position picks the matching child step.
     */
    List<Step> nextStepsList;

    /**
     * Worked out once in onViewCreated and not recomputed while this view lives.
     */
    private boolean isChildVideoWatched = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_video_without_parent, container, false);
        initButterKnife(view);
        Bundle args = getArguments();
        // Loaded here, before onViewCreated reads its next steps.
        mStep = FearFighterDbHelper.getDbInstance().getStepFromId(args.getInt("stepId"));
        return view;
    }

    @OnClick({R.id.video_icon_image_View, R.id.video_title_textView})
    @Optional
    public void onPlayVideoClick() {
        pushToVideoFragment(mStep);
    }

    /**
     * Prefers the downloaded file under the "moduleId" argument and otherwise uses the step's
     * streaming URL. It passes the step id, title and message, with "multiVideoNextStep" set to
     * true, to a new VideoFragment pushed into home_fragment_container.
     */
    private void pushToVideoFragment(Step mStep) {
        Bundle bundle = new Bundle();
        String videoFile = FileUtils.getVideoPath(getArguments().getInt("moduleId"), mStep.getMetadata().getVideoName());
        File file = new File(videoFile);
        // Fall back to streaming when the video has not been downloaded
        if (!file.exists()) {
            videoFile = mStep.getMetadata().getVideoStreamingUrl();
        }

        bundle.putString("videoPath", videoFile);
        bundle.putInt("multiVideoStepId", mStep.getId());
        bundle.putString("videoName", mStep.getMetadata().getVideoTitle());
        bundle.putString("videoMessage", mStep.getMetadata().getVideoMessage());
        bundle.putBoolean("multiVideoNextStep", true);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, fragment, false, 1004);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HamburgerMenuActivity) getActivity()).setTitle(getResources().getString(R.string.anxiety_management_title));
        List<NextSteps> nextSteps = mStep.getNextSteps();
        nextStepsList = new ArrayList<>();
        for (NextSteps nextSteps1 : nextSteps
                ) {
            // One database lookup per entry, in order, so nextStepsList lines up with nextSteps.
            Step nextStep = FearFighterDbHelper.getDbInstance().getStepFromId(nextSteps1.getId());
            nextStepsList.add(nextStep);
        }
        // The adapter gets both the resolved steps and the raw NextSteps entries.
        AnxietyManagementTechniquesAdater mVideoAdapter = new AnxietyManagementTechniquesAdater(getActivity(), nextStepsList, nextSteps);
        mVideoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVideoRecyclerView.setAdapter(mVideoAdapter);
        mVideoAdapter.setVideoGridItemClick(onItemClickListener);

        // Counts children with status 2. The count must reach 3 for Continue to turn on.
        int watchedChildVideosSize = 0;
        for (int i = 0; i < nextStepsList.size(); i++) {
            Step step = nextStepsList.get(i);
            if (step.getStatus() == 2) {
                watchedChildVideosSize++;
            }
        }

        // Continue is enabled once three child videos are watched
        if (watchedChildVideosSize >= 3) {
            // Example: child statuses 2, 0, 2, 2 give a count of 3, so Continue turns blue and
            // works. With only two at status 2, it keeps its layout color and does nothing.
            isChildVideoWatched = true;
            continueTextView.setTextColor(buttonBlueColor);
        }

    }


    /**
     * The position comes from the adapter and indexes nextStepsList directly.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            pushToVideoFragment(nextStepsList.get(position));
        }
    };

    @Optional
    @OnClick(R.id.continue_textView)
    public void onContinueButtonClick() {
        // The flag set at view creation decides whether this does anything. When it passes, the
        // current step is marked complete before isStepCompleted runs.
        if(isChildVideoWatched) {
            ((ModuleActivity) getActivity()).isCurrentStepCompleted = true;
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    }

}
