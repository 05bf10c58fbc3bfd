/*
 * Butter Knife view binding for FearDiaryTextFieldFragment: the constructor finds the question
 * title and the answer EditText in source and assigns them to the fragment's fields, and unbind
 * nulls both and releases the target.
 */
package com.quadador.fearfighter.modules.diary.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class FearDiaryTextFieldFragment_ViewBinding<T extends FearDiaryTextFieldFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FearDiaryTextFieldFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain both views.
    target.mFearDiaryQuestionTv = Utils.findRequiredViewAsType(source, R.id.diary_questionnarie_title, "field 'mFearDiaryQuestionTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.diary_questionnarie_edit_text, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFearDiaryQuestionTv = null;
    target.mEditText = null;
  }
}
