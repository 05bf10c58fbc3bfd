/*
 * Connects a TriggerFeedback fragment to its layout. It assigns its view fields, resolves its
 * label strings from the source view's resources, and sends clicks on either continue view to
 * onContinueButtonClick. unbind clears those fields, detaches the click listeners and drops the
 * target, and may be called only once.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * View binds for the TriggerFeedback fragment.
 */
public class TriggerFeedback_ViewBinding<T extends TriggerFeedback> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131689743;

  private View view2131689768;

  @UiThread
  public TriggerFeedback_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field description if the view is missing from the
    // layout.
    target.triggerRatingLayout = Utils.findRequiredView(source, R.id.feedback_rating_layout, "field 'triggerRatingLayout'");
    target.goalRatingLayout = Utils.findRequiredView(source, R.id.goal_feedback_layout, "field 'goalRatingLayout'");
    target.triggerFeedBack = Utils.findRequiredViewAsType(source, R.id.trigger_feedback, "field 'triggerFeedBack'", TextView.class);
    target.goalFeedBack = Utils.findRequiredViewAsType(source, R.id.goal_feedback, "field 'goalFeedBack'", TextView.class);
    // The continue views are looked up without the required check, so a layout lacking either one
    // simply gets no listener for it.
    view = source.findViewById(R.id.continue_textView);
    if (view != null) {
      view2131689743 = view;
      // The debouncing listener ignores rapid repeated taps, so a quick double tap does not open
      // two dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onContinueButtonClick();
        }
      });
    }
    view = source.findViewById(R.id.bottom_linear_layout);
    if (view != null) {
      view2131689768 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onContinueButtonClick();
        }
      });
    }
    // The label strings come from the resources of the source view rather than being bound as
    // views.
    Resources res = source.getResources();
    target.triggerFeedbacktext = res.getString(R.string.trigger_feedback);
    target.goalFeedbackText = res.getString(R.string.goal_feedback);
    target.ok = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.triggerRatingLayout = null;
    target.goalRatingLayout = null;
    target.triggerFeedBack = null;
    target.goalFeedBack = null;

    // Only listeners that were actually attached are cleared.
    if (view2131689743 != null) {
      view2131689743.setOnClickListener(null);
      view2131689743 = null;
    }
    if (view2131689768 != null) {
      view2131689768.setOnClickListener(null);
      view2131689768 = null;
    }

    this.target = null;
  }
}
