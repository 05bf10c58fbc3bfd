/*
 * Second fear-hierarchy step. It lists the fourth questionnaire's questions as rows in a
 * RecyclerView; tapping a row opens RatingDialog, and after each rating the rows above the tapped
 * one are reset and locked, so entries are filled from the bottom up. Continue collects every row
 * with a non-empty answer and a non-negative score into goals, numbers them in descending order
 * and requires at least three. It then stores the goals and the hierarchy passed in from
 * FearHierarchyFragment and reports the step as completed. Tablets show the trigger in a card;
 * phones use a toolbar info icon that opens a dialog instead.
 */
package com.quadador.fearfighter.modules.modulesix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.modulesix.FearHierarchyInfoDialog;
import com.quadador.fearfighter.modules.modulesix.RatingDialog;
import com.quadador.fearfighter.modules.modulesix.adapter.FearHierarchyAdapter;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class use to set fear hierarchy goals in module 6.
 */

public class FearHierarchyGoalsFragment extends BaseFragment {

    @BindView(R.id.fear_hierarchy_recycler_viewId)
    RecyclerView mSmartGoalsRecyclerView;
    @BindView(R.id.card_view_container)
    CardView mCardViewContainer;
    @BindView(R.id.fear_hierarchy_title_textview)
    MagellanTextView mFearHierarchyTitleTextView;
    @BindView(R.id.here_trigger_textview)
    MagellanTextView mHereTriggerTextView;
    @BindView(R.id.fear_hierarchy_textview)
    MagellanTextView mFearHierarchyTextView;
    /**
     * The same list instance is handed to the adapter, so edits made here appear after
     * notifyDataSetChanged.
     */
    private List<Question> mQuestionList;
    /**
     * Kept so that the rating listener can dismiss the dialog it was opened from.
     */
    private RatingDialog mRatingDialog;
    /**
     * Records the row tapped last, because the rating listener needs to know which row the dialog
     * was opened for.
     */
    private int questionPosition = 0;
    private FearHierarchyAdapter mFearHierarchyAdapter;
    /**
     * Rebuilt by checkCount and consumed by saveInDB, so checkCount must run before saveInDB.
     */
    private ArrayList<FearHierarchyGoal> mFearHierarchyGoalList;
    private List<Questionnaires> mQuestionnairesList;
    private FearHierarchyDataResponse mFearHierarchyDataResponse;

