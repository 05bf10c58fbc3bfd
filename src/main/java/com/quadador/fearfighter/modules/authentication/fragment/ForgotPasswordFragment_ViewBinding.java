/*
 * Connects ForgotPasswordFragment's layout to the fragment: the constructor finds the email
 * container, email field and success ViewStub by id and stores them in the fragment's fields, and
 * routes done-button clicks to onForgotPasswordDoneClick with the clicked view. unbind clears
 * those fields and the listener; it is marked @CallSuper so subclasses binding more views must
 * call it, and a second call throws.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  protected T target;

  private View doneButtonView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // hold all three ids.
    target.mForgotPassword_email_parentRL = Utils.findRequiredViewAsType(source, R.id.forgotpassword_email_parentRL, "field 'mForgotPassword_email_parentRL'", RelativeLayout.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.forgotpassword_email_editText, "field 'mEmailEt'", EditText.class);
    target.mSuccessViewStub = Utils.findRequiredViewAsType(source, R.id.forgotpassword_success_viewStub, "field 'mSuccessViewStub'", ViewStub.class);
    View view = Utils.findRequiredView(source, R.id.forgotpassword_done_button, "method 'onForgotPasswordDoneClick'");
    // Kept only so unbind can detach the listener; the done button is not stored on the fragment.
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForgotPasswordDoneClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForgotPassword_email_parentRL = null;
    target.mEmailEt = null;
    target.mSuccessViewStub = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;

    this.target = null;
  }
}
