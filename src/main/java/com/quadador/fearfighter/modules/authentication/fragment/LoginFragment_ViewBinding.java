/*
 * Connects a LoginFragment to the views of its inflated layout and sends clicks back to it. The
 * constructor looks up eight views by id and stores them in the fragment's fields. Four of those
 * views also get a click listener that calls the matching fragment method, and this object keeps
 * those four so unbind can later detach their listeners. unbind nulls every field and listener,
 * and it can run only once for each binding.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * The fragment being bound. It becomes null once unbind has run, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener. The three view fields below serve the
   * same purpose.
   */
  private View mSignInButtonView;

  private View mChangeLanguageTvView;

  private View mForgotPasswordTvView;

  private View mRegisterButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type, so a layout mismatch fails here at bind time instead of leaving a null field.
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.login_username_editText, "field 'mUsernameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_editText, "field 'mPasswordEt'", EditText.class);
    target.mOrTextView = Utils.findRequiredViewAsType(source, R.id.or_textView, "field 'mOrTextView'", MagellanTextView.class);
    target.mVcsUserEditText = Utils.findRequiredViewAsType(source, R.id.vcs_user_editText, "field 'mVcsUserEditText'", EditText.class);
    // The view is looked up once and then used twice: it is cast into the fragment's field and it
    // receives the click listener. The description string names both uses so an error message
    // covers either one.
    view = Utils.findRequiredView(source, R.id.signIn_button, "field 'mSignInButton' and method 'onSignInClick'");
    target.mSignInButton = Utils.castView(view, R.id.signIn_button, "field 'mSignInButton'", MagellanButton.class);
    mSignInButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onSignInClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_language_tv, "field 'mChangeLanguageTv' and method 'onLanguageChange'");
    target.mChangeLanguageTv = Utils.castView(view, R.id.change_language_tv, "field 'mChangeLanguageTv'", MagellanTextView.class);
    mChangeLanguageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_tv, "field 'mForgotPasswordTv' and method 'onForgotPasswordClick'");
    target.mForgotPasswordTv = Utils.castView(view, R.id.forgot_password_tv, "field 'mForgotPasswordTv'", MagellanTextView.class);
    mForgotPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "field 'mRegisterButton' and method 'onRegisterClick'");
    target.mRegisterButton = Utils.castView(view, R.id.register_button, "field 'mRegisterButton'", MagellanButton.class);
    mRegisterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUsernameEt = null;
    target.mPasswordEt = null;
    target.mOrTextView = null;
    target.mVcsUserEditText = null;
    target.mSignInButton = null;
    target.mChangeLanguageTv = null;
    target.mForgotPasswordTv = null;
    target.mRegisterButton = null;

    // Removing each listener also drops the reference to the fragment that the anonymous listener
    // holds through the captured target.
    mSignInButtonView.setOnClickListener(null);
    mSignInButtonView = null;
    mChangeLanguageTvView.setOnClickListener(null);
    mChangeLanguageTvView = null;
    mForgotPasswordTvView.setOnClickListener(null);
    mForgotPasswordTvView = null;
    mRegisterButtonView.setOnClickListener(null);
    mRegisterButtonView = null;

    // Cleared last, after every use of the local copy, which marks this binding as spent.
    this.target = null;
  }
}
