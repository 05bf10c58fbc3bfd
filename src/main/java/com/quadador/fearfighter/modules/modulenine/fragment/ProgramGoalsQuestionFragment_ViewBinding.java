/*
 * Connects the fragment's annotated view fields to views in the inflated layout. Clicks on the
 * next and back containers are routed to the fragment's single onNextButtonClick. Each lookup
 * throws if the id is missing or, for the typed lookups, if the view has the wrong class. unbind
 * reverses every binding.
 */
package com.quadador.fearfighter.modules.modulenine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class ProgramGoalsQuestionFragment_ViewBinding<T extends ProgramGoalsQuestionFragment> implements Unbinder {
  protected T target;

  /**
   * These keep the two clickable containers so that unbind can detach their listeners later.
   */
  private View view2131689818;

  private View view2131689817;

  @UiThread
  public ProgramGoalsQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProgramGoalsQuestTitleTv = Utils.findRequiredViewAsType(source, R.id.program_goals_question_tv, "field 'mProgramGoalsQuestTitleTv'", TextView.class);
    target.mProgramGoalsSeekBarTitleTv = Utils.findRequiredViewAsType(source, R.id.program_goals_seekbar_title_tv, "field 'mProgramGoalsSeekBarTitleTv'", TextView.class);
    target.mProgramGoalsSeekBar = Utils.findRequiredViewAsType(source, R.id.program_goals_seekBar, "field 'mProgramGoalsSeekBar'", SeekBar.class);
    target.mProgramGoalsBackTextView = Utils.findRequiredViewAsType(source, R.id.program_goals_back_textView, "field 'mProgramGoalsBackTextView'", TextView.class);
    target.mProgramGoalsNextTextView = Utils.findRequiredViewAsType(source, R.id.program_goals_next_textView, "field 'mProgramGoalsNextTextView'", TextView.class);
    // Both containers call the same fragment method, which tells them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.next_linearId, "method 'onNextButtonClick'");
    view2131689818 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so one tap does not
    // trigger two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_linearId, "method 'onNextButtonClick'");
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgramGoalsQuestTitleTv = null;
    target.mProgramGoalsSeekBarTitleTv = null;
    target.mProgramGoalsSeekBar = null;
    target.mProgramGoalsBackTextView = null;
    target.mProgramGoalsNextTextView = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer hold onto it.
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;

    this.target = null;
  }
}
