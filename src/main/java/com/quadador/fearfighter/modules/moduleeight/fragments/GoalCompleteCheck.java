/*
 * Screen that asks whether the user's current fear hierarchy goal is complete and routes to the
 * next step. onCreateView loads the current goal and the step's next steps; with no current goal
 * it promotes the next goal, reports the "next" step to ModuleActivity and returns no view.
 * Otherwise each button picks the next step whose navigation verb matches its action and hands it
 * to the activity. Completing through the dialog marks the goal completed in the database and
 * chooses the step by that call's result. currentGoal, mQuestionnaireMetaData and nextStepses are
 * set in onCreateView and shared by every handler afterwards.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTriggerGoalCompleteCheckDialog;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoalRating;

import java.util.List;

/**
 * Contains edit button in this page
 */
public class GoalCompleteCheck extends BaseFragment {


    @BindView(R.id.work_again_text)
    TextView workAgainText;
    @BindView(R.id.rating_textView)
    TextView mRatingText;
    @BindView(R.id.rating_value_textView)
    TextView mRatingValue;
    /**
     * Set in onCreateView and read by iniObjects and the dialog callback; non-null whenever a view
     * exists.
     */
    private FearHierarchyGoal currentGoal;
    private Step mQuestionnaireMetaData;
    private List<NextSteps> nextStepses;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        currentGoal = FearFighterDbHelper.getDbInstance().getFearHierarchyIsCurrentGoal();
        mQuestionnaireMetaData = getArguments().getParcelable("videoMetadata");
        nextStepses = mQuestionnaireMetaData.getNextSteps();
        if (currentGoal != null) {
            // This layout holds the edit-goal button, bound together with the texts by
            // initButterKnife.
            View rootView = inflater.inflate(R.layout.fragment_goal_complete_check_edit_goal, container, false);
            initButterKnife(rootView);
            return rootView;
        }
        // Verbs are compared ignoring case and the first match wins; with no match nothing is
        // changed and the fragment just has no view.
        for (NextSteps nextSteps : nextStepses) {
            if (nextSteps.getNavigationVerb().equalsIgnoreCase("next")) {
                // A new current goal is made before the activity is told to move on, so later
                // steps can read it.
                FearFighterDbHelper.getDbInstance().makeNextLeastGoalAsCurrent();
                ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.getId();
                ((ModuleActivity) getActivity()).isStepCompleted();
                break;
            }
        }
        // Returning null means Android never calls onViewCreated, so iniObjects only runs when a
        // current goal exists.
        return null;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.my_current_goal));
        iniObjects();
    }

    private void iniObjects() {
        int goalrating;
        // The shown rating is the last entry in the ratings list, e.g. 70 then 50 shows 50, or the
        // goal's own rating when none exist.
        if (currentGoal.getRatings().size() == 0) {
            goalrating = currentGoal.getGoalRating();
        } else {
            FearHierarchyGoalRating mGoalRecentRating = currentGoal.getRatings().get(currentGoal.getRatings().size() - 1);
            goalrating = mGoalRecentRating.getGoalRating();
        }
        mRatingText.setText(currentGoal.getGoalDescription());
        mRatingValue.setText(String.valueOf(goalrating));
        // The introduction text comes from the step's metadata, not from the goal.
        workAgainText.setText(mQuestionnaireMetaData.getMetadata().getIntroduction());
    }

    @Optional
    @OnClick(R.id.next_linearId)
    public void triggerCompletionYes() {
        // Picks the first step whose verb is "notComplete", ignoring case; if none matches the tap
        // has no effect.
        for (NextSteps nextSteps : nextStepses) {
            if (nextSteps.getNavigationVerb().equalsIgnoreCase("notComplete")) {
                ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.getId();
                ((ModuleActivity) getActivity()).isStepCompleted();
                break;
            }
        }
    }

    @Optional
    @OnClick(R.id.back_linearId)
    public void triggerCompletionNo() {
        // The dialog is built from the step metadata and reports its outcome through
        // onAlertDialogCallback.
        MagellanTriggerGoalCompleteCheckDialog mQuestDialog = new MagellanTriggerGoalCompleteCheckDialog(getActivity());
        mQuestDialog.showDialog(mQuestionnaireMetaData.getMetadata());
        mQuestDialog.setClickCallback(onAlertDialogCallback);

    }

    @Optional
    @OnClick(R.id.edit_goal_button)
    public void editGoalNavigation() {
        // Routes to the step whose verb is "editGoal"; no match leaves the screen as it is.
        for (NextSteps nextSteps : nextStepses) {
            if (nextSteps.getNavigationVerb().equalsIgnoreCase("editGoal")) {
                ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.getId();
                ((ModuleActivity) getActivity()).isStepCompleted();
                break;
            }
        }
    }

    /**
     * Created with the fragment but only called after a dialog is shown, by which time currentGoal
     * has been set.
     */
    AlertDialogCallback onAlertDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte dialogStatus) {
            // Only status 1 acts; any other status leaves the goal and the navigation untouched.
            if (dialogStatus == 1) {
                // The database result decides the verb: true looks for "trigCompleted", false for
                // "goalComplete".
                boolean isTriggerCompleted = FearFighterDbHelper.getDbInstance().updateFearHierarchyCompletedGoalData(currentGoal.getGoalId());
                for (NextSteps nextSteps : nextStepses) {
                    if (isTriggerCompleted) {
                        if (nextSteps.getNavigationVerb().equalsIgnoreCase("trigCompleted")) {
                            ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.getId();
                            ((ModuleActivity) getActivity()).isStepCompleted();
                            break;
                        }
                    } else {
                        if (nextSteps.getNavigationVerb().equalsIgnoreCase("goalComplete")) {
                            ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.getId();
                            ((ModuleActivity) getActivity()).isStepCompleted();
                            break;
                        }
                    }

                }
            }
        }
    };
}
