/*
 * Binds the child row views of the resources list to a ChildViewHolder and wires two of them to
 * its click handlers. Every lookup here tolerates absence. The two clickable views are looked up
 * directly and get a listener only if found, and the other fields become null when their view is
 * missing. Each clicked view is kept in a field, so unbind can remove its listener after nulling
 * the holder's fields and dropping the target.
 */
package com.quadador.fearfighter.modules.resources.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class ResourcesAdapter$ChildViewHolder_ViewBinding<T extends ResourcesAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  /**
   * Download view that received a listener; unbind uses it to detach the listener.
   */
  private View view2131690006;

  /**
   * Resource layout view that received a listener; it is kept for the same reason as the download
   * view.
   */
  private View view2131690007;

  @UiThread
  public ResourcesAdapter$ChildViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.resource_module_download_textView);
    // Casting a null view yields null, so a layout without this id leaves the field null instead
    // of failing.
    target.mDownloadModuleButton = Utils.castView(view, R.id.resource_module_download_textView, "field 'mDownloadModuleButton'", MagellanButton.class);
    if (view != null) {
      view2131690006 = view;
      // A debouncing listener lets only one click through from a burst of rapid taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDownloadModuleRourceClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.resource_views_layout);
    target.mResourceViewsLayout = Utils.castView(view, R.id.resource_views_layout, "field 'mResourceViewsLayout'", RelativeLayout.class);
    if (view != null) {
      view2131690007 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onResourceLayoutClick(p0);
        }
      });
    }
    // Optional lookups return null for an absent view rather than raising an error.
    target.mVideoClickToPlayViewParentRL = Utils.findOptionalViewAsType(source, R.id.resource_left_image_parent_rl, "field 'mVideoClickToPlayViewParentRL'", RelativeLayout.class);
    target.mThumbNailImageParentRL = Utils.findOptionalViewAsType(source, R.id.resource_thumbnail_image_parentl_rl, "field 'mThumbNailImageParentRL'", RelativeLayout.class);
    target.mThumbnailImageView = Utils.findOptionalViewAsType(source, R.id.resources_child_thumbnail_iv, "field 'mThumbnailImageView'", ImageView.class);
    target.mChildDescTextView = Utils.findOptionalViewAsType(source, R.id.resource_child_desc_textView, "field 'mChildDescTextView'", MagellanTextView.class);
    target.mPdfsOrAudioFileImageView = Utils.findOptionalViewAsType(source, R.id.resources_child_audio_pdf_imageView, "field 'mPdfsOrAudioFileImageView'", ImageView.class);
    // The separator is stored as a plain View, so no cast or type check is needed.
    target.mSeparatorView = source.findViewById(R.id.resources_child_list_separator);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDownloadModuleButton = null;
    target.mResourceViewsLayout = null;
    target.mVideoClickToPlayViewParentRL = null;
    target.mThumbNailImageParentRL = null;
    target.mThumbnailImageView = null;
    target.mChildDescTextView = null;
    target.mPdfsOrAudioFileImageView = null;
    target.mSeparatorView = null;

    // Removing the listeners stops these views from holding the holder through the anonymous click
    // listeners.
    if (view2131690006 != null) {
      view2131690006.setOnClickListener(null);
      view2131690006 = null;
    }
    if (view2131690007 != null) {
      view2131690007.setOnClickListener(null);
      view2131690007 = null;
    }

    this.target = null;
  }
}
