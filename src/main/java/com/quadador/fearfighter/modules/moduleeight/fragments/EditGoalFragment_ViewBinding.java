/*
 * Binds EditGoalFragment's fields to views in the inflated layout and wires the save and cancel
 * views to its click handlers, then undoes all of it in unbind. The constructor must run on the UI
 * thread; required views are looked up by type, while the two click views are optional and only
 * wired when present.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class EditGoalFragment_ViewBinding<T extends EditGoalFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the save listener; null when the layout has no such view.
   */
  private View view2131689771;

  private View view2131689769;

  @UiThread
  public EditGoalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing or the view is of another type, with the field
    // name used in the message.
    target.goalRatingTv = Utils.findRequiredViewAsType(source, R.id.rating_textView, "field 'goalRatingTv'", TextView.class);
    target.goalRatingValue = Utils.findRequiredViewAsType(source, R.id.rating_value_textView, "field 'goalRatingValue'", TextView.class);
    target.mQuestionSeekBar = Utils.findRequiredViewAsType(source, R.id.question_seekbar, "field 'mQuestionSeekBar'", SeekBar.class);
    target.mSeekBarRating = Utils.findRequiredViewAsType(source, R.id.diary_percentage_title, "field 'mSeekBarRating'", TextView.class);
    target.mTriggerEditText = Utils.findRequiredViewAsType(source, R.id.trigger_goal_desc, "field 'mTriggerEditText'", EditText.class);
    // A plain lookup, so a layout without this view simply gets no save handler.
    view = source.findViewById(R.id.save_goal_linearId);
    if (view != null) {
      view2131689771 = view;
      // The debouncing listener drops rapid repeat taps, so one tap leads to one save.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSaveGoalClick();
        }
      });
    }
    view = source.findViewById(R.id.cancel_linearId);
    if (view != null) {
      view2131689769 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancelClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goalRatingTv = null;
    target.goalRatingValue = null;
    target.mQuestionSeekBar = null;
    target.mSeekBarRating = null;
    target.mTriggerEditText = null;

    // Listeners are removed as well as references so the views no longer call back into the
    // fragment.
    if (view2131689771 != null) {
      view2131689771.setOnClickListener(null);
      view2131689771 = null;
    }
    if (view2131689769 != null) {
      view2131689769.setOnClickListener(null);
      view2131689769 = null;
    }

    this.target = null;
  }
}
