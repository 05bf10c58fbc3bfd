/*
 * Butter Knife view binding for FearDiarySeekBarFragment: the constructor looks up three views in
 * source by id and stores them in the fragment's fields, and unbind clears those fields and drops
 * the target.
 */
package com.quadador.fearfighter.modules.diary.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class FearDiarySeekBarFragment_ViewBinding<T extends FearDiarySeekBarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FearDiarySeekBarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type, and the quoted text names the field in that error.
    target.mFearDiaryQuestionTv = Utils.findRequiredViewAsType(source, R.id.diary_questionnarie_title, "field 'mFearDiaryQuestionTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.diary_percentage_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mSeekBarTitleTv = Utils.findRequiredViewAsType(source, R.id.diary_percentage_title, "field 'mSeekBarTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFearDiaryQuestionTv = null;
    target.mSeekBar = null;
    target.mSeekBarTitleTv = null;
  }
}
