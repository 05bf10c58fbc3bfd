/*
 * Binds GoalCompleteCheck's three text views and wires its next, back and edit-goal views to their
 * click handlers, then undoes it in unbind. Text views are required lookups, while each click view
 * is optional and only wired when the inflated layout contains it.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class GoalCompleteCheck_ViewBinding<T extends GoalCompleteCheck> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the click listeners; each stays null when its
   * view is missing.
   */
  private View view2131689818;

  private View view2131689817;

  private View view2131689815;

  @UiThread
  public GoalCompleteCheck_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the named field in the message if the view is missing or not a TextView.
    target.workAgainText = Utils.findRequiredViewAsType(source, R.id.work_again_text, "field 'workAgainText'", TextView.class);
    target.mRatingText = Utils.findRequiredViewAsType(source, R.id.rating_textView, "field 'mRatingText'", TextView.class);
    target.mRatingValue = Utils.findRequiredViewAsType(source, R.id.rating_value_textView, "field 'mRatingValue'", TextView.class);
    // The next view leads to triggerCompletionYes, which routes to the "notComplete" step.
    view = source.findViewById(R.id.next_linearId);
    if (view != null) {
      view2131689818 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.triggerCompletionYes();
        }
      });
    }
    // The back view opens the completion dialog through triggerCompletionNo.
    view = source.findViewById(R.id.back_linearId);
    if (view != null) {
      view2131689817 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.triggerCompletionNo();
        }
      });
    }
    view = source.findViewById(R.id.edit_goal_button);
    if (view != null) {
      view2131689815 = view;
      // Debouncing keeps quick double taps from starting navigation twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.editGoalNavigation();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workAgainText = null;
    target.mRatingText = null;
    target.mRatingValue = null;

    // Each listener is removed before its reference is dropped so the view stops calling the
    // fragment.
    if (view2131689818 != null) {
      view2131689818.setOnClickListener(null);
      view2131689818 = null;
    }
    if (view2131689817 != null) {
      view2131689817.setOnClickListener(null);
      view2131689817 = null;
    }
    if (view2131689815 != null) {
      view2131689815.setOnClickListener(null);
      view2131689815 = null;
    }

    this.target = null;
  }
}
