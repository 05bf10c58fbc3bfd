/*
 * Binds the arrow image and title of a resources group row to a ViewHolder. Binding fails if
 * either view is missing or has another type. unbind nulls both fields and the target, so a second
 * call throws.
 */
package com.quadador.fearfighter.modules.resources.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class ResourcesAdapter$ViewHolder_ViewBinding<T extends ResourcesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ResourcesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mArrowImageView = Utils.findRequiredViewAsType(source, R.id.resources_explandable_list_arrow_iv, "field 'mArrowImageView'", ImageView.class);
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.resources_explandable_list_title_tv, "field 'mGroupTitle'", MagellanTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice; the target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArrowImageView = null;
    target.mGroupTitle = null;

    this.target = null;
  }
}
