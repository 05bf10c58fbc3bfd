/*
 * Rates the current trigger and the current goal on two seek bars, each stepping through one
 * question's options, and saves both scores. initObjects binds two copies of one rating layout and
 * fills their texts from the "videoMetadata" questionnaire and the stored fear hierarchy. It then
 * sets each bar's range and start position and attaches listeners. Every bar change goes through
 * setSeekBarTitleText, which shows the chosen option's score and keeps it in triggerPercentage or
 * goalPercentage according to the text view's tag. The continue click stores those two scores with
 * the current goal id and the time.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoalRating;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;

public class RateTriggerAndGoalFragment extends BaseFragment {
	@BindView(R.id.trigger_rating)
	View triggerRatingLayout;
	@BindView(R.id.goal_rating)
	View goalRatingLayout;
	@BindView(R.id.module8_ques1_textView)
	TextView title;
	@BindView(R.id.continue_textView)
	TextView continueTextView;
	@BindColor(R.color.colorPrimary)
	int blueColor;

	/**
	 * Both hold an option score, not a seek bar position. They are filled from the initial seek bar
	 * positions once the listeners are attached, and again whenever the matching seek bar changes.
	 */
	private int triggerPercentage = 0;
	private int goalPercentage = 0;
	/**
	 * Read in initObjects; the continue handler takes its goal id.
	 */
	private FearHierarchyGoal currentGoal;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_rate_trigger, container, false);
		initButterKnife(rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((ModuleActivity) getActivity()).setTitle(getString(R.string.rate_trigger_and_goal));
		initObjects();
	}

	private void initObjects() {
		// Both blocks reuse one layout with the same ids, so each is bound through its own holder,
		// rooted at its include view, to keep the lookups apart.
		IncludeLayoutIds triggerLayout = new IncludeLayoutIds();
		ButterKnife.bind(triggerLayout, triggerRatingLayout);
		IncludeLayoutIds goalLayout = new IncludeLayoutIds();
		ButterKnife.bind(goalLayout, goalRatingLayout);
		continueTextView.setTextColor(blueColor);
		// Question 0 of the first questionnaire gives the screen title, question 1 the trigger
		// rating and question 2 the goal rating.
		Metadata mQuestionnaireMetaData = getArguments().getParcelable("videoMetadata");
		Question mTriggerQuestion = mQuestionnaireMetaData.getQuestionnaires().get(0).getQuestion().get(1);
		Question mGoalQuestion = mQuestionnaireMetaData.getQuestionnaires().get(0).getQuestion().get(2);
		title.setText(mQuestionnaireMetaData.getQuestionnaires().get(0).getQuestion().get(0).getText());
		triggerLayout.triggerGoalTitle.setText(mTriggerQuestion.getText());
		goalLayout.triggerGoalTitle.setText(mGoalQuestion.getText());
		FearHierarchyDataResponse fearHierarchyDataResponse = FearFighterDbHelper.getDbInstance().getFearHierarchy().get(0);
		currentGoal = FearFighterDbHelper.getDbInstance().getFearHierarchyIsCurrentGoal();
		triggerLayout.triggerGoalDesc.setText(fearHierarchyDataResponse.getTriggerDescription());
		// One step per option: 5 options give max 4, and positions 0 to 4 index the option list.
		triggerLayout.mQuestionSeekBar.setMax(mTriggerQuestion.getQuestionOption().size() > 0 ? mTriggerQuestion.getQuestionOption().size() - 1 : 0);
		// The question's score is used as a start position, with negatives taken as 0; the seek
		// bar clamps a value above max to max.
		int triggerPosition = mTriggerQuestion.getScore() > 0 ? mTriggerQuestion.getScore() : 0;
		triggerLayout.mQuestionSeekBar.setProgress(triggerPosition);
		goalLayout.triggerGoalDesc.setText(currentGoal.getGoalDescription());
		goalLayout.mQuestionSeekBar.setMax(mGoalQuestion.getQuestionOption().size() > 0 ? mGoalQuestion.getQuestionOption().size() - 1 : 0);
		int goalPosition = mGoalQuestion.getScore() > 0 ? mGoalQuestion.getScore() : 0;
		goalLayout.mQuestionSeekBar.setProgress(goalPosition);
		// Tag 1 marks the trigger rating, any other tag the goal rating
		triggerLayout.percentageText.setTag(1);
		goalLayout.percentageText.setTag(2);
		// Listeners are attached after setProgress, so the start positions don't reach the texts
		// or fields through them; the calls below cover that.
		setSeekBarOnChangeListener(triggerLayout.mQuestionSeekBar, triggerLayout.percentageText, mTriggerQuestion);
		setSeekBarOnChangeListener(goalLayout.mQuestionSeekBar, goalLayout.percentageText, mGoalQuestion);
		// Guarded because setSeekBarTitleText indexes the option list, which would throw when it
		// is empty.
		if (!mTriggerQuestion.getQuestionOption().isEmpty()) {
			setSeekBarTitleText(triggerLayout.mQuestionSeekBar.getProgress(), triggerLayout.percentageText, mTriggerQuestion);
		}
		if (!mGoalQuestion.getQuestionOption().isEmpty()) {
			setSeekBarTitleText(goalLayout.mQuestionSeekBar.getProgress(), goalLayout.percentageText, mGoalQuestion);
		}
	}

	private void setSeekBarOnChangeListener(final SeekBar mSeekBar, final TextView mTextView, final Question mQuestion) {
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Runs for programmatic changes too, since fromUser is not checked.
				setSeekBarTitleText(seekBar.getProgress(), mTextView, mQuestion);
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
	 * Position 2 over options scored 0, 25, 50, 75, 100 picks the third option, shows "50" and
	 * stores 50 in the field the tag selects.
	 */
	private void setSeekBarTitleText(int position, TextView textView, Question mQuestion) {
		QuestionOption questionOption = mQuestion.getQuestionOption().get(position);
		String option = String.valueOf(questionOption.getScore());
		if ((Integer) textView.getTag() == 1) {
			triggerPercentage = questionOption.getScore();
		} else {
			goalPercentage = questionOption.getScore();
		}
		if (!TextUtils.isEmpty(option)) {
			textView.setText(option);
		} else {
			textView.setText(mQuestion.getQuestionOption().get(position - 1).getText());
		}
	}


	@OnClick(R.id.continue_textView)
	@Optional
	public void onContinueButtonClick() {
		// Saves one rating row with the last scores shown, including the start scores if no bar
		// moved, then updates the trigger for sync and reports the step to the activity.
		FearHierarchyGoalRating fearHierarchyGoalRating = new FearHierarchyGoalRating();
		fearHierarchyGoalRating.setGoalId(currentGoal.getGoalId());
		fearHierarchyGoalRating.setGoalRating(goalPercentage);
		fearHierarchyGoalRating.setTriggerRating(triggerPercentage);
		fearHierarchyGoalRating.setRatingDate(DateAndTimePickerUtils.convertDate("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis()));
		FearFighterDbHelper.getDbInstance().insertFearHierarchyGoalsRating(fearHierarchyGoalRating);
		FearFighterDbHelper.getDbInstance().updateCurrentFearHierarchyTriggerForSync();
		((ModuleActivity) getActivity()).isStepCompleted();
	}


	/**
	 * One instance per included rating block; the fields stay non-private so the binding class can
	 * set them.
	 */
	static class IncludeLayoutIds {
		@BindView(R.id.trigger_goal_title)
		TextView triggerGoalTitle;
		@BindView(R.id.trigger_goal_desc)
		TextView triggerGoalDesc;
		@BindView(R.id.question_seekbar)
		SeekBar mQuestionSeekBar;
		@BindView(R.id.diary_percentage_title)
		TextView percentageText;
	}



}
