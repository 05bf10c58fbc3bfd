/*
 * Plays one video full screen and reports back to the screen that launched it: RESULT_OK when
 * playback reaches the end, the canceled value after an error. onCreate reads the URL, the
 * multi-video step id and the back-button flag from the intent, then hands the URL to loadVideo.
 * loadVideo attaches the prepare, completion and error listeners and a media controller. A handler
 * task copies the duration and position onto a disabled seek bar every 100 ms until onStop.
 * stopPosition, saved in onPause, makes onResume and onPrepared hold the video paused at that
 * point instead of playing it.
 */
package com.quadador.fearfighter.modules.moduleone.video;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.utils.UiUtils;

@TargetApi(16)
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.videoview)
    VideoView mVideoView;
    @BindView(R.id.video_player_seekbar)
    SeekBar mPlayerSeekbar;
    @BindView(R.id.video_player_progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.video_play_pause_imageView)
    ImageView mPlayPauseIcon;

    /**
     * Non-zero only when the launcher passed a multi-video step id. In that case completion sends
     * the multi-video extras back.
     */
    private int multiVideoId = 0;

    private String videoPath;
    /**
     * Defaults to false, which makes onBackPressed ignore the back key. Only an enableBack extra
     * of true lets back close the player.
     */
    private boolean shouldEnableBack;

    private Unbinder mUnbinder;
    /**
     * Playback position in milliseconds, saved by onPause. A value of 0 counts as never
     * interrupted, so a pause at exactly 0 is treated like a fresh start.
     */
    private int stopPosition;
    private Handler mHandler;

    @Override
    @TargetApi(16)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mUnbinder = ButterKnife.bind(this);
        mHandler = new Handler();
        // The seek bar only displays progress, so user dragging is disabled.
        mPlayerSeekbar.setEnabled(false);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            videoPath = b.getString("videoUrl");
            // Read with a default of 0, so a missing extra means there is no multi-video step.
            multiVideoId = getIntent().getIntExtra("multiVideoStepId", 0);
            if (b.containsKey("enableBack")) {
                shouldEnableBack = b.getBoolean("enableBack");
            }
        }

        loadVideo(videoPath);

    }


    /**
     * loads video from given Uris
     *
     * @param videoUri uri from which video is to be fetched
     */
    private void loadVideo(String videoUri) {
        if (mVideoView != null) {
            mVideoView.setVideoURI(Uri.parse(videoUri));
            mVideoView.setOnPreparedListener(onPreparedListener);
            mVideoView.setOnCompletionListener(onVideoCompleteListener);
            mVideoView.setOnErrorListener(onVideoErrorListener);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(mVideoView);
            mVideoView.setMediaController(mediaController);
            // Starts the 100 ms seek bar refresh before preparation has finished.
            updateProgressBar();
        }
    }

    /**
     * OnErrorListener
     * OnPreparedListener
     * OnCompletionListener
     */
    MediaPlayer.OnErrorListener onVideoErrorListener = new MediaPlayer.OnErrorListener() {
        // The third argument, the extra code, picks the message. The second, the what code, is
        // checked only in the default branch.
        @Override
        public boolean onError(MediaPlayer amediaPlayer, int i, int which) {
            // Each listed code shows its own message, an unknown error shows its own, and anything
            // else gets the generic one. The activity then closes with result 0, the canceled
            // value.
            switch (which) {
                case -2147483648:
                    UiUtils.showToast(VideoPlayActivity.this, getString(R.string.video_low_level));
                    break;
                case -1010:
                    UiUtils.showToast(VideoPlayActivity.this, getString(R.string.video_unsupported));
                    break;
                case -1007:
                    UiUtils.showToast(VideoPlayActivity.this, getString(R.string.video_malformed));
                    break;
                case -1004:
                    UiUtils.showToast(VideoPlayActivity.this, getString(R.string.video_io_exception));
                    break;
                case -110:
                    UiUtils.showToast(VideoPlayActivity.this, getString(R.string.video_timed_out));
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    UiUtils.showToast(VideoPlayActivity.this, getString(R.string.video_unexpected_error));
                    break;
                default:
                    UiUtils.showToast(VideoPlayActivity.this, getString(i == MediaPlayer.MEDIA_ERROR_UNKNOWN
                            ? R.string.video_unexpected_error : R.string.unable_to_play_video));
                    break;
            }
            setResult(0);
            finish();
            UiUtils.logMessage("onVideoErrorListener");
            // Returning true marks the error as handled, so the player does not also call the
            // completion listener.
            return true;
        }
    };

    MediaPlayer.OnCompletionListener onVideoCompleteListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            UiUtils.logMessage("onVideoCompleteListener");
            // For a multi-video step the result carries the step id plus whichever flag came in,
            // with the sub-video position taking precedence. This mirrors what VideoFragment sent.
            if (multiVideoId != 0) {
                Intent intent = new Intent();
                intent.putExtra("multiVideoStepId", multiVideoId);
                if (getIntent().hasExtra("multiVideoSubVideos")) {
                    // Falls back to 0 if the position extra is absent.
                    intent.putExtra("subVideoPosition", getIntent().getIntExtra("subVideoPosition", 0));
                    intent.putExtra("multiVideoSubVideos", true);
                } else if (getIntent().hasExtra("multiVideoNextStep")) {
                    intent.putExtra("multiVideoNextStep", true);
                }
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }
    };

    /**
     * Reposts itself every 100 ms, so it keeps running until onStop removes it. For example, at
     * 12500 ms into a 60000 ms video the bar shows max 60000 and progress 12500.
     */
    private Runnable updateTimeTask = new Runnable() {
        @Override
        public void run() {
            mPlayerSeekbar.setMax((mVideoView.getDuration()));
            mPlayerSeekbar.setProgress(mVideoView.getCurrentPosition());
            mHandler.postDelayed(this, 100);
        }
    };

    private final MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer playing) {
            displayProgressbarOnBuffer(playing);

            if (mVideoView != null) {
                // A saved position means the activity was paused and then resumed, so the video is
                // held paused instead of auto-started. For example, after leaving at 4200 ms,
                // onResume seeks to 4200 and this branch keeps it paused until the play button is
                // tapped.
                if (stopPosition == 0) {
                    mVideoView.start();
                } else {
                    mVideoView.pause();
                }
                // Hides the loading spinner once the media is ready. After that, buffering events
                // toggle it through the info listener.
                mProgressBar.setVisibility(View.GONE);
                updateProgressBar();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Seeking to the saved position and pausing restores the spot where the user left off. The
        // icon shows play because playback is halted.
        if (stopPosition != 0 && mVideoView != null) {
            mVideoView.seekTo(stopPosition);
            mVideoView.pause();
            mPlayPauseIcon.setImageResource(R.drawable.play);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // Saved so that onResume and onPrepared can restore this position.
            stopPosition = mVideoView.getCurrentPosition(); //stopPosition is an int
            mVideoView.pause();
        }
    }

    @OnClick(R.id.video_play_pause_imageView)
    public void onPlayPauseClick(ImageView imageView) {

        // If the video is playing but cannot pause, neither branch runs and the tap does nothing.
        if (mVideoView.canPause() && mVideoView.isPlaying()) {
            mVideoView.pause();
            imageView.setImageResource(R.drawable.play);
        } else if (!mVideoView.isPlaying()) {
            mVideoView.start();
            imageView.setImageResource(R.drawable.pause);
        }
    }

    /**
     * updates progressbar, when video is being played and synchronies seekbar to video play
     */
    private void updateProgressBar() {
        // Posts the task once; updateTimeTask then keeps rescheduling itself.
        mHandler.postDelayed(updateTimeTask, 100);
    }

    /**
     * shows progressbar on buffering
     *
     * @param mp player whose buffering state is watched
     */
    private void displayProgressbarOnBuffer(final MediaPlayer mp) {
        // Shows the spinner while buffering and hides it when buffering ends. Returning false
        // reports the info as unhandled.
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int how, int arg2) {
                if (how == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                if (how == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mProgressBar.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the refresh loop. removeCallbacks drops every pending post of this task.
        mHandler.removeCallbacks(updateTimeTask);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, which leaves the bound fields null.
        unbindView(mUnbinder);
    }

    @Override
    public void onBackPressed() {
        // Unless enableBack was true, the back key does nothing here.
        if (shouldEnableBack) {
            super.onBackPressed();
        }
    }
}
