/*
 * Shows the first fear-hierarchy step. It fills its labels from the "videoMetadata" argument and
 * preloads the trigger text and rating from the most recent stored fear diary entry. The user can
 * swap in a new trigger through FearTriggerDialog, whose callback rewrites the read-only trigger
 * field and the rating bar. On continue it builds a FearHierarchyDataResponse from what the fields
 * show and pushes FearHierarchyGoalsFragment with the metadata and that response as arguments.
 * metadata is set in setData and then read by the dialog, the callback and the continue path, so
 * all three rely on setData having run first.
 */
package com.quadador.fearfighter.modules.modulesix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.FearTriggerDialog;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.customviews.MagellanEditText;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.FragmentClickListenerCallback;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryEntriesResponse;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.modulesix.interfaces.TriggerCallBack;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.List;

/**
 * This fragment class use to create fear hierarchy in module 6.
 */

public class FearHierarchyFragment extends BaseFragment implements FragmentClickListenerCallback {
    /**
     * Stays false until the trigger dialog saves. Once true, createFearHierarchy reads the rating
     * from the option list at the bar's progress instead of parsing the percentage text.
     */
    private boolean isNewTrigger = false;
    @BindView(R.id.new_trigger_done_button)
    MagellanButton mNewTriggerButton;
    @BindView(R.id.fear_hierarchy_textView)
    MagellanTextView createHierarchyText;
    @BindView(R.id.trigger_from_diary_textView)
    MagellanTextView triggerTextView;
    @BindView(R.id.anxiety_rating_textView)
    MagellanTextView anxietyRatingTextView;
    @BindView(R.id.click_listen_title)
    MagellanTextView clickListenTextView;
    @BindView(R.id.create_fear_hierarchy_seekbar)
    ProgressBar mCreateFearHierarchyProgressBar;
    @BindView(R.id.fear_hierarchy_percentage_title)
    MagellanTextView fearHierarchyPercentageTextView;
    @BindView(R.id.trigger_from_diary_editText)
    MagellanEditText triggerFromDiaryEditText;
    /**
     * Assigned in setData from the fragment arguments, then handed to the trigger dialog and
     * forwarded to the goals fragment.
     */
    private Metadata metadata;

    /**
     * Required by FragmentClickListenerCallback; this fragment takes no action on it.
     */
    @Override
    public void onButtonClickCallback() {

    }

    /**
     * Passed to FearTriggerDialog, which reports the chosen trigger name and a progress value that
     * is used as an option index.
     */
    TriggerCallBack onSaveTriggerCallback = new TriggerCallBack() {
        @Override
        public void newTriggerSaveCallback(String triggerName, int progress) {
            isNewTrigger = true;
            triggerFromDiaryEditText.setText(triggerName);
            mCreateFearHierarchyProgressBar.setProgress(progress);
            // progress indexes the options of the second question in the second questionnaire, so
            // it must lie within that option list. The option's score is shown, not the index
            // itself: progress 3 displays the score of the option at index 3.
            fearHierarchyPercentageTextView.setText(String.valueOf(metadata.getQuestionnaires().get(1).getQuestion().get(1).getQuestionOption().get(progress).getScore()));

        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching; the container attaches the returned view.
        return inflater.inflate(R.layout.fragment_fear_hierarchy, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setData, because setData writes to the bound fields.
        initButterKnife(view);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.fear_hierarchy));
        setData();
    }

