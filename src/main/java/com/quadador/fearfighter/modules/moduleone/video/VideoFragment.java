/*
 * Shows a video's title, description and a preview frame, and launches VideoPlayActivity for
 * full-screen playback. onCreateView reads the arguments bundle once into mVideoPath, multiVideoId
 * and args. setVideoFrame then tries to build a thumbnail from the path. A tap on the play icon or
 * the click-to-play text sends the path, plus any multi-video extras, to the player through
 * startActivityForResult.
 */
package com.quadador.fearfighter.modules.moduleone.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;

public class VideoFragment extends BaseFragment {
    /**
     * Request code that tags the player launch, so its result can be matched when it comes back.
     */
    private static final int IS_VIDEO_COMPLETED_REQUEST_CODE = 1111;

    @BindView(R.id.video_title_textView)
    MagellanTextView mTitleTextView;

    @BindView(R.id.video_desription_textView)
    MagellanTextView mDescriptionTextView;

    @BindView(R.id.video_click_toPlay_textView)
    MagellanTextView mClickToPlayTextView;

    @BindView(R.id.video_frame_imageView)
    ImageView mBitmapImageView;

    private String mVideoPath;

    /**
     * Zero means the video is not part of a multi-video step. Any other value is passed to the
     * player, and the player returns it when playback completes.
     */
    private int multiVideoId = 0;

    /**
     * Kept from onCreateView so onPlayVideoClick can later check which multi-video keys were
     * passed in.
     */
    private Bundle args;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        initButterKnife(view);
        ((HamburgerMenuActivity) getActivity()).setTitle(getResources().getString(R.string.video));
        // Arguments are required here, because the bundle is read without a null check.
        args = getArguments();
        mVideoPath = args.getString("videoPath");
        // The step id is optional, and without it multiVideoId stays 0.
        if (args.containsKey("multiVideoStepId")) {
            multiVideoId = args.getInt("multiVideoStepId");
        }

        // set Video Frame
        setVideoFrame();
        mTitleTextView.setText(args.getString("videoName"));
        mDescriptionTextView.setText(args.getString("videoMessage"));

        return view;
    }

    @OnClick({R.id.video_play_icon_imageView, R.id.video_click_toPlay_textView})
    @Optional
    public void onPlayVideoClick() {
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("videoUrl", mVideoPath);
        // Multi-video extras are sent only for a non-zero step id, and at most one flag goes with
        // them. When both keys are present, the sub-video position and its flag win over
        // next-step.
        if (multiVideoId != 0) {
            intent.putExtra("multiVideoStepId", multiVideoId);
            if (args.containsKey("multiVideoSubVideos")) {
                intent.putExtra("subVideoPosition", args.getInt("subVideoPosition"));
                intent.putExtra("multiVideoSubVideos", true);
            } else if (args.containsKey("multiVideoNextStep")) {
                intent.putExtra("multiVideoNextStep", true);
            }
        }
        // The launch from this fragment sets no enableBack extra, so the player ignores the back
        // key. On completion the player puts the step id and the same flag back into its result
        // intent.
        startActivityForResult(intent, IS_VIDEO_COMPLETED_REQUEST_CODE);
    }

    private void setVideoFrame() {
        Bitmap bitmap = createThumbnailFromPath(mVideoPath);
        // A null thumbnail means no frame could be made from the path. The click-to-play text is
        // then shown instead and the image is hidden.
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
     * Returns a mini-size frame taken from the video at the given path, or null when no frame can
     * be made.
     */
    public Bitmap createThumbnailFromPath(String videoUrl) {
        return ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
