/*
 * Wires a ModuleViewHolder to its item layout. The constructor looks up each required child view
 * in source and stores it in the holder's fields. It attaches debounced click listeners that
 * forward taps to the holder's onBuyClick, onDownloadIconClick and onModuleClick. The three
 * clickable views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind may run once per instance, because it clears target at its end and a second call throws.
 */
package com.quadador.fearfighter.modules.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.customviews.ProgressCurveView;

public class HomeModulesAdapter$ModuleViewHolder_ViewBinding<T extends HomeModulesAdapter.ModuleViewHolder> implements Unbinder {
  /**
   * Holder whose fields this object fills. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View view2131689954;

  private View view2131689956;

  private View view2131689949;

  @UiThread
  public HomeModulesAdapter$ModuleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is missing from source. The quoted text
    // names the field in that error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.module_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.module_description_textView, "field 'mDescriptionTextView'", TextView.class);
    target.mTopLineView = Utils.findRequiredView(source, R.id.module_line_topView, "field 'mTopLineView'");
    target.mBottomLineView = Utils.findRequiredView(source, R.id.module_line_bottomView, "field 'mBottomLineView'");
    // One lookup serves both the field and its click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.module_percentage_imageView, "field 'mLockImageView' and method 'onBuyClick'");
    target.mLockImageView = Utils.castView(view, R.id.module_percentage_imageView, "field 'mLockImageView'", TextView.class);
    view2131689954 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before doClick forwards to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    target.mCurvedProgressView = Utils.findRequiredViewAsType(source, R.id.path_drawing_view, "field 'mCurvedProgressView'", ProgressCurveView.class);
    target.mCurvedProgressTextView = Utils.findRequiredViewAsType(source, R.id.module_progress_textView, "field 'mCurvedProgressTextView'", MagellanTextView.class);
    view = Utils.findRequiredView(source, R.id.module_download_imageView, "field 'mModuleDownloadImageView' and method 'onDownloadIconClick'");
    target.mModuleDownloadImageView = Utils.castView(view, R.id.module_download_imageView, "field 'mModuleDownloadImageView'", ImageView.class);
    view2131689956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadIconClick();
      }
    });
    target.mDownloadProgressbar = Utils.findRequiredViewAsType(source, R.id.module_circularProgressbar, "field 'mDownloadProgressbar'", ProgressBar.class);
    target.mDownloadProgressTextView = Utils.findRequiredViewAsType(source, R.id.module_download_progress_percent_textView, "field 'mDownloadProgressTextView'", MagellanTextView.class);
    // The item root gets no holder field and is looked up only to attach the row click.
    view = Utils.findRequiredView(source, R.id.module_recyclerview_item_parent_ll, "method 'onModuleClick'");
    view2131689949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the row handler receives the clicked view. The other two take no argument.
        target.onModuleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mTopLineView = null;
    target.mBottomLineView = null;
    target.mLockImageView = null;
    target.mCurvedProgressView = null;
    target.mCurvedProgressTextView = null;
    target.mModuleDownloadImageView = null;
    target.mDownloadProgressbar = null;
    target.mDownloadProgressTextView = null;

    // Removing the listeners drops the anonymous listeners' references to target, so the views no
    // longer hold the holder.
    view2131689954.setOnClickListener(null);
    view2131689954 = null;
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
    view2131689949.setOnClickListener(null);
    view2131689949 = null;

    this.target = null;
  }
}
