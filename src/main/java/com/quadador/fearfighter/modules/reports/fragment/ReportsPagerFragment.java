/*
 * Shows one page of the reports pager: up to two line graphs, each with a question title and a
 * blue hint, plus a red hint for the first graph. onCreateView reads the graph lists that
 * ReportsFragment's adapter placed in the arguments and hands them to updateDataOnUI. That method
 * decides whether the second graph is shown and labels each graph from the first FeedBack in its
 * list.
 */
package com.quadador.fearfighter.modules.reports.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.customviews.ReportsLineGraph;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.FeedBack;

import java.util.ArrayList;

public class ReportsPagerFragment extends BaseFragment {

    @BindView(R.id.reports_graphView1)
    ReportsLineGraph mReportsLineGraph1;

    @BindView(R.id.reports_graphView2)
    ReportsLineGraph mReportsLineGraph2;

    @BindView(R.id.reports_graph2_parent_rl)
    RelativeLayout mGraph2ParentRL;

    @BindView(R.id.reports_question_textView1)
    MagellanTextView mGraphQuestionTitleTV1;

    @BindView(R.id.reports_bottom_blue_hint_textView1)
    MagellanTextView mBottomHintBlueTextView1;

    @BindView(R.id.reports_bottom_blue_hint_textView2)
    MagellanTextView mBottomHintBlueTextView2;

    @BindView(R.id.reports_max_possible_value_tv1)
    MagellanTextView mBottomHintRedTextView1;

    @BindView(R.id.reports_question_textView2)
    MagellanTextView mGraphQuestionTitleTV2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reports_pager_layout, container, false);
        initButterKnife(view);
        Bundle bundle = getArguments();
        ArrayList<FeedBack> feedBackList1 = bundle.getParcelableArrayList("reportsGraph1InputData");
        ArrayList<FeedBack> feedBackList2 = null;
        // The second list is present only when the page has a second group, so a missing key
        // leaves feedBackList2 null. The adapter always supplies the first list for every page it
        // counts.
        if (bundle.containsKey("reportsGraph2InputData")) {
            feedBackList2 = bundle.getParcelableArrayList("reportsGraph2InputData");
        }
        updateDataOnUI(feedBackList1, feedBackList2);
        return view;
    }

    /**
     * With a second list, both graphs are filled. Otherwise the second graph's container becomes
     * INVISIBLE, which keeps its space in the layout. An empty first list with no second list
     * leaves the page as inflated.
     */
    private void updateDataOnUI(ArrayList<FeedBack> feedBackList1, ArrayList<FeedBack> feedBackList2) {
        if (feedBackList2 != null) {
            mGraph2ParentRL.setVisibility(View.VISIBLE);
            setGraph1Data(feedBackList1);
            setGraph2Data(feedBackList2);
        } else if (feedBackList1.size() > 0) {
            mGraph2ParentRL.setVisibility(View.INVISIBLE);
            setGraph1Data(feedBackList1);
        }
    }

    private void setGraph1Data(ArrayList<FeedBack> feedBack) {
        if (feedBack.size() > 0) {
            mGraphQuestionTitleTV1.setText(feedBack.get(0).getFeedBackTitle());
            mBottomHintBlueTextView1.setText(feedBack.get(0).getFeedBackTitle());
            // An empty or null trigger name leaves the red hint with the text it already has.
            if (!TextUtils.isEmpty(feedBack.get(0).getTriggerName())) {
                mBottomHintRedTextView1.setText(feedBack.get(0).getTriggerName());
            }
        }
        // The graph gets the full list even when it is empty.
        mReportsLineGraph1.setInputData(feedBack);
    }

    private void setGraph2Data(ArrayList<FeedBack> feedBack) {
        if (feedBack.size() > 0) {
            mGraphQuestionTitleTV2.setText(feedBack.get(0).getFeedBackTitle());
            mBottomHintBlueTextView2.setText(feedBack.get(0).getFeedBackTitle());
        }
        mReportsLineGraph2.setInputData(feedBack);
    }
}
