/*
 * Binds ReportsFragment's pager, page indicator and Continue button, and sends taps on the
 * Continue button to onContinueButtonClick. unbind clears those fields and the listener and may
 * run only once.
 */
package com.quadador.fearfighter.modules.reports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

import me.relex.circleindicator.CircleIndicator;

public class ReportsFragment_ViewBinding<T extends ReportsFragment> implements Unbinder {
  protected T target;

  private View view2131689630;

  @UiThread
  public ReportsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.reports_graph_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mPagerCircleIndicator = Utils.findRequiredViewAsType(source, R.id.reports_graph_pager_indicator, "field 'mPagerCircleIndicator'", CircleIndicator.class);
    // The Continue view is looked up once and used twice: castView checks that it is a
    // MagellanTextView before storing it in mContinueButton, and the same view then gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.bottom_continue_textView, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = Utils.castView(view, R.id.bottom_continue_textView, "field 'mContinueButton'", MagellanTextView.class);
    view2131689630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mPagerCircleIndicator = null;
    target.mContinueButton = null;

    view2131689630.setOnClickListener(null);
    view2131689630 = null;

    this.target = null;
  }
}
