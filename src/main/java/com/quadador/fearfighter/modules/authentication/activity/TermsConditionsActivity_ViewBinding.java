package com.quadador.fearfighter.modules.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * Binds the agree button, with its click, and the web view that shows the terms text.
 */
public class TermsConditionsActivity_ViewBinding<T extends TermsConditionsActivity> implements Unbinder {
  protected T target;

  private View view2131689610;

  @UiThread
  public TermsConditionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mTermsButton field and the click handler.
    view = Utils.findRequiredView(source, R.id.terms_conditions_agree_button, "field 'mTermsButton' and method 'onClickTermsConditionsAgree'");
    target.mTermsButton = Utils.castView(view, R.id.terms_conditions_agree_button, "field 'mTermsButton'", Button.class);
    view2131689610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsConditionsAgree();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTermsButton = null;
    target.mWebView = null;

    // Drops the listener, which holds the activity, so the button no longer references it.
    view2131689610.setOnClickListener(null);
    view2131689610 = null;

    this.target = null;
  }
}
