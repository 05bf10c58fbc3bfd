/*
 * Shows a full-screen, non-cancellable dialog with an introduction and the text of the first
 * question from a Metadata step. It reports the user's choice to the callback set through
 * setClickCallback: code 1 from the cancel button and code 0 from the proceed button. Either
 * button may be missing from the layout. Detaching from the window releases the view bindings.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;

public class MagellanTriggerGoalCompleteCheckDialog extends Dialog {

    private final Context mContext;
    @BindView(R.id.question_title_textView)
    TextView questionTitle;
    @BindView(R.id.question_intro_textView)
    TextView questionIntro;
    private AlertDialogCallback mClickCallback;
    private Unbinder mUnbinder;

    public MagellanTriggerGoalCompleteCheckDialog(final Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        mContext = context;
    }

    public void showDialog(Metadata mStep) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_trigger_complete_check, null);
        mUnbinder = ButterKnife.bind(this, contentView);

        questionIntro.setText(mStep.getIntroduction());
        // Requires a non-empty question list whose first element is a Question, and only that
        // first question's text is shown.
        questionTitle.setText(((Question) mStep.getQuestion().get(0)).getText());

        setContentView(contentView);
        // Back presses do not close the dialog, so the user must choose one of the buttons.
        setCancelable(false);
        show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    /**
     * Optional lets binding succeed when the layout lacks this button, and in that case the
     * handler is never attached.
     */
    @Optional
    @OnClick(R.id.dialog_cancel_button)
    public void onContinueButtonClick() {
        dismiss();
        mClickCallback.alertDialogCallback((byte) 1);
    }

    @Optional
    @OnClick(R.id.dialog_proceed_button)
    public void onProceedButton() {
        dismiss();
        mClickCallback.alertDialogCallback((byte) 0);
    }

    public void setClickCallback(AlertDialogCallback clickCallback) {
        mClickCallback = clickCallback;
    }
}
