/*
 * The constructor finds the toolbar and web view in source and assigns them to the activity, then
 * wires the print and back images to debounced listeners, keeping both image views for unbind.
 * unbind must follow the constructor exactly once: it nulls the activity's view fields, detaches
 * both listeners and clears target, so a repeated call throws IllegalStateException.
 */
package com.quadador.fearfighter.modules.resources.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * Binds the toolbar and web view of the PDF viewer and routes the print and back clicks.
 */
public class PdfViewerActivity_ViewBinding<T extends PdfViewerActivity> implements Unbinder {
  protected T target;

  private View view2131689632;

  private View view2131689633;

  @UiThread
  public PdfViewerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each required lookup throws at bind time when the id is missing from source or has the wrong
    // view class, so a layout change fails at once rather than as a later null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_print, "method 'onPrintClicked'");
    view2131689632 = view;
    // A double tap starts one print job, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClicked'");
    view2131689633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mWebView = null;

    // Drops the listeners, which hold the activity.
    view2131689632.setOnClickListener(null);
    view2131689632 = null;
    view2131689633.setOnClickListener(null);
    view2131689633 = null;

    // Cleared last, so a second unbind fails at the check above instead of touching the nulled
    // views.
    this.target = null;
  }
}
