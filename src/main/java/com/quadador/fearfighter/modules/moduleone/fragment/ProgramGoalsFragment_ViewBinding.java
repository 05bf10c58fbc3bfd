/*
 * Binds a ProgramGoalsFragment's layout for Butter Knife. It looks up four required views and
 * stores them in the fragment's fields. It connects the next and back containers to the fragment's
 * handlers only when the layout contains them, using plain findViewById so a missing container
 * binds without error. unbind clears the fields and listeners and throws if called a second time.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class ProgramGoalsFragment_ViewBinding<T extends ProgramGoalsFragment> implements Unbinder {
  protected T target;

  private View nextLinearView;

  private View backLinearView;

  @UiThread
  public ProgramGoalsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with a message naming the field when the id is absent or the view has
    // the wrong type.
    target.mProgramGoalsTitleTv = Utils.findRequiredViewAsType(source, R.id.program_goals_title, "field 'mProgramGoalsTitleTv'", TextView.class);
    target.mProgramGoalsEt = Utils.findRequiredViewAsType(source, R.id.program_goal_editText, "field 'mProgramGoalsEt'", EditText.class);
    target.mNextTv = Utils.findRequiredViewAsType(source, R.id.program_goals_next_textView, "field 'mNextTv'", TextView.class);
    target.mProgramGoalsContinueTextView = Utils.findRequiredViewAsType(source, R.id.program_goals_continue_textView, "field 'mProgramGoalsContinueTextView'", TextView.class);
    // Optional view: if it is absent, nextLinearView stays null and no listener is set.
    view = source.findViewById(R.id.program_goals_next_linearId);
    if (view != null) {
      nextLinearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onNextButtonClick();
        }
      });
    }
    view = source.findViewById(R.id.program_goals_back_linearId);
    if (view != null) {
      backLinearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onBackButtonClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgramGoalsTitleTv = null;
    target.mProgramGoalsEt = null;
    target.mNextTv = null;
    target.mProgramGoalsContinueTextView = null;

    // The null checks mirror the optional lookups, since either container may never have been
    // found.
    if (nextLinearView != null) {
      nextLinearView.setOnClickListener(null);
      nextLinearView = null;
    }
    if (backLinearView != null) {
      backLinearView.setOnClickListener(null);
      backLinearView = null;
    }

    // Clearing target last is what makes a repeated unbind throw at the check above.
    this.target = null;
  }
}
