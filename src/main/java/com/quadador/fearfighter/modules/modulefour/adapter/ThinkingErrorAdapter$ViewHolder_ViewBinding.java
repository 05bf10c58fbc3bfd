/*
 * Looks up the title and description TextViews of a thinking error row in the inflated item view
 * and stores them in the row's holder. ButterKnife.bind in the adapter's ViewHolder constructor
 * reaches this class. unbind clears both fields, and it runs once per binding.
 */
package com.quadador.fearfighter.modules.modulefour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class ThinkingErrorAdapter$ViewHolder_ViewBinding<T extends ThinkingErrorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ThinkingErrorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.thinking_error_item_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.thinking_error_item_description_tv, "field 'mDescriptionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the holder's text fields are null, so the row needs a new binding before it is
    // shown again.
    target.mTitleTv = null;
    target.mDescriptionTv = null;

    this.target = null;
  }
}
