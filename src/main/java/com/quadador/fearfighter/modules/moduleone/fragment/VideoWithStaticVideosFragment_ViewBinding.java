/*
 * Connects VideoWithStaticVideosFragment's fields and click handlers to its layout, and removes
 * them again in unbind. Required views are found and cast to their field types. The play text,
 * Continue and the five sub-video buttons get debounced click listeners. Each clickable view is
 * kept in a field so unbind can detach its listener, and the play icon is bound only when present.
 * unbind nulls the target's fields, clears every listener and throws when called a second time.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class VideoWithStaticVideosFragment_ViewBinding<T extends VideoWithStaticVideosFragment> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null target marks the bindings as already released.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view so unbind can set its listener to null; the play
   * icon's field stays null when that view is absent.
   */
  private View view2131689935;

  private View view2131689936;

  private View view2131689743;

  private View view2131690070;

  private View view2131690071;

  private View view2131690072;

  private View view2131690074;

  private View view2131690073;

  @UiThread
  public VideoWithStaticVideosFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup, so binding fails with a message naming the field when the layout lacks this
    // view.
    view = Utils.findRequiredView(source, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'");
    target.mClickToPlayTextView = Utils.castView(view, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'", MagellanTextView.class);
    view2131689935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideoClick();
      }
    });
    target.mBitmapImageView = Utils.findRequiredViewAsType(source, R.id.video_frame_imageView, "field 'mBitmapImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.continue_textView, "field 'continueTextView'");
    target.continueTextView = Utils.castView(view, R.id.continue_textView, "field 'continueTextView'", TextView.class);
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });
    target.videoDescription = Utils.findRequiredViewAsType(source, R.id.video_desription_textView, "field 'videoDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardio_iv, "field 'cardio'");
    target.cardio = Utils.castView(view, R.id.cardio_iv, "field 'cardio'", ImageButton.class);
    view2131690070 = view;
    // All five sub-video buttons pass the clicked view itself, because onChildVideoClick tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildVideoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muscular_iv, "field 'muscular'");
    target.muscular = Utils.castView(view, R.id.muscular_iv, "field 'muscular'", ImageButton.class);
    view2131690071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildVideoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.digestive_iv, "field 'digestive'");
    target.digestive = Utils.castView(view, R.id.digestive_iv, "field 'digestive'", ImageButton.class);
    view2131690072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildVideoClick(p0);
      }
    });
    // Respiratory is bound before invisible, but that order does not change their positions, which
    // come only from the view ids.
    view = Utils.findRequiredView(source, R.id.respiratory_iv, "field 'respiratory'");
    target.respiratory = Utils.castView(view, R.id.respiratory_iv, "field 'respiratory'", ImageButton.class);
    view2131690074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildVideoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invisible_iv, "field 'invisible'");
    target.invisible = Utils.castView(view, R.id.invisible_iv, "field 'invisible'", ImageButton.class);
    view2131690073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildVideoClick(p0);
      }
    });
    // Plain findViewById, so this icon may be missing without error; when present, it starts the
    // same parent playback as the text.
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
    // Resolves colorPrimary with the context theme into the target's Continue highlight color.
    target.buttonBlueColor = Utils.getColor(res, theme, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Releases in order: target fields first, then the listeners on the stored views, then the
    // target itself, so a second call fails the null check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClickToPlayTextView = null;
    target.mBitmapImageView = null;
    target.continueTextView = null;
    target.videoDescription = null;
    target.cardio = null;
    target.muscular = null;
    target.digestive = null;
    target.respiratory = null;
    target.invisible = null;

    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
    view2131690070.setOnClickListener(null);
    view2131690070 = null;
    view2131690071.setOnClickListener(null);
    view2131690071 = null;
    view2131690072.setOnClickListener(null);
    view2131690072 = null;
    view2131690074.setOnClickListener(null);
    view2131690074 = null;
    view2131690073.setOnClickListener(null);
    view2131690073 = null;
    // The optional icon needs a null check because it may never have been bound.
    if (view2131689936 != null) {
      view2131689936.setOnClickListener(null);
      view2131689936 = null;
    }

    this.target = null;
  }
}
