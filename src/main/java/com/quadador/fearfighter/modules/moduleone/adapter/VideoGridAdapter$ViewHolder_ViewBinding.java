/*
 * Fills both views of a video grid cell's holder, thumbnail then title, and clears both on unbind;
 * if either lookup fails, binding stops, so a cell layout must have both ids.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class VideoGridAdapter$ViewHolder_ViewBinding<T extends VideoGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoThumbnailIv = Utils.findRequiredViewAsType(source, R.id.video_grid_thumbnail_iv, "field 'mVideoThumbnailIv'", ImageView.class);
    // onBindViewHolder sets the title text and colour through this field, so it must be filled
    // before any cell is bound.
    target.mVideoTitleTv = Utils.findRequiredViewAsType(source, R.id.video_grid_title_tv, "field 'mVideoTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoThumbnailIv = null;
    target.mVideoTitleTv = null;

    this.target = null;
  }
}
