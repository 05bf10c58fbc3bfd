/*
 * Binds a navigation menu row's title text view to its holder and releases it again: the
 * constructor finds the view by id in the row and stores it in the holder's field, and unbind
 * nulls that field and drops the holder.
 */
package com.quadador.fearfighter.modules.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class NavigationMenuAdapter$MenuViewHolder_ViewBinding<T extends NavigationMenuAdapter.MenuViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NavigationMenuAdapter$MenuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the row has no TextView with this id, naming the quoted field in the error.
    target.mMenuTitleTv = Utils.findRequiredViewAsType(source, R.id.navigation_menu_title_tv, "field 'mMenuTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMenuTitleTv = null;

    // Dropping the holder makes any later unbind fail the check above.
    this.target = null;
  }
}
