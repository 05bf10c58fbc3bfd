/*
 * Shows the newest trigger and goal ratings of the current fear hierarchy goal, each with feedback
 * text, and on continue shows a recommendation dialog that leads to a reports screen.
 * onViewCreated binds the views and then runs iniObjects. iniObjects reads the hierarchy, the
 * current goal and its ratings from the database, counts unfinished goals and builds the list
 * passed to the reports screen. The continue click reuses currentGoal and unCompleteGoals, so it
 * needs iniObjects to have run. ReportsFragment gets this fragment as its click listener, and its
 * callback hands control back to the hosting ModuleActivity.
 */
package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.FragmentClickListenerCallback;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.modulenine.model.ProgramGoalsFeedBack;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoalRating;
import com.quadador.fearfighter.modules.reports.fragment.ReportsFragment;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description This Fragment is used to give feedback to the users
 * goal rating and trigger rating
 */

public class TriggerFeedback extends BaseFragment implements FragmentClickListenerCallback
{
    /**
     * Roots of the two included rating layouts; iniObjects binds each to its own IncludeLayoutIds
     * holder.
     */
    @BindView(R.id.feedback_rating_layout) View triggerRatingLayout;
    @BindView(R.id.goal_feedback_layout) View goalRatingLayout;
    @BindView(R.id.trigger_feedback) TextView triggerFeedBack;
    @BindView(R.id.goal_feedback) TextView goalFeedBack;
    @BindString(R.string.goal_feedback) String goalFeedbackText;
    @BindString(R.string.trigger_feedback) String triggerFeedbacktext;
    @BindString(R.string.ok) String ok;

    /**
     * Set in iniObjects and read later by getRecommendationText when continue is clicked.
     */
    private FearHierarchyGoal currentGoal;
    /**
     * Graph input for ReportsFragment: one summary entry followed by up to four per-rating
     * entries.
     */
    private ArrayList<FeedBack> mFeedBackList;
    /**
     * Number of goals in the hierarchy that are not completed; two or more selects the "more
     * goals" recommendation texts.
     */
    private int unCompleteGoals = 0;

