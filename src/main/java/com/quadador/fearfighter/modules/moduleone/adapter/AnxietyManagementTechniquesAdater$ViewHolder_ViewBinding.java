/*
 * Binds the technique button of a row in the anxiety management techniques adapter and clears it
 * on unbind. The row's holder must not use the button after unbind.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;

public class AnxietyManagementTechniquesAdater$ViewHolder_ViewBinding<T extends AnxietyManagementTechniquesAdater.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnxietyManagementTechniquesAdater$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout lacks the id or the view is not a MagellanButton.
    target.mTechniqueButton = Utils.findRequiredViewAsType(source, R.id.anxiety_technique_button, "field 'mTechniqueButton'", MagellanButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With the field null, the row needs a new binding before its button can be used again.
    target.mTechniqueButton = null;

    this.target = null;
  }
}
