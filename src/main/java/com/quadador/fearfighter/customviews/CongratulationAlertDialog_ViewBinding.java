/*
 * Wires the congratulations dialog's message text view and three buttons from an inflated layout
 * into the dialog's fields, and routes each button's click to the matching handler method. The
 * constructor does all the lookups at once and fails if any required view is missing or of the
 * wrong type. unbind reverses every step and may run only once.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class CongratulationAlertDialog_ViewBinding<T extends CongratulationAlertDialog>
    implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the take-a-break button; the next two fields
   * do the same for the next-module and fear-diary buttons.
   */
  private View view2131689646;

  private View view2131689647;

  private View view2131689648;

  @UiThread
  public CongratulationAlertDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCongratsMessageTextView = Utils.findRequiredViewAsType(source,
        R.id.congratulations_message, "field 'mCongratsMessageTextView'", MagellanTextView.class);
    view = Utils.findRequiredView(source, R.id.congrats_take_a_break_button,
        "field 'mButton1' and method 'onTakeABreakButtonClick'");
    target.mButton1 = Utils.castView(view, R.id.congrats_take_a_break_button, "field 'mButton1'",
        MagellanButton.class);
    view2131689646 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap runs the handler and its callback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeABreakButtonClick();
      }
    });
    view = Utils.findRequiredView(source,R.id.congrats_next_module_button,
        "field 'mButton2' and method 'onNextModuleButtonClick'");
    target.mButton2 = Utils.castView(view, R.id.congrats_next_module_button, "field 'mButton2'",
        MagellanButton.class);
    view2131689647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextModuleButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.congrats_update_fear_diary_button,
        "field 'mButton3' and method 'onUpdateFearDiaryButtonClick'");
    target.mButton3 = Utils.castView(view, R.id.congrats_update_fear_diary_button, "field 'mButton3'",
        MagellanButton.class);
    view2131689648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateFearDiaryButtonClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second call, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCongratsMessageTextView = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;

    view2131689646.setOnClickListener(null);
    view2131689646 = null;
    view2131689647.setOnClickListener(null);
    view2131689647 = null;
    view2131689648.setOnClickListener(null);
    view2131689648 = null;

    this.target = null;
  }
}
