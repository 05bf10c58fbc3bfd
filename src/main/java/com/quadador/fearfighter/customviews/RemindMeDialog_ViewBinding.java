/*
 * Fills a RemindMeDialog's date picker, time picker and count label from an inflated layout, and
 * nulls the three fields again on unbind.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class RemindMeDialog_ViewBinding<T extends RemindMeDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RemindMeDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts the view to the given class; the quoted
    // field name goes into the error raised when the view is absent.
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'mDatePicker'", DatePicker.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
    target.dayCountView = Utils.findRequiredViewAsType(source, R.id.day_count_textView, "field 'dayCountView'", MagellanTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDatePicker = null;
    target.mTimePicker = null;
    target.dayCountView = null;

    this.target = null;
  }
}
