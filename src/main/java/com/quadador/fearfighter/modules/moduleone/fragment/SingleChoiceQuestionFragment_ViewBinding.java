/*
 * Binds the single-choice fragment's title text and option list to their views by id, with no
 * click handlers; unbind clears both fields and throws if called a second time.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class SingleChoiceQuestionFragment_ViewBinding<T extends SingleChoiceQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SingleChoiceQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.mQuestionnaireListRv = Utils.findRequiredViewAsType(source, R.id.questionnaire_unknown_rv, "field 'mQuestionnaireListRv'", RecyclerView.class);
    target.mQuestionnaireTitleTv = Utils.findRequiredViewAsType(source, R.id.questionnaire_unknown_title_tv, "field 'mQuestionnaireTitleTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionnaireListRv = null;
    target.mQuestionnaireTitleTv = null;

    this.target = null;
  }
}
