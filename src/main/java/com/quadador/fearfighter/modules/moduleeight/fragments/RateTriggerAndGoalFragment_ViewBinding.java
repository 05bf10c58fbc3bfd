/*
 * Sets the fragment's bound views, continue click handler and primary color in the constructor,
 * and clears the views and the click listener in unbind.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class RateTriggerAndGoalFragment_ViewBinding<T extends RateTriggerAndGoalFragment> implements Unbinder {
  protected T target;

  private View continueTextViewView;

  @UiThread
  public RateTriggerAndGoalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.triggerRatingLayout = Utils.findRequiredView(source, R.id.trigger_rating, "field 'triggerRatingLayout'");
    target.goalRatingLayout = Utils.findRequiredView(source, R.id.goal_rating, "field 'goalRatingLayout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.module8_ques1_textView, "field 'title'", TextView.class);
    // The continue view is found once, cast for the field and kept in continueTextViewView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.continue_textView, "field 'continueTextView'");
    target.continueTextView = Utils.castView(view, R.id.continue_textView, "field 'continueTextView'", TextView.class);
    continueTextViewView = view;
    // The debouncing listener drops clicks that follow one another closely; each click that passes
    // calls onContinueButtonClick, which saves a rating row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });

    // The color is resolved against the theme of the context the layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.blueColor = Utils.getColor(res, theme, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.triggerRatingLayout = null;
    target.goalRatingLayout = null;
    target.title = null;
    target.continueTextView = null;

    // Removing the listener stops the view from calling into the released fragment.
    continueTextViewView.setOnClickListener(null);
    continueTextViewView = null;

    this.target = null;
  }
}
