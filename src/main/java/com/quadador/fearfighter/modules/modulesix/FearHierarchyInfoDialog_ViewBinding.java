/*
 * Connects a FearHierarchyInfoDialog to the views of its inflated layout and wires up its positive
 * button, then undoes all of it on unbind. The constructor writes straight into the dialog's
 * package-visible fields and unbind clears them. The two must run in that order, and unbind only
 * once.
 */
package com.quadador.fearfighter.modules.modulesix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class FearHierarchyInfoDialog_ViewBinding<T extends FearHierarchyInfoDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can take the click listener off the button.
   */
  private View dialogPositiveButtonView;

  @UiThread
  public FearHierarchyInfoDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view has another type,
    // and the message names the field.
    target.mCreateFearHierarchyTextView = Utils.findRequiredViewAsType(source, R.id.create_fear_hierarchy_textView, "field 'mCreateFearHierarchyTextView'", MagellanTextView.class);
    target.mHereTriggerTextView = Utils.findRequiredViewAsType(source, R.id.here_trigger_textView, "field 'mHereTriggerTextView'", MagellanTextView.class);
    target.mFearHierarchyTextView = Utils.findRequiredViewAsType(source, R.id.rating_textView, "field 'mFearHierarchyTextView'", MagellanTextView.class);
    target.mRatingPercentageRl = Utils.findRequiredViewAsType(source, R.id.rating_percentage_rl, "field 'mRatingPercentageRl'", RelativeLayout.class);
    target.mRatingValueTextView = Utils.findRequiredViewAsType(source, R.id.rating_value_textView, "field 'mRatingValueTextView'", MagellanTextView.class);
    target.mFearHierarchyLayout = Utils.findRequiredViewAsType(source, R.id.fear_hierarchy_layout, "field 'mFearHierarchyLayout'", LinearLayout.class);
    target.mGoalDivider = Utils.findRequiredView(source, R.id.goal_divider, "field 'mGoalDivider'");
    view = Utils.findRequiredView(source, R.id.dialog_positive_button, "method 'onPositiveButtonClick'");
    dialogPositiveButtonView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onPositiveButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCreateFearHierarchyTextView = null;
    target.mHereTriggerTextView = null;
    target.mFearHierarchyTextView = null;
    target.mRatingPercentageRl = null;
    target.mRatingValueTextView = null;
    target.mFearHierarchyLayout = null;
    target.mGoalDivider = null;

    // With the listener removed, a later click no longer reaches the dialog.
    dialogPositiveButtonView.setOnClickListener(null);
    dialogPositiveButtonView = null;

    this.target = null;
  }
}
