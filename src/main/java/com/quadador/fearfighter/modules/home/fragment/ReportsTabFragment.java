/*
 * Shows fear diary rating history as graphs, two per page in a swipeable pager. onViewCreated
 * builds the adapter and reads grouped ratings from the local database through getReportsData. If
 * there are none, it registers fearDiaryCallback on the host activity and asks it to fetch diary
 * entries. The callback then re-reads the database and either fills the pager or shows the
 * empty-state layout. The adapter and reportsDataList are shared fields, and setReportsData hands
 * the current map to the adapter before attaching it.
 */
package com.quadador.fearfighter.modules.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.interfaces.FearDiaryCallback;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryQuestionsResponse;
import com.quadador.fearfighter.modules.reports.fragment.ReportsPagerFragment;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ReportsTabFragment extends BaseFragment {

  @BindView(R.id.reports_graph_viewPager)
  ViewPager mViewPager;

  @BindView(R.id.reports_graph_pager_indicator)
  CircleIndicator mPagerCircleIndicator;

  @BindView(R.id.no_resources_found_tv_parent_ll)
  LinearLayout mNoResourcesFoundTvParentLl;

  private ReportsPagerAdapter adapter;
  /**
   * Ordered map from a zero-based group index to one question's sorted ratings; the adapter turns
   * this insertion order into page positions.
   */
  private LinkedHashMap<Integer, ArrayList<FeedBack>> reportsDataList;

  //region Lifecycle
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_report_tab, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((HamburgerMenuActivity) getActivity()).setTitle(getString(R.string.reports));
    initButterKnife(view);

    adapter = new ReportsPagerAdapter(getChildFragmentManager());

    reportsDataList = getReportsData();

    // Only an empty local result triggers a network call, and the callback is set first so the
    // response has somewhere to go.
    if(reportsDataList.size() == 0) {
      BaseActivity activity = (BaseActivity) getActivity();
      activity.fearDiaryCallback = fearDiaryCallback;
      activity.callFearDiaryEntriesAPI();
    } else {
      setReportsData();
    }
  }

  @Override
  public void onDestroyView() {
    // After base teardown, the callback is detached from the activity so a late response no longer
    // reaches this fragment's cleared view fields.
    super.onDestroyView();
    ((BaseActivity)getActivity()).fearDiaryCallback = null;
  }
  //endregion

  //region Required Methods
  private void setReportsData() {
    adapter.setReportsGraphData(reportsDataList);
    mViewPager.setAdapter(adapter);

    // Two groups fit on one page, so the dot indicator appears only with three or more groups,
    // which means two or more pages.
    if (reportsDataList != null && reportsDataList.size() > 2) {
      mPagerCircleIndicator.setVisibility(View.VISIBLE);
      mPagerCircleIndicator.setViewPager(mViewPager);
    }
  }

  // Each page shows up to two graphs
  class ReportsPagerAdapter extends FragmentStatePagerAdapter {

    private LinkedHashMap<Integer, ArrayList<FeedBack>> reportsGraphInputData;

    ReportsPagerAdapter(FragmentManager supportFragmentManager) {
      super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {

      Bundle b = new Bundle();

      int size = reportsGraphInputData.size();
      ArrayList<Integer> keys = new ArrayList<>(reportsGraphInputData.keySet());

      // Page p shows groups 2p and 2p+1 in map order; with three groups, page 1 gets group 2 as
      // its first graph and no reportsGraph2InputData key.
      int reportsGraph1Position = position * 2;
      int reportsGraph2Position = (position * 2) + 1;

      if (reportsGraph1Position < size) {
        b.putParcelableArrayList("reportsGraph1InputData",
            reportsGraphInputData.get(keys.get(reportsGraph1Position)));
      }

      if (reportsGraph2Position <= size - 1) {
        b.putParcelableArrayList("reportsGraph2InputData",
            reportsGraphInputData.get(keys.get(reportsGraph2Position)));
      }

      Fragment reportsPagerFragment = new ReportsPagerFragment();
      reportsPagerFragment.setArguments(b);
      return reportsPagerFragment;
    }

    @Override
    public int getCount() {
      // Page count is the group count halved and rounded up: 0 groups give 0 pages, 1 gives 1, 4
      // give 2, 5 give 3.
      int count = reportsGraphInputData.size();

      if(count != 1) {
        count = (count / 2);
        if (reportsGraphInputData.size() % 2 == 1) {
          count += 1;
        }
      }
      return count;
    }

    /**
     * Must be called before the adapter is attached, since getCount and getItem dereference this
     * map.
     */
    void setReportsGraphData(LinkedHashMap<Integer, ArrayList<FeedBack>> reportsGraphInputData) {
      this.reportsGraphInputData = reportsGraphInputData;
    }
  }

  private FearDiaryCallback fearDiaryCallback = new FearDiaryCallback() {
    @Override
    public void fearDiaryQuestionsCallback(int status) {
      reportsDataList = getReportsData();
      if(reportsDataList != null && reportsDataList.size() > 0) {
        setReportsData();
      } else {
        mNoResourcesFoundTvParentLl.setVisibility(View.VISIBLE);
      }
    }
  };

  /**
   * Only questions with type id 5 produce groups, and a question with no stored answers is skipped
   * without using an index, so the keys stay consecutive from 0.
   */
  public LinkedHashMap<Integer, ArrayList<FeedBack>> getReportsData() {
    LinkedHashMap<Integer, ArrayList<FeedBack>> reportsDataList = new LinkedHashMap<>();
    FearDiaryQuestionsResponse fearDiaryEntriesResponse =
        FearFighterDbHelper.getDbInstance().getFearDiaryQuestions();
    int index = 0;
    for (Question question : fearDiaryEntriesResponse.getQuestions()) {
      if (question.getTypeID() == 5) {
        List<Question> allFearDiaryEntriesUserInput =
            FearFighterDbHelper.getDbInstance().getFearDiaryEntriesUserInputFromQuestionId(
                question.getQuestionId());
        ArrayList<FeedBack> feedBackList = new ArrayList<FeedBack>();
        for (Question answers : allFearDiaryEntriesUserInput) {
          FeedBack feedBack = new FeedBack();
          // These two question ids get fixed titles; every other question uses its own text.
          if (question.getQuestionId() == -611006) {
            feedBack.setFeedBackTitle("Belief Rating");
          } else if (question.getQuestionId() == -611018){
            feedBack.setFeedBackTitle(getString(R.string.anxiety_rating));
          } else {
            feedBack.setFeedBackTitle(question.getText());
          }
          // The maximum score is read from the question's last option, so the option list must be
          // non-empty or this throws IndexOutOfBoundsException.
          feedBack.setQuestionOptionsMaxScore(
              ((QuestionOption) question.getQuestionOption().get(question.getQuestionOption().size() - 1)).getScore());
          feedBack.setScore(answers.getScore());
          feedBack.setEntryDate(formatDate(answers.getEntryDate()));
          feedBackList.add(feedBack);
        }

        if (feedBackList.size() > 0) {
          // Dates were already reformatted to fixed-width yyyy-MM-dd'T'HH:mm:ss, so string
          // comparison orders them chronologically; a pair with a null date compares as equal.
          Collections.sort(feedBackList, new Comparator<FeedBack>() {
            @Override
            public int compare(FeedBack f1, FeedBack f2) {
              if(f1.getEntryDate() != null && f2.getEntryDate() != null) {
                return f1.getEntryDate().compareTo(f2.getEntryDate());
              }
              return 0;
            }
          });
          // With more than five entries, rotating by 5 moves the last five to the front: sorted
          // entries a to g become c, d, e, f, g, a, b.
          if(feedBackList.size() > 5) {
            Collections.rotate(feedBackList, 5);
          }

          reportsDataList.put(index, feedBackList);
          index++;
        }
      }
    }
    return reportsDataList;
  }

  private String formatDate(String entryDate) {
    // Obtaining the time in milliseconds from date "27042017"
    long millis = DateAndTimePickerUtils.convertToMilliseconds("ddMMyyyy",
        entryDate);
    // Obtaining the date in required format "2017-04-27T19:19:15"
    entryDate = DateAndTimePickerUtils.convertDate("yyyy-MM-dd'T'HH:mm:ss", millis);
    return entryDate;

  }
  //endregion
}
