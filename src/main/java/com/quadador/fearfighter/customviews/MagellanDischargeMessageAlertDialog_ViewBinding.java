/*
 * Connects a MagellanDischargeMessageAlertDialog to its inflated layout. The constructor stores
 * the message text view in the dialog and sends OK button clicks to onClickOkGot, and unbind
 * undoes both. A lookup fails with an error naming the field when the layout lacks the view.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MagellanDischargeMessageAlertDialog_ViewBinding<T extends MagellanDischargeMessageAlertDialog> implements Unbinder {
  protected T target;

  private View view2131689654;

  @UiThread
  public MagellanDischargeMessageAlertDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.dialog_message_textView, "field 'mTextView'", MagellanTextView.class);
    view = Utils.findRequiredView(source, R.id.ok_got_it_button, "method 'onClickOkGot'");
    view2131689654 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOkGot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;

    view2131689654.setOnClickListener(null);
    view2131689654 = null;

    this.target = null;
  }
}
