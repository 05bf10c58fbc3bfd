/*
 * Connects the fragment's annotated view fields and its download-all click to the views of an
 * inflated layout. The constructor looks up each view by id, checks its type, stores it in the
 * target and wires a debouncing click listener that calls onDownloadAllClick. unbind clears all of
 * this and may be called only once.
 */
package com.quadador.fearfighter.modules.resources.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;

public class ResourcesFragment_ViewBinding<T extends ResourcesFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the download-all view.
   */
  private View view2131689915;

  @UiThread
  public ResourcesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.mExpandableListParentRL = Utils.findRequiredViewAsType(source, R.id.resource_list_parent_rl, "field 'mExpandableListParentRL'", LinearLayout.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.resources_explandable_listView, "field 'mExpandableListView'", ExpandableListView.class);
    target.mNoResourcesFoundTextParentLL = Utils.findRequiredViewAsType(source, R.id.no_resources_found_tv_parent_ll, "field 'mNoResourcesFoundTextParentLL'", LinearLayout.class);
    target.resourceBottomSeparator = Utils.findRequiredView(source, R.id.resource_bottom_separator, "field 'resourceBottomSeparator'");
    // One lookup serves both the field and the click method, so the view is cast and stored as a
    // separate step.
    view = Utils.findRequiredView(source, R.id.resource_download_all_textView, "field 'resourceDownloadAllTextView' and method 'onDownloadAllClick'");
    target.resourceDownloadAllTextView = Utils.castView(view, R.id.resource_download_all_textView, "field 'resourceDownloadAllTextView'", MagellanButton.class);
    view2131689915 = view;
    // The debouncing listener drops a second click in quick succession, e.g. a fast double tap, so
    // onDownloadAllClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadAllClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExpandableListParentRL = null;
    target.mExpandableListView = null;
    target.mNoResourcesFoundTextParentLL = null;
    target.resourceBottomSeparator = null;
    target.resourceDownloadAllTextView = null;

    // Removing the listener drops the view's reference back to the target.
    view2131689915.setOnClickListener(null);
    view2131689915 = null;

    this.target = null;
  }
}
