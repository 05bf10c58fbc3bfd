/*
 * Gives an instruction row's holder its text view, found by id in the row view, and takes it back
 * on unbind; the view must exist when the holder is built, and unbind succeeds once per instance.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class ProgramGoalsInstructionAdapter$ViewHolder_ViewBinding<T extends ProgramGoalsInstructionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProgramGoalsInstructionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mInstructionTv = Utils.findRequiredViewAsType(source, R.id.program_goals_instruction_tv, "field 'mInstructionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder is left without its view, so setting its instruction text after this would fail
    // on the null field.
    target.mInstructionTv = null;

    this.target = null;
  }
}
