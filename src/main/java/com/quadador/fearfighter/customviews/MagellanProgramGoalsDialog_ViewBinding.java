/*
 * Connects a MagellanProgramGoalsDialog to its inflated layout. The constructor stores the
 * instruction list and the progress bar in the dialog and sends goal button clicks to
 * onPositiveButtonClick, and unbind clears these fields and removes the click listener. All three
 * views are required, and a missing one fails with an error naming the field.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MagellanProgramGoalsDialog_ViewBinding<T extends MagellanProgramGoalsDialog> implements Unbinder {
  protected T target;

  private View view2131689681;

  @UiThread
  public MagellanProgramGoalsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProgramGoalInstructionList = Utils.findRequiredViewAsType(source, R.id.programs_goals_instruction_list, "field 'mProgramGoalInstructionList'", RecyclerView.class);
    target.mProgramGoalsProgressBar = Utils.findRequiredViewAsType(source, R.id.program_goals_progressBar, "field 'mProgramGoalsProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.program_goal_button, "method 'onPositiveButtonClick'");
    view2131689681 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgramGoalInstructionList = null;
    target.mProgramGoalsProgressBar = null;

    view2131689681.setOnClickListener(null);
    view2131689681 = null;

    this.target = null;
  }
}
