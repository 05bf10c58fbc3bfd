/*
 * Attaches the check box of a multi-selection option row to its holder when built and detaches it
 * in unbind; the holder is kept in target so that unbind can find it again.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MultiSelectionQuestionAdapter$ViewHolder_ViewBinding<T extends MultiSelectionQuestionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MultiSelectionQuestionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no CheckBox with this id, and names the field in the message.
    target.mOptionCheckBox = Utils.findRequiredViewAsType(source, R.id.multi_selection_option_cb, "field 'mOptionCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOptionCheckBox = null;

    this.target = null;
  }
}
