/*
 * Shows one diary question whose answer is picked on a seek bar, where each step of the bar stands
 * for one of the question's options by list index. onViewCreated reads the Question passed under
 * "question", resets its answer to "0", hands it to the base class through
 * setFearDiaryAnsweredQuestionObject, shows its text and then runs initObjects. initObjects sizes
 * the bar to the option list, puts the thumb on the option whose score matches the question's
 * current score, and attaches a listener. Every later progress change goes through
 * setSeekBarTitleText, which copies the chosen option's score and id back into the same Question
 * and hands it to the base class again.
 */
package com.quadador.fearfighter.modules.diary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;

/**
 * This class contains the code to handle and show Seekbar view for Questions
 * which have
 * Seekbar input type.
 *
 */
public class FearDiarySeekBarFragment extends BaseFragment {

    @BindView(R.id.diary_questionnarie_title)
    TextView mFearDiaryQuestionTv;

    @BindView(R.id.diary_percentage_seekbar)
    SeekBar mSeekBar;

    @BindView(R.id.diary_percentage_title)
    TextView mSeekBarTitleTv;

    private Question mQuestion;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fear_diary_seekbar_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initButterKnife(view);
        // getArguments() must carry a "question" parcelable; if there are no arguments or the key
        // is absent, the calls below throw a NullPointerException.
        mQuestion = getArguments().getParcelable("question");
        // The answer starts as "0" and is only replaced once setSeekBarTitleText runs, which needs
        // at least one option; with an empty option list "0" stays as the stored answer.
        mQuestion.setUserAnswer("0");
        setFearDiaryAnsweredQuestionObject(mQuestion);
        mFearDiaryQuestionTv.setText(mQuestion.getText());
        initObjects();
    }

    /**
     * Load values from the model dynamically
     */
    private void initObjects() {
        // Progress is used directly as an option index, so max is size - 1; for example five
        // options give steps 0 to 4, and an empty list gives max 0.
        mSeekBar.setMax((mQuestion.getQuestionOption().size() > 0) ? mQuestion.getQuestionOption().size() - 1 : 0);
        int position = 0;
        // Finds the first option whose score equals the question's current score; if none matches,
        // the thumb stays at 0.
        for (int index = 0; index < mQuestion.getQuestionOption().size(); index++) {
            if (mQuestion.getScore() == mQuestion.getQuestionOption().get(index).getScore()) {
                position = index;
                break;
            }
        }
        // The listener is attached only after this call, so setting progress here does not update
        // the title or the Question, which is why the next line does that itself.
        mSeekBar.setProgress(position);
        // Guarded because setSeekBarTitleText reads get(position), which would throw on an empty
        // option list.
        if (mQuestion.getQuestionOption().size() > 0) setSeekBarTitleText(position);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and programmatic changes, since fromUser is not
                // checked.
                setSeekBarTitleText(seekBar.getProgress());
            }

        });
    }

    /**
     * Set text for SeekBar's title
     *
     * @param position
     */
    private void setSeekBarTitleText(int position) {
        QuestionOption option = mQuestion.getQuestionOption().get(position);
        String optionText = String.valueOf(option.getScore());
        // Only a non-empty score text is written back; the label, answer text, option id and score
        // are all taken from the same option so they stay in step.
        if (!TextUtils.isEmpty(optionText)) {
            mSeekBarTitleTv.setText(optionText);
            mQuestion.setUserAnswer(optionText);
            mQuestion.setUserOptionId(option.getOptionId());
            mQuestion.setScore(option.getScore());
            // The Question is handed to the base class again after each change so that it holds
            // the latest choice.
            setFearDiaryAnsweredQuestionObject(mQuestion);
        } else {
            mSeekBarTitleTv.setText(mQuestion.getQuestionOption().get(position - 1).getText());
        }
    }
}
