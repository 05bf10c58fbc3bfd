/*
 * Shows a non-cancelable full-screen message dialog in either a single-button or a two-button
 * layout, with an optional image, title, progress bar and reminder-time row. showDialog reads the
 * values set by isSingleButton, isMessageWithIconAlert, setButtonText and setNegativeButtonText,
 * so those must be called before it. enableTimeVisibilityLayout writes to views that showDialog
 * binds, so it works only after showDialog. The positive button dismisses the dialog and sends 0
 * to the callback, and the negative button dismisses it and sends 1.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.AlertDialogCallback;

public class MagellanMessageAlertDialog extends Dialog {
    /**
     * A message that starts with exactly this text always shows the image, whatever
     * isMessageWithIconAlert set.
     */
    private static final String MODULE1_FIRST_MESSAGE = "We are about halfway";
    private final Context context;
    private boolean mIsSingleButtonMessage;
    private boolean mIsMessageWithImage;
    private Unbinder mUnbinder;
    private AlertDialogCallback mClickCallback;
    @BindView(R.id.dialog_positive_button)
    MagellanButton mButton;

    /**
     * Null when the inflated layout has no view with this id.
     */
    @Nullable
    @BindView(R.id.dialog_negative_button)
    MagellanButton mNegativeButton;

    @Nullable
    @BindView(R.id.dialog_message_imageView)
    ImageView mImageView;

    @BindView(R.id.dialog_message_textView)
    MagellanTextView mTextView;

    @BindView(R.id.pop_up_title_id)
    MagellanTextView mPopUpTitleTextView;

    @BindView(R.id.single_question_progressBar)
    ProgressBar mSingleQuestionProgressBar;

    @BindView(R.id.reminder_time_day)
    MagellanTextView remonderWeekDay;

    @BindView(R.id.reminder_time_date)
    MagellanTextView reminderMonthAndYear;

    @BindView(R.id.reminder_time)
    MagellanTextView reminderTime;

    @BindView(R.id.alarm_time_ll)
    LinearLayout alarmTimeDisplayLayout;

    private String buttonText;
    private String negativeButtonText;

    public MagellanMessageAlertDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.context = context;
    }

    public void showDialog(String message, int imgId, String popUpTitle, int progress) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        int layout;
        // The layout is picked from the flag as it is when showDialog is called.
        if (mIsSingleButtonMessage) {
            layout = R.layout.dialog_single_button_message;
        } else {
            layout = R.layout.dialog_two_buttons_message;
        }
        View view = inflater.inflate(layout, null);
        mUnbinder = ButterKnife.bind(this, view);

        if (mIsMessageWithImage) {
            mImageView.setVisibility(View.VISIBLE);
        }
        if (message.startsWith(MODULE1_FIRST_MESSAGE)) {
            mImageView.setVisibility(View.VISIBLE);
        }

        // Turns each literal backslash followed by n into a real line break, so text that holds
        // escaped newlines shows them as breaks.
        message = message.replace("\\n", "\n");

        mTextView.setText(message);

        // If setButtonText was never called, null is passed here and the button shows no text.
        mButton.setText(buttonText);

        if (mIsSingleButtonMessage && negativeButtonText != null) {
            mNegativeButton.setText(negativeButtonText);
        }

        // An id of 0 means no image. Any other id sets that image and shows it.
        if (imgId != 0) {
            mImageView.setImageResource(imgId);
            mImageView.setVisibility(View.VISIBLE);
        }


        // The title and the progress bar are shown only with the single-button layout. A progress
        // of -1 means no bar.
        if (mIsSingleButtonMessage && !TextUtils.isEmpty(popUpTitle)) {
            mPopUpTitleTextView.setText(popUpTitle);
            mPopUpTitleTextView.setVisibility(View.VISIBLE);
        }

        if (mIsSingleButtonMessage && progress != -1) {
            mSingleQuestionProgressBar.setVisibility(View.VISIBLE);
            mSingleQuestionProgressBar.setProgress(progress);
        }

        setContentView(view);
        // Not cancelable, so the back key does not close the dialog and only the buttons do.
        setCancelable(false);
        show();

    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setNegativeButtonText() {
        // The label is always "No", and showDialog uses it only in single-button mode.
        this.negativeButtonText = "No";
    }

    /**
     * Call only after showDialog, because these views are bound there.
     */
    public void enableTimeVisibilityLayout(String reminderDayOfWeek, String reminderDayOfMonth, String reminderTime) {
        alarmTimeDisplayLayout.setVisibility(View.VISIBLE);
        remonderWeekDay.setText(reminderDayOfWeek);
        reminderMonthAndYear.setText(reminderDayOfMonth);
        this.reminderTime.setText(reminderTime);
    }

    @OnClick(R.id.dialog_positive_button)
    public void onPositiveButtonClick() {
        // The dialog is dismissed before the callback runs, and a missing callback is skipped.
        dismiss();
        if (mClickCallback != null) {
            mClickCallback.alertDialogCallback((byte) 0);
        }
    }

    @Optional
    @OnClick(R.id.dialog_negative_button)
    public void onNegativeButtonClick() {
        dismiss();
        if (mClickCallback != null) {
            mClickCallback.alertDialogCallback((byte) 1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Read by showDialog when it picks the layout, so changing it after the dialog is shown has no
     * effect.
     */
    public void isSingleButton(boolean isSingleButton) {
        mIsSingleButtonMessage = isSingleButton;

    }

    public void setClickCallback(AlertDialogCallback alertDialogCallback) {
        mClickCallback = alertDialogCallback;

    }

    public void isMessageWithIconAlert(boolean hasImage) {
        mIsMessageWithImage = hasImage;
    }
}
