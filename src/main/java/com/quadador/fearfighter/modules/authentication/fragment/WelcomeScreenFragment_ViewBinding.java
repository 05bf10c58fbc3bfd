/*
 * Binds WelcomeScreenFragment's four view fields by id, and routes clicks on the done button to
 * the fragment's onClick handler through a debounced listener. The button view is also kept here
 * so unbind can remove that listener before dropping the references. Unbind may run only once.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class WelcomeScreenFragment_ViewBinding<T extends WelcomeScreenFragment> implements Unbinder {
  protected T target;

  private View mWelcomeDoneView;

  @UiThread
  public WelcomeScreenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWelcomeImage = Utils.findRequiredViewAsType(source, R.id.welcome_image_id, "field 'mWelcomeImage'", ImageView.class);
    target.mWelcomeTitle = Utils.findRequiredViewAsType(source, R.id.welcome_title_id, "field 'mWelcomeTitle'", TextView.class);
    target.mWelcomeContent = Utils.findRequiredViewAsType(source, R.id.welcome_content_id, "field 'mWelcomeContent'", TextView.class);
    // The done button is both a field and a click target, so it is looked up once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.welcome_done_button, "field 'mWelcomeDoneBtn' and method 'onClick'");
    target.mWelcomeDoneBtn = Utils.castView(view, R.id.welcome_done_button, "field 'mWelcomeDoneBtn'", TextView.class);
    mWelcomeDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no parameters, so the clicked view is discarded.
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWelcomeImage = null;
    target.mWelcomeTitle = null;
    target.mWelcomeContent = null;
    target.mWelcomeDoneBtn = null;

    // Removing the listener drops its captured target, so a view that outlives the fragment does
    // not keep it reachable.
    mWelcomeDoneView.setOnClickListener(null);
    mWelcomeDoneView = null;

    this.target = null;
  }
}
