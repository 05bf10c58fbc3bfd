/*
 * Attaches the two-button dialog's positive and negative click handlers to their buttons and keeps
 * the button views so unbind can detach them again. No fields of the dialog are set or cleared,
 * since it has no bound views.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MagellanAddGoalsDialog_ViewBinding<T extends MagellanAddGoalsDialog>
    implements Unbinder {
  protected T target;

  private View view2131689674;

  /**
   * Holds the negative button; view2131689674 holds the positive one.
   */
  private View view2131689604;

  @UiThread
  public MagellanAddGoalsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_positive_button,
        "method 'onPositiveButtonClick'");
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_negative_button,
        "method 'onNegativeButtonClick'");
    view2131689604 = view;
    // Debounced like the positive button, so one fast double tap yields one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    // Still guards against a second call even though there are no target fields to clear.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131689674.setOnClickListener(null);
    view2131689674 = null;
    view2131689604.setOnClickListener(null);
    view2131689604 = null;

    this.target = null;
  }
}
