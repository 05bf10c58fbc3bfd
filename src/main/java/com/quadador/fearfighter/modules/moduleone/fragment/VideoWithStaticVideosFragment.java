/*
 * Plays one parent video and lets the user open five sub-videos of the same step through fixed
 * image buttons, tracking which ones were opened. onCreateView takes the video path, the video
 * metadata, a list of opened sub-video positions and the step id from the arguments. onViewCreated
 * then colors the buttons from that list, fills in the description and reads whether the parent
 * video was watched. Button ids map to 1-based positions and back through two matching switch
 * statements. Every play request goes through pushToVideoFragment, which picks a local file or the
 * streaming URL.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.video.VideoFragment;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoWithStaticVideosFragment extends BaseFragment {

    @BindView(R.id.continue_textView)
    TextView continueTextView;

    @BindView(R.id.video_desription_textView)
    TextView videoDescription;

    @BindView(R.id.video_frame_imageView)
    ImageView mBitmapImageView;

    @BindView(R.id.video_click_toPlay_textView)
    MagellanTextView mClickToPlayTextView;

    @BindView(R.id.cardio_iv)
    ImageButton cardio;

    @BindView(R.id.muscular_iv)
    ImageButton muscular;

    @BindView(R.id.digestive_iv)
    ImageButton digestive;

    @BindView(R.id.respiratory_iv)
    ImageButton respiratory;

    @BindView(R.id.invisible_iv)
    ImageButton invisible;

    @BindColor(R.color.colorPrimary)
    int buttonBlueColor;

    private String mVideoPath;
    private Step mStep;
    /**
     * Positions of opened sub-videos, taken from the arguments and appended to on each child tap;
     * its size decides whether Continue is enabled.
     */
    private ArrayList<Integer> sequenceNumberList;
    private boolean isChildVideoWatched = false;
    List<Step> nextStepsList;
    /**
     * Set in onViewCreated from UiUtils.isVideoWatched; until it is true, the sub-video buttons
     * ignore taps.
     */
    private boolean isParentVideoWatched = false;
    /**
     * Metadata passed in the arguments; here it supplies only the description text.
     */
    private Metadata meatdata;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_sensation_anxiety, container, false);
        initButterKnife(rootView);
        ((HamburgerMenuActivity) getActivity()).setTitle(getResources().getString(R.string.sensation_anxiety_title));

        Bundle bundle = getArguments();
        mVideoPath = bundle.getString("videoPath");
        meatdata = bundle.getParcelable("videoMetadata");
        sequenceNumberList = bundle.getIntegerArrayList("sequenceNumbers");

        mStep = FearFighterDbHelper.getDbInstance().getStepFromId(bundle.getInt("stepId"));

        setVideoFrame();

        return rootView;
    }

    @OnClick({R.id.video_play_icon_imageView, R.id.video_click_toPlay_textView})
    @Optional
    public void onPlayVideoClick() {
        // Passes -1 so the step's own metadata, not a sub-video entry, is played.
        pushToVideoFragment(mStep.getMetadata(), -1);
    }

    @OnClick({R.id.cardio_iv, R.id.muscular_iv, R.id.digestive_iv, R.id.invisible_iv, R.id.respiratory_iv})
    @Optional
    public void onChildVideoClick(View view) {
        // The position is recorded before the push; for example, tapping digestive adds 3 and
        // plays sub-video entry index 2.
        if (isParentVideoWatched) {
            int position = getPositionForView(view.getId());
            sequenceNumberList.add(position);
            pushToVideoFragment(mStep.getMetadata(), position);
        }
    }

    /**
     * Maps a button id to its 1-based position: cardio 1, muscular 2, digestive 3, invisible 4,
     * respiratory 5. Any other id gives -1, which pushToVideoFragment treats as the parent video.
     */
    private int getPositionForView(int viewId) {
        int position = -1;
        switch (viewId) {
            case R.id.cardio_iv:
                position = 1;
                break;
            case R.id.muscular_iv:
                position = 2;
                break;
            case R.id.digestive_iv:
                position = 3;
                break;
            case R.id.invisible_iv:
                position = 4;
                break;
            case R.id.respiratory_iv:
                position = 5;
                break;
        }

        return position;
    }

    /**
     * Inverse of getPositionForView; a position outside 1 to 5 returns null, and the callers skip
     * null.
     */
    private ImageButton getViewFromPosition(int position) {
        ImageButton view = null;
        switch (position) {
            case 1:
                view = cardio;
                break;
            case 2:
                view = muscular;
                break;
            case 3:
                view = digestive;
                break;
            case 4:
                view = invisible;
                break;
            case 5:
                view = respiratory;
                break;
        }

        return view;
    }

    private void setVideoFrame() {
        final Bitmap bitmap = createThumbnailFromPath(mVideoPath);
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
     * Returns a mini-sized frame of the video at filePath, or null when ThumbnailUtils cannot
     * produce one; on null, setVideoFrame shows the click-to-play text instead.
     */
    public Bitmap createThumbnailFromPath(String filePath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
        return bitmap;
    }

    /**
     * Builds VideoFragment arguments for the parent video or for one sub-video. For position 2,
     * the metadata is replaced by sub-video entry 1 and subVideoPosition 2 is added.
     * multiVideoStepId is the parent step's id in both cases.
     */
    private void pushToVideoFragment(Metadata metadata, int position) {
        Bundle bundle = new Bundle();


        // Positions are 1-based; -1 means the parent video
        if (position != -1) {
            metadata = metadata.getSubVideoDataList().get(position - 1);
        }

        // The local path uses the moduleId argument and the chosen metadata's video name, so the
        // parent and each sub-video look for their own file.
        String videoPath = FileUtils.getVideoPath(getArguments().getInt("moduleId"), metadata.getVideoName());

        File file = new File(videoPath);
        if (!file.exists()) {
            videoPath = metadata.getVideoStreamingUrl();
        }

        bundle.putString("videoPath", videoPath);
        bundle.putInt("multiVideoStepId", mStep.getId());
        if (position != -1) {
            bundle.putInt("subVideoPosition", position);
        }
        bundle.putString("videoName", metadata.getVideoTitle());
        bundle.putString("videoMessage", metadata.getVideoMessage());
        bundle.putBoolean("multiVideoSubVideos", true);

        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, fragment, false, 1004);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each next step id is resolved to a full Step through the database helper, keeping the
        // order of mStep's list.
        List<NextSteps> nextSteps = mStep.getNextSteps();

        nextStepsList = new ArrayList<Step>();

        for (NextSteps nextSteps1 : nextSteps) {
            Step nextStep = FearFighterDbHelper.getDbInstance().getStepFromId(nextSteps1.getId());
            nextStepsList.add(nextStep);
        }


        // Tint every sub-video button with the default color
        for (int i = 1; i <= 5; i++) {
            ImageButton imageButton = getViewFromPosition(i);
            if (imageButton != null) {
                imageButton.getBackground().setColorFilter(getResources().getColor(R.color.picton_blue), PorterDuff.Mode.SRC_ATOP);
            }
        }

        videoDescription.setText(meatdata.getVideoMessage());

        // Gray out the sub-videos already opened
        for (int i = 0; i < sequenceNumberList.size(); i++) {
            int sequnceNumber = sequenceNumberList.get(i);
            ImageButton imageButton = getViewFromPosition(sequnceNumber);
            if (imageButton != null) {
                imageButton.getBackground().setColorFilter(getResources().getColor(R.color.regent_gray), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Five or more recorded entries enable Continue and color its text with the primary color.
        if(sequenceNumberList.size() >= 5) {
            isChildVideoWatched = true;
            continueTextView.setTextColor(buttonBlueColor);
        }

        // Read once at view creation rather than on each tap, so onChildVideoClick uses the
        // watched state from that moment.
        if (UiUtils.isVideoWatched(getActivity(), String.valueOf(mStep.getId()))) {
            isParentVideoWatched = true;
        }
    }

    @OnClick(R.id.continue_textView)
    @Optional
    public void onContinueButtonClick() {
        // Only when five entries were recorded does a tap set the activity's completion flag and
        // then call isStepCompleted.
        if (isChildVideoWatched) {
            ((ModuleActivity) getActivity()).isCurrentStepCompleted = true;
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    }
}
