/*
 * Connects MagellanQuestionnaireDialog to its inflated layout. The constructor finds each bound
 * view in the source view, casts it to the declared type, stores it in the dialog's fields and
 * attaches the click handler to the positive button. unbind reverses all of this and clears
 * target, so it can run only once per binding.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MagellanQuestionnaireDialog_ViewBinding<T extends MagellanQuestionnaireDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the positive button.
   */
  private View view2131689674;

  @UiThread
  public MagellanQuestionnaireDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mquestionset1_textView = Utils.findRequiredViewAsType(source, R.id.questionset1_textView, "field 'mquestionset1_textView'", MagellanTextView.class);
    target.mmodule1_questionset_textView1 = Utils.findRequiredViewAsType(source, R.id.module1_questionset_textView1, "field 'mmodule1_questionset_textView1'", MagellanTextView.class);
    target.mmodule1_questionset_textView2 = Utils.findRequiredViewAsType(source, R.id.module1_questionset_textView2, "field 'mmodule1_questionset_textView2'", MagellanTextView.class);
    // The button is looked up once, and that single view serves both the mButton field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.dialog_positive_button, "field 'mButton' and method 'onPositiveButtonClick'");
    target.mButton = Utils.castView(view, R.id.dialog_positive_button, "field 'mButton'", MagellanButton.class);
    view2131689674 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // double tap reaches onPositiveButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
    target.mQuestionIconIv = Utils.findRequiredViewAsType(source, R.id.question_icon_iv, "field 'mQuestionIconIv'", ImageView.class);
    target.mQuestionnaireProgressBar = Utils.findRequiredViewAsType(source, R.id.questionnaire_progressBar, "field 'mQuestionnaireProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // A null target means unbind has already run, so a second call stops here instead of
      // touching cleared fields.
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mquestionset1_textView = null;
    target.mmodule1_questionset_textView1 = null;
    target.mmodule1_questionset_textView2 = null;
    target.mButton = null;
    target.mQuestionIconIv = null;
    target.mQuestionnaireProgressBar = null;

    view2131689674.setOnClickListener(null);
    view2131689674 = null;

    this.target = null;
  }
}
