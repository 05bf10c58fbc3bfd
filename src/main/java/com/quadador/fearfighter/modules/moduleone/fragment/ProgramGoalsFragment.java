/*
 * Collects short text entries one at a time in one of two modes, chosen by the isProgramGoals
 * argument. Program goals allows three entries, with title and hint text taken from the step
 * metadata. The own-thoughts mode allows six, uses fixed strings and shows a continue link to
 * FindYourHelperFragment. Next validates the text and either appends a new entry or replaces the
 * one at the edit position. Below the limit, a dialog offers to add another entry. Otherwise, or
 * after an edit, the list is written into the arguments bundle and MyProgramGoalsFragment is
 * pushed.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanAddGoalsDialog;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgramGoalsFragment extends BaseFragment {

    @BindView(R.id.program_goals_title)
    TextView mProgramGoalsTitleTv;

    @BindView(R.id.program_goal_editText)
    EditText mProgramGoalsEt;

    @BindView(R.id.program_goals_next_textView)
    TextView mNextTv;

    @BindView(R.id.program_goals_continue_textView)
    TextView mProgramGoalsContinueTextView;

    /**
     * Read back from the arguments, so entries made earlier survive the trip to
     * MyProgramGoalsFragment and back.
     */
    private ArrayList<ProgramGoals> mProgramGoalsList;
    /**
     * Reset in onViewCreated by mode. Once the list size reaches this value, the add-another
     * dialog is skipped.
     */
    private int mLimitSize = 3;
    /**
     * -1 means a new entry is being added. Any other value is the index of the entry being edited.
     */
    private int mPosition = -1;
    private boolean isProgramGoals;
    private int mStepId;

    /**
     * Status 0 clears the input so the user can type another entry. Any other status moves on to
     * the list screen with what has been collected.
     */
    AlertDialogCallback onProgramGoalDialogCallback =
            new AlertDialogCallback() {
                @Override
                public void alertDialogCallback(byte dialogStatus) {
                    if (dialogStatus == 0) {
                        mProgramGoalsEt.setText("");
                    } else {
                        setMyProgramGoalsData();
                    }
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_program_goals, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initButterKnife(view);
        Bundle mBundle = getArguments();
        isProgramGoals = mBundle.getBoolean("isProgramGoals", false);
        mStepId = mBundle.getInt("stepId", 0);

        if (isProgramGoals) {
            ((ModuleActivity) getActivity()).setTitle(getString(R.string.program_goals));
            mLimitSize = 3;
            Metadata mQuestionMetaData = mBundle.getParcelable("videoMetadata");
            // Without metadata, the title and hint keep their layout defaults.
            if (mQuestionMetaData != null) {
                List<Question> mQuestions = mQuestionMetaData.getQuestion();
                for (Question quest : mQuestions) {
                    // type 2: read-only title text, type 20: hint for the goal input
                    if (quest.getTypeID() == 2) {
                        mProgramGoalsTitleTv.setText(quest.getText());
                    }
                    if (quest.getTypeID() == 20) {
                        mProgramGoalsEt.setHint(quest.getText());
                    }
                }
            }
        } else {
            ((ModuleActivity) getActivity()).setTitle(getString(R.string.spotting_signs_title));
            mLimitSize = 6;
            mProgramGoalsTitleTv.setText(getResources().getString(R.string.your_own_thoughts));
            mProgramGoalsEt.setHint(getResources().getString(R.string.add_your_thoughts));
            mProgramGoalsContinueTextView.setVisibility(View.VISIBLE);
            mProgramGoalsContinueTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindYourHelperFragment programGoalsFragment = new FindYourHelperFragment();
                    // Hands on this fragment's own arguments bundle unchanged, so the next screen
                    // sees the same mode and list.
                    programGoalsFragment.setArguments(getArguments());
                    UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, programGoalsFragment, false, 1004);
                }
            });
        }
        mProgramGoalsList = mBundle.getParcelableArrayList("programGoalsData");
        if (mProgramGoalsList == null) {
            // An empty list lets a first visit with no saved entries run the same add path.
            mProgramGoalsList = new ArrayList<ProgramGoals>();
        }
        boolean isEdit = mBundle.getBoolean("isEdit", false);
        if (isEdit) {
            // The position must be a valid index into the list passed in, otherwise get throws.
            mPosition = mBundle.getInt("position", -1);
            if (mPosition != -1) {
                mProgramGoalsEt.setText(mProgramGoalsList.get(mPosition).getProgramGoalName());
            }
        }
        mNextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.picton_blue));

    }

    @OnClick(R.id.program_goals_back_linearId)
    @Optional
    public void onBackButtonClick() {
    }

    @OnClick(R.id.program_goals_next_linearId)
    @Optional
    public void onNextButtonClick() {

        String mProgramGoals = mProgramGoalsEt.getText().toString().trim();



        // Input is trimmed first, so whitespace-only text counts as empty and shows the
        // mode-specific message.
        if (TextUtils.isEmpty(mProgramGoals)) {
            if (isProgramGoals) {
                UiUtils.showToast(getActivity(), getResources().getString(R.string.program_goals_error_message));
            } else {
                UiUtils.showToast(getActivity(), getResources().getString(R.string.challenge_error_message));
            }
        } else {

            if (mPosition == -1) {
                ProgramGoals programGoals = new ProgramGoals();
                programGoals.setProgramGoalName(mProgramGoals);
                // The step type is chosen by mode, and the step ID comes from the arguments,
                // defaulting to 0.
                programGoals.setStepType(isProgramGoals ? 19 : 26);
                programGoals.setStepId(mStepId);
                mProgramGoalsList.add(programGoals);

                // The size is checked after adding. With limit 3, a list of 1 grows to 2 and shows
                // the dialog, while a list of 2 grows to 3 and goes straight to the list screen.
                if (mProgramGoalsList.size() < mLimitSize) {
                    showAlertMessage();
                } else {
                    setMyProgramGoalsData();
                }
            } else {
                // Edits replace the text in place and never check the limit, so editing never
                // opens the dialog.
                mProgramGoalsList.get(mPosition).setProgramGoalName(mProgramGoals);
                setMyProgramGoalsData();
            }
        }
    }


    private void showAlertMessage() {
        // The input is cleared before the dialog appears, so the added text cannot be submitted
        // twice.
        mProgramGoalsEt.setText("");
        MagellanAddGoalsDialog mMagellanAddGoalsDialog = new MagellanAddGoalsDialog(getActivity());
        mMagellanAddGoalsDialog.setClickCallback(onProgramGoalDialogCallback);
        mMagellanAddGoalsDialog.showDialog(isProgramGoals);
    }


    private void setMyProgramGoalsData() {
        MyProgramGoalsFragment myProgramGoalsFragment = new MyProgramGoalsFragment();
        // Writes into the arguments bundle this fragment holds and passes that same object on.
        // Keys already in it, such as isEdit and position, travel to the next fragment as well.
        Bundle bundle = getArguments();
        bundle.putParcelableArrayList("programGoalsData", mProgramGoalsList);
        myProgramGoalsFragment.setArguments(bundle);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, myProgramGoalsFragment, false, 1004);
    }
}
