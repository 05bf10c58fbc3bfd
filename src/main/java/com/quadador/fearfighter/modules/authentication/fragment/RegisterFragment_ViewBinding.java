/*
 * Connects a RegisterFragment to its inflated layout. The constructor looks up each required view
 * by resource id and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward to the fragment's handler methods, and loads one themed drawable into the
 * fragment. Each clickable view is also kept in a field of this object so that unbind can detach
 * its listener later. Construction expects the inflated layout as source, and unbind reverses the
 * work once; a second call throws.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.customviews.MagellanTextView;

/**
 * Generic over T so the same binding also serves subclasses of RegisterFragment. The target field
 * is the only link to the fragment, and it becomes null after unbind, which marks the binding as
 * spent.
 */
public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the five View fields below it are kept only so unbind can reach each clickable
   * view and clear its listener.
   */
  private View mSelectLanguageView;

  private View mPasswordShowView;

  private View mTermsView;

  private View mDobView;

  private View mRegisterDoneView;

  private View mBackView;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a click listener: it is looked
    // up once as a plain View, cast for the field, remembered, then given its listener.
    View view;
    // Butter Knife's required lookup throws IllegalStateException, quoting the description string,
    // when the id is missing from the layout. A layout change therefore fails here at bind time
    // instead of later as a null field.
    target.mRegisterTitleTv = Utils.findRequiredViewAsType(source, R.id.register_title_textView, "field 'mRegisterTitleTv'", MagellanTextView.class);
    view = Utils.findRequiredView(source, R.id.select_lang_dropdown_textView, "field 'mSelectLanguageTextView' and method 'onLanguageTextViewClick'");
    target.mSelectLanguageTextView = Utils.castView(view, R.id.select_lang_dropdown_textView, "field 'mSelectLanguageTextView'", TextView.class);
    mSelectLanguageView = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps into one handler call. The
    // anonymous class captures the final target, so unbind must clear it to release the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageTextViewClick(p0);
      }
    });
    target.mFirstNameEt = Utils.findRequiredViewAsType(source, R.id.registration_firstname_editText, "field 'mFirstNameEt'", EditText.class);
    target.mLastNameEt = Utils.findRequiredViewAsType(source, R.id.registration_lastname_editText, "field 'mLastNameEt'", EditText.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.registration_username_editText, "field 'mUserNameEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.registration_email_editText, "field 'mEmailEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.registration_password_editText, "field 'mPasswordEt'", EditText.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.registration_password_layout, "field 'mPasswordLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_showpassword_imageview, "field 'mPasswordIV' and method 'onClickShowPassword'");
    target.mPasswordIV = Utils.castView(view, R.id.register_showpassword_imageview, "field 'mPasswordIV'", ImageView.class);
    mPasswordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowPassword(p0);
      }
    });
    target.mRegisterTermsConditionsCheckBox = Utils.findRequiredViewAsType(source, R.id.register_terms_conditions_checkbox, "field 'mRegisterTermsConditionsCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_terms_conditions_textView, "field 'mRegisterTermsConditionsTextView' and method 'onClickTermsAndConditions'");
    target.mRegisterTermsConditionsTextView = Utils.castView(view, R.id.register_terms_conditions_textView, "field 'mRegisterTermsConditionsTextView'", TextView.class);
    mTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsAndConditions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_dob, "field 'mDOBTv' and method 'onClickDOB'");
    target.mDOBTv = Utils.castView(view, R.id.registration_dob, "field 'mDOBTv'", TextView.class);
    mDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onClickDOB takes no argument, so the clicked view is dropped
        // here.
        target.onClickDOB();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_done_button, "field 'mRegisterDoneButton' and method 'onRegisterDoneClick'");
    target.mRegisterDoneButton = Utils.castView(view, R.id.register_done_button, "field 'mRegisterDoneButton'", MagellanButton.class);
    mRegisterDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterDoneClick(p0);
      }
    });
    // The back image has no fragment field; only its click is bound, so mBackView is the sole
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.registration_back_imageView, "method 'onBackClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // The drawable is resolved with the layout's own context, resources and theme, so
    // theme-dependent values come out as they do for the inflated views.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.languageDropDown = Utils.getDrawable(res, theme, R.drawable.language_dropdown_shape);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails fast here instead of dereferencing null views further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegisterTitleTv = null;
    target.mSelectLanguageTextView = null;
    target.mFirstNameEt = null;
    target.mLastNameEt = null;
    target.mUserNameEt = null;
    target.mEmailEt = null;
    target.mPasswordEt = null;
    target.mPasswordLayout = null;
    target.mPasswordIV = null;
    target.mRegisterTermsConditionsCheckBox = null;
    target.mRegisterTermsConditionsTextView = null;
    target.mDOBTv = null;
    target.mRegisterDoneButton = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener holds target and would keep the fragment reachable from a view that outlives it.
    mSelectLanguageView.setOnClickListener(null);
    mSelectLanguageView = null;
    mPasswordShowView.setOnClickListener(null);
    mPasswordShowView = null;
    mTermsView.setOnClickListener(null);
    mTermsView = null;
    mDobView.setOnClickListener(null);
    mDobView = null;
    mRegisterDoneView.setOnClickListener(null);
    mRegisterDoneView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;

    // Cleared last because the null check at the top of unbind depends on it.
    this.target = null;
  }
}
