package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoalRating;

import java.util.List;

public class TriggerCompleteCheck extends BaseFragment {

    private Step mQuestionnaireMetaData;

    @BindView(R.id.trigger_feedback_layout)
    View triggerRatingLayout;
    @BindView(R.id.goal_feedback_layout)
    View goalRatingLayout;
    @BindView(R.id.work_again_text)
    TextView workAgainText;

    private List<NextSteps> nextStepses;

    /**
     * Holder for the two text views repeated inside each included rating layout; binding one
     * instance per include keeps their identical inner ids apart.
     */
    static class IncludeLayoutIds {
        @BindView(R.id.rating_textView)
        TextView mRatingText;
        @BindView(R.id.rating_value_textView)
        TextView mRatingValue;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trigger_complete_check, container, false);
        initButterKnife(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.my_current_trigger));
        iniObjects();
    }

    private void iniObjects() {

        int goalrating, triggerRating;
        IncludeLayoutIds triggerLayout = new IncludeLayoutIds();
        // Each holder is bound against its own include container rather than the root, so the
        // lookup finds that include's copy of the ids.
        ButterKnife.bind(triggerLayout, triggerRatingLayout);

        IncludeLayoutIds goalLayout = new IncludeLayoutIds();
        ButterKnife.bind(goalLayout, goalRatingLayout);

        // Only the first fear hierarchy entry is read, so at least one must exist. It supplies the
        // trigger description and the fallback trigger rating.
        FearHierarchyDataResponse fearHierarchyDataResponse = FearFighterDbHelper.getDbInstance().getFearHierarchy().get(0);

        FearHierarchyGoal currentGoal = FearFighterDbHelper.getDbInstance().getFearHierarchyIsCurrentGoal();

        // With no recorded ratings, both values come from the goal and the trigger themselves.
        // Otherwise both come from the last entry; for ratings [r1, r2, r3], the goal and trigger
        // ratings of r3 are shown.
        if (currentGoal.getRatings().size() == 0) {
            goalrating = currentGoal.getGoalRating();
            triggerRating = fearHierarchyDataResponse.getTriggerRating();
        } else {
            FearHierarchyGoalRating mGoalRecentRating = currentGoal.getRatings().get(currentGoal.getRatings().size() - 1);
            goalrating = mGoalRecentRating.getGoalRating();
            triggerRating = mGoalRecentRating.getTriggerRating();
        }

        triggerLayout.mRatingText.setText(fearHierarchyDataResponse.getTriggerDescription());
        triggerLayout.mRatingValue.setText(String.valueOf(triggerRating));

        goalLayout.mRatingText.setText(currentGoal.getGoalDescription());
        goalLayout.mRatingValue.setText(String.valueOf(goalrating));

        // The Step comes from the videoMetadata argument. Its next steps are cached for the click
        // handlers, and its metadata introduction fills the prompt text.
        mQuestionnaireMetaData = getArguments().getParcelable("videoMetadata");
        nextStepses = mQuestionnaireMetaData.getNextSteps();

        workAgainText.setText(mQuestionnaireMetaData.getMetadata().getIntroduction());
    }


    @Optional
    @OnClick(R.id.next_linearId)
    public void triggerCompletionYes() {

        // Takes the first next step whose verb matches case-insensitively, hands its id to the
        // activity and asks it to advance. If none matches, the click does nothing.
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

        // Each click creates a new dialog, shows it with the step metadata and attaches the shared
        // callback.
        MagellanTriggerGoalCompleteCheckDialog mQuestDialog = new MagellanTriggerGoalCompleteCheckDialog(getActivity());
        mQuestDialog.showDialog(mQuestionnaireMetaData.getMetadata());
        mQuestDialog.setClickCallback(onAlertDialogCallback);
    }

    /**
     * Initialised as a field, so every dialog gets this one instance, which is tied to this
     * fragment.
     */
    AlertDialogCallback onAlertDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte dialogStatus) {

            switch (dialogStatus) {
                // 1: the dialog's confirm button
                case 1:
                    // The database update runs before navigation and only when a complete step
                    // exists. Any other dialog status leaves everything unchanged.
                    for (NextSteps nextSteps : nextStepses) {
                        if (nextSteps.getNavigationVerb().equalsIgnoreCase("complete")) {
                            FearFighterDbHelper.getDbInstance().updateFearHierarchyTriggerCompletedData();
                            ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.getId();
                            ((ModuleActivity) getActivity()).isStepCompleted();
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
