/*
 * Binds three view fields of a ReportsTabFragment from a root view and clears them again; each
 * lookup throws if its id is missing or the view has the wrong class.
 */
package com.quadador.fearfighter.modules.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

import me.relex.circleindicator.CircleIndicator;

public class ReportsTabFragment_ViewBinding<T extends ReportsTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportsTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.reports_graph_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mPagerCircleIndicator = Utils.findRequiredViewAsType(source, R.id.reports_graph_pager_indicator, "field 'mPagerCircleIndicator'", CircleIndicator.class);
    target.mNoResourcesFoundTvParentLl = Utils.findRequiredViewAsType(source, R.id.no_resources_found_tv_parent_ll, "field 'mNoResourcesFoundTvParentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled last, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the fragment's view fields are null, so its code must not touch them until it
    // is bound again.
    target.mViewPager = null;
    target.mPagerCircleIndicator = null;
    target.mNoResourcesFoundTvParentLl = null;

    this.target = null;
  }
}
