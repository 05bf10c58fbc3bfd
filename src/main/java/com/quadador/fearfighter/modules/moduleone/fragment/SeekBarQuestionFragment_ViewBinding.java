/*
 * Attaches the seek-bar question fragment to its layout. Five text and seek-bar views plus the
 * back row are looked up by id and stored in the fragment, and the back and next rows get
 * debounced click handlers. Both handlers call onNextButtonClick with the tapped view, which tells
 * back from next by its id. unbind clears the fields, detaches both listeners and then refuses to
 * run again.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class SeekBarQuestionFragment_ViewBinding<T extends SeekBarQuestionFragment> implements Unbinder {
  protected T target;

  /**
   * Click views kept so unbind can remove their listeners.
   */
  private View backLinearIdView;
  private View nextLinearIdView;

  @UiThread
  public SeekBarQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSeekBarTitleTv = Utils.findRequiredViewAsType(source, R.id.seekbar_title_tv, "field 'mSeekBarTitleTv'", TextView.class);
    target.mSeekBarQuestionTv = Utils.findRequiredViewAsType(source, R.id.seekbar_question_tv, "field 'mSeekBarQuestionTv'", TextView.class);
    target.mQuestionSeekBar = Utils.findRequiredViewAsType(source, R.id.question_seekBar, "field 'mQuestionSeekBar'", SeekBar.class);
    target.mProgramGoalsBackTextView = Utils.findRequiredViewAsType(source, R.id.program_goals_back_textView, "field 'mProgramGoalsBackTextView'", TextView.class);
    target.mProgramGoalsNextTextView = Utils.findRequiredViewAsType(source, R.id.program_goals_next_textView, "field 'mProgramGoalsNextTextView'", TextView.class);
    // The back row is both a field and a click target, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.back_linearId, "field 'mBackLinearId' and method 'onNextButtonClick'");
    target.mBackLinearId = Utils.castView(view, R.id.back_linearId, "field 'mBackLinearId'", LinearLayout.class);
    backLinearIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextButtonClick(view);
      }
    });
    // The next row is only a click target; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.next_linearId, "method 'onNextButtonClick'");
    nextLinearIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextButtonClick(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeekBarTitleTv = null;
    target.mSeekBarQuestionTv = null;
    target.mQuestionSeekBar = null;
    target.mProgramGoalsBackTextView = null;
    target.mProgramGoalsNextTextView = null;
    target.mBackLinearId = null;

    backLinearIdView.setOnClickListener(null);
    backLinearIdView = null;
    nextLinearIdView.setOnClickListener(null);
    nextLinearIdView = null;

    this.target = null;
  }
}
