/*
 * Connects MultiSelectionQuestionFragment's five typed fields and its back row to views under the
 * given root. It routes clicks on the back and next rows to onNextButtonClick with the clicked
 * view, which the handler tells apart by id. unbind nulls every field, removes both listeners and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MultiSelectionQuestionFragment_ViewBinding<T extends MultiSelectionQuestionFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the back row so its listener can be removed later.
   */
  private View view2131689817;

  /**
   * Holds the next row, which has no field on the fragment and is kept only for unbinding.
   */
  private View view2131689818;

  @UiThread
  public MultiSelectionQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mQuestionnaireTitleTv = Utils.findRequiredViewAsType(source, R.id.spotting_signs_title, "field 'mQuestionnaireTitleTv'", TextView.class);
    target.mQuestionnaireListRv = Utils.findRequiredViewAsType(source, R.id.spotting_signs_recyclerView, "field 'mQuestionnaireListRv'", RecyclerView.class);
    target.mSpottingSignsImageView = Utils.findRequiredViewAsType(source, R.id.spotting_signs_icon, "field 'mSpottingSignsImageView'", ImageView.class);
    target.mProgramGoalsBackTextView = Utils.findRequiredViewAsType(source, R.id.program_goals_back_textView, "field 'mProgramGoalsBackTextView'", TextView.class);
    target.mProgramGoalsNextTextView = Utils.findRequiredViewAsType(source, R.id.program_goals_next_textView, "field 'mProgramGoalsNextTextView'", TextView.class);
    // The back row is looked up once and serves as both the mBackLinearId field and a click
    // source. castView checks that it really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_linearId, "field 'mBackLinearId' and method 'onNextButtonClick'");
    target.mBackLinearId = Utils.castView(view, R.id.back_linearId, "field 'mBackLinearId'", LinearLayout.class);
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the handler switches on its id.
        target.onNextButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_linearId, "method 'onNextButtonClick'");
    view2131689818 = view;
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
    // Stops a second unbind from working on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mQuestionnaireTitleTv = null;
    target.mQuestionnaireListRv = null;
    target.mSpottingSignsImageView = null;
    target.mProgramGoalsBackTextView = null;
    target.mProgramGoalsNextTextView = null;
    target.mBackLinearId = null;

    // Each listener is removed before its reference is dropped, so a later click no longer reaches
    // the fragment.
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;

    // Clearing the target last makes the null check above catch any further unbind call.
    this.target = null;
  }
}
