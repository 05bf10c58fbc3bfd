/*
 * Screen for replacing the user's current fear hierarchy goal with a new description and rating.
 * On view creation it reads the goal question from the "videoMetadata" argument, sizes the seek
 * bar to that question's options, and shows the current goal from the database with its latest
 * rating. Moving the seek bar shows the chosen option's score and keeps it in selectedRating.
 * Saving inserts a new current goal, marks the old one replaced, and tells the hosting
 * ModuleActivity the step is done; cancelling only does the latter. Views must be bound by
 * initButterKnife in onCreateView before iniObjects runs in onViewCreated.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoalRating;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;

public class EditGoalFragment extends BaseFragment {
    @BindView(R.id.diary_percentage_title)
    TextView mSeekBarRating;
    @BindView(R.id.question_seekbar)
    SeekBar mQuestionSeekBar;
    @BindView(R.id.trigger_goal_desc)
    EditText mTriggerEditText;
    @BindView(R.id.rating_textView)
    TextView goalRatingTv;
    @BindView(R.id.rating_value_textView)
    TextView goalRatingValue;
    private Question mGoalQuestion;
    /**
     * Only progress changes matter here; each one refreshes the label and selectedRating from the
     * option at that position.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            setSeekBarTitleText(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Stays 0 until the user moves the seek bar, so saving without touching it stores a rating of
     * 0.
     */
    private int selectedRating = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_goal, container, false);
        initButterKnife(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.edit_goal));
        iniObjects();
    }

    private void iniObjects() {
        Metadata mQuestionnaireMetaData = getArguments().getParcelable("videoMetadata");
        // The goal question is the second question (index 1) of the first questionnaire; the
        // argument must hold at least one questionnaire with two questions.
        mGoalQuestion = ((Questionnaires) mQuestionnaireMetaData.getQuestionnaires().get(0)).getQuestion().get(1);
        // Positions map one-to-one to option indexes, e.g. 11 options give a maximum of 10 and
        // positions 0 to 10; with no options the maximum is 0.
        mQuestionSeekBar.setMax(mGoalQuestion.getQuestionOption().size() > 0 ? mGoalQuestion.getQuestionOption().size() - 1 : 0);
        // The progress is reset before the listener is attached, so this reset neither updates the
        // label nor changes selectedRating.
        mQuestionSeekBar.setProgress(0);
        mQuestionSeekBar.setSecondaryProgress(0);
        mQuestionSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        // Expects the database to hold a current goal, since its fields are read straight away.
        FearHierarchyGoal currentGoal = FearFighterDbHelper.getDbInstance().getFearHierarchyIsCurrentGoal();


        goalRatingTv.setText(currentGoal.getGoalDescription());
        int goalrating;
        // Shows the most recent rating, taken as the last entry in the ratings list, e.g. ratings
        // 60 then 45 show 45; with no ratings it falls back to the goal's own rating.
        if (currentGoal.getRatings().size() == 0) {
            goalrating = currentGoal.getGoalRating();
        } else {
            FearHierarchyGoalRating mGoalRecentRating = currentGoal.getRatings().get(currentGoal.getRatings().size() - 1);
            goalrating = mGoalRecentRating.getGoalRating();
        }


        goalRatingValue.setText(String.valueOf(goalrating));
    }


    /**
     * Updating the seek bar rating of along with knob
     *
     * @param position selected seek bar position
     */
    private void setSeekBarTitleText(int position) {
        // The position is used directly as an index into the option list, which the seek bar
        // maximum keeps in range.
        QuestionOption questionOption = mGoalQuestion.getQuestionOption().get(position);
        String option = String.valueOf(questionOption.getScore());
        if (!TextUtils.isEmpty(option)) {
            mSeekBarRating.setText(option);
            selectedRating = questionOption.getScore();
        } else
            mSeekBarRating.setText(mGoalQuestion.getQuestionOption().get(position - 1).getText());
    }

    @Optional
    @OnClick(R.id.save_goal_linearId)
    public void onSaveGoalClick() {
        // Saving does nothing while the description is blank or only whitespace.
        if (!TextUtils.isEmpty(mTriggerEditText.getText().toString().trim())) {
            // Read before the insert because the new goal is also flagged current; this keeps the
            // id of the goal being replaced.
            FearHierarchyGoal currentGoal = FearFighterDbHelper.getDbInstance().getFearHierarchyIsCurrentGoal();
            FearHierarchyGoal fearHierarchyGoal = new FearHierarchyGoal();
            // The untrimmed text is stored, so surrounding spaces are kept.
            fearHierarchyGoal.setGoalDescription(mTriggerEditText.getText().toString());
            fearHierarchyGoal.setGoalRating(selectedRating);
            fearHierarchyGoal.setCurrent(true);
            fearHierarchyGoal.setActive(true);
            fearHierarchyGoal.setReplaced(false);
            // The new goal is created as active, current, not replaced, at sequence 0, with the
            // chosen rating.
            fearHierarchyGoal.setSequenceNumber(0);
            fearHierarchyGoal.setGoalDateCreated(DateAndTimePickerUtils.convertDate("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis()));
            FearFighterDbHelper.getDbInstance().insertFearHierarchyGoals(fearHierarchyGoal);
            // Make current goal as Replaced!
            FearFighterDbHelper.getDbInstance().updateFearHierarchyReplacedGoalData(currentGoal.getGoalId());
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    }

    @Optional
    @OnClick(R.id.cancel_linearId)
    public void onCancelClick() {
        ((ModuleActivity) getActivity()).isStepCompleted();
    }

}
