/*
 * Sets the goal-name text view on a program goal row's holder when built, and clears it along with
 * the stored holder in unbind, after which the holder no longer refers to the view.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MyProgramGoalsAdapter$ViewHolder_ViewBinding<T extends MyProgramGoalsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyProgramGoalsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mGoalNameTv = Utils.findRequiredViewAsType(source, R.id.my_program_goal_name_tv, "field 'mGoalNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoalNameTv = null;

    // Nulling target is what makes a later unbind throw instead of clearing the field twice.
    this.target = null;
  }
}
