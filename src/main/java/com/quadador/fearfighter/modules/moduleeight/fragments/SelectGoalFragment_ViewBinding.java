/*
 * Wires the views of a goal-selection layout into fields of a SelectGoalFragment, sends clicks on
 * up to three views to its onContinueButtonClick, and undoes all of it in unbind. The constructor
 * runs on the UI thread once the layout is inflated. The required lookups throw at bind time if
 * their id is missing. The two set-time rows are found with plain findViewById and are wired only
 * when present. The private View fields keep each view that got a listener so unbind can detach it
 * later.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class SelectGoalFragment_ViewBinding<T extends SelectGoalFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the continue row so unbind can clear its listener; that row is a required lookup, so
   * this field is always set once the constructor returns.
   */
  private View continueRlView;

  private View setTimeLaterLinearView;

  private View setTimeLinearView;

  @UiThread
  public SelectGoalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.triggerRecyclerView = Utils.findRequiredViewAsType(source, R.id.curretn_trigger_recycler_view, "field 'triggerRecyclerView'", RecyclerView.class);
    target.setTimeRl = Utils.findRequiredViewAsType(source, R.id.set_time_rl, "field 'setTimeRl'", LinearLayout.class);
    // The row is fetched as a plain View first so the same reference can be cast into the fragment
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.continue_textView_rl, "field 'continueRl'");
    target.continueRl = Utils.castView(view, R.id.continue_textView_rl, "field 'continueRl'", RelativeLayout.class);
    continueRlView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled, so a quick double tap reaches onContinueButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick(p0);
      }
    });
    target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'mHeaderRl'", RelativeLayout.class);
    target.mSetTimeLaterTextView = Utils.findRequiredViewAsType(source, R.id.set_time_later_textView, "field 'mSetTimeLaterTextView'", MagellanTextView.class);
    target.mSetTimeTextView = Utils.findRequiredViewAsType(source, R.id.set_time_textView, "field 'mSetTimeTextView'", MagellanTextView.class);
    target.mCreateFearHierarchyTextView = Utils.findRequiredViewAsType(source, R.id.create_fear_hierarchy_textView, "field 'mCreateFearHierarchyTextView'", MagellanTextView.class);
    target.mFearHierarchyLayout = Utils.findRequiredViewAsType(source, R.id.fear_hierarchy_layout, "field 'mFearHierarchyLayout'", LinearLayout.class);
    target.mGoalDivider = Utils.findRequiredView(source, R.id.goal_divider, "field 'mGoalDivider'");
    target.mRatingTextView = Utils.findRequiredViewAsType(source, R.id.rating_textView, "field 'mRatingTextView'", MagellanTextView.class);
    target.mRatingValueTextView = Utils.findRequiredViewAsType(source, R.id.rating_value_textView, "field 'mRatingValueTextView'", MagellanTextView.class);
    target.mCurrentTriggerTitle = Utils.findRequiredViewAsType(source, R.id.current_trigger_title, "field 'mCurrentTriggerTitle'", MagellanTextView.class);
    // This view is optional: when the layout lacks the id, null is accepted and no field or
    // listener is kept. All three clickable views share one handler, which gets the clicked view
    // so it can tell them apart.
    view = source.findViewById(R.id.set_time_later_linearId);
    if (view != null) {
      setTimeLaterLinearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onContinueButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.set_time_linearId);
    if (view != null) {
      setTimeLinearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onContinueButtonClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.triggerRecyclerView = null;
    target.setTimeRl = null;
    target.continueRl = null;
    target.mHeaderRl = null;
    target.mSetTimeLaterTextView = null;
    target.mSetTimeTextView = null;
    target.mCreateFearHierarchyTextView = null;
    target.mFearHierarchyLayout = null;
    target.mGoalDivider = null;
    target.mRatingTextView = null;
    target.mRatingValueTextView = null;
    target.mCurrentTriggerTitle = null;

    // No null check is needed because the constructor always assigned this view.
    continueRlView.setOnClickListener(null);
    continueRlView = null;
    // These two may be null when the layout had no such ids, so each is guarded before its
    // listener is cleared.
    if (setTimeLaterLinearView != null) {
      setTimeLaterLinearView.setOnClickListener(null);
      setTimeLaterLinearView = null;
    }
    if (setTimeLinearView != null) {
      setTimeLinearView.setOnClickListener(null);
      setTimeLinearView = null;
    }

    // Clearing the target releases the fragment and makes this binder single-use.
    this.target = null;
  }
}
