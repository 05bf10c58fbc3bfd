/*
 * Connects a MagellanMessageAlertDialog to whichever of its two layouts was inflated. It fills the
 * dialog's view fields, sends positive clicks to onPositiveButtonClick and negative clicks to
 * onNegativeButtonClick, and unbind undoes all of it. The negative button and the image are
 * optional, and every other view must exist in the layout or the lookup fails with an error naming
 * the field.
 */
package com.quadador.fearfighter.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MagellanMessageAlertDialog_ViewBinding<T extends MagellanMessageAlertDialog> implements Unbinder {
  protected T target;

  private View view2131689674;

  private View view2131689604;

  @UiThread
  public MagellanMessageAlertDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.dialog_message_textView, "field 'mTextView'", MagellanTextView.class);
    // The positive button is required and serves both as the mButton field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.dialog_positive_button, "field 'mButton' and method 'onPositiveButtonClick'");
    target.mButton = Utils.castView(view, R.id.dialog_positive_button, "field 'mButton'", MagellanButton.class);
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
    // Plain findViewById is used because the negative button may be missing. In that case view is
    // null and no listener is attached.
    view = source.findViewById(R.id.dialog_negative_button);
    target.mNegativeButton = Utils.castView(view, R.id.dialog_negative_button, "field 'mNegativeButton'", MagellanButton.class);
    if (view != null) {
      view2131689604 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNegativeButtonClick();
        }
      });
    }
    // Returns null when the layout has no image view, which is why the field is marked @Nullable.
    target.mImageView = Utils.findOptionalViewAsType(source, R.id.dialog_message_imageView, "field 'mImageView'", ImageView.class);
    target.mPopUpTitleTextView = Utils.findRequiredViewAsType(source, R.id.pop_up_title_id, "field 'mPopUpTitleTextView'", MagellanTextView.class);
    target.mSingleQuestionProgressBar = Utils.findRequiredViewAsType(source, R.id.single_question_progressBar, "field 'mSingleQuestionProgressBar'", ProgressBar.class);
    target.alarmTimeDisplayLayout = Utils.findRequiredViewAsType(source, R.id.alarm_time_ll, "field 'alarmTimeDisplayLayout'", LinearLayout.class);
    target.remonderWeekDay = Utils.findRequiredViewAsType(source, R.id.reminder_time_day, "field 'remonderWeekDay'", MagellanTextView.class);
    target.reminderMonthAndYear = Utils.findRequiredViewAsType(source, R.id.reminder_time_date, "field 'reminderMonthAndYear'", MagellanTextView.class);
    target.reminderTime = Utils.findRequiredViewAsType(source, R.id.reminder_time, "field 'reminderTime'", MagellanTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;
    target.mButton = null;
    target.mNegativeButton = null;
    target.mImageView = null;
    target.mPopUpTitleTextView = null;
    target.mSingleQuestionProgressBar = null;
    target.alarmTimeDisplayLayout = null;
    target.remonderWeekDay = null;
    target.reminderMonthAndYear = null;
    target.reminderTime = null;

    // The positive button always exists after construction, so its listener is removed without a
    // check.
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
    // The negative button was stored only if it was found, so it is cleared only in that case.
    if (view2131689604 != null) {
      view2131689604.setOnClickListener(null);
      view2131689604 = null;
    }

    this.target = null;
  }
}
