/*
 * Runs once the fragment's layout is inflated. The constructor looks up the thoughts RecyclerView
 * and the bottom button container in source, and it keeps the container so unbind can detach the
 * listener later. unbind must come after the constructor and runs once; it leaves the fragment's
 * list field null.
 */
package com.quadador.fearfighter.modules.modulefour.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * Binds the thoughts list and routes clicks on the bottom button container to onButtonClick.
 */
public class MyChallengingThoughtsFragment_ViewBinding<T extends MyChallengingThoughtsFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can take the click listener off the container again.
   */
  private View view2131689880;

  @UiThread
  public MyChallengingThoughtsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks either id; the quoted text names the field or the method in the
    // error.
    target.mChallengingThoughtsList = Utils.findRequiredViewAsType(source, R.id.thoughts_list_id, "field 'mChallengingThoughtsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.moduleone_bottom_buttons_container_id, "method 'onButtonClick'");
    view2131689880 = view;
    // Debounced, so a double tap saves the thoughts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChallengingThoughtsList = null;

    // Removing the listener drops its hold on the fragment, so a click after unbind calls nothing.
    view2131689880.setOnClickListener(null);
    view2131689880 = null;

    this.target = null;
  }
}
