/*
 * Looks up the date picker in the inflated dob layout and stores it in the dialog's field, failing
 * if it is absent or not a DatePicker; unbind clears that field and the target, and throws if
 * called a second time.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class DOBDialog_ViewBinding<T extends DOBDialog> implements Unbinder {
  protected T target;

  @UiThread
  public DOBDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.dob_datePicker,
        "field 'mDatePicker'", DatePicker.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mDatePicker = null;

    this.target = null;
  }
}
