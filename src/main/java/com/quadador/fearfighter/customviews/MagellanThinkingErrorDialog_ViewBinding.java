/*
 * Connects a MagellanThinkingErrorDialog to its inflated views: the constructor finds each view by
 * id under the source view and stores it in the dialog's fields, and unbind later clears those
 * fields and the stored target, so the binding no longer holds the dialog.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * Binds the list and title of the thinking error dialog. Both views are required.
 */
public class MagellanThinkingErrorDialog_ViewBinding<T extends MagellanThinkingErrorDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MagellanThinkingErrorDialog_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, with the quoted field name
    // in the message.
    target.mThinkingErrorList = Utils.findRequiredViewAsType(source, R.id.thinking_error_listId, "field 'mThinkingErrorList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.thinking_error_title_textView, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThinkingErrorList = null;
    target.mTitle = null;

    this.target = null;
  }
}
