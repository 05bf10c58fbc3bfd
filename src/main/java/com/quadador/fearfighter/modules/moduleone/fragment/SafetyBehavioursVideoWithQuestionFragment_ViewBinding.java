/*
 * Connects the video-question fragment to its inflated layout. The constructor looks up each
 * required view by id, checks its type, stores it in the fragment's fields and attaches click
 * handlers; unbind later releases them. Taps on the click-to-play text and on the optional play
 * icon both reach onPlayVideoClick, while the continue view reaches onContinueButtonClick. The
 * three click views are kept here so unbind can detach their listeners, and one binding can be
 * unbound only once.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class SafetyBehavioursVideoWithQuestionFragment_ViewBinding<T extends SafetyBehavioursVideoWithQuestionFragment> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners, kept so unbind can remove them; playIconView stays null when
   * the layout has no play icon.
   */
  private View clickToPlayView;
  private View continueView;
  private View playIconView;

  @UiThread
  public SafetyBehavioursVideoWithQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.video_question_description, "field 'mTitleTextView'", MagellanTextView.class);
    // Looked up once as a plain View so the same reference can be cast for the field and also kept
    // for listener removal.
    View view = Utils.findRequiredView(source, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'");
    target.mClickToPlayTextView = Utils.castView(view, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'", MagellanTextView.class);
    clickToPlayView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // starts playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPlayVideoClick();
      }
    });
    target.mBitmapImageView = Utils.findRequiredViewAsType(source, R.id.video_frame_imageView, "field 'mBitmapImageView'", ImageView.class);
    target.editTextParentLl = Utils.findRequiredViewAsType(source, R.id.video_edit_text_parent_ll, "field 'editTextParentLl'", LinearLayout.class);
    target.videoQuestionTitle = Utils.findRequiredViewAsType(source, R.id.video_question_title, "field 'videoQuestionTitle'", MagellanTextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.video_question_edittext, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.continue_textView, "field 'continueTV'");
    target.continueTV = Utils.castView(view, R.id.continue_textView, "field 'continueTV'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onContinueButtonClick();
      }
    });
    // Optional view: plain findViewById is used instead of a required lookup, so a layout without
    // the icon binds without error and no listener is attached.
    view = source.findViewById(R.id.video_play_icon_imageView);
    if (view != null) {
      playIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onPlayVideoClick();
        }
      });
    }
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Resolved once at bind time from colorPrimary against the context's theme.
    target.blue = Utils.getColor(res, theme, R.color.colorPrimary);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mClickToPlayTextView = null;
    target.mBitmapImageView = null;
    target.editTextParentLl = null;
    target.videoQuestionTitle = null;
    target.mEditText = null;
    target.continueTV = null;

    // Listeners are removed so these views stop holding the anonymous handlers, which reference
    // the fragment.
    clickToPlayView.setOnClickListener(null);
    clickToPlayView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    if (playIconView != null) {
      playIconView.setOnClickListener(null);
      playIconView = null;
    }

    this.target = null;
  }
}
