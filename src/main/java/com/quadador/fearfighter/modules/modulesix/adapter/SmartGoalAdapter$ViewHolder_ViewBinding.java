/*
 * Binds a SmartGoalAdapter row holder's video icon and title views from its row view when
 * constructed, and nulls them again on unbind; the target is held between those two calls.
 */
package com.quadador.fearfighter.modules.modulesix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class SmartGoalAdapter$ViewHolder_ViewBinding<T extends SmartGoalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SmartGoalAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the row layout lacks this id or
    // holds another view type there.
    target.mVideoIconIv = Utils.findRequiredViewAsType(source, R.id.smart_goal_video_icon_iv, "field 'mVideoIconIv'", ImageView.class);
    target.mSmartGoalTv = Utils.findRequiredViewAsType(source, R.id.smart_goal_title_tv, "field 'mSmartGoalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoIconIv = null;
    target.mSmartGoalTv = null;

    // Clearing target is what makes a second unbind fail the check above.
    this.target = null;
  }
}
