/*
 * Binds a MyProgramGoalsFragment's layout for Butter Knife. The constructor looks up the list, the
 * title and the add button and stores them in the fragment's fields. It also routes clicks on the
 * add button and the accept text to the fragment's two handlers. unbind undoes all of this, and it
 * must run at most once per binding.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MyProgramGoalsFragment_ViewBinding<T extends MyProgramGoalsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener. The fragment gets its own reference through
   * the addButton field.
   */
  private View addButtonView;

  private View acceptTextView;

  @UiThread
  public MyProgramGoalsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.program_goals_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgramGoalsTitleTv = Utils.findRequiredViewAsType(source, R.id.program_goals_title, "field 'mProgramGoalsTitleTv'", TextView.class);
    // The same looked-up view serves as both the addButton field and the click source, so a
    // missing id fails with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.add_buttonId, "field 'addButton' and method 'onAddButtonClick'");
    target.addButton = Utils.castView(view, R.id.add_buttonId, "field 'addButton'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddButtonClick();
      }
    });
    // The accept view is never stored on the fragment. It only gets a listener, and this class
    // keeps the reference so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.program_goals_accept_textView, "method 'onAcceptButtonClick'");
    acceptTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAcceptButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mProgramGoalsTitleTv = null;
    target.addButton = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
    acceptTextView.setOnClickListener(null);
    acceptTextView = null;

    this.target = null;
  }
}
