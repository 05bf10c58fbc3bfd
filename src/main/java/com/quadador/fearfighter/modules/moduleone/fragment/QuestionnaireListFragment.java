/*
 * Lists the questionnaires of a step and runs them one after another. Tapping a row opens a
 * dialog; confirming it pushes QuestionnaireFragment with this fragment as its click listener
 * callback. When that callback arrives, a questionnaire with feedback first shows PdfFragment,
 * whose continue button opens ReportsFragment, and a later callback moves on; one without feedback
 * moves on at once. Moving on saves the questionnaire's status and answers to the database, then
 * either marks the next questionnaire as current and refreshes the list, or, after the last
 * finished one, shows any post-questionnaire messages and reports the step completed to
 * ModuleActivity.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.customviews.MagellanQuestionnaireDialog;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.FragmentClickListenerCallback;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.modulenine.model.QuestionnaireMessages;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.QuestionnaireAdapter;
import com.quadador.fearfighter.modules.reports.fragment.ReportsFragment;
import com.quadador.fearfighter.modules.reports.interfaces.PdfFragmentButtonClick;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireListFragment extends BaseFragment implements FragmentClickListenerCallback {
    private List<Questionnaires> mQuestionnaires;
    @BindView(R.id.questionnaire_list_rv)
    RecyclerView mQuestionnaireListRv;
    private QuestionnaireAdapter mQuestionnaireAdapter;
    /**
     * Index of the questionnaire last tapped; the dialog, the callbacks and the database updates
     * all act on this entry.
     */
    private int mCurrentPosition = 0;
    private MagellanQuestionnaireDialog mMessageQuestDialog;
    /**
     * Set while a feedback questionnaire is between its PdfFragment and the next callback, so
     * onButtonClickCallback can tell the second call means move on.
     */
    private boolean isQuestionnaireFragment = false;
    private Step mStep;
    private ReportsFragment mReportsFragment;
    private Metadata mQuestionnaireMetaData;
    /**
     * Counts post-questionnaire messages already shown; it is post-incremented each time a message
     * dialog opens.
     */
    private int mPostQuestionnaireMessageIndex;
    private int mModuleId;

    AlertDialogCallback onAlertDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte value) {
            // Only value 0 from an existing dialog starts the questionnaire; other values leave
            // the dialog open.
            if (value == 0 && mMessageQuestDialog != null) {
                // The fragment's own argument bundle is reused, so QuestionnaireFragment also
                // receives moduleId and stepData, and the QuestionnaireData key makes it take its
                // questions from the parcel.
                Bundle bundle = getArguments();
                bundle.putParcelable("QuestionnaireData", mQuestionnaires.get(mCurrentPosition));
                QuestionnaireFragment questionnaireFragment = new QuestionnaireFragment();
                questionnaireFragment.setArguments(bundle);
                questionnaireFragment.setClickListenerCallback(QuestionnaireListFragment.this);
                UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, questionnaireFragment, true, 1002);
                mMessageQuestDialog.dismiss();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_questions, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.questions));
        initButterKnife(view);
        Bundle bundle = this.getArguments();
        mModuleId = bundle.getInt("moduleId", 0);
        mStep = bundle.getParcelable("stepData");
        // stepData must be present; if its metadata is null the adapter is built with a null list.
        mQuestionnaireMetaData = mStep.getMetadata();
        if (mQuestionnaireMetaData != null)
            mQuestionnaires = mQuestionnaireMetaData.getQuestionnaires();
        mQuestionnaireListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mQuestionnaireAdapter = new QuestionnaireAdapter(getActivity(), mQuestionnaires);
        mQuestionnaireAdapter.setQuestionnaireCallback(onItemClickListener);
        mQuestionnaireListRv.setAdapter(mQuestionnaireAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            mMessageQuestDialog = new MagellanQuestionnaireDialog(getActivity());
            mMessageQuestDialog.setClickCallback(onAlertDialogCallback);
            mMessageQuestDialog.showDialog(mQuestionnaires.get(position), mStep.getProgress());
            // The position is stored right after showing the dialog; the dialog callback reads it
            // only once the user responds.
            mCurrentPosition = position;
        }
    };

    PdfFragmentButtonClick onPdfFragmentButtonClickCallback = new PdfFragmentButtonClick() {
        @Override
        public void onContinueButtonClick(List<FeedBack> graphValues) {
            // ReportsFragment gets this fragment as its listener too, so a callback from it
            // reaches onButtonClickCallback while isQuestionnaireFragment is still true.
            mReportsFragment = new ReportsFragment();
            mReportsFragment.setClickListenerCallback(QuestionnaireListFragment.this);
            Bundle reportsFragmentBundle = new Bundle();
            reportsFragmentBundle.putParcelableArrayList("reportsGraph1InputData", (ArrayList) graphValues);
            reportsFragmentBundle.putInt("stepId", mStep.getId());
            mReportsFragment.setArguments(reportsFragmentBundle);
            UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, mReportsFragment, false, 1002);

        }
    };

    @Override
    public void onButtonClickCallback() {
        // A call with the flag set is the one after PdfFragment and its reports; it clears the
        // flag and moves on.
        if (isQuestionnaireFragment) {
            isQuestionnaireFragment = false;
            callNextQuestionnaire();
        } else {
            // First call after a questionnaire ends: with feedback, PdfFragment is pushed and the
            // flag set so the next call continues; otherwise the next questionnaire starts
            // straight away.
            if (mQuestionnaires.get(mCurrentPosition).isHasFeedback()) {
                isQuestionnaireFragment = true;
                PdfFragment pdfFragment = new PdfFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("moduleId", mModuleId);
                bundle.putParcelable("QuestionnaireData", mQuestionnaires.get(mCurrentPosition));
                bundle.putBoolean("isProgramGoals", false);
                pdfFragment.setArguments(bundle);
                pdfFragment.setCallback(onPdfFragmentButtonClickCallback);
                UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, pdfFragment, true, 1002);

            } else callNextQuestionnaire();
        }
    }

    // Logic goes here, checking all questionnaires completed or not
    private void callNextQuestionnaire() {
        // The questionnaire status and each question's answers are stored under this step's id.
        FearFighterDbHelper.getDbInstance().updateQuestionnaireStatus(mQuestionnaires.get(mCurrentPosition), mStep.getId());
        for (Question question : mQuestionnaires.get(mCurrentPosition).getQuestion()) // Updating the question and user answers
            FearFighterDbHelper.getDbInstance().updateQuestionDataWithAnswers(question, mStep.getId());

        // The step is done only when the tapped questionnaire is the last one and its status is 2,
        // as QuestionnaireFragment sets when its last question is answered.
        if (mCurrentPosition + 1 == mQuestionnaires.size() && mQuestionnaires.get(mCurrentPosition).getQuestionnaireStatus() == 2) {
            final List<QuestionnaireMessages> postQuestionnaireMessagesList = mQuestionnaireMetaData.getPostQuestionnaireMessages();
            if (postQuestionnaireMessagesList != null && postQuestionnaireMessagesList.size() > 0)
                displayPostQuestionnaireMessageDialog(postQuestionnaireMessagesList);
            else
                ((ModuleActivity) getActivity()).isStepCompleted();
        } else { // open back this fragment and update the next one button to CONTINUE
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // A ReportsFragment still attached is removed in its own transaction before the back
            // stack is popped.
            if (mReportsFragment != null)
                if (mReportsFragment.isAdded()) {
                    fm.beginTransaction().remove(mReportsFragment).commit();
                }
            fm.popBackStack();
            // Example with three questionnaires and position 1: 1 + 1 is not 3, so entry 2 becomes
            // status 1, is saved, and the adapter redraws the list.
            mQuestionnaires.get(mCurrentPosition + 1).setQuestionnaireStatus(1);  //Updating next questionnaire status as current
            FearFighterDbHelper.getDbInstance().updateQuestionnaireStatus(mQuestionnaires.get(mCurrentPosition + 1), mStep.getId());
            mQuestionnaireAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows one message per dialog and chains to the next on each value-0 click.
     */
    private void displayPostQuestionnaireMessageDialog(final List<QuestionnaireMessages> postQuestionnaireMessagesList) {
        MagellanMessageAlertDialog messageAlertDialog = new MagellanMessageAlertDialog(getActivity());
        messageAlertDialog.setButtonText(getString(R.string.continue_text));
        messageAlertDialog.isSingleButton(true);
        // Example with two messages and the index at 0: message 0 is shown and the index becomes
        // 1; the click finds 1 not equal to 2 and shows message 1, index 2; the next click matches
        // the size and completes the step.
        messageAlertDialog.showDialog(postQuestionnaireMessagesList.get(mPostQuestionnaireMessageIndex++).getMessage(), 0, "", mStep.getProgress());
        messageAlertDialog.setClickCallback(new AlertDialogCallback() {
            @Override
            public void alertDialogCallback(byte value) {
                if (value == 0) {
                    if (postQuestionnaireMessagesList.size() == mPostQuestionnaireMessageIndex)
                        ((ModuleActivity) getActivity()).isStepCompleted();
                    else
                        displayPostQuestionnaireMessageDialog(postQuestionnaireMessagesList);
                }
            }
        });


    }

}
