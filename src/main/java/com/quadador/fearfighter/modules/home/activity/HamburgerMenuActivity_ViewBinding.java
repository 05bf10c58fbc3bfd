/*
 * Butter Knife view binding for HamburgerMenuActivity: the constructor finds the menu
 * RecyclerView, the toolbar, its title view and the drawer layout in source and assigns them to
 * the activity's fields, and unbind nulls them. HomeActivity_ViewBinding extends this class and
 * calls these steps first.
 */
package com.quadador.fearfighter.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class HamburgerMenuActivity_ViewBinding<T extends HamburgerMenuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HamburgerMenuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so every
    // layout returned by setNavigationMenuView must contain all four views.
    target.mNavigationMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigation_menu_RecyclerView, "field 'mNavigationMenuRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTV = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitleTV'", MagellanTextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind; subclasses depend on this because they call super.unbind() before
    // clearing their own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationMenuRecyclerView = null;
    target.mToolbar = null;
    target.mToolbarTitleTV = null;
    target.mDrawerLayout = null;
  }
}
