/*
 * Binds the four views of one fear hierarchy row to its view holder's fields, and clears them
 * again on unbind. The constructor must run before the holder's fields are used, and unbind may
 * run only once after it.
 */
package com.quadador.fearfighter.modules.modulesix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanEditText;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class FearHierarchyAdapter$FearHierarchyViewHolder_ViewBinding<T extends FearHierarchyAdapter.FearHierarchyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FearHierarchyAdapter$FearHierarchyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing from the row layout, or when a typed
    // field's view has another type.
    target.mLineSeparatorHeaderView = Utils.findRequiredView(source, R.id.line_separator_header, "field 'mLineSeparatorHeaderView'");
    target.fearHierarchyEditText = Utils.findRequiredViewAsType(source, R.id.fear_hierarchy_editText, "field 'fearHierarchyEditText'", MagellanEditText.class);
    target.progressPercentageLayout = Utils.findRequiredViewAsType(source, R.id.progress_percentage_layout, "field 'progressPercentageLayout'", LinearLayout.class);
    target.triggerPercentageTitle = Utils.findRequiredViewAsType(source, R.id.trigger_percentage_title, "field 'triggerPercentageTitle'", MagellanTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLineSeparatorHeaderView = null;
    target.fearHierarchyEditText = null;
    target.progressPercentageLayout = null;
    target.triggerPercentageTitle = null;

    this.target = null;
  }
}
