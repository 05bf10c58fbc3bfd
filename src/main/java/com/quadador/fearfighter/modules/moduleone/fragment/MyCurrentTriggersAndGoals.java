/*
 * Shows the current triggers and goals step of a module and lets the user plan the next exposure.
 * onViewCreated lists the goals of the first stored fear hierarchy. On tablets it shows a rating
 * header; on other devices it shows a toolbar info button. When the arguments carry a metadata
 * message, it swaps the continue row for the set-time row and shows that message. Picking a time
 * stores it in calendar, and confirming the follow-up dialog schedules an alarm, saves the date
 * for the current goal and completes the step through ModuleActivity.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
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
import com.quadador.fearfighter.customviews.RemindMeDialog;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.MagellanApplication;
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;
import com.quadador.fearfighter.modules.home.interfaces.RemindMePickerCallback;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.CurrentTriggerAndGoalsAdapter;
import com.quadador.fearfighter.modules.modulesix.FearHierarchyInfoDialog;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.utils.AlarmReceiver;
import com.quadador.fearfighter.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * MoudleOne View
 */

public class MyCurrentTriggersAndGoals extends BaseFragment {

    @BindView(R.id.curretn_trigger_recycler_view)
    RecyclerView triggerRecyclerView;

    @BindView(R.id.set_time_rl)
    LinearLayout setTimeRl;

    @BindView(R.id.continue_textView_rl)
    RelativeLayout continueRl;

    @BindView(R.id.create_fear_hierarchy_textView)
    MagellanTextView mCreateFearHierarchyTextView;

    @BindView(R.id.header_rl)
    RelativeLayout mHeaderRl;

    @BindView(R.id.rating_value_textView)
    MagellanTextView mRatingValueTextView;

    @BindView(R.id.rating_textView)
    MagellanTextView mRatingTextView;

    @BindView(R.id.fear_hierarchy_layout)
    LinearLayout mFearHierarchyLayout;

    @BindView(R.id.goal_divider)
    View mGoalDivider;

    @BindView(R.id.current_trigger_title)
    MagellanTextView mCurrentTriggerTitle;

    /**
     * Shared by onViewCreated, the info dialog listener and the exposure-date callback; null when
     * the database holds no hierarchy.
     */
    private FearHierarchyDataResponse fearHierarchyDataResponse;
    /**
     * Step progress taken from the arguments and passed on to each message dialog.
     */
    private int mProgress;
    /**
     * Set only when the user finishes the date-time picker; the alarm callback reads it
     * afterwards.
     */
    private Calendar calendar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_current_trigger_goal, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must happen before any bound view field below is touched.
        initButterKnife(view);

