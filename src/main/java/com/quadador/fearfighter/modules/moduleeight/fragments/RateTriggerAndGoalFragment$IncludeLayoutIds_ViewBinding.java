/*
 * Sets the four view fields of one IncludeLayoutIds holder from the views under a given root, and
 * clears them again in unbind so the holder no longer references those views.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class RateTriggerAndGoalFragment$IncludeLayoutIds_ViewBinding<T extends RateTriggerAndGoalFragment.IncludeLayoutIds> implements Unbinder {
  protected T target;

  @UiThread
  public RateTriggerAndGoalFragment$IncludeLayoutIds_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing under source or the
    // view has another type, so the included layout needs all four ids.
    target.triggerGoalTitle = Utils.findRequiredViewAsType(source, R.id.trigger_goal_title, "field 'triggerGoalTitle'", TextView.class);
    target.triggerGoalDesc = Utils.findRequiredViewAsType(source, R.id.trigger_goal_desc, "field 'triggerGoalDesc'", TextView.class);
    target.mQuestionSeekBar = Utils.findRequiredViewAsType(source, R.id.question_seekbar, "field 'mQuestionSeekBar'", SeekBar.class);
    target.percentageText = Utils.findRequiredViewAsType(source, R.id.diary_percentage_title, "field 'percentageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.triggerGoalTitle = null;
    target.triggerGoalDesc = null;
    target.mQuestionSeekBar = null;
    target.percentageText = null;

    this.target = null;
  }
}
