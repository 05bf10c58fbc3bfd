/*
 * Shows a parent video's thumbnail above a two-column grid of the step's follow-up videos, and
 * sends taps to a VideoFragment. onCreateView reads the video path and step id from the arguments
 * and loads mStep. onViewCreated then resolves each of mStep's next steps into nextStepsList. The
 * grid item listener indexes that list, so it is attached only after the list exists and only when
 * the parent video is recorded as watched. The play control and the grid items both go through
 * pushToVideoFragment, which prefers a downloaded file over the streaming URL.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.VideoGridAdapter;
import com.quadador.fearfighter.modules.moduleone.video.VideoFragment;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoGridFragment extends BaseFragment {
    @BindView(R.id.continue_textView)
    TextView continueTextView;

    @BindView(R.id.video_grid_recyclerview)
    RecyclerView mVideoRecyclerView;

    @BindView(R.id.video_frame_imageView)
    ImageView mBitmapImageView;

    @BindView(R.id.video_click_toPlay_textView)
    MagellanTextView mClickToPlayTextView;

    @BindColor(R.color.colorPrimary)
    int buttonBlueColor;

    private String mVideoPath;
    private Step mStep;

    /**
     * Filled in onViewCreated in the same order as mStep's next steps, so a grid position maps
     * straight to its Step.
     */
    List<Step> nextStepsList;
    /**
     * Set on the adapter only when the parent video is watched; until then, grid taps reach no
     * listener here.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            pushToVideoFragment(nextStepsList.get(position));
        }
    };
    /**
     * Set in onViewCreated when at least one child step has status 2; onContinueButtonClick checks
     * it.
     */
    private boolean isChildVideoWatched = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_grid, container, false);
        initButterKnife(rootView);
        ((HamburgerMenuActivity) getActivity()).setTitle(getResources().getString(R.string.video));

        Bundle bundle = getArguments();
        mVideoPath = bundle.getString("videoPath");
        // mStep must be loaded here, before onViewCreated reads its next steps.
        mStep = FearFighterDbHelper.getDbInstance().getStepFromId(bundle.getInt("stepId"));
        setVideoFrame();


        return rootView;
    }

    @OnClick({R.id.video_play_icon_imageView, R.id.video_click_toPlay_textView})
    @Optional
    public void onPlayVideoClick() {
        pushToVideoFragment(mStep);
    }

    /**
     * Uses a frame of the local video as the preview. When no thumbnail can be made, the image is
     * hidden and the click-to-play text is shown instead.
     */
    private void setVideoFrame() {
        final Bitmap bitmap = UiUtils.createThumbnailFromPath(mVideoPath);
        if (bitmap != null) {
            mClickToPlayTextView.setVisibility(View.GONE);
            mBitmapImageView.setVisibility(View.VISIBLE);
            mBitmapImageView.setImageBitmap(bitmap);
        } else {
            mClickToPlayTextView.setVisibility(View.VISIBLE);
            mBitmapImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the VideoFragment arguments for any step, parent or child. The path comes from the
     * moduleId argument and the step's video name, and multiVideoNextStep is set to true for every
     * video opened from here.
     */
    private void pushToVideoFragment(Step step) {
        Bundle bundle = new Bundle();
        String videoPath = FileUtils.getVideoPath(getArguments().getInt("moduleId"), step.getMetadata().getVideoName());
        File file = new File(videoPath);

        // Fall back to streaming when the video has not been downloaded
        if (!file.exists()) {
            videoPath = step.getMetadata().getVideoStreamingUrl();
        }

        bundle.putString("videoPath", videoPath);
        bundle.putInt("multiVideoStepId", step.getId());
        bundle.putString("videoName", step.getMetadata().getVideoTitle());
        bundle.putString("videoMessage", step.getMetadata().getVideoMessage());
        bundle.putBoolean("multiVideoNextStep", true);

        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, fragment, false, 1004);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mVideoRecyclerView.setLayoutManager(mLayoutManager);

        List<NextSteps> nextSteps = mStep.getNextSteps();

        nextStepsList = new ArrayList<Step>();

        for (NextSteps nextSteps1 : nextSteps) {
            Step nextStep = FearFighterDbHelper.getDbInstance().getStepFromId(nextSteps1.getId());
            nextStepsList.add(nextStep);
        }

        // Stops at the first child with status 2, because one such child is enough to enable
        // Continue and turn its text the primary color.
        for (Step step : nextStepsList) {
            if (step.getStatus() == 2) {
                isChildVideoWatched = true;
                continueTextView.setTextColor(buttonBlueColor);
                break;
            }
        }

        // The adapter gets the same list the item listener indexes, so the positions line up.
        VideoGridAdapter mVideoGridAdapter = new VideoGridAdapter(getActivity(), nextStepsList, getArguments().getInt("moduleId"));
        mVideoRecyclerView.setAdapter(mVideoGridAdapter);

        // Child videos become clickable only after the parent video was watched
        if (UiUtils.isVideoWatched(getActivity(), String.valueOf(mStep.getId()))) {
            mVideoGridAdapter.setVideoGridItemClick(onItemClickListener);
        }
    }

    @OnClick(R.id.continue_textView)
    @Optional
    public void onContinueButtonClick() {
        // Without a watched child the tap does nothing; otherwise the activity's flag is set first
        // and isStepCompleted is called after it.
        if (isChildVideoWatched) {
            ((ModuleActivity) getActivity()).isCurrentStepCompleted = true;
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    }

}
