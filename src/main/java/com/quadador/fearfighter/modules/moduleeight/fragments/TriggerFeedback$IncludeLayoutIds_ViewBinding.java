/*
 * Fills the two text views of one included rating layout into a TriggerFeedback.IncludeLayoutIds
 * holder, and clears them again. The constructor searches only under the given source view, so
 * each included layout gets its own holder and binding.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * View binds for the included rating layout.
 */
public class TriggerFeedback$IncludeLayoutIds_ViewBinding<T extends TriggerFeedback.IncludeLayoutIds> implements Unbinder {
  protected T target;

  @UiThread
  public TriggerFeedback$IncludeLayoutIds_ViewBinding(T target, View source) {
    this.target = target;

    target.mRatingText = Utils.findRequiredViewAsType(source, R.id.rating_textView, "field 'mRatingText'", TextView.class);
    target.mRatingValue = Utils.findRequiredViewAsType(source, R.id.rating_value_textView, "field 'mRatingValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatingText = null;
    target.mRatingValue = null;

    this.target = null;
  }
}
