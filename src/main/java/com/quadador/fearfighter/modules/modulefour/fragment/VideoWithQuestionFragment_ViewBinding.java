/*
 * Connects VideoWithQuestionFragment's fields and click handler to views in its inflated layout,
 * and resolves buttonColor against the context's theme. Three views are required, and the lookup
 * throws if one is missing; the play icon is optional and is wired only when present. Both play
 * views call onPlayVideoClick. unbind clears the fields and listeners, after which a second unbind
 * throws.
 */
package com.quadador.fearfighter.modules.modulefour.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class VideoWithQuestionFragment_ViewBinding<T extends VideoWithQuestionFragment> implements Unbinder {
  protected T target;

  private View view2131689935;

  private View view2131689936;

  @UiThread
  public VideoWithQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'");
    target.mClickToPlayTextView = Utils.castView(view, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'", MagellanTextView.class);
    // Kept so that unbind can detach the listener from this view.
    view2131689935 = view;
    // Debouncing listeners drop a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideoClick();
      }
    });
    target.mBitmapImageView = Utils.findRequiredViewAsType(source, R.id.video_frame_imageView, "field 'mBitmapImageView'", ImageView.class);
    target.mVideoQuest = Utils.findRequiredViewAsType(source, R.id.video_question_textView, "field 'mVideoQuest'", TextView.class);
    // A plain lookup that may return null, matching @Optional on the handler.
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
    target.buttonColor = Utils.getColor(res, theme, R.color.picton_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClickToPlayTextView = null;
    target.mBitmapImageView = null;
    target.mVideoQuest = null;

    // The constructor always sets the required view, so only the optional one needs a null check.
    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    if (view2131689936 != null) {
      view2131689936.setOnClickListener(null);
      view2131689936 = null;
    }

    // Cleared last; this null is what makes a later unbind throw.
    this.target = null;
  }
}
