/*
 * Connects a FearDiaryFragment's annotated fields to views found under a given root and routes
 * clicks on the back and next views to the fragment's handlers. unbind undoes this by clearing the
 * fields and the listeners and releasing the target, and it can only run once.
 */
package com.quadador.fearfighter.modules.diary.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.FearDiaryViewPager;
import com.quadador.fearfighter.customviews.MagellanTextView;

import me.relex.circleindicator.CircleIndicator;

public class FearDiaryFragment_ViewBinding<T extends FearDiaryFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131689795;

  /**
   * Keeps the next view for the same reason.
   */
  private View view2131689796;

  @UiThread
  public FearDiaryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type, and the message
    // names the field.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_recycler_view, "field 'calendarView'", RecyclerView.class);
    target.monthName = Utils.findRequiredViewAsType(source, R.id.month_name, "field 'monthName'", TextView.class);
    target.selectedView = Utils.findRequiredView(source, R.id.selected_item, "field 'selectedView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sleepdiary_viewPager, "field 'mViewPager'", FearDiaryViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    // Each clickable view is looked up once, cast to its field type, and then given its click
    // listener.
    view = Utils.findRequiredView(source, R.id.sleep_diary_back_textView, "field 'mBackButtonTextView' and method 'onViewPagerBackClicked'");
    target.mBackButtonTextView = Utils.castView(view, R.id.sleep_diary_back_textView, "field 'mBackButtonTextView'", MagellanTextView.class);
    view2131689795 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's re-enable
    // has run, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPagerBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_diary_next_textView, "field 'mNextButtonTextView' and method 'onViewPagerNextClicked'");
    target.mNextButtonTextView = Utils.castView(view, R.id.sleep_diary_next_textView, "field 'mNextButtonTextView'", MagellanTextView.class);
    view2131689796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPagerNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarView = null;
    target.monthName = null;
    target.selectedView = null;
    target.mViewPager = null;
    target.mCircleIndicator = null;
    target.mBackButtonTextView = null;
    target.mNextButtonTextView = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment.
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689796.setOnClickListener(null);
    view2131689796 = null;

    this.target = null;
  }
}
