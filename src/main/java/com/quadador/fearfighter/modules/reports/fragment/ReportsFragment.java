/*
 * Shows report line graphs in a pager, two graphs per page, and saves the current module's answers
 * when Continue is tapped. The answers arrive as a FeedBack list in the arguments. Outside step 62
 * they are merged with stored report rows and grouped by group id, with each group becoming one
 * graph. ReportsPagerAdapter turns the ordered groups into ReportsPagerFragment pages.
 */
package com.quadador.fearfighter.modules.reports.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.FragmentClickListenerCallback;
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;
import com.quadador.fearfighter.modules.home.model.FeedBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.relex.circleindicator.CircleIndicator;

public class ReportsFragment extends BaseFragment {

    @BindView(R.id.bottom_continue_textView)
    MagellanTextView mContinueButton;

    @BindView(R.id.reports_graph_viewPager)
    ViewPager mViewPager;

    @BindView(R.id.reports_graph_pager_indicator)
    CircleIndicator mPagerCircleIndicator;

    private ArrayList<FeedBack> mCurrentModuleFeedbackList;

    private int mStepId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reports, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HamburgerMenuActivity) getActivity()).setTitle(getString(R.string.reports));
        initButterKnife(view);
        // getArguments must not be null. The same bundle also supplies stepId, which defaults to 0
        // when it is absent.
        mCurrentModuleFeedbackList = getArguments().getParcelableArrayList("reportsGraph1InputData");
        mContinueButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        mContinueButton.setEnabled(true);
        ReportsPagerAdapter adapter = new ReportsPagerAdapter(getChildFragmentManager());
        LinkedHashMap<Integer, ArrayList<FeedBack>> reportsDataList;
        mStepId = getArguments().getInt("stepId", 0);
        if (mStepId == 62) {
            // step 62 shows only the current module's data
            reportsDataList = new LinkedHashMap<>();
            reportsDataList.put(0, mCurrentModuleFeedbackList);
        } else {
            reportsDataList = getReportsData();
        }
        adapter.setReportsGraphData(reportsDataList);
        mViewPager.setAdapter(adapter);
        // The dots appear only with three or more groups, which is when the adapter has more than
        // one page; one or two groups fit on a single page.
        if (reportsDataList != null && reportsDataList.size() > 2) {
            mPagerCircleIndicator.setVisibility(View.VISIBLE);
            mPagerCircleIndicator.setViewPager(mViewPager);
        }
    }

    /**
     * Builds the ordered group map. Stored rows for the questionnaire of the first current answer
     * come first, then the current answers, and each row is appended to the list for its group id
     * in the order met. For example, rows with group ids 3, 5, 3 give {3: [row1, row3], 5:
     * [row2]}. A null or empty current list yields an empty map, so the pager has no pages.
     */
    private LinkedHashMap<Integer, ArrayList<FeedBack>> getReportsData() {
        ArrayList<FeedBack> mModulesFeedbackList = null;
        if (mCurrentModuleFeedbackList != null && mCurrentModuleFeedbackList.size() > 0) {
            mModulesFeedbackList = FearFighterDbHelper.getDbInstance().getReportsData(mCurrentModuleFeedbackList.get(0).getQuestionnaireId(), mCurrentModuleFeedbackList);
            mModulesFeedbackList.addAll(mCurrentModuleFeedbackList);
        }

        // LinkedHashMap keeps groups in first-seen order, and the adapter relies on that order to
        // pair groups onto pages.
        LinkedHashMap<Integer, ArrayList<FeedBack>> hashMap = new LinkedHashMap<>();
        if (mModulesFeedbackList != null) {
            for (int i = 0; i < mModulesFeedbackList.size(); i++) {
                FeedBack feedBack = mModulesFeedbackList.get(i);
                if (hashMap.containsKey(feedBack.getGroupId())) {
                    ArrayList<FeedBack> queKeyFeedBacksList = hashMap.get(feedBack.getGroupId());
                    queKeyFeedBacksList.add(feedBack);
                } else {
                    ArrayList<FeedBack> queKeyFeedBacksList = new ArrayList<>();
                    queKeyFeedBacksList.add(feedBack);
                    hashMap.put(feedBack.getGroupId(), queKeyFeedBacksList);
                }
            }
        }
        return hashMap;
    }


    @OnClick(R.id.bottom_continue_textView)
    public void onContinueButtonClick() {
        // outside step 62 the current module's answers are stored as a new taken entry
        if (mStepId != 62) {
            // Every answer is stored under the largest stored taken id plus one, so all answers
            // from this tap share a new id; with a maximum of 4 they are all written with 5.
            int maxTakenId = FearFighterDbHelper.getDbInstance().getReportsMaxQuestionnaireTakenId();
            for (FeedBack feedBack : mCurrentModuleFeedbackList) {
                feedBack.setModuleId(maxTakenId + 1);
                FearFighterDbHelper.getDbInstance().insertReportsData(feedBack);
            }
        }
        // The callback may be absent, in which case the tap only saves the answers.
        FragmentClickListenerCallback clickListenerCallback = getClickListenerCallback();
        if (clickListenerCallback != null) {
            clickListenerCallback.onButtonClickCallback();
        }
    }


    /**
     * Pages through the group map two groups at a time. The map must be set through
     * setReportsGraphData before the ViewPager asks for pages or a count.
     */
    class ReportsPagerAdapter extends FragmentStatePagerAdapter {

        private LinkedHashMap<Integer, ArrayList<FeedBack>> reportsGraphInputData;

        ReportsPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * Page p takes the groups at positions 2p and 2p+1 in key order. With three groups, page 0
         * gets graph1 and graph2 data while page 1 gets only graph1 data. The missing graph2 key
         * tells ReportsPagerFragment to hide its second graph.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            int size = reportsGraphInputData.size();
            ArrayList<Integer> keys = new ArrayList<>(reportsGraphInputData.keySet());
            // each page holds two graphs
            if ((position * 2) < size) {
                int i = keys.get(position * 2);
                bundle.putParcelableArrayList("reportsGraph1InputData", reportsGraphInputData.get(i));
            }
            if (((position * 2) + 1) < size) {
                int i = keys.get((position * 2) + 1);
                bundle.putParcelableArrayList("reportsGraph2InputData", reportsGraphInputData.get(i));
            }
            ReportsPagerFragment reportsPagerFragment = new ReportsPagerFragment();
            reportsPagerFragment.setArguments(bundle);
            return reportsPagerFragment;
        }

        /**
         * Returns the number of groups divided by two, rounded up: 0 groups give 0 pages, 1 gives
         * 1, 4 give 2 and 5 give 3.
         */
        @Override
        public int getCount() {
            int size = reportsGraphInputData.size();
            int temp;
            if (size == 1) {
                temp = size;
            } else {
                temp = size / 2;
                if (size % 2 == 1) {
                    temp++;
                }
            }
            return temp;
        }

        void setReportsGraphData(LinkedHashMap<Integer, ArrayList<FeedBack>> reportsGraphInputData) {

            this.reportsGraphInputData = reportsGraphInputData;
        }
    }

}
