/*
 * Gives the rating dialog its rating RecyclerView from the dialog's view on construction, and
 * unbind takes it away again, clearing the stored dialog too.
 */
package com.quadador.fearfighter.modules.modulesix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * Binds the rating list of the rating dialog.
 */
public class RatingDialog_ViewBinding<T extends RatingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RatingDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The dialog's rating list is this view, so the field is null again once unbind has run.
    target.mRatingRv = Utils.findRequiredViewAsType(source, R.id.rating_rv, "field 'mRatingRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatingRv = null;

    this.target = null;
  }
}
