/*
 * Binds a CalendarAdapter.ViewHolder's day-of-week and day-of-month text views from its item view,
 * and unbind nulls both fields and the target, so the holder no longer holds those views.
 */
package com.quadador.fearfighter.modules.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class CalendarAdapter$ViewHolder_ViewBinding<T extends CalendarAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind runs, and is null after that.
   */
  protected T target;

  @UiThread
  public CalendarAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Both text views are required, so an item layout without them fails when the holder is
    // created.
    this.target = target;

    target.mDayOfWeekTv = Utils.findRequiredViewAsType(source, R.id.calendar_day_of_week_tv, "field 'mDayOfWeekTv'", TextView.class);
    target.mDayOfMonthTv = Utils.findRequiredViewAsType(source, R.id.calendar_day_of_month_tv, "field 'mDayOfMonthTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDayOfWeekTv = null;
    target.mDayOfMonthTv = null;

    // The null check at the top of unbind relies on this reset to detect a repeated call.
    this.target = null;
  }
}
