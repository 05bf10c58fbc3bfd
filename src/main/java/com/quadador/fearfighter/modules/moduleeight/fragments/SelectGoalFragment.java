/*
 * Lets the user pick the current goal from the goals of the first stored fear hierarchy, then
 * moves the module to a next step. onViewCreated fills the list with that hierarchy's goals and
 * shows a trigger rating header on tablets or a toolbar info button otherwise. It also picks a
 * one-button or two-button footer from the step's next steps. A goal tap stores that goal as
 * current and completes the step at once, while a footer click first promotes a goal when none is
 * current and then completes. Either path writes the chosen next step id to the activity before
 * calling isStepCompleted.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.CurrentTriggerAndGoalsAdapter;
import com.quadador.fearfighter.modules.modulesix.FearHierarchyInfoDialog;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.List;

public class SelectGoalFragment extends BaseFragment {

    @BindView(R.id.current_trigger_title)
    MagellanTextView mCurrentTriggerTitle;
    @BindView(R.id.curretn_trigger_recycler_view)
    RecyclerView triggerRecyclerView;
    @BindView(R.id.set_time_later_textView)
    MagellanTextView mSetTimeLaterTextView;
    @BindView(R.id.set_time_textView)
    MagellanTextView mSetTimeTextView;
    @BindView(R.id.set_time_rl)
    LinearLayout setTimeRl;
    @BindView(R.id.continue_textView_rl)
    RelativeLayout continueRl;
    @BindView(R.id.header_rl)
    RelativeLayout mHeaderRl;
    @BindView(R.id.rating_value_textView)
    MagellanTextView mRatingValueTextView;
    @BindView(R.id.create_fear_hierarchy_textView)
    MagellanTextView mCreateFearHierarchyTextView;
    @BindView(R.id.rating_textView)
    MagellanTextView mRatingTextView;
    @BindView(R.id.fear_hierarchy_layout)
    LinearLayout mFearHierarchyLayout;
    @BindView(R.id.goal_divider)
    View mGoalDivider;
    private CurrentTriggerAndGoalsAdapter mCurrentTriggerAndGoalsAdapter;
    /**
     * True only when the step has two or more next steps; a goal tap then follows the second next
     * step instead of the first.
     */
    private boolean mEnabledBackLayout = false;
    /**
     * Opens the info dialog for the hierarchy loaded in onViewCreated; attached to the toolbar
     * button only on phones.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FearHierarchyInfoDialog fearHierarchyInfoDialog = new FearHierarchyInfoDialog(getActivity());
            fearHierarchyInfoDialog.showDialog(null, fearHierarchyDataResponse);
        }
    };
    private FearHierarchyDataResponse fearHierarchyDataResponse;
    /**
     * Given to the step message dialog; it ignores every dialog id.
     */
    private AlertDialogCallback mAlertDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte dialogId) {
        }
    };
    /**
     * Set from the step arguments. Index 0 serves the single button and the first of two, and
     * index 1 serves the second button and goal taps when two or more steps exist.
     */
    private List<NextSteps> nextSteps;
    /**
     * Set by a goal tap, so a later footer click leaves the goal choice alone.
     */
    private boolean isGoalSelected = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_current_trigger_goal, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initButterKnife(view);
        ((HamburgerMenuActivity) getActivity()).setTitle(getResources().getString(R.string.select_goal));
        // Uses the first stored hierarchy. An empty list leaves the field null, like a null
        // entry.
        List<FearHierarchyDataResponse> fearHierarchyList = FearFighterDbHelper.getDbInstance().getFearHierarchy();
        fearHierarchyDataResponse = fearHierarchyList.isEmpty() ? null : fearHierarchyList.get(0);
        if (fearHierarchyDataResponse != null) {
            mCurrentTriggerTitle.setText(R.string.goal_rating);
            // The adapter gets the goals list itself, which onItemClick indexes by the tapped
            // position, so both must stay the same list.
            mCurrentTriggerAndGoalsAdapter = new CurrentTriggerAndGoalsAdapter(getActivity(), true, fearHierarchyDataResponse.getGoals());
            mCurrentTriggerAndGoalsAdapter.setCallback(onItemClickListener);
            triggerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            triggerRecyclerView.setAdapter(mCurrentTriggerAndGoalsAdapter);
            // Tablets show the trigger rating and description in the header; other devices reach
            // the hierarchy details through the toolbar info button.
            if (UiUtils.isTablet(getActivity())) {
                mHeaderRl.setVisibility(View.VISIBLE);
                mCreateFearHierarchyTextView.setText(R.string.trigger_rating);
                mFearHierarchyLayout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.goal_current_background));
                mGoalDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tree_poppy));
                if (fearHierarchyDataResponse != null) {
                    mRatingValueTextView.setText(String.valueOf(fearHierarchyDataResponse.getTriggerRating()));
                    mRatingTextView.setText(fearHierarchyDataResponse.getTriggerDescription() != null ? fearHierarchyDataResponse.getTriggerDescription() : "");
                }
            } else {
                enableInfo();
            }
        }
        // Without a Step under "stepData", nextSteps stays null and the footer keeps its layout
        // visibility.
        Step mStep = getArguments().getParcelable("stepData");
        if (mStep != null) {
            nextSteps = mStep.getNextSteps();
            // One next step shows the single continue button. Two or more show both buttons,
            // labeled from the first two navigation texts, so three steps still show two buttons;
            // an empty list changes neither.
            if (mStep.getNextSteps().size() == 1) {
                setTimeRl.setVisibility(View.GONE);
                continueRl.setVisibility(View.VISIBLE);
            } else if (mStep.getNextSteps().size() > 0) {
                mEnabledBackLayout = true;
                setTimeRl.setVisibility(View.VISIBLE);
                continueRl.setVisibility(View.GONE);
                mSetTimeLaterTextView.setText(mStep.getNextSteps().get(0).getNavigationText());
                mSetTimeTextView.setText(mStep.getNextSteps().get(1).getNavigationText());
            }
            // A non-empty metadata message is shown in a single-button dialog with the step's
            // progress.
            if (mStep.getMetadata() != null && !TextUtils.isEmpty(mStep.getMetadata().getMessage())) {
                MagellanMessageAlertDialog msgAlertDialog = new MagellanMessageAlertDialog(getActivity());
                msgAlertDialog.setButtonText(getString(R.string.ok_got_it_text));
                msgAlertDialog.isSingleButton(true);
                msgAlertDialog.setClickCallback(mAlertDialogCallback);
                msgAlertDialog.showDialog(mStep.getMetadata().getMessage(), 0, "", mStep.getProgress());
            }
        }
    }

    private void enableInfo() {
        // The info button belongs to the activity's toolbar, so it is found through the activity
        // rather than this fragment's view.
        ImageView mToolbarInfoIv = (ImageView) getActivity().findViewById(R.id.toolbar_info_iv);
        mToolbarInfoIv.setVisibility(View.VISIBLE);
        mToolbarInfoIv.setOnClickListener(onClickListener);
    }

    @OnClick({R.id.continue_textView_rl, R.id.set_time_later_linearId, R.id.set_time_linearId})
    @Optional
    public void onContinueButtonClick(View view) {
        // Each choice promotes the next least goal when none was tapped and none is current.
        if (!isGoalSelected && FearFighterDbHelper.getDbInstance().getFearHierarchyIsCurrentGoal() == null) {
            FearFighterDbHelper.getDbInstance().makeNextLeastGoalAsCurrent();
        }
        // The single continue button and the first of two buttons both take next step 0; the
        // second button takes next step 1.
        switch (view.getId()) {
            case R.id.continue_textView_rl:
            case R.id.set_time_later_linearId:
                ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.get(0).getId();
                break;
            case R.id.set_time_linearId:
                ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.get(1).getId();
                break;
        }
        ((ModuleActivity) getActivity()).isStepCompleted();
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The goal is marked current both in the database and in the adapter's list, so the
            // redraw shows it without reloading.
            List<FearHierarchyGoal> fearHierarchyGoalList = fearHierarchyDataResponse.getGoals();
            isGoalSelected = true;
            FearHierarchyGoal selectedGoal = fearHierarchyGoalList.get(position);
            FearFighterDbHelper.getDbInstance().updateSelectedFearHierarchyGoalData(selectedGoal.getGoalId());
            fearHierarchyGoalList.get(position).setCurrent(true);
            // Clearing the callback stops later taps from picking a second goal.
            mCurrentTriggerAndGoalsAdapter.setCallback(null);
            mCurrentTriggerAndGoalsAdapter.notifyDataSetChanged();
            // When two buttons were shown, a goal tap follows the second next step; otherwise it
            // follows the first.
            if (mEnabledBackLayout) {
                ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.get(1).getId();
            } else {
                ((ModuleActivity) getActivity()).selectedNextStepId = nextSteps.get(0).getId();
            }
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    };
}
