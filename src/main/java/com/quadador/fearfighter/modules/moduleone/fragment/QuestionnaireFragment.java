/*
 * Steps through a list of questions one at a time, showing each in a child fragment chosen by the
 * question's type id and keeping a "current/total" progress label up to date. The questions come
 * either from a Questionnaires parcel in the arguments or from a Step loaded by id from the
 * database. The child fragments report back through onBackButtonClick and onNextButtonClick, which
 * move questionIndex and redisplay. When Next passes the last question, the fragment either marks
 * the questionnaire finished and returns to its caller through the click listener callback, or,
 * for the database step, opens ProgramGoalsFragment.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.interfaces.OnButtonClickListener;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.List;

/**
 * This class serve as dumb logic class and it's sole purpose to support questionnaires type Fragment, added here.
 */

public class QuestionnaireFragment extends BaseFragment implements OnButtonClickListener {

    Fragment fragment = null;  //It's holds the reference of type of fragment to added
    private List<Question> mQuestions;
    private Questionnaires mQuestionnaires;
    /**
     * Zero-based position in mQuestions of the question on screen; the progress label shows it
     * plus one.
     */
    private int questionIndex = 0;
    /**
     * True when the questions came from a Questionnaires parcel; it decides what finishing the
     * last question does.
     */
    private boolean isFromQuestionnaireList;
    @BindView(R.id.questionnaire_progress_result_textView)
    MagellanTextView mProgressResultTextView;
    private Step mStep;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questionnaire, container, false);
        initButterKnife(view);

        Bundle bundle = getArguments();
        // The presence of the QuestionnaireData key selects the source; without it the arguments
        // must hold a stepId for the database lookup.
        if (bundle.containsKey("QuestionnaireData")) {
            isFromQuestionnaireList = true;
            mQuestionnaires = (Questionnaires) bundle.getParcelable("QuestionnaireData");
            mQuestions = mQuestionnaires.getQuestion();
        } else {
            isFromQuestionnaireList = false;
            mStep = FearFighterDbHelper.getDbInstance().getStepFromId(bundle.getInt("stepId"));
            mQuestions = mStep.getMetadata().getQuestion();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.questions));
        // Shows 1/N for the first question before the first child fragment is pushed.
        updateProgress(questionIndex + 1);
        displayQuestionnaireTypeFragment();
    }

    private void displayQuestionnaireTypeFragment() {
        Question question = mQuestions.get(questionIndex);
        Bundle bundle = new Bundle();
        // Type ids other than 0, 5 and 19 match no case, so nothing is pushed and the container
        // keeps whatever child it already holds.
        switch (question.getTypeID()) {
            case 0: // single choice
                // The single-choice child gets only the question, with no back, next or done
                // flags.
                fragment = new SingleChoiceQuestionFragment();
                bundle.putParcelable("QuestionnaireData", question);
                fragment.setArguments(bundle);
                ((SingleChoiceQuestionFragment) fragment).setButtonCallback(this);
                UiUtils.pushFragment(getActivity(), R.id.questionnaire_fragment_container, fragment, false, 1002);
                break;
            case 5: // seek bar slider
                fragment = new SeekBarQuestionFragment();
                bundle.putParcelable("QuestionnaireData", question);
                // Back is offered from the second question on, matching the guard in
                // onBackButtonClick.
                bundle.putBoolean("isBackEnabled", questionIndex > 0);
                bundle.putBoolean("isNextEnabled", mQuestions.size() > 0);
                // Only on the last index, for example index 4 of 5 questions, is DONE added for
                // the slider.
                if (mQuestions.size() - 1 == questionIndex) // Changing next button as DONE
                    bundle.putBoolean("DONE", true);
                fragment.setArguments(bundle);
                ((SeekBarQuestionFragment) fragment).setButtonCallback(this);
                UiUtils.pushFragment(getActivity(), R.id.questionnaire_fragment_container, fragment, false, 1002);
                break;
            case 19: // multi selection
                fragment = new MultiSelectionQuestionFragment();
                bundle.putParcelable("QuestionnaireData", question);
                bundle.putBoolean("isBackEnabled", questionIndex > 0);
                bundle.putBoolean("isNextEnabled", mQuestions.size() > 0);
                fragment.setArguments(bundle);
                ((MultiSelectionQuestionFragment) fragment).setButtonCallback(this);
                UiUtils.pushFragment(getActivity(), R.id.questionnaire_fragment_container, fragment, false, 1002);
                break;
        }
    }

    /**
     * Writes position over total, for example 3/7; callers pass the one-based position they want
     * shown.
     */
    private void updateProgress(int progressIndex) {
        mProgressResultTextView.setText(progressIndex + "/" + mQuestions.size());
    }

    @Override
    public void onBackButtonClick() {
        // Back on the first question is ignored.
        if (questionIndex > 0) {
            // The label is set from the old index before decrementing: moving back from index 2
            // shows 2/N, which is the new index 1 plus one.
            updateProgress(questionIndex);
            questionIndex--;
            displayQuestionnaireTypeFragment();
        }
    }

    @Override
    public void onNextButtonClick() {
        // The index is advanced first, so reaching mQuestions.size() means the last question was
        // just answered.
        questionIndex++;
        if (questionIndex < mQuestions.size()) {
            updateProgress(questionIndex + 1);
            displayQuestionnaireTypeFragment();
        } else {
            if (isFromQuestionnaireList) {
                if (mQuestionnaires != null) {
                    // Status 2 is set before the callback so the list fragment's check for a
                    // finished questionnaire sees it.
                    mQuestionnaires.setQuestionnaireStatus(2);
                }
                getFragmentManager().popBackStack();
                getClickListenerCallback().onButtonClickCallback();
            } else {
                setProgramGoalsData();
            }
        }
    }

    /**
     * Hands the step's metadata and id to ProgramGoalsFragment in the home container, with
     * isProgramGoals and isEdit false and position -1.
     */
    private void setProgramGoalsData() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        bundle.putBoolean("isProgramGoals", false);
        bundle.putParcelable("videoMetadata", metadata);
        bundle.putInt("stepId", mStep.getId());
        bundle.putBoolean("isEdit", false);
        bundle.putInt("position", -1);
        ProgramGoalsFragment programGoalsFragment = new ProgramGoalsFragment();
        programGoalsFragment.setArguments(bundle);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, programGoalsFragment, false, 1004);
    }
}
