/*
 * Connects QuestionnaireFragment's progress text view to the inflated layout and releases it
 * again; unbind works once, after which the target is null and a second call throws
 * IllegalStateException.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class QuestionnaireFragment_ViewBinding<T extends QuestionnaireFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionnaireFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time with a message naming the field if the layout lacks this view id or the
    // view is not a MagellanTextView.
    target.mProgressResultTextView = Utils.findRequiredViewAsType(source, R.id.questionnaire_progress_result_textView, "field 'mProgressResultTextView'", MagellanTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressResultTextView = null;

    this.target = null;
  }
}
