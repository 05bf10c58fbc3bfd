/*
 * Attaches CoreBeliefsEditFragment's title and answer views by id and clears them again on unbind;
 * that fragment wires its toolbar button by hand, so no click listener appears here.
 */
package com.quadador.fearfighter.modules.modulefive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class CoreBeliefsEditFragment_ViewBinding<T extends CoreBeliefsEditFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CoreBeliefsEditFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws, naming the field, if the id is absent from the layout or has the wrong
    // view type.
    target.mCoreBeliefEditTitleTv = Utils.findRequiredViewAsType(source, R.id.core_belief_edit_title_tv, "field 'mCoreBeliefEditTitleTv'", TextView.class);
    target.mCoreBeliefEditContentTv = Utils.findRequiredViewAsType(source, R.id.core_belief_edit_content_tv, "field 'mCoreBeliefEditContentTv'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoreBeliefEditTitleTv = null;
    target.mCoreBeliefEditContentTv = null;

    this.target = null;
  }
}
