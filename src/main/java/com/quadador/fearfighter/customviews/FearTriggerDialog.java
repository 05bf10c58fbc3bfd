/*
 * Shows a full-screen, non-cancelable form for entering a new fear trigger and rating it on a seek
 * bar whose steps are the options of one question from the supplied Metadata. showDialog binds the
 * views, fills the intro and question text from the second questionnaire, sizes the seek bar to
 * that question's option count and keeps a caption in step with the bar. On save, a non-blank
 * trigger text and the bar position go to the TriggerCallBack, and the dialog closes whether or
 * not anything was sent.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.modulesix.interfaces.TriggerCallBack;

public class FearTriggerDialog extends Dialog {

    private final Context context;
    @BindView(R.id.trigger_from_diary_editText) MagellanEditText mTriggerFromDiaryEditText;
    @BindView(R.id.new_trigger_seekbar) SeekBar mNewTriggerSeekBar;

    @BindView(R.id.trigger_percentage_title)
    MagellanTextView mTriggerPercentageTitleTextView;
    @BindView(R.id.new_trigger_textView) MagellanTextView mNewTriggerTextView;
    @BindView(R.id.trigger_from_diary_textView) MagellanTextView mTriggerFromDiaryTextView;
    @BindView(R.id.anxiety_rating_textView) MagellanTextView mAnxietyRatingTextView;

    /**
     * Must hold at least two questionnaires, the second with at least two questions, because
     * showDialog reads index 1 of both lists.
     */
    private Metadata metadata;
    /**
     * Second question of the second questionnaire; its option list backs every seek bar position.
     */
    private Question mQuestion;
    private TriggerCallBack mSaveTriggerCallback;
    private Unbinder mUnBinder;


    public FearTriggerDialog(Context context, Metadata metadata) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.context = context;
        this.metadata = metadata;
    }

    /**
     * Show dialog
     */
    public void showDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the keyboard hidden when the dialog opens, even though the form has a text field.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_enter_new_trigger_pop_up, null);
        mUnBinder = ButterKnife.bind(this, layout);
        setContentView(layout);

        setCancelable(false);
        show();

        mNewTriggerTextView.setText(((Questionnaires) metadata.getQuestionnaires().get(1)).getIntroduction());
        mAnxietyRatingTextView.setText(((Question) ((Questionnaires) metadata.getQuestionnaires().get(1))
                .getQuestion().get(1)).getText());

        mQuestion = (Question) ((Questionnaires) metadata.getQuestionnaires().get(1)).getQuestion().get(1);

        // Max is the option count minus one, so each progress value is a valid option index; with
        // five options the bar runs from 0 to 4.
        mNewTriggerSeekBar.setMax(mQuestion.getQuestionOption().size() > 0 ? (mQuestion.getQuestionOption().size() -1) : 0);

        mNewTriggerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress,
                                                    boolean fromUser) {
                // Runs for user drags and programmatic changes alike, since fromUser is ignored.
                setSeekBarTitleText(seekBar.getProgress());
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void setSeekBarTitleText(int seekBarProgress) {
        QuestionOption questionOption = (QuestionOption) mQuestion.getQuestionOption().get(seekBarProgress);
        String seekbarNewTriggerTitle = questionOption.getText();
        mTriggerPercentageTitleTextView.setText(seekbarNewTriggerTitle);
    }

    @OnClick(R.id.save_new_trigger_done_button) public void onSaveButtonClick() {
        // Whitespace-only text counts as empty and sends nothing, but non-blank text is passed on
        // untrimmed.
        if (!TextUtils.isEmpty(mTriggerFromDiaryEditText.getText().toString().trim())) {
            // The second argument is the option index, not a percentage or score.
            mSaveTriggerCallback.newTriggerSaveCallback(mTriggerFromDiaryEditText.getText().toString(), mNewTriggerSeekBar.getProgress());
        }
        dismiss();
    }

    /**
     * @param clickCallback Click callback
     */
    public void setButtonClickCallback(final TriggerCallBack clickCallback) {
        mSaveTriggerCallback = clickCallback;
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }
}
