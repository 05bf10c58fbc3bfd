/*
 * Fills the fear-trigger dialog's six view fields from its inflated layout and routes the save
 * button's click to onSaveButtonClick. Every lookup is required, so a missing view or one of the
 * wrong type stops the constructor with an exception. unbind nulls the fields, detaches the click
 * listener and may run only once.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class FearTriggerDialog_ViewBinding<T extends FearTriggerDialog> implements Unbinder {
  protected T target;

  /**
   * The save button has no field in the dialog, so this reference exists only to detach its
   * listener in unbind.
   */
  private View view2131689670;

  @UiThread
  public FearTriggerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTriggerFromDiaryEditText = Utils.findRequiredViewAsType(source,
        R.id.trigger_from_diary_editText, "field 'mTriggerFromDiaryEditText'",
        MagellanEditText.class);
    target.mNewTriggerSeekBar = Utils.findRequiredViewAsType(source, R.id.new_trigger_seekbar,
        "field 'mNewTriggerSeekBar'", SeekBar.class);
    target.mTriggerPercentageTitleTextView =
        Utils.findRequiredViewAsType(source, R.id.trigger_percentage_title,
            "field 'mTriggerPercentageTitleTextView'", MagellanTextView.class);
    target.mNewTriggerTextView = Utils.findRequiredViewAsType(source,
        R.id.new_trigger_textView, "field 'mNewTriggerTextView'", MagellanTextView.class);
    target.mTriggerFromDiaryTextView = Utils.findRequiredViewAsType(source,
        R.id.trigger_from_diary_textView, "field 'mTriggerFromDiaryTextView'",
        MagellanTextView.class);
    target.mAnxietyRatingTextView = Utils.findRequiredViewAsType(source,
        R.id.anxiety_rating_textView, "field 'mAnxietyRatingTextView'", MagellanTextView.class);
    view = Utils.findRequiredView(source, R.id.save_new_trigger_done_button,
        "method 'onSaveButtonClick'");
    view2131689670 = view;
    // Debounced, so a fast double tap on save delivers one callback and one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a repeated call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTriggerFromDiaryEditText = null;
    target.mNewTriggerSeekBar = null;
    target.mTriggerPercentageTitleTextView = null;
    target.mNewTriggerTextView = null;
    target.mTriggerFromDiaryTextView = null;
    target.mAnxietyRatingTextView = null;

    // Detaching the listener drops the anonymous class's hold on target.
    view2131689670.setOnClickListener(null);
    view2131689670 = null;

    this.target = null;
  }
}
