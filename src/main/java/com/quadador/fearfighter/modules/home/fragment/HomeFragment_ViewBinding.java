/*
 * Wires a HomeFragment's view fields and click handlers to views inside a given root view, and
 * later undoes that wiring. The constructor looks up each view by resource id and assigns ten
 * fields on the target directly. It also attaches click listeners to four more views, which
 * forward to the fragment's handler methods. Those four views are kept in fields only so that
 * unbind can detach their listeners. unbind may run once after construction and leaves the
 * target's view fields null.
 */
package com.quadador.fearfighter.modules.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanChronometer;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View view2131296265;

  private View view2131296604;

  private View view2131296552;

  private View view2131296520;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so the layout must contain every one of these ids; the quoted string names the field
    // in that error.
    target.mFirstNameEt = Utils.findRequiredViewAsType(source, R.id.edit_firstname_editText, "field 'mFirstNameEt'", EditText.class);
    target.mLastNameEt = Utils.findRequiredViewAsType(source, R.id.edit_lastname_editText, "field 'mLastNameEt'", EditText.class);
    target.mEditnameTV = Utils.findRequiredViewAsType(source, R.id.edit_name_textView, "field 'mEditnameTV'", TextView.class);
    target.mHoursSpentTextView = Utils.findRequiredViewAsType(source, R.id.hours_spent_textView, "field 'mHoursSpentTextView'", MagellanChronometer.class);
    target.mDiaryEntriesTextView = Utils.findRequiredViewAsType(source, R.id.diary_entries_textView, "field 'mDiaryEntriesTextView'", TextView.class);
    target.mModulesCompletedTextView = Utils.findRequiredViewAsType(source, R.id.modules_completed_textView, "field 'mModulesCompletedTextView'", TextView.class);
    target.mModuleStepsRecyclerView = Utils.findRequiredViewAsType(source, R.id.module_steps_recyclerView, "field 'mModuleStepsRecyclerView'", RecyclerView.class);
    target.mEditNameETParentRL = Utils.findRequiredViewAsType(source, R.id.home_edit_edittext_parent_rl, "field 'mEditNameETParentRL'", RelativeLayout.class);
    target.mEditNameTVParentRL = Utils.findRequiredViewAsType(source, R.id.home_edit_textview_parent_rl, "field 'mEditNameTVParentRL'", RelativeLayout.class);
    target.mDownloadOptions = Utils.findRequiredViewAsType(source, R.id.download_options, "field 'mDownloadOptions'", LinearLayout.class);
    // The same local variable is reused for each clickable view; only its copy in the numbered
    // field survives for unbind.
    view = Utils.findRequiredView(source, R.id.download_all, "method 'onDownloadAllClick'");
    view2131296265 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession after one is accepted,
    // so a fast double tap calls onDownloadAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stream, "method 'onStreamClick'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStreamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.network_retry_button, "method 'retryButtonClick'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name_imageView, "method 'onEditNameImageClick'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNameImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstNameEt = null;
    target.mLastNameEt = null;
    target.mEditnameTV = null;
    target.mHoursSpentTextView = null;
    target.mDiaryEntriesTextView = null;
    target.mModulesCompletedTextView = null;
    target.mModuleStepsRecyclerView = null;
    target.mEditNameETParentRL = null;
    target.mEditNameTVParentRL = null;
    target.mDownloadOptions = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that reaches back to the fragment.
    view2131296265.setOnClickListener(null);
    view2131296265 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;

    this.target = null;
  }
}
