/*
 * Records one fear diary entry from a horizontal date strip and a ViewPager of question pages.
 * onCreateView sets the host's title, binds the views and loads the questions from the local
 * database, building a page for each text-field or seek-bar question. onViewCreated then builds
 * the date list and attaches a scroll listener that tracks which date is selected and snaps the
 * strip to whole items. Next collects each page's answer, and on the last page it saves the entry
 * under the selected date, increments a stored entry counter, and then either notifies the module
 * activity or resets the form. isFromModuleActivity must be called before the view is created,
 * because both the title cast and the completion path read that flag.
 */
package com.quadador.fearfighter.modules.diary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.FearDiaryViewPager;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.diary.LinearLayoutPageManager;
import com.quadador.fearfighter.modules.diary.adapter.CalendarAdapter;
import com.quadador.fearfighter.modules.diary.adapter.FearDiaryPagerAdapter;
import com.quadador.fearfighter.modules.diary.model.Date;
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryEntriesResponse;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryQuestionsResponse;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Main fragment class of Fear Diary which contains logic for calendar dates selection and populating fear diary questions dynamically
 */
public class FearDiaryFragment extends CalendarBaseFragment {

    @BindView(R.id.sleepdiary_viewPager)
    FearDiaryViewPager mViewPager;
    @BindView(R.id.pager_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.sleep_diary_back_textView)
    MagellanTextView mBackButtonTextView;
    @BindView(R.id.sleep_diary_next_textView)
    MagellanTextView mNextButtonTextView;
    @BindView(R.id.calendar_recycler_view)
    RecyclerView calendarView;
    @BindView(R.id.month_name)
    TextView monthName;
    @BindView(R.id.selected_item)
    View selectedView;

