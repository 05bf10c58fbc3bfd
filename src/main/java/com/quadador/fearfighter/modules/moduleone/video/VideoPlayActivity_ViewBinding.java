/*
 * Binds VideoPlayActivity's video view, seek bar, progress bar and play-pause icon to the layout,
 * and wires the icon's click to onPlayPauseClick. All four views are required lookups that throw
 * when they are missing. unbind clears the fields and the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.quadador.fearfighter.modules.moduleone.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  /**
   * The play-pause icon view, kept so that unbind can detach its click listener.
   */
  private View view2131689620;

  @UiThread
  public VideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    target.mPlayerSeekbar = Utils.findRequiredViewAsType(source, R.id.video_player_seekbar, "field 'mPlayerSeekbar'", SeekBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_player_progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.video_play_pause_imageView, "field 'mPlayPauseIcon' and method 'onPlayPauseClick'");
    target.mPlayPauseIcon = Utils.castView(view, R.id.video_play_pause_imageView, "field 'mPlayPauseIcon'", ImageView.class);
    view2131689620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView to match the handler's parameter, so the
        // handler receives the icon itself.
        target.onPlayPauseClick((ImageView) Utils.castParam(p0, "doClick", 0, "onPlayPauseClick", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.mPlayerSeekbar = null;
    target.mProgressBar = null;
    target.mPlayPauseIcon = null;

    view2131689620.setOnClickListener(null);
    view2131689620 = null;

    this.target = null;
  }
}
