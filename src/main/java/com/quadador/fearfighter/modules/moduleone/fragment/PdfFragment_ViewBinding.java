/*
 * The constructor looks up the fragment's title and score list views in source and stores them in
 * its fields, then attaches debounced click listeners to the email and continue rows, keeping each
 * row view so unbind can detach its listener. unbind clears the fragment's fields, detaches both
 * listeners and drops the target, and it may run only once per binding because a second call
 * throws.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * Binds the PDF fragment's title and score list, and sends clicks on the email and continue rows
 * to onButtonClick, which tells them apart by view id.
 */
public class PdfFragment_ViewBinding<T extends PdfFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null here as a second call.
   */
  protected T target;

  private View view2131689860;

  private View view2131689861;

  @UiThread
  public PdfFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and the quoted name goes into that error.
    target.mPdfTitleTv = Utils.findRequiredViewAsType(source, R.id.pdf_title_tv, "field 'mPdfTitleTv'", TextView.class);
    target.mFeedBackRv = Utils.findRequiredViewAsType(source, R.id.pdf_question_score_rv, "field 'mFeedBackRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pdf_email_linearId, "method 'onButtonClick'");
    view2131689860 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is being
    // handled, so a quick double tap calls onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_continue_linearId, "method 'onButtonClick'");
    view2131689861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPdfTitleTv = null;
    target.mFeedBackRv = null;

    view2131689860.setOnClickListener(null);
    view2131689860 = null;
    view2131689861.setOnClickListener(null);
    view2131689861 = null;

    this.target = null;
  }
}
