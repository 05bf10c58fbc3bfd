/*
 * Shows one program goal's name with a SeekBar. Each bar position indexes an option of a question
 * shared by all goals, and a label shows the selected option's text. On a Back or Next click, the
 * chosen option's score is written into the goal as a string, and then the listener is told which
 * button was pressed. The arguments must carry the question under "QuestionnaireData", the goal
 * under "programGoalsData" and two enable flags. setButtonCallback must be called before any
 * click, because the click handler calls the listener directly.
 */
package com.quadador.fearfighter.modules.modulenine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.moduleone.interfaces.OnButtonClickListener;

/**
 * ProgramGoalsQuestionFragment shows a single program goal
 * with a SeekBar to rate it.
 */

public class ProgramGoalsQuestionFragment extends BaseFragment {

    @BindView(R.id.program_goals_question_tv)
    TextView mProgramGoalsQuestTitleTv;

    @BindView(R.id.program_goals_seekbar_title_tv)
    TextView mProgramGoalsSeekBarTitleTv;

    @BindView(R.id.program_goals_seekBar)
    SeekBar mProgramGoalsSeekBar;

    @BindView(R.id.program_goals_back_textView)
    TextView mProgramGoalsBackTextView;

    @BindView(R.id.program_goals_next_textView)
    TextView mProgramGoalsNextTextView;

    private Question mQuestion;
    private ProgramGoals mProgramGoal;
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Required empty public constructor
     */
    public ProgramGoalsQuestionFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_program_goals_questions, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initObjects, because initObjects writes to them straight
        // away.
        initButterKnife(view);
        initObjects();
    }

    private void initObjects() {
        final Bundle bundle = getArguments();

        // Both parcelables are required: the code below dereferences the question and the goal
        // without null checks.
        mQuestion = bundle.getParcelable("QuestionnaireData");
        mProgramGoal = bundle.getParcelable("programGoalsData");

        boolean isBackEnable = bundle.getBoolean("isBackEnabled", false);
        boolean isNextEnable = bundle.getBoolean("isNextEnabled", false);

        setTextColor(mProgramGoalsBackTextView, isBackEnable);
        setTextColor(mProgramGoalsNextTextView, isNextEnable);

        mProgramGoalsQuestTitleTv.setText(mProgramGoal.getProgramGoalName());

        //SeekBar
        mProgramGoalsSeekBar.setMax(mQuestion.getQuestionOption().size() > 0 ? mQuestion.getQuestionOption().size() - 1 : 0);
        // The bar's max is the option count minus one, so each position is an option index (five
        // options give a max of 4). A stored score above zero becomes the starting position;
        // otherwise the bar starts at 0.
        int progress = mQuestion.getScore() > 0 ? mQuestion.getScore() : 0;
        mProgramGoalsSeekBar.setProgress(progress);
        mProgramGoalsSeekBarTitleTv.setText(mQuestion.getQuestionOption().get(progress).getText());
        // The listener is registered after setProgress, so the starting position does not trigger
        // it; the line above sets that label directly. Every later change, from the user or from
        // code, refreshes the label.
        mProgramGoalsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setSeekBarPercentageText(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * When the option at this position has empty text, the previous option's text is shown
     * instead. For example, position 3 with a blank label shows option 2's text. Position 0 always
     * shows its own text, and the fallback goes back only one step.
     */
    private void setSeekBarPercentageText(int progress) {

        final QuestionOption questionOption = mQuestion.getQuestionOption().get(progress);
        final String seekText = questionOption.getText();
        if (!TextUtils.isEmpty(seekText) || progress == 0) {
            mProgramGoalsSeekBarTitleTv.setText(seekText);
        } else {
            mProgramGoalsSeekBarTitleTv.setText(mQuestion.getQuestionOption().get(progress - 1).getText());
        }
    }

    /**
     * Both containers share this handler. The rating is saved before the switch, so leaving by
     * Back also keeps the current choice. The stored value is the option's score, not the
     * position: position 2 with an option score of 5 stores "5".
     */
    @OnClick({R.id.next_linearId, R.id.back_linearId})
    public void onNextButtonClick(View view) {
        final QuestionOption questionOption = mQuestion.getQuestionOption().get(mProgramGoalsSeekBar.getProgress());
        mProgramGoal.setProgramGoalRating(String.valueOf(questionOption.getScore()));

        switch (view.getId()) {

            case R.id.back_linearId:
                //invoke the callback methods to go on the previous question
                mOnButtonClickListener.onBackButtonClick();
                break;
            case R.id.next_linearId:
                //invoke the callback methods to go on the next question
                mOnButtonClickListener.onNextButtonClick();
                break;
        }
    }

    /**
     * The listener is kept for the life of the fragment and used on every Back or Next click.
     */
    public void setButtonCallback(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * Used for both labels whatever the parameter is named. True gives an enabled, picton_blue
     * label; false gives a disabled, regent_gray one that ignores clicks.
     */
    private void setTextColor(TextView textView, boolean isBackEnable) {
        if (isBackEnable) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.picton_blue));
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.regent_gray));
        }
    }
}
