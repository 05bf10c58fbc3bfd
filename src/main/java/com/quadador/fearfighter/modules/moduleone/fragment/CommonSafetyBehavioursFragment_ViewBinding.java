/*
 * Binds CommonSafetyBehavioursFragment's views, click handlers and primary color, and removes them
 * again in unbind. The click-to-play text and the continue text are required lookups that throw if
 * absent. The play icon and the three behaviour cards are looked up optionally and wired only when
 * the layout has them. Every listener is debounced and calls onPlayVideoClick,
 * onContinueButtonClick or onChildVideoClick. The view fields keep the clicked views so unbind can
 * detach their listeners.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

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

public class CommonSafetyBehavioursFragment_ViewBinding<T extends CommonSafetyBehavioursFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a view that was given a click listener, kept only so unbind can
   * clear it.
   */
  private View view2131689935;

  private View view2131689743;

  private View view2131689936;

  private View view2131689747;

  private View view2131689750;

  private View view2131689753;

  @UiThread
  public CommonSafetyBehavioursFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field assignment and the listener registration: the view is found
    // once, then cast to the field's type.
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
    target.beahaviourOneIv = Utils.findRequiredViewAsType(source, R.id.beavour_one_video_play_icon_imageView, "field 'beahaviourOneIv'", ImageView.class);
    target.beahaviourTwoIv = Utils.findRequiredViewAsType(source, R.id.beavour_two_video_play_icon_imageView, "field 'beahaviourTwoIv'", ImageView.class);
    target.beahaviourThreeIv = Utils.findRequiredViewAsType(source, R.id.beavour_three_video_play_icon_imageView, "field 'beahaviourThreeIv'", ImageView.class);
    target.beahaviourOneBitmapIv = Utils.findRequiredViewAsType(source, R.id.beavour_one_video_frame_imageView, "field 'beahaviourOneBitmapIv'", ImageView.class);
    target.beahaviourTwoBitmapIv = Utils.findRequiredViewAsType(source, R.id.beavour_two_video_frame_imageView, "field 'beahaviourTwoBitmapIv'", ImageView.class);
    target.beahaviourThreeBitmapIv = Utils.findRequiredViewAsType(source, R.id.beavour_three_video_frame_imageView, "field 'beahaviourThreeBitmapIv'", ImageView.class);
    // findViewById returns null when the layout lacks this id, which @Optional on the handler
    // allows. The field then stays null and unbind skips it.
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
    view = source.findViewById(R.id.beavour_one);
    if (view != null) {
      view2131689747 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked card itself is passed on, so the fragment can map its id to a next-step
          // position.
          target.onChildVideoClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.beavour_two);
    if (view != null) {
      view2131689750 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChildVideoClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.beavour_three);
    if (view != null) {
      view2131689753 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChildVideoClick(p0);
        }
      });
    }

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The color is resolved with the context's theme and stored in buttonBlueColor, which the
    // fragment uses to color the Continue text.
    target.buttonBlueColor = Utils.getColor(res, theme, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClickToPlayTextView = null;
    target.mBitmapImageView = null;
    target.continueTextView = null;
    target.beahaviourOneIv = null;
    target.beahaviourTwoIv = null;
    target.beahaviourThreeIv = null;
    target.beahaviourOneBitmapIv = null;
    target.beahaviourTwoBitmapIv = null;
    target.beahaviourThreeBitmapIv = null;

    // The two required views are always assigned in the constructor, so they are cleared without a
    // null check. The optional views are checked first.
    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
    if (view2131689936 != null) {
      view2131689936.setOnClickListener(null);
      view2131689936 = null;
    }
    if (view2131689747 != null) {
      view2131689747.setOnClickListener(null);
      view2131689747 = null;
    }
    if (view2131689750 != null) {
      view2131689750.setOnClickListener(null);
      view2131689750 = null;
    }
    if (view2131689753 != null) {
      view2131689753.setOnClickListener(null);
      view2131689753 = null;
    }

    this.target = null;
  }
}
