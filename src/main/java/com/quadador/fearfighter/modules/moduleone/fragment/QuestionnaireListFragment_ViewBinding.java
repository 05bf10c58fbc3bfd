/*
 * Keeps the fragment as target from construction and gives it the RecyclerView found in the root
 * view; unbind nulls that field and target, so the fragment's list field is set by this class at
 * construction and cleared at unbind.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * Binds the questionnaire list of QuestionnaireListFragment.
 */
public class QuestionnaireListFragment_ViewBinding<T extends QuestionnaireListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionnaireListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The id must name a RecyclerView in the fragment's layout, or construction throws.
    target.mQuestionnaireListRv = Utils.findRequiredViewAsType(source, R.id.questionnaire_list_rv, "field 'mQuestionnaireListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionnaireListRv = null;

    this.target = null;
  }
}
