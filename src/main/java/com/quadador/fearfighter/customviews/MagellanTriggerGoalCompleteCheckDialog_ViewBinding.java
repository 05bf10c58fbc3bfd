/*
 * Connects MagellanTriggerGoalCompleteCheckDialog to its inflated layout. Both text views are
 * required and are assigned to the dialog's fields. Each of the two buttons gets a click listener
 * only if the layout contains it. unbind clears the fields, detaches any listeners it attached and
 * clears target, so it can run only once.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MagellanTriggerGoalCompleteCheckDialog_ViewBinding<T extends MagellanTriggerGoalCompleteCheckDialog> implements Unbinder {
  protected T target;

  private View view2131689706;

  private View view2131689705;

  @UiThread
  public MagellanTriggerGoalCompleteCheckDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title_textView, "field 'questionTitle'", TextView.class);
    target.questionIntro = Utils.findRequiredViewAsType(source, R.id.question_intro_textView, "field 'questionIntro'", TextView.class);
    // Plain findViewById returns null for an absent view instead of failing, which matches the
    // optional bindings.
    view = source.findViewById(R.id.dialog_cancel_button);
    if (view != null) {
      view2131689706 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onContinueButtonClick();
        }
      });
    }
    view = source.findViewById(R.id.dialog_proceed_button);
    if (view != null) {
      view2131689705 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onProceedButton();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // Reached when unbind is called a second time on the same binding.
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.questionTitle = null;
    target.questionIntro = null;

    // Each button field stays null when that button was not found, so only listeners that were
    // actually attached are removed.
    if (view2131689706 != null) {
      view2131689706.setOnClickListener(null);
      view2131689706 = null;
    }
    if (view2131689705 != null) {
      view2131689705.setOnClickListener(null);
      view2131689705 = null;
    }

    this.target = null;
  }
}