    /**
     * This method use to set initial data on page
     */
    void setData() {
        // getArguments() must be non-null here; the same key is forwarded to the next step.
        metadata = getArguments().getParcelable("videoMetadata");
        if (metadata != null) {
            // Labels come from the first questionnaire: its introduction and the texts of its
            // first three questions. The button label comes from the second questionnaire's
            // introduction.
            createHierarchyText.setText(metadata.getQuestionnaires().get(0).getIntroduction());
            triggerTextView.setText(metadata.getQuestionnaires().get(0).getQuestion().get(0).getText());
            anxietyRatingTextView.setText(metadata.getQuestionnaires().get(0).getQuestion().get(1).getText());
            clickListenTextView.setText(metadata.getQuestionnaires().get(0).getQuestion().get(2).getText());
            mNewTriggerButton.setText(metadata.getQuestionnaires().get(1).getIntroduction());
            // The bar runs 0..10, so diary scores are divided by 10 to fit it.
            mCreateFearHierarchyProgressBar.setMax(10);
            List<FearDiaryEntriesResponse> diaryEntriesResponses = FearFighterDbHelper.getDbInstance().getAllFearDiaryEntries();
            if (diaryEntriesResponses != null && diaryEntriesResponses.size() > 0) {
                // Only the last entry in the returned list is read.
                FearDiaryEntriesResponse diaryEntriesResponse = diaryEntriesResponses.get(diaryEntriesResponses.size() - 1);
                for (Question question : diaryEntriesResponse.getQuestions()) {
                    // Rating question of the latest diary entry
                    if (question.getQuestionId() == -611018) {
                        // Integer division: a score of 75 sets progress 7, while the text view
                        // shows the raw 75.
                        mCreateFearHierarchyProgressBar.setProgress(question.getScore() / 10);
                        fearHierarchyPercentageTextView.setText(String.valueOf(question.getScore()));
                    }
                    // Trigger question of the latest diary entry
                    if (question.getQuestionId() == -611003) {
                        // A null answer is shown as an empty field.
                        triggerFromDiaryEditText.setText(question.getUserAnswer() != null ? question.getUserAnswer() : "");
                    }
                }
            }
        }
        // Runs whether or not metadata was found, so the trigger can change only through the
        // dialog callback.
        triggerFromDiaryEditText.setEnabled(false);
    }

    /**
     * Perform click action
     *
     * @param view view
     */
    @OnClick({R.id.new_trigger_done_button, R.id.fear_hierarchy_continue_layoutId})
    @Optional
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.new_trigger_done_button:
                // The dialog receives the metadata so it can offer the same option list that the
                // callback later indexes. The callback is registered after the dialog is shown.
                FearTriggerDialog buttonDialog = new FearTriggerDialog(getActivity(), metadata);
                buttonDialog.showDialog();
                buttonDialog.setButtonClickCallback(onSaveTriggerCallback);
                break;
            case R.id.fear_hierarchy_continue_layoutId:
                setFearGoalHierarchy();
                break;
            default:
                break;
        }
    }

    /**
     * This method use to create fear hierarchy data
     */
    private FearHierarchyDataResponse createFearHierarchy() {
        FearHierarchyDataResponse fearHierarchyDataResponse = new FearHierarchyDataResponse();
        // The trimmed trigger text becomes the hierarchy's description.
        fearHierarchyDataResponse.setTriggerDescription(triggerFromDiaryEditText.getText().toString().trim());
        // A new hierarchy starts current and active, and is not completed.
        fearHierarchyDataResponse.setCurrent(true);
        fearHierarchyDataResponse.setActive(true);
        fearHierarchyDataResponse.setCompleted(false);
        if (isNewTrigger) {
            // This is the same option lookup as in the trigger callback, keyed by the bar's
            // current progress.
            fearHierarchyDataResponse.setTriggerRating(metadata.getQuestionnaires().get(1).getQuestion().get(1).getQuestionOption().get(mCreateFearHierarchyProgressBar.getProgress()).getScore());
        } else {
            // The text before the first "%" is parsed: "75" and "75%" both give 75.
            fearHierarchyDataResponse.setTriggerRating(Integer.parseInt(fearHierarchyPercentageTextView.getText().toString().split("%")[0]));

        }
        // Timestamp of the current time in the given pattern.
        fearHierarchyDataResponse.setDateCreated(DateAndTimePickerUtils.convertDate("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis()));
        return fearHierarchyDataResponse;
    }

    /**
     * This method use to add fear hierarchy goal step fragment
     */
    private void setFearGoalHierarchy() {
        FearHierarchyDataResponse fearHierarchyDataResponse = createFearHierarchy();
        FearHierarchyGoalsFragment mFearHierarchyGoalsFragment = new FearHierarchyGoalsFragment();
        Bundle bundle = new Bundle();
        // These keys are the ones FearHierarchyGoalsFragment.setData reads back.
        bundle.putParcelable("videoMetadata", metadata);
        bundle.putParcelable("fearHierarchyData", fearHierarchyDataResponse);
        mFearHierarchyGoalsFragment.setArguments(bundle);
        setStepFragment(mFearHierarchyGoalsFragment);
    }

    /**
     * This method use to add step fragment instead of base fragment.
     *
     * @param fragment fragment to set
     */
    private void setStepFragment(final Fragment fragment) {
        // Replaces the content of home_fragment_container; the false flag and 1004 are passed to
        // UiUtils.pushFragment unchanged.
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, fragment, false, 1004);
    }
}
