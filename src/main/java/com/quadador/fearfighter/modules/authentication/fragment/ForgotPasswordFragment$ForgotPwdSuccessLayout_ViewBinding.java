/*
 * Wires the success layout's OK button, looked up by id inside the inflated stub view, to the
 * holder's okButton field and its onOkButtonClicked handler, and undoes that in unbind. The
 * constructor throws if the id is absent or the view is not a Button; unbind works once, and a
 * second call throws because target has been cleared.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public final class ForgotPasswordFragment$ForgotPwdSuccessLayout_ViewBinding implements Unbinder {
  private ForgotPasswordFragment.ForgotPwdSuccessLayout target;

  private View okButtonView;

  @UiThread
  public ForgotPasswordFragment$ForgotPwdSuccessLayout_ViewBinding(final ForgotPasswordFragment.ForgotPwdSuccessLayout target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.forgotpassword_ok_button, "field 'okButton' and method 'onOkButtonClicked'");
    target.okButton = Utils.castView(view, R.id.forgotpassword_ok_button, "field 'okButton'", Button.class);
    okButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap leads to a single
    // back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment.ForgotPwdSuccessLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.okButton = null;

    // Detaching the listener also drops the anonymous listener's hold on target.
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    this.target = null;
  }
}
