/*
 * Shows a parent video thumbnail and up to three child behaviour videos for one step, and opens
 * any of them in a VideoFragment. onCreateView reads videoPath and stepId from the arguments,
 * loads the step and draws the parent frame. onViewCreated then resolves the step's next steps,
 * sets each child's icon and thumbnail, and reads whether the parent video was watched. Child
 * videos open only after the parent is watched. Continue marks the step completed on
 * ModuleActivity only once three children have status 2.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.video.VideoFragment;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonSafetyBehavioursFragment extends BaseFragment {

    @BindView(R.id.video_frame_imageView)
    ImageView mBitmapImageView;
    @BindView(R.id.video_click_toPlay_textView)
    MagellanTextView mClickToPlayTextView;
    @BindView(R.id.continue_textView)
    TextView continueTextView;
    @BindView(R.id.beavour_one_video_play_icon_imageView)
    ImageView beahaviourOneIv;
    @BindView(R.id.beavour_two_video_play_icon_imageView)
    ImageView beahaviourTwoIv;
    @BindView(R.id.beavour_three_video_play_icon_imageView)
    ImageView beahaviourThreeIv;
    @BindView(R.id.beavour_one_video_frame_imageView)
    ImageView beahaviourOneBitmapIv;
    @BindView(R.id.beavour_two_video_frame_imageView)
    ImageView beahaviourTwoBitmapIv;
    @BindView(R.id.beavour_three_video_frame_imageView)
    ImageView beahaviourThreeBitmapIv;
    @BindColor(R.color.colorPrimary)
    int buttonBlueColor;
    private String mVideoPath;
    private Step mStep;
    /**
     * Filled in onViewCreated in the order of mStep's next steps, so index 0, 1 and 2 belong to
     * behaviour cards one, two and three.
     */
    List<Step> nextStepsList;
    /**
     * isChildVideoWatched gates Continue, and isParentVideoWatched gates the child video clicks.
     * Both are set only in onViewCreated.
     */
    private boolean isChildVideoWatched = false;
    private boolean isParentVideoWatched = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_common_safety_behaviours, container, false);
        initButterKnife(mainView);
        ((HamburgerMenuActivity) getActivity()).setTitle(getString(R.string.video));
        Bundle b = getArguments();
        // The arguments must hold videoPath and stepId here. They must also hold moduleId, which
        // is read later to build local video paths.
        mVideoPath = b.getString("videoPath");
        int id = b.getInt("stepId");
        mStep = FearFighterDbHelper.getDbInstance().getStepFromId(id);
        setVideoFrame();
        return mainView;
    }

    @OnClick({ R.id.video_play_icon_imageView, R.id.video_click_toPlay_textView })
    @Optional
    public void onPlayVideoClick() {
        pushToVideoFragment(mStep);
    }

    private void setVideoFrame() {
        Bitmap bmp = createThumbnailFromPath(mVideoPath);
        // createVideoThumbnail returns null when no frame can be read, for example when no file
        // exists at the path. In that case the click-to-play text replaces the frame.
        if (bmp != null) {
            mClickToPlayTextView.setVisibility(View.GONE);
            mBitmapImageView.setVisibility(View.VISIBLE);
            mBitmapImageView.setImageBitmap(bmp);
        } else {
            mClickToPlayTextView.setVisibility(View.VISIBLE);
            mBitmapImageView.setVisibility(View.GONE);
        }
    }

    @OnClick({ R.id.beavour_one, R.id.beavour_two, R.id.beavour_three })
    @Optional
    public void onChildVideoClick(View v) {
        // Clicks are ignored until the parent video is watched. The bounds check skips cards with
        // no next step; for example, with two next steps, card three maps to 2, which is not below
        // size 2.
        if (isParentVideoWatched) {
            int pos = getPositionForView(v.getId());
            if (pos < nextStepsList.size()) {
                pushToVideoFragment(nextStepsList.get(pos));
            }
        }
    }

    private int getPositionForView(int id) {
        // Maps the three behaviour card ids to list positions 0, 1 and 2.
        int pos = -1;
        switch (id) {
            case R.id.beavour_one:
                pos = 0;
                break;
            case R.id.beavour_two:
                pos = 1;
                break;
            case R.id.beavour_three:
                pos = 2;
                break;
        }
        return pos;
    }

    public Bitmap createThumbnailFromPath(String filePath) {
        return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
    }

    private void pushToVideoFragment(Step step) {
        Bundle args = new Bundle();
        // Builds the downloaded file's location from the module id and the step's video name. Only
        // if that file exists is it passed on as a path.
        String path = FileUtils.getVideoPath(getArguments().getInt("moduleId"),
                step.getMetadata().getVideoName());
        File file = new File(path);
        // Stream the video when no local copy has been downloaded
        if (!file.exists()) {
            path = step.getMetadata().getVideoStreamingUrl();
        }
        // Both the parent and the child videos are opened with the same argument set: the chosen
        // step's id, title and message, with multiVideoNextStep set to true.
        args.putString("videoPath", path);
        args.putInt("multiVideoStepId", step.getId());
        args.putString("videoName", step.getMetadata().getVideoTitle());
        args.putString("videoMessage", step.getMetadata().getVideoMessage());
        args.putBoolean("multiVideoNextStep", true);
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(args);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, videoFragment, false,
                1004);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.common_behaviours_title));

        // Each next-step reference is resolved to a full Step from the database, keeping its
        // order.
        List<NextSteps> nextSteps = mStep.getNextSteps();
        nextStepsList = new ArrayList<>();
        for (NextSteps nextStep2 : nextSteps) {
            Step step = FearFighterDbHelper.getDbInstance().getStepFromId(nextStep2.getId());
            nextStepsList.add(step);
        }
        int size = 0;
        for (int i = 0; i < nextStepsList.size(); i++) {
            Step step = nextStepsList.get(i);
            String path = FileUtils.getVideoPath(getArguments().getInt("moduleId"),
                    step.getMetadata().getVideoName());
            // A child with status 2 gets the gray video icon and adds one to size. Any other
            // status gets the normal icon. Only indexes 0 to 2 have views to draw into.
            if (step.getStatus() == 2) {
                size++;
                switch (i) {
                    case 0:
                        beahaviourOneIv.setBackgroundDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.video_icon_gray_small));
                        break;
                    case 1:
                        beahaviourTwoIv.setBackgroundDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.video_icon_gray_small));
                        break;
                    case 2:
                        beahaviourThreeIv.setBackgroundDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.video_icon_gray_small));
                        break;
                }
            } else {
                switch (i) {
                    case 0:
                        beahaviourOneIv.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.video_icon_small));
                        break;
                    case 1:
                        beahaviourTwoIv.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.video_icon_small));
                        break;
                    case 2:
                        beahaviourThreeIv.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.video_icon_small));
                        break;
                }
            }
            // The thumbnail comes only from the local file path, so a child whose video is not
            // stored locally keeps the frame view as the layout left it.
            Bitmap bmp = createThumbnailFromPath(path);
            if (bmp != null) {
                switch (i) {
                    case 0:
                        beahaviourOneBitmapIv.setImageBitmap(bmp);
                        break;
                    case 1:
                        beahaviourTwoBitmapIv.setImageBitmap(bmp);
                        break;
                    case 2:
                        beahaviourThreeBitmapIv.setImageBitmap(bmp);
                        break;
                }
            }
        }
        // Continue turns active only when exactly three children have status 2. For example, two
        // finished children leave size at 2 and the text keeps its layout color.
        if (size == 3) {
            isChildVideoWatched = true;
            continueTextView.setTextColor(buttonBlueColor);
        }
        // The parent's watched flag is looked up by the step id turned into a string.
        if (UiUtils.isVideoWatched(getActivity(), String.valueOf(mStep.getId()))) {
            isParentVideoWatched = true;
        }
    }

    @OnClick(R.id.continue_textView)
    @Optional
    public void onContinueButtonClick() {
        // Taps do nothing until all three children are done. The flag is set before
        // isStepCompleted is called, so that check sees the step as completed.
        if (isChildVideoWatched) {
            ((ModuleActivity) getActivity()).isCurrentStepCompleted = true;
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    }
}
