/*
 * Binds a rating row's holder to its score text view, which RatingAdapter fills with the score,
 * enables or grays out, and listens on for taps; unbind clears the field and the stored holder.
 */
package com.quadador.fearfighter.modules.modulesix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class RatingAdapter$ViewHolder_ViewBinding<T extends RatingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RatingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row lacks a TextView with this id.
    target.mRatingTv = Utils.findRequiredViewAsType(source, R.id.rating_item_tv, "field 'mRatingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatingTv = null;

    this.target = null;
  }
}
