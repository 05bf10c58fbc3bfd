/*
 * ButterKnife view binding for EditProfileActivity: the constructor looks up each annotated view
 * in the source view and assigns it to the activity's fields, then attaches click listeners that
 * call onBackClicked and onRegisterDoneClick. unbind undoes this once, nulling the fields and
 * detaching the listeners.
 */
package com.quadador.fearfighter.modules.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view2131689601;

  private View view2131689618;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing from the layout or has another type,
    // naming the field in the message.
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitleTextView'", MagellanTextView.class);
    target.mFirstNameEt = Utils.findRequiredViewAsType(source, R.id.edit_profile_firstname_editText, "field 'mFirstNameEt'", EditText.class);
    target.mLastNameEt = Utils.findRequiredViewAsType(source, R.id.edit_profile_lastname_editText, "field 'mLastNameEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.edit_profile_email_editText, "field 'mEmailEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.edit_profile_password_editText, "field 'mPasswordEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_iv, "method 'onBackClicked'");
    view2131689601 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables it, so a quick double tap on done sends one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_done_button, "method 'onRegisterDoneClick'");
    view2131689618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterDoneClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitleTextView = null;
    target.mFirstNameEt = null;
    target.mLastNameEt = null;
    target.mEmailEt = null;
    target.mPasswordEt = null;

    view2131689601.setOnClickListener(null);
    view2131689601 = null;
    view2131689618.setOnClickListener(null);
    view2131689618 = null;

    this.target = null;
  }
}
