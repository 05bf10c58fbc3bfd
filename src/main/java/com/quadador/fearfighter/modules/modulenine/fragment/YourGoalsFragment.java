/*
 * Walks the user through program goals loaded from the database, one ProgramGoalsQuestionFragment
 * at a time, and shows an "n/total" counter. Every goal is rated against the first question of the
 * metadata's first questionnaire. This fragment is each child's button callback and moves
 * questionIndex on Back and Next. After the last goal, it builds a FeedBack for every goal by
 * matching its rating to the metadata's feedback scores, saves each goal, and pushes a
 * PdfFragment. When that PdfFragment's continue button is pressed, the activity is told the step
 * is complete.
 */
package com.quadador.fearfighter.modules.modulenine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.modulenine.model.ProgramGoalsFeedBack;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.fragment.PdfFragment;
import com.quadador.fearfighter.modules.moduleone.interfaces.OnButtonClickListener;
import com.quadador.fearfighter.modules.reports.interfaces.PdfFragmentButtonClick;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * YourGoalsFragment steps through the program goals one by one
 * and then shows the feedback for the given ratings.
 */

public class YourGoalsFragment extends BaseFragment implements OnButtonClickListener {
    private Metadata mMetaData;
    /**
     * This is a zero-based index into mProgramGoalsList. After Next on the last goal it equals the
     * list size, which triggers the feedback step.
     */
    private int questionIndex = 0;
    private List<Question> mQuestions;
    private List<ProgramGoals> mProgramGoalsList;

    @BindView(R.id.questionnaire_progress_result_textView)
    MagellanTextView mProgressResultTextView;

    /**
     * Required empty public constructor
     */
    public YourGoalsFragment() {
        // Do nothing here.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_questionnaire, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.your_goals));
        initButterKnife(view);

        mMetaData = getArguments().getParcelable("videoMetadata");

        // Without metadata, nothing is shown and the question and goal lists stay null.
        if (mMetaData != null) {
            Questionnaires questionnaires = mMetaData.getQuestionnaires().get(0);
            mQuestions = questionnaires.getQuestion();

            mProgramGoalsList = FearFighterDbHelper.getDbInstance().getProgramGoals(19);

            // An empty goal list shows no child fragment and leaves the counter as it is.
            if (questionIndex < mProgramGoalsList.size()) {
                updateProgress(questionIndex + 1);
                displayQuestionnaireFragment();
            }
        }
    }

    private void displayQuestionnaireFragment() {

        final Bundle bundle = new Bundle();
        final ProgramGoalsQuestionFragment programGoalsQuestionFragment = new ProgramGoalsQuestionFragment();

        // The same first question is sent for every goal; only the goal changes with
        // questionIndex.
        bundle.putParcelable("QuestionnaireData", mQuestions.get(0));
        bundle.putParcelable("programGoalsData", mProgramGoalsList.get(questionIndex));
        int stepId = getArguments().getInt("stepId", 0);
        bundle.putInt("stepId", stepId);

        // Back is enabled after the first goal. Next is enabled whenever any goal exists, so on
        // the last goal Next leads to the feedback step.
        bundle.putBoolean("isBackEnabled", questionIndex > 0);
        bundle.putBoolean("isNextEnabled", mProgramGoalsList.size() > 0);

        programGoalsQuestionFragment.setArguments(bundle);
        programGoalsQuestionFragment.setButtonCallback(this);
        UiUtils.pushFragment(getActivity(), R.id.questionnaire_fragment_container, programGoalsQuestionFragment, false, 1002);
    }

    /**
     * Takes a one-based position; the third of five goals shows "3/5".
     */
    private void updateProgress(int index) {
        mProgressResultTextView.setText(index + "/" + mProgramGoalsList.size());
    }

    @Override
    public void onBackButtonClick() {
        // updateProgress runs before the decrement, because the zero-based current index equals
        // the one-based number of the previous goal. Going from index 2 to 1 shows "2/5".
        if (questionIndex > 0) {
            updateProgress(questionIndex);
            questionIndex -= 1;
            displayQuestionnaireFragment();
        }
    }

    @Override
    public void onNextButtonClick() {
        // The index is incremented first. With five goals, Next on index 4 makes it 5, which fails
        // the bound check and takes the feedback branch.
        questionIndex++;
        if (questionIndex < mProgramGoalsList.size()) {
            updateProgress(questionIndex + 1);
            displayQuestionnaireFragment();
        } else {
            ArrayList<FeedBack> feedbackList = new ArrayList<>();
            for (ProgramGoals programGoals : mProgramGoalsList) {
                FeedBack feedBack = new FeedBack();
                feedBack.setFeedBackTitle(programGoals.getProgramGoalName());
                // The rating string holds the option score that the child stored when Back or Next
                // was clicked on that goal.
                int score = Integer.parseInt(programGoals.getProgramGoalRating());
                feedBack.setScore(score);
                // The first feedback entry whose score equals the rating supplies the text. If no
                // entry matches, the feedback keeps only its title and score.
                for (ProgramGoalsFeedBack programGoalsFeedBack : mMetaData.getPgFeedbackList()) {
                    if (programGoalsFeedBack.getScore() == score) {
                        feedBack.setFeedBackText(programGoalsFeedBack.getFeedbakText());
                        // The maximum is the score of the shared question's last option; options
                        // scored 0 to 10 give 10.
                        feedBack.setQuestionOptionsMaxScore(mQuestions.get(0).getQuestionOption().get(mQuestions.get(0).getQuestionOption().size() - 1).getScore());
                        break;
                    }
                }
                feedbackList.add(feedBack);
                // Each goal is written back with its rating, whether or not a feedback entry
                // matched.
                FearFighterDbHelper.getDbInstance().updateProgramGoals(programGoals);
            }

            final PdfFragment pdfFragment = new PdfFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelableArrayList("ProgramGoalsData", feedbackList);
            arguments.putBoolean("isProgramGoals", true);
            arguments.putParcelable("QuestionnaireData", mMetaData.getQuestionnaires().get(0));
            pdfFragment.setArguments(arguments);
            pdfFragment.setCallback(pdfFragmentButtonClick);
            UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, pdfFragment, true, 1002);
        }
    }

    /**
     * The feedback list passed in is ignored; continuing only asks the activity whether the step
     * is completed.
     */
    private PdfFragmentButtonClick pdfFragmentButtonClick = new PdfFragmentButtonClick() {
        @Override
        public void onContinueButtonClick(List<FeedBack> feedBackList) {
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    };
}
