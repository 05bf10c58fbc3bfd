/*
 * Butter Knife view binding for HomeActivity that extends the menu activity's binding. The
 * superclass constructor binds the four drawer and toolbar fields first, then this one binds the
 * tab layout, the toolbar views again, and the cancel and save text views, whose click listeners
 * call cancelEditNameClick and saveEditNameClick. It also loads the menu icon drawable. unbind
 * runs the superclass unbind first, then clears these fields and detaches the two click listeners.
 */
package com.quadador.fearfighter.modules.home.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class HomeActivity_ViewBinding<T extends HomeActivity> extends HamburgerMenuActivity_ViewBinding<T> {
  private View toolbarCancelView;

  private View toolbarSaveView;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // These use the same view ids as the superclass binding, so the drawer and toolbar are looked
    // up a second time for HomeActivity's fields.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitleTextView'", MagellanTextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_textView, "field 'mToolbarCancelTextView' and method 'cancelEditNameClick'");
    target.mToolbarCancelTextView = Utils.castView(view, R.id.toolbar_cancel_textView, "field 'mToolbarCancelTextView'", MagellanTextView.class);
    // The clicked view is kept so that unbind can remove its listener later.
    toolbarCancelView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so each burst of taps
    // calls cancelEditNameClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelEditNameClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_save_textView, "field 'mToolbarSaveTextView' and method 'saveEditNameClick'");
    target.mToolbarSaveTextView = Utils.castView(view, R.id.toolbar_save_textView, "field 'mToolbarSaveTextView'", MagellanTextView.class);
    toolbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveEditNameClick(clickedView);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is resolved with the context's theme, so theme attributes in it are applied.
    target.menuIcon = Utils.getDrawable(res, theme, R.drawable.menu_icon);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), which sets it to null and throws if the bindings were
    // already cleared, so the clearing below runs at most once.
    T target = this.target;

    super.unbind();

    target.mTabLayout = null;
    target.mToolbar = null;
    target.mToolbarTitleTextView = null;
    target.mDrawerLayout = null;
    target.mToolbarCancelTextView = null;
    target.mToolbarSaveTextView = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // the anonymous listeners that point back to the activity.
    toolbarCancelView.setOnClickListener(null);
    toolbarCancelView = null;
    toolbarSaveView.setOnClickListener(null);
    toolbarSaveView = null;
  }
}
