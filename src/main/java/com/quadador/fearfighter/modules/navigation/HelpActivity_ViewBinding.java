/*
 * Fills HelpActivity's title and email text view fields from the layout and routes taps on the
 * back icon to onBackClicked. unbind reverses each of those steps and can be called only once.
 */
package com.quadador.fearfighter.modules.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  protected T target;

  private View view2131689601;

  @UiThread
  public HelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from the layout or the view is not a MagellanTextView.
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitleTextView'", MagellanTextView.class);
    target.mHelpEmailTextView = Utils.findRequiredViewAsType(source, R.id.help_email_tv, "field 'mHelpEmailTextView'", MagellanTextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_iv, "method 'onBackClicked'");
    view2131689601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a completed unbind, so a repeated call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitleTextView = null;
    target.mHelpEmailTextView = null;

    view2131689601.setOnClickListener(null);
    view2131689601 = null;

    this.target = null;
  }
}