    /**
     * Layout manager for the date strip; its item size is the unit used to snap the strip and to
     * size the selection marker.
     */
    private LinearLayoutPageManager pager;
    private List<Fragment> mFearDiaryFragments;
    /**
     * Answers in the order they were collected. Loading adds any type 7 date question before any
     * page can be answered, and saveFearDiaryData writes the selected date into whatever element 0
     * holds.
     */
    private List<Question> mUserAnsweredQuestionsList;
    private String mUserSelectedDate;
    private boolean fromModuleActivity = false;
    /**
     * Running total of the horizontal scroll offsets since the strip was built, used to work out
     * which item the strip should snap to.
     */
    private float allPixelsDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feardiary_calendar, container, false);
        String fearDiaryTitle = getString(R.string.fear_fighter_diary);
        // The host must be the activity type that matches the flag, otherwise this cast throws
        // ClassCastException.
        if (fromModuleActivity)
            ((ModuleActivity) getActivity()).setTitle(fearDiaryTitle);
        else
            ((HamburgerMenuActivity) getActivity()).setTitle(fearDiaryTitle);
        mUserAnsweredQuestionsList = new ArrayList<>();
        // Views must be bound here, before the back button is coloured and before
        // loadFearDiaryQuestions uses the pager and the indicator.
        initButterKnife(rootView);
        mBackButtonTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.loblolly));
        loadFearDiaryQuestions();
        return rootView;
    }

    public void isFromModuleActivity() {
        this.fromModuleActivity = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built after binding, because it needs calendarView and selectedView.
        initCalendarView();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            synchronized (this) {
                // Snaps only once scrolling has fully stopped, so the correction does not fight a
                // fling that is still running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    scrollListToPositionDate(recyclerView);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dx is positive when the strip scrolls toward later positions, i.e. toward older
            // dates, so the total tracks absolute scroll distance.
            allPixelsDate += dx;
            int lastVisibleItemPosition = pager.findFirstVisibleItemPosition();
            String dataToDisplay;
            // The entry three positions after the first visible one is the date shown. For
            // example, with the strip at rest on position 0 this reads index 3, which is today,
            // since indices 0 to 2 hold the three future days.
            Date date = datesList.get(lastVisibleItemPosition + 3);
            dataToDisplay = date.getNameOfMonth() + " " + date.getYear();
            monthName.setText(dataToDisplay);
            // Rebuilt on every scroll callback: the day padded to two digits, then the month
            // number from DateAndTimePickerUtils, then the year. The saved entry uses this value.
            mUserSelectedDate = DateAndTimePickerUtils.convertSingleDigitToTwoDigits(date.getDayOfMonth()) + DateAndTimePickerUtils.convertMonthNameToNumber(date.getNameOfMonth()) + date.getYear();
            UiUtils.logMessage("User Selected Fear Entry Date : " + mUserSelectedDate);
        }
    };

    private void scrollListToPositionDate(RecyclerView recyclerView) {
        // Rounds the total offset to the nearest whole item. For example, with 100-pixel items and
        // 260 pixels scrolled, round(2.6) = 3, the target is 300 and the strip scrolls a further
        // 40 pixels.
        int expectedPositionDate = Math.round(allPixelsDate / pager.getItemSize());
        float targetScrollPosDate = pager.getItemSize() * expectedPositionDate;
        float missingPxDate = targetScrollPosDate - allPixelsDate;
        // That follow-up scroll brings the total to an exact multiple of the item size, so the
        // next idle state finds 0 and this check stops it from scrolling again.
        if (missingPxDate != 0) {
            recyclerView.smoothScrollBy((int) missingPxDate, 0);
        }
    }

    private void initCalendarView() {
        // Fills the static datesList before the adapter and the scroll listener read it.
        getFutureDatesFromCurrentDay();
        pager = new LinearLayoutPageManager(getActivity(), true);
        calendarView.addOnScrollListener(scrollListener);
        calendarView.setLayoutManager(pager);
        CalendarAdapter mCalAdapter = new CalendarAdapter();
        mCalAdapter.setCalendarDates(datesList);
        calendarView.setAdapter(mCalAdapter);
        // Deferred with post, then the marker width is set to one calendar item so it frames
        // exactly one date.
        selectedView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = selectedView.getLayoutParams();
                params.width = pager.getItemSize();
                selectedView.setLayoutParams(params);
            }
        });
    }

    @OnClick(R.id.sleep_diary_next_textView)
    public void onViewPagerNextClicked() {
        // Stays null when no questions were loaded, in which case Next does nothing.
        if (mFearDiaryFragments != null) {
            Question userAnswer = ((BaseFragment) mFearDiaryFragments.get(mViewPager.getCurrentItem())).getUserAnswer();
            // An empty answer leaves the user on the current page.
            if (!TextUtils.isEmpty(userAnswer.getUserAnswer())) {
                // Removing before adding keeps one copy per question, as judged by
                // Question.equals, and moves a re-answered question to the end of the list.
                if (mUserAnsweredQuestionsList.contains(userAnswer)) {
                    mUserAnsweredQuestionsList.remove(userAnswer);
                }
                mUserAnsweredQuestionsList.add(userAnswer);
                UiUtils.logMessage("Message : " + mViewPager.getCurrentItem());
                // The last page is found from the button text, which onPageSelected sets to the
                // done string only on the final page.
                if (mNextButtonTextView.getText().toString().equals(getString(R.string.done))) {
                    saveFearDiaryData();
                } else {
                    int pagerIndex = mViewPager.getCurrentItem();
                    if (pagerIndex < mFearDiaryFragments.size()) {
                        mViewPager.setCurrentItem(pagerIndex + 1);
                    }
                }
            }
        }
    }

    @OnClick(R.id.sleep_diary_back_textView)
    public void onViewPagerBackClicked() {
        //Back button functionality should not work at First Question
        int pagerIndex = mViewPager.getCurrentItem();
        if (pagerIndex > 0) {
            mViewPager.setCurrentItem(pagerIndex - 1);
        }
    }

    /**
     * Querying Fear Diary Questions from Local Db and passing questions to fragments and showing it on ViewPager
     */
    private void loadFearDiaryQuestions() {
        FearDiaryQuestionsResponse fearDiaryQuestions = FearFighterDbHelper.getDbInstance().getFearDiaryQuestions();
        if (fearDiaryQuestions != null) {
            List<Question> questions = fearDiaryQuestions.getQuestions();
            // With no questions the pager gets no adapter and mFearDiaryFragments is not rebuilt.
            if (questions != null && questions.size() > 0) {
                // A fresh list on each load, so reloading after a save replaces the previous page
                // fragments.
                mFearDiaryFragments = new ArrayList<>();
                for (Question question : questions) {
                    BaseFragment fragment = null;
                    //Based on typeId showing different types of questions
                    switch (question.getTypeID()) {
                        case 2:
                            fragment = new FearDiaryTextFieldFragment();
                            break;
                        case 5:
                            fragment = new FearDiarySeekBarFragment();
                            break;
                        case 7:
                            //Date question is answered from the calendar, not shown as a page
                            mUserAnsweredQuestionsList.add(question);
                            break;
                    }
                    if (fragment != null) {
                        Bundle args = new Bundle();
                        // Each page reads its question back from the arguments under the key
                        // "question".
                        args.putParcelable("question", question);
                        fragment.setArguments(args);
                        mFearDiaryFragments.add(fragment);
                    }
                }
                // Uses the child fragment manager because the pages live inside this fragment.
                FearDiaryPagerAdapter adapter = new FearDiaryPagerAdapter(getChildFragmentManager());
                adapter.setFearDiaryFragments(mFearDiaryFragments);
                mViewPager.setAdapter(adapter);
                mViewPager.addOnPageChangeListener(onPagerChangeListener);
                // Called by hand because setting an adapter does not fire onPageSelected for the
                // first page, so without it the back and next buttons would keep their old state.
                onPagerChangeListener.onPageSelected(mViewPager.getCurrentItem());
                mCircleIndicator.setViewPager(mViewPager);
            }
        }
    }

    private void saveFearDiaryData() {
        FearDiaryEntriesResponse fearDiaryEntriesResponse = new FearDiaryEntriesResponse();
        fearDiaryEntriesResponse.setEntryDate(mUserSelectedDate);
        // Overwrites the answer of element 0 with the selected date before the entry is stored.
        mUserAnsweredQuestionsList.get(0).setUserAnswer(mUserSelectedDate);
        fearDiaryEntriesResponse.setQuestions(mUserAnsweredQuestionsList);
        fearDiaryEntriesResponse.setStatus(2);
        // A rowId of -1 sends each answer down the update path keyed by the selected date instead
        // of the insert path.
        long rowId = FearFighterDbHelper.getDbInstance().insertFearDiaryEntries(fearDiaryEntriesResponse);
        List<Question> questionList = fearDiaryEntriesResponse.getQuestions();
        for (Question fearDiaryEntryData : questionList) {
            if (fearDiaryEntryData != null) {
                // Each answer is stamped with the entry date before it is written.
                fearDiaryEntryData.setEntryDate(fearDiaryEntriesResponse.getEntryDate());
                if (rowId != -1) {
                    FearFighterDbHelper.getDbInstance().insertFearDiaryEntriesUserInput(fearDiaryEntryData);
                } else {
                    FearFighterDbHelper.getDbInstance().updateFearDiaryEntries(mUserSelectedDate, 2);
                    FearFighterDbHelper.getDbInstance().updateFearDiaryAnswersFromEntryDate(mUserSelectedDate, fearDiaryEntryData);
                }
            }
        }
        // The counter goes up on both the insert path and the update path.
        int diaryEntries = SharedPreferenceUtils.readInteger(getActivity(), "numberOfEntries", 0);
        SharedPreferenceUtils.writeInteger(getActivity(), "numberOfEntries", diaryEntries + 1);
        fearDiaryCompletedAction();
        ((BaseActivity) getActivity()).callFearDiaryEntriesSyncApi(false);
    }

    private void fearDiaryCompletedAction() {
        // In the module flow, the host activity is told the step is done. Otherwise the form is
        // reset: a toast, a new answer list, the first page, and the questions reloaded from the
        // database.
        if (fromModuleActivity) {
            ((ModuleActivity) getActivity()).isStepCompleted();
        } else {
            UiUtils.showToast(getActivity(), getString(R.string.fear_diary_updated));
            // Cleared before loadFearDiaryQuestions so that any date question is added again to an
            // empty list.
            mUserAnsweredQuestionsList = new ArrayList<>();
            mViewPager.setCurrentItem(0);
            mBackButtonTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.loblolly));
            loadFearDiaryQuestions();
        }
    }

    ViewPager.OnPageChangeListener onPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            int color;
            // Back is hidden and disabled on the first page, matching onViewPagerBackClicked,
            // which ignores index 0.
            if (position == 0) {
                color = R.color.loblolly;
                mBackButtonTextView.setEnabled(false);
                mBackButtonTextView.setVisibility(View.GONE);
            } else {
                color = R.color.colorPrimary;
                mBackButtonTextView.setEnabled(true);
                mBackButtonTextView.setVisibility(View.VISIBLE);
            }
            mBackButtonTextView.setTextColor(ContextCompat.getColor(getActivity(), color));
            // Reads mFearDiaryFragments, so this listener is only attached after the list is
            // built. With a single page, page 0 is both first and last and shows done straight
            // away.
            if (position == mFearDiaryFragments.size() - 1) {
                mNextButtonTextView.setText(getString(R.string.done));
            } else {
                mNextButtonTextView.setText(getString(R.string.next));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