    /**
     * Only status 0 is acted on; any other status does nothing.
     */
    AlertDialogCallback onAlertDialogCallback = new AlertDialogCallback()
    {
        @Override
        public void alertDialogCallback(byte dialogStatus)
        {
            //check for what button user has clicked
            if (dialogStatus == 0)
            {
                ReportsFragment mReportsFragment = new ReportsFragment();
                // Registering this fragment lets ReportsFragment call onButtonClickCallback later.
                mReportsFragment.setClickListenerCallback(TriggerFeedback.this);
                //pass ReportsFragment its input Data.
                Bundle args = new Bundle();
                // The stepId copied just below is read from this fragment's own arguments, so it
                // must have been created with arguments holding that key.
                args.putParcelableArrayList("reportsGraph1InputData", mFeedBackList);
                //pass Module step ID to Report Fragment.
                args.putInt("stepId", getArguments().getInt("stepId"));
                mReportsFragment.setArguments(args);
                UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, mReportsFragment, true, 1002);
            }
        }
    };

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflates without attaching, since the container attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_feedback_rating, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ((ModuleActivity) getActivity()).setTitle(getString(R.string.feedback_trigger_goal));
        // The cast above requires a ModuleActivity host. Binding must come before iniObjects,
        // which writes into the bound layouts and text views.
        initButterKnife(view);
        iniObjects();
    }

    /**
     *@description - This method fills the rating views and the feedback list from the DB
     */
    private void iniObjects()
    {
        // ButterKnife to set the members for Trigger, Goal Rating
        IncludeLayoutIds triggerLayout = new IncludeLayoutIds();
        // Both included layouts reuse the same view IDs, so each is bound with its own root as the
        // search scope; one lookup from the fragment root could not tell the two apart.
        ButterKnife.bind(triggerLayout, triggerRatingLayout);
        IncludeLayoutIds goalLayout = new IncludeLayoutIds();
        ButterKnife.bind(goalLayout, goalRatingLayout);

        // Uses the first stored fear hierarchy; get(0) throws if none is stored.
        FearHierarchyDataResponse fearHierarchyDataResponse =
                FearFighterDbHelper.getDbInstance().getFearHierarchy().get(0);

        List<FearHierarchyGoal> goalArrayList = fearHierarchyDataResponse.getGoals();

        //count how many goals are not complete yet.
        unCompleteGoals = 0;
        // The reset just above keeps a repeated call from adding onto an earlier count.
        for (FearHierarchyGoal fearHierarchyGoal: goalArrayList)
        {
            if (!fearHierarchyGoal.isCompleted())
                ++unCompleteGoals;
        }
        //get current DB Goal object
        currentGoal = FearFighterDbHelper.getDbInstance().getFearHierarchyIsCurrentGoal();

        //getting the most recent rating for goal and trigger
        FearHierarchyGoalRating mGoalRecentRating = currentGoal.getRatings().get(currentGoal.getRatings().size()-1);
        // Both shown numbers come from the last rating in currentGoal's list, so that list must
        // not be empty.
        triggerLayout.mRatingText.setText(fearHierarchyDataResponse.getTriggerDescription());
        triggerLayout.mRatingValue.setText(String.valueOf(mGoalRecentRating.getTriggerRating()));

        goalLayout.mRatingText.setText(currentGoal.getGoalDescription());
        goalLayout.mRatingValue.setText(String.valueOf(mGoalRecentRating.getGoalRating()));

        //get the feedback text for trigger and goal
        ProgramGoalsFeedBack mTriggerFeedBack = FearFighterDbHelper.
                getDbInstance().getFeedBackTextForTriggerAndGoal(mGoalRecentRating.getTriggerRating());

        // Feedback text is looked up by the rating value itself, once with the trigger rating and
        // once with the goal rating.
        ProgramGoalsFeedBack mGoalFeedBack = FearFighterDbHelper.
                getDbInstance().getFeedBackTextForTriggerAndGoal(mGoalRecentRating.getGoalRating());


        // Each feedback line is the bound label string, a space, then the looked-up text.
        triggerFeedBack.setText(triggerFeedbacktext + " " + mTriggerFeedBack.getFeedbakText());
        goalFeedBack.setText(goalFeedbackText + " " + mGoalFeedBack.getFeedbakText());

        //add data to mFeedBackList.
        mFeedBackList = new ArrayList<>();
        // This local triggerFeedBack hides the field of the same name for the rest of the method,
        // so the field keeps its bound TextView. The summary entry takes its score from the goal
        // itself and its max score, date and trigger name from the hierarchy, unlike the
        // per-rating entries below.
        FeedBack triggerFeedBack = new FeedBack();
        triggerFeedBack.setScore(currentGoal.getGoalRating());
        triggerFeedBack.setFeedBackTitle(currentGoal.getGoalDescription());
        triggerFeedBack.setFeedBackText(mGoalFeedBack.getFeedbakText());
        triggerFeedBack.setQuestionOptionsMaxScore(fearHierarchyDataResponse.getTriggerRating());
        triggerFeedBack.setEntryDate(fearHierarchyDataResponse.getDateCreated());
        triggerFeedBack.setTriggerName(fearHierarchyDataResponse.getTriggerDescription());

        mFeedBackList.add(triggerFeedBack);

        // Adds the newest 4 ratings after the first entry, oldest first, so the graph's five
        // entries end with the newest. With 8 ratings, indexes 4 up to 7 are added; with 2, both are.
        for (int index = Math.max(0, currentGoal.getRatings().size() - 4); index < currentGoal.getRatings().size(); index++)
        {
            FeedBack feedBack = new FeedBack();
            // Each per-rating entry carries that rating's goal value, trigger value and date, with
            // the feedback text of the newest goal rating.
            feedBack.setScore(currentGoal.getRatings().get(index).getGoalRating());
            feedBack.setFeedBackTitle(currentGoal.getGoalDescription());
            feedBack.setFeedBackText(mGoalFeedBack.getFeedbakText());
            feedBack.setQuestionOptionsMaxScore(currentGoal.getRatings().get(index).getTriggerRating());
            feedBack.setEntryDate(currentGoal.getRatings().get(index).getRatingDate());

            mFeedBackList.add(feedBack);
        }
    }

    //------------------------------------Button Click's---------------------------------------\\

    @OnClick({R.id.continue_textView, R.id.bottom_linear_layout}) @Optional
    public void onContinueButtonClick()
    {
        // The dialog has a single button, and its press goes to onAlertDialogCallback, which
        // pushes the reports screen.
        MagellanMessageAlertDialog mMessageDialog = new MagellanMessageAlertDialog(getActivity());
        mMessageDialog.isSingleButton(true);
        mMessageDialog.setButtonText(ok);
        mMessageDialog.setClickCallback(onAlertDialogCallback);

        // The title is formatted with the first name from shared preferences, and the message is
        // the rule-based recommendation.
        String title = getResources().getString(R.string.pop_up_title, SharedPreferenceUtils.getFirstName(getActivity()));
        mMessageDialog.showDialog(getRecommendationText(), 0, title ,-1);
    }

    //--------------------------------Common Method's-----------------------------------------\\

    /** @description - give recommendation to user based on the goal and trigger ratings
     *  @rule 1 - if the last two ratings are at most 20 the goal or trigger is complete.
     *  @rule 2 - if there are too few ratings on the same goal we will encourage him for further training
     *  @return Recommendation text.
     *
     */


    private String getRecommendationText()
    {
        String text;
        List<FearHierarchyGoalRating> rating = currentGoal.getRatings();

        // One more than the stored ratings. One rating gives 2 and always yields rcm_too_early;
        // two ratings give 3 and reach the completion checks.
        int ratingsCount = rating.size() + 1;
        boolean isGoalCompleted = true;
        boolean isTriggerCompleted = true;
        boolean isMoreGoals = unCompleteGoals >= 2;
        int constantMinimumRatingsToBeComplete = 3;
        int constantMinimumCurrentGoalRating = 20;
        int constantMinimumPreviousGoalRating = 20;

        // The newest rating is the last element; an empty rating list would throw here.
        int currentTriggerRating = rating.get(rating.size() - 1).getTriggerRating();
        int currentGoalRating = rating.get(rating.size() - 1).getGoalRating();
        // With only one rating the previous values stay 0, which passes the at-most-20 test, but
        // that case is already answered as too early.
        int previousTriggerRating = 0;
        int previousGoalRating = 0;
        if(rating.size() >= 2)
        {
            previousGoalRating = rating.get(rating.size() - 2).getGoalRating();
            previousTriggerRating = rating.get(rating.size() - 2).getTriggerRating();
        }

        // Goal needs enough ratings and the last two goal ratings at most 20
        if ((ratingsCount >= constantMinimumRatingsToBeComplete) && currentGoalRating <= constantMinimumCurrentGoalRating && previousGoalRating <= constantMinimumPreviousGoalRating)
            isGoalCompleted = true;
        else
            isGoalCompleted = false;

        // Trigger needs enough ratings and the last two trigger ratings at most 20
        if ((ratingsCount >= constantMinimumRatingsToBeComplete) && currentTriggerRating <= constantMinimumCurrentGoalRating && previousTriggerRating <= constantMinimumPreviousGoalRating)
            isTriggerCompleted = true;
        else
            isTriggerCompleted = false;

        // Example: goal ratings 35, 18, 15 and trigger ratings 50, 30, 25 give ratingsCount 4. The
        // goal values 15 and 18 are both at most 20, so the goal is complete. The trigger value 25
        // exceeds 20, so the trigger is not. The text is rcm_goal_done if two or more goals are
        // unfinished, else rcm_trigger_done_no_goals.
        if (ratingsCount <= 2)
            text = getString(R.string.rcm_too_early);
        else if (!isGoalCompleted)
            text = getString(R.string.rcm_keep_goal);
        else
        {
            // Once the goal is complete, one of four texts is chosen by whether the trigger is
            // also complete and whether at least two goals remain unfinished.
            if (!isTriggerCompleted)
            {
                if(isMoreGoals)
                    text = getString(R.string.rcm_goal_done);
                else
                    text = getString(R.string.rcm_trigger_done_no_goals);
            }
            else
            {
                if(isMoreGoals)
                    text = getString(R.string.rcm_trigger_done_more_goals);
                else
                    text = getString(R.string.rcm_trigger_done);
            }
        }

        return text;
    }


    //----------------------------------callback implementation---------------------------------------------\\


    @Override public void onButtonClickCallback()
    {
        ((ModuleActivity) getActivity()).isStepCompleted();
    }

    //--------------------------------ButterKnife---------------------------------------------------------\\

    // include layout view IDs
    static class IncludeLayoutIds
    {
        /**
         * Each holder instance receives the pair of views found under the root it was bound to.
         */
        @BindView(R.id.rating_textView) TextView mRatingText;
        @BindView(R.id.rating_value_textView) TextView mRatingValue;
    }
}
