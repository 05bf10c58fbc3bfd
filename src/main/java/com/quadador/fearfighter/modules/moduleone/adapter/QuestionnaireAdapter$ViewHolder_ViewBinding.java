/*
 * Copies a questionnaire row's card, icon button and title views from the inflated item view into
 * the ViewHolder's fields, and nulls them again in unbind. Each lookup fails with an exception
 * naming the field if its id is missing from source or the view has the wrong type.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class QuestionnaireAdapter$ViewHolder_ViewBinding<T extends QuestionnaireAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionnaireAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.questionnaire_main_layout, "field 'mCardView'", CardView.class);
    target.mQuestionnaireIconIv = Utils.findRequiredViewAsType(source, R.id.questionnaire_icon_iv, "field 'mQuestionnaireIconIv'", ImageButton.class);
    target.mQuestionnaireTitleTv = Utils.findRequiredViewAsType(source, R.id.questionnaire_title_tv, "field 'mQuestionnaireTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardView = null;
    target.mQuestionnaireIconIv = null;
    target.mQuestionnaireTitleTv = null;

    // Dropping the holder reference lets it be collected and marks this binding as used.
    this.target = null;
  }
}