    /**
     * Click listener for the toolbar info icon, shows the fear hierarchy info dialog.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Shows the questionnaires together with the hierarchy received from the previous
            // step.
            FearHierarchyInfoDialog infoDialog = new FearHierarchyInfoDialog(getActivity());
            infoDialog.showDialog(mQuestionnairesList, mFearHierarchyDataResponse);
        }
    };

    /**
     * Click listener to handle click on item.
     */
    private OnItemClickListener goalsItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            questionPosition = position;
            // Score of the row just below the tapped one, or -1 for the last row. With 5 rows,
            // tapping index 2 passes row 3's score, and tapping index 4 passes -1.
            int nextQualification = -1;
            if (position != mQuestionList.size() - 1) {
                nextQualification = mQuestionList.get(position + 1).getScore();
            }
            mRatingDialog = new RatingDialog(getActivity());
            mRatingDialog.setClickCallback(ratingItemClickListener);
            mRatingDialog.showDialog(mQuestionList.get(position), nextQualification);
        }
    };

    /**
     * Click listener to handle click on item's rating .
     */
    private OnItemClickListener ratingItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // Acts on the row recorded in questionPosition when the dialog was opened.
            Question question = mQuestionList.get(questionPosition);
            // Row 0 has no rows above it, so it only gets a refresh and a dismiss.
            if (questionPosition != 0) {
                // Once this row has an answer and a score in 0..99, the previous row is enabled
                // and reset to an empty answer with score -1, so it counts as unrated until
                // filled; the rows above it are reset and locked. Otherwise every row above this
                // one is reset and locked.
                if (question.getScore() >= 0 && question.getScore() < 100 && !TextUtils.isEmpty(question.getUserAnswer())) {
                    mQuestionList.get(questionPosition - 1).setEnabled(true);
                    mQuestionList.get(questionPosition - 1).setUserAnswer("");
                    mQuestionList.get(questionPosition - 1).setScore(-1);
                    // For example, a valid rating at row 3 enables and clears row 2, then locks
                    // and clears rows 1 and 0.
                    for (int k = questionPosition - 2; k >= 0; k--) {
                        mQuestionList.get(k).setEnabled(false);
                        mQuestionList.get(k).setUserAnswer("");
                        mQuestionList.get(k).setScore(-1);
                    }
                } else {
                    // For example, an unanswered row 3 locks and clears rows 2, 1 and 0.
                    for (int k = questionPosition - 1; k >= 0; k--) {
                        mQuestionList.get(k).setEnabled(false);
                        mQuestionList.get(k).setUserAnswer("");
                        mQuestionList.get(k).setScore(-1);
                    }
                }
            }
            // The adapter shares mQuestionList, so this redraws the rows changed above.
            mFearHierarchyAdapter.notifyDataSetChanged();
            if (mRatingDialog != null)
                mRatingDialog.dismiss();

        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fear_hierarchy_goals, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setData, because setData writes to the bound fields.
        initButterKnife(view);
        setData();
    }

    /**
     * This method use to set data
     */
    private void setData() {
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.fear_hierarchy));
        // Keys are the ones written by FearHierarchyFragment.setFearGoalHierarchy.
        Metadata metadata = getArguments().getParcelable("videoMetadata");
        mFearHierarchyDataResponse = getArguments().getParcelable("fearHierarchyData");
        if (metadata != null) {
            mQuestionnairesList = metadata.getQuestionnaires();
            // Questionnaire 3 supplies the hierarchy rows; questionnaire 2 supplies the tablet
            // card texts.
            mQuestionList = mQuestionnairesList.get(3).getQuestion();
            mFearHierarchyAdapter = new FearHierarchyAdapter(getActivity(), mQuestionList);
            mFearHierarchyAdapter.setFearGoalsItemClick(goalsItemClickListener);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mSmartGoalsRecyclerView.setLayoutManager(mLayoutManager);
            mSmartGoalsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mSmartGoalsRecyclerView.setAdapter(mFearHierarchyAdapter);
            // Starts at the bottom row, where filling begins.
            mSmartGoalsRecyclerView.scrollToPosition(mQuestionnairesList.get(3).getQuestion().size() - 1);
            if (UiUtils.isTablet(getActivity())) {
                mCardViewContainer.setVisibility(View.VISIBLE);
                mFearHierarchyTitleTextView.setText(mQuestionnairesList.get(2).getIntroduction());
                mHereTriggerTextView.setText(mQuestionnairesList.get(2).getQuestion().get(2).getText());
                // Shows the trigger description saved in the previous step.
                mFearHierarchyTextView.setText(mFearHierarchyDataResponse.getTriggerDescription());
            } else {
                enableInfo();
            }

        }
    }

    /**
     * This method use to enable click event on toolbar info icon
     */
    private void enableInfo() {
        // The icon belongs to the activity's toolbar, not this fragment's layout. onClicks hides
        // it again after a successful save.
        ImageView mToolbarInfoIv = getActivity().findViewById(R.id.toolbar_info_iv);
        mToolbarInfoIv.setVisibility(View.VISIBLE);
        mToolbarInfoIv.setOnClickListener(onClickListener);
    }

    @OnClick(R.id.fear_hierarchy_continue_layoutId)
    @Optional
    public void onClicks() {
        // checkCount also builds mFearHierarchyGoalList, which saveInDB uses next.
        if (checkCount()) {
            saveInDB();
            getActivity().findViewById(R.id.toolbar_info_iv).setVisibility(View.GONE);
            ((ModuleActivity) getActivity()).isStepCompleted();
        } else {
            // Shown when fewer than three rows have both an answer and a rating.
            UiUtils.showToast(getActivity(), "Please enter min. 3 fields.");
        }
    }

    /**
     * This method use to save fear hierarchy goal in local DB.
     */
    private void saveInDB() {
        // The last goal collected, which is the highest row index with sequence number 1, is
        // marked current. Rows 1, 3 and 4 give sequence numbers 3, 2 and 1, so row 4's goal is
        // current.
        mFearHierarchyGoalList.get(mFearHierarchyGoalList.size() - 1).setCurrent(true);
        for (FearHierarchyGoal fearHierarchyGoal : mFearHierarchyGoalList)
            FearFighterDbHelper.getDbInstance().insertFearHierarchyGoals(fearHierarchyGoal);
        mFearHierarchyDataResponse.setCurrent(true);
        // The sync status value 2 is stored with the hierarchy as it is.
        mFearHierarchyDataResponse.setSyncStatus(2);
        FearFighterDbHelper.getDbInstance().insertFearHierarchy(mFearHierarchyDataResponse);
    }

    /**
     * This method use to check fear hierarchy validation
     */

    private boolean checkCount() {
        // A fresh list on each call keeps earlier failed attempts from adding duplicate goals.
        mFearHierarchyGoalList = new ArrayList<>();
        for (int i = 0; i < mQuestionList.size(); i++) {
            String data = mQuestionList.get(i).getUserAnswer();
            int rating = mQuestionList.get(i).getScore();
            // Rows reset to score -1 or left without an answer are skipped.
            if (!TextUtils.isEmpty(data) && rating >= 0) {
                FearHierarchyGoal fearHierarchyGoal = new FearHierarchyGoal();
                fearHierarchyGoal.setGoalDescription(mQuestionList.get(i).getUserAnswer());
                fearHierarchyGoal.setGoalRating(mQuestionList.get(i).getScore());
                fearHierarchyGoal.setReplaced(false);
                fearHierarchyGoal.setGoalDateCreated(DateAndTimePickerUtils.convertDate("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis()));
                mFearHierarchyGoalList.add(fearHierarchyGoal);
            }
        }
        int count = mFearHierarchyGoalList.size();
        for (int i = 0; i < mFearHierarchyGoalList.size(); i++) {
            // The first goal collected gets the count and the last gets 1. With four goals, the
            // numbers are 4, 3, 2 and 1 in list order.
            mFearHierarchyGoalList.get(i).setSequenceNumber(count - i);
        }
        // True only when three or more goals were collected.
        return !(mFearHierarchyGoalList.size() <= 2);
    }

}
