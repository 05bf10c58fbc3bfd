package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class TriggerCompleteCheck$IncludeLayoutIds_ViewBinding<T extends TriggerCompleteCheck.IncludeLayoutIds> implements Unbinder {
  protected T target;

  @UiThread
  public TriggerCompleteCheck$IncludeLayoutIds_ViewBinding(T target, View source) {
    this.target = target;

    target.mRatingText = Utils.findRequiredViewAsType(source, R.id.rating_textView, "field 'mRatingText'", TextView.class);
    target.mRatingValue = Utils.findRequiredViewAsType(source, R.id.rating_value_textView, "field 'mRatingValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatingText = null;
    target.mRatingValue = null;

    this.target = null;
  }
}
