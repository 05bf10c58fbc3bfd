/*
 * Binds the view fields of ChallengingYourThoughtsFragment to the views in its inflated layout and
 * sends clicks on five views to its onButtonClick. Continue is required: findRequiredView fails if
 * the layout lacks it. The other four are looked up with findViewById and skipped when absent,
 * which matches @Optional on the handler. Each clicked view is also kept in a field so that unbind
 * can detach its listener, clear the fragment's view fields and mark the binding as spent.
 */
package com.quadador.fearfighter.modules.modulefour.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class ChallengingYourThoughtsFragment_ViewBinding<T extends ChallengingYourThoughtsFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove the
   * listener again. It stays null when an optional view is absent.
   */
  private View view2131689743;

  private View view2131689625;

  private View view2131689627;

  private View view2131689730;

  private View view2131689737;

  @UiThread
  public ChallengingYourThoughtsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, so a
    // layout change breaks binding early instead of leaving a null field.
    target.mNegativeThoughtTextView = Utils.findRequiredViewAsType(source, R.id.negative_thoughts_textView, "field 'mNegativeThoughtTextView'", TextView.class);
    target.mNegativeRateYourBelief = Utils.findRequiredViewAsType(source, R.id.negative_rate_yout_belief_id, "field 'mNegativeRateYourBelief'", TextView.class);
    target.mNegativeThoughtsSeekBar = Utils.findRequiredViewAsType(source, R.id.negative_thoughts_seekbar_id, "field 'mNegativeThoughtsSeekBar'", SeekBar.class);
    target.mNegativeThoughtEditText = Utils.findRequiredViewAsType(source, R.id.negative_thoughts_editText, "field 'mNegativeThoughtEditText'", EditText.class);
    target.mNegativeThoughtPercentage = Utils.findRequiredViewAsType(source, R.id.negative_thought_percentage_title, "field 'mNegativeThoughtPercentage'", TextView.class);
    target.mAlternativeThoughtTextView = Utils.findRequiredViewAsType(source, R.id.alternative_thought_textView, "field 'mAlternativeThoughtTextView'", TextView.class);
    target.mAlternativeRateYourBelief = Utils.findRequiredViewAsType(source, R.id.alternative_rate_yout_belief_id, "field 'mAlternativeRateYourBelief'", TextView.class);
    target.mAlternativeThoughtsSeekBar = Utils.findRequiredViewAsType(source, R.id.alternative_thoughts_seekbar_id, "field 'mAlternativeThoughtsSeekBar'", SeekBar.class);
    target.mAlternativeThoughtEditText = Utils.findRequiredViewAsType(source, R.id.alternative_thought_editText, "field 'mAlternativeThoughtEditText'", EditText.class);
    target.mAlternativeThoughtPercentage = Utils.findRequiredViewAsType(source, R.id.alternative_thought_percentage_title, "field 'mAlternativeThoughtPercentage'", TextView.class);
    // Continue is both a bound field and a click target, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.continue_textView, "field 'mContinueTextView'");
    target.mContinueTextView = Utils.castView(view, R.id.continue_textView, "field 'mContinueTextView'", TextView.class);
    view2131689743 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on Continue does not
    // save the same entry twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Optional views: a missing id leaves the field null and no listener is set.
    view = source.findViewById(R.id.thinking_error_layoutId);
    if (view != null) {
      view2131689625 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.challenging_questions_layoutId);
    if (view != null) {
      view2131689627 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.negative_hint_id);
    if (view != null) {
      view2131689730 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.alternate_hint_id);
    if (view != null) {
      view2131689737 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields keeps the fragment from holding views after its layout is released.
    target.mNegativeThoughtTextView = null;
    target.mNegativeRateYourBelief = null;
    target.mNegativeThoughtsSeekBar = null;
    target.mNegativeThoughtEditText = null;
    target.mNegativeThoughtPercentage = null;
    target.mAlternativeThoughtTextView = null;
    target.mAlternativeRateYourBelief = null;
    target.mAlternativeThoughtsSeekBar = null;
    target.mAlternativeThoughtEditText = null;
    target.mAlternativeThoughtPercentage = null;
    target.mContinueTextView = null;

    // Continue was bound unconditionally, so its listener is removed without a null check; the
    // optional views are checked first.
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
    if (view2131689625 != null) {
      view2131689625.setOnClickListener(null);
      view2131689625 = null;
    }
    if (view2131689627 != null) {
      view2131689627.setOnClickListener(null);
      view2131689627 = null;
    }
    if (view2131689730 != null) {
      view2131689730.setOnClickListener(null);
      view2131689730 = null;
    }
    if (view2131689737 != null) {
      view2131689737.setOnClickListener(null);
      view2131689737 = null;
    }

    this.target = null;
  }
}
