/*
 * Binds VideoFragment's view fields and click handlers to the inflated layout, and releases them
 * again. The constructor assigns each field from the source view and wires both play controls to
 * onPlayVideoClick through debouncing listeners. unbind clears the fields and listeners and may
 * run only once; a second call throws IllegalStateException.
 */
package com.quadador.fearfighter.modules.moduleone.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the click-to-play text view so that unbind can detach its listener.
   */
  private View view2131689935;

  /**
   * The play icon view, which stays null when the layout has no such view.
   */
  private View view2131689936;

  @UiThread
  public VideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or when the view has a different type.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.video_title_textView, "field 'mTitleTextView'", MagellanTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.video_desription_textView, "field 'mDescriptionTextView'", MagellanTextView.class
    );
    view = Utils.findRequiredView(source, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'");
    target.mClickToPlayTextView = Utils.castView(view, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'", MagellanTextView.class);
    view2131689935 = view;
    // Debouncing ignores rapid repeat taps, so a double tap launches the player only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideoClick();
      }
    });
    target.mBitmapImageView = Utils.findRequiredViewAsType(source, R.id.video_frame_imageView, "field 'mBitmapImageView'", ImageView.class);
    // The play icon is optional, matching @Optional on onPlayVideoClick. It uses a plain lookup
    // and gets a listener only when the view exists.
    view = source.findViewById(R.id.video_play_icon_imageView);
    if (view != null) {
      view2131689936 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPlayVideoClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mClickToPlayTextView = null;
    target.mBitmapImageView = null;

    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    // Guarded because the play icon may never have been bound.
    if (view2131689936 != null) {
      view2131689936.setOnClickListener(null);
      view2131689936 = null;
    }

    this.target = null;
  }
}
