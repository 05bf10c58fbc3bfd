/*
 * Binds the progress counter field to its view in the inflated layout, and throws if the id is
 * missing or the view is not a MagellanTextView. unbind clears the field again.
 */
package com.quadador.fearfighter.modules.modulenine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class YourGoalsFragment_ViewBinding<T extends YourGoalsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YourGoalsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressResultTextView = Utils.findRequiredViewAsType(source, R.id.questionnaire_progress_result_textView, "field 'mProgressResultTextView'", MagellanTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressResultTextView = null;

    this.target = null;
  }
}