        ((HamburgerMenuActivity) getActivity()).setTitle(getResources().getString(R.string.current_trigger_goal));
        // Only the first stored fear hierarchy is shown and kept for the info dialog and the
        // exposure-date update. An empty list leaves the field null, like a null entry.
        List<FearHierarchyDataResponse> fearHierarchyList = FearFighterDbHelper.getDbInstance().getFearHierarchy();
        fearHierarchyDataResponse = fearHierarchyList.isEmpty() ? null : fearHierarchyList.get(0);
        if (fearHierarchyDataResponse != null) {
            CurrentTriggerAndGoalsAdapter questionOptionAdapter = new CurrentTriggerAndGoalsAdapter(getActivity(), false, fearHierarchyDataResponse.getGoals());
            triggerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            triggerRecyclerView.setAdapter(questionOptionAdapter);
            // Tablets show the trigger rating inside the header instead of a toolbar info button,
            // so enableInfo runs only on other devices.
            if (UiUtils.isTablet(getActivity())) {
                mHeaderRl.setVisibility(View.VISIBLE);
                mCreateFearHierarchyTextView.setText(R.string.trigger_rating);
                mCurrentTriggerTitle.setText(R.string.goal_rating);
                mFearHierarchyLayout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.goal_current_background));
                mGoalDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tree_poppy));
                if (fearHierarchyDataResponse != null) {
                    // The rating is shown as plain text, e.g. a rating of 7 becomes "7"; a null
                    // description is shown as an empty string.
                    mRatingValueTextView.setText(String.valueOf(fearHierarchyDataResponse.getTriggerRating()));
                    mRatingTextView.setText(fearHierarchyDataResponse.getTriggerDescription() != null ? fearHierarchyDataResponse.getTriggerDescription() : "");
                }

            } else {
                enableInfo();
            }

        }

        Bundle args = getArguments();
        Metadata mMetadata;
        mMetadata = args.getParcelable("videoMetadata");
        // Defaults to 0 when the argument is absent.
        mProgress = args.getInt("stepProgress", 0);

        // A message switches the screen to scheduling mode: the set-time row appears, and the
        // continue row becomes invisible but keeps its space. The dialog's callback does nothing,
        // so closing it only dismisses it.
        if (mMetadata != null && !TextUtils.isEmpty(mMetadata.getMessage())) {
            setTimeRl.setVisibility(View.VISIBLE);
            continueRl.setVisibility(View.INVISIBLE);
            MagellanMessageAlertDialog msgAlertDialog = new MagellanMessageAlertDialog(getActivity());
            msgAlertDialog.setButtonText("Ok, Got it");
            msgAlertDialog.isSingleButton(true);
            msgAlertDialog.setClickCallback(mAlertDialogCallback);
            msgAlertDialog.showDialog(mMetadata.getMessage(), 0, "", mProgress);
        }
    }

    private void enableInfo() {
        // The info icon belongs to the host activity's toolbar, not this fragment's layout; it is
        // hidden again when the step completes.
        ImageView mToolbarInfoIv = (ImageView) getActivity().findViewById(R.id.toolbar_info_iv);
        mToolbarInfoIv.setVisibility(View.VISIBLE);
        mToolbarInfoIv.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the same hierarchy whose goals are listed on screen.
            FearHierarchyInfoDialog fearHierarchyInfoDialog = new FearHierarchyInfoDialog(getActivity());
            fearHierarchyInfoDialog.showDialog(null, fearHierarchyDataResponse);

        }
    };

    @OnClick({R.id.set_time_later_linearId, R.id.continue_textView_rl})
    @Optional
    public void onContinueButtonClick() {
        getActivity().findViewById(R.id.toolbar_info_iv).setVisibility(View.GONE);
        ((ModuleActivity) getActivity()).isStepCompleted();
    }

    @OnClick(R.id.set_time_linearId)
    @Optional
    public void onSetTimeClick() {
        RemindMeDialog dialog = new RemindMeDialog(getActivity(), new RemindMePickerCallback() {
            @Override
            public void onDoneClick(int hour, int minute, int year, int month, int day) {
                // calendar.set keeps the seconds and milliseconds of the moment the picker was
                // confirmed and reads month as zero-based. The month name therefore comes from
                // Calendar, while day and year are printed as passed in.
                calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute);

                SimpleDateFormat sdfWeekDay = new SimpleDateFormat("EEEE", Locale.getDefault());
                SimpleDateFormat sdfMonthName = new SimpleDateFormat("MMM", Locale.getDefault());
                SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a", Locale.getDefault());

                MagellanMessageAlertDialog msgAlertDialog = new MagellanMessageAlertDialog(getActivity());
                msgAlertDialog.setButtonText("Ok");
                msgAlertDialog.isSingleButton(true);
                // Only this dialog's confirmation schedules the alarm and completes the step.
                msgAlertDialog.setClickCallback(mAlertDialogNextStep);
                msgAlertDialog.showDialog(getString(R.string.current_exp_date_set), 0, "", mProgress);
                msgAlertDialog.enableTimeVisibilityLayout(sdfWeekDay.format(calendar.getTime()),
                        sdfMonthName.format(calendar.getTime()) + " " + day + " " + year, sdfTime.format(calendar.getTime()));
            }
        });
        dialog.displayMagellanDateTimePickerDialog();


    }

    private AlertDialogCallback mAlertDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte dialogStatus) {

        }
    };

    private AlertDialogCallback mAlertDialogNextStep = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte dialogStatus) {

            AlarmManager alarmMgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(getActivity(), AlarmReceiver.class);
            // Request code 0 with flags 0 yields the same PendingIntent on every call, so
            // AlarmManager replaces any alarm set earlier with this one. RTC_WAKEUP fires at
            // wall-clock time and wakes the device.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(MagellanApplication.getInstance(), 0, intent, 0);
            alarmMgr.set(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), alarmIntent);


            //Update Exposure date to DB
            int goalId = 0;
            // The first goal marked current supplies the id; if none is current, goalId stays 0
            // and that value is sent to the database.
            for (FearHierarchyGoal goal : fearHierarchyDataResponse.getGoals()) {
                if (goal.isCurrent()) {
                    goalId = goal.getGoalId();
                    break;
                }
            }

            // The date is stored as local time with no zone offset, formatted like an ISO
            // date-time.
            FearFighterDbHelper.getDbInstance().updatePlannedExposureDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(calendar.getTime()), goalId);
            // Same closing steps as onContinueButtonClick: hide the toolbar info icon, then
            // complete the step.
            getActivity().findViewById(R.id.toolbar_info_iv).setVisibility(View.GONE);
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    };

}
