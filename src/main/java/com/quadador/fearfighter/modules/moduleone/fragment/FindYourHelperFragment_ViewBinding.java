/*
 * Connects FindYourHelperFragment to views found under the given root. The title and list views
 * are assigned to the fragment's fields, and both the continue text and the bottom row get
 * debouncing click listeners that call onContinueButtonClick. unbind undoes all of this and may
 * run only once; a second call throws IllegalStateException.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class FindYourHelperFragment_ViewBinding<T extends FindYourHelperFragment> implements Unbinder {
  /**
   * Cleared by unbind, and null here means the bindings are already gone.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View view2131689807;

  private View view2131689725;

  @UiThread
  public FindYourHelperFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the view is missing or has the wrong type, instead
    // of leaving the field null.
    target.mHelperTitleTextView = Utils.findRequiredViewAsType(source, R.id.helper_title_textView, "field 'mHelperTitleTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.helper_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.find_helper_continue_textView, "method 'onContinueButtonClick'");
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_ll, "method 'onContinueButtonClick'");
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mHelperTitleTextView = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views stop calling into the fragment after unbind.
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689725.setOnClickListener(null);
    view2131689725 = null;

    this.target = null;
  }
}
