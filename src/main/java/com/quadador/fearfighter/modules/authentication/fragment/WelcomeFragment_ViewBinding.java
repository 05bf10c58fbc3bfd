/*
 * Binds WelcomeFragment's pager and indicator fields to their views by id, and clears both on
 * unbind. No listeners are bound, so unbind only has fields to null.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeFragment_ViewBinding<T extends WelcomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If either view is missing or has another type, construction throws with the field named in
    // the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.welcome_screens_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mCircleIndicator = null;

    this.target = null;
  }
}
