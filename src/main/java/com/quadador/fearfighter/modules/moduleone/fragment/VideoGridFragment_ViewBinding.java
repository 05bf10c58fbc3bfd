/*
 * Connects VideoGridFragment's fields and click handlers to the views of its inflated layout, and
 * undoes that in unbind. The constructor looks up each view, stores it on the target and keeps the
 * clickable ones in fields so their listeners can be removed later. unbind clears both, and a
 * second call throws because target is already null.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class VideoGridFragment_ViewBinding<T extends VideoGridFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the click-to-play text view so unbind can detach its listener.
   */
  private View view2131689935;

  /**
   * Holds the optional play icon; it stays null when the layout lacks that view, which unbind
   * checks.
   */
  private View view2131689936;

  /**
   * Holds the continue text view so unbind can remove its listener.
   */
  private View view2131689743;

  @UiThread
  public VideoGridFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'");
    target.mClickToPlayTextView = Utils.castView(view, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'", MagellanTextView.class);
    view2131689935 = view;
    // Debounced listener, so taps in quick succession are not all delivered to onPlayVideoClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideoClick();
      }
    });
    target.mBitmapImageView = Utils.findRequiredViewAsType(source, R.id.video_frame_imageView, "field 'mBitmapImageView'", ImageView.class);
    target.mVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_grid_recyclerview, "field 'mVideoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.continue_textView, "field 'continueTextView'");
    target.continueTextView = Utils.castView(view, R.id.continue_textView, "field 'continueTextView'", TextView.class);
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });
    // Looked up without the required check, so a layout without the play icon still binds, and
    // only the text view then starts playback.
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

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Resolves colorPrimary against the context theme; this is the color the fragment uses to
    // highlight Continue.
    target.buttonBlueColor = Utils.getColor(res, theme, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClickToPlayTextView = null;
    target.mBitmapImageView = null;
    target.mVideoRecyclerView = null;
    target.continueTextView = null;

    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
    if (view2131689936 != null) {
      view2131689936.setOnClickListener(null);
      view2131689936 = null;
    }

    this.target = null;
  }
}
