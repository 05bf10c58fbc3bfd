/*
 * Shows a full-screen, non-cancellable dialog that introduces one questionnaire. showDialog
 * inflates and binds the layout, fills in the title, up to two intro paragraphs, an icon and a
 * progress value, then shows the window. Pressing the positive button dismisses the dialog and
 * reports code 0 to the callback set through setClickCallback, so that callback must be set before
 * the click. Detaching from the window releases the view bindings.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.home.model.Questionnaires;

public class MagellanQuestionnaireDialog extends Dialog {

    private final Context mContext;

    private AlertDialogCallback mClickCallback;
    private String buttonText;

    private Unbinder mUnbinder;

    @BindView(R.id.dialog_positive_button)
    MagellanButton mButton;
    @BindView(R.id.module1_questionset_textView1)
    MagellanTextView mmodule1_questionset_textView1;
    @BindView(R.id.questionset1_textView)
    MagellanTextView mquestionset1_textView;
    @BindView(R.id.module1_questionset_textView2)
    MagellanTextView mmodule1_questionset_textView2;
    @BindView(R.id.question_icon_iv)
    ImageView mQuestionIconIv;
    @BindView(R.id.questionnaire_progressBar)
    ProgressBar mQuestionnaireProgressBar;

    public MagellanQuestionnaireDialog(final Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        mContext = context;
    }

    public void showDialog(Questionnaires questionnaire, int progress) {

        // Window features must be requested before setContentView, which this method calls only at
        // the end.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_questionnaire, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        mquestionset1_textView.setText(questionnaire.getTitle());
        String data = String.format(mContext.getResources().getString(R.string.html_data),
                questionnaire.getIntroduction());
        String parseDelimitor = "&";
        // The regex matches a backslash followed by n, not a real newline, and each such marker
        // becomes a split point, as does any ampersand already in the text. For example, Intro,
        // backslash-n, More yields two parts. split drops trailing empty strings, so text that is
        // only an ampersand yields an empty array, which is why the length is checked below.
        String[] questionSet = Html.fromHtml(data).toString().replaceAll("(\\\\n)", parseDelimitor)
                .split(parseDelimitor);

        if (questionSet.length > 0)
            mmodule1_questionset_textView1.setText(questionSet[0]);
        // Only the first two parts are shown, and the second view is hidden when there is no
        // second part.
        if (questionSet.length > 1) {
            mmodule1_questionset_textView2.setVisibility(View.VISIBLE);
            mmodule1_questionset_textView2.setText(questionSet[1]);
        } else
            mmodule1_questionset_textView2.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(questionnaire.getIconName())) {
            // The icon name is lowercased before the lookup because resource names are lowercase,
            // so Fear_Icon is looked up as fear_icon.
            int drawable = mContext.getResources()
                    .getIdentifier(questionnaire.getIconName().toLowerCase(), "drawable",
                            mContext.getPackageName());
            mQuestionIconIv.setImageResource(drawable);
        }

        mQuestionnaireProgressBar.setProgress(progress);

        setContentView(contentView);
        // Back presses do not close the dialog, so the positive button is the only way out.
        setCancelable(false);
        show();
    }

    @OnClick(R.id.dialog_positive_button)
    public void onPositiveButtonClick() {
        dismiss();
        mClickCallback.alertDialogCallback((byte) 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    public void setClickCallback(AlertDialogCallback clickCallback) {
        mClickCallback = clickCallback;
    }
}
