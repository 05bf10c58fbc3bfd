/*
 * Drives the practice steps of modules 17 and 18 through Robolectric and checks both the screen
 * text and the stored goals. Each test opens a module at a given step with a trigger built by
 * FearHost helpers, then taps its views and dialogs. Every test sets up its own state with its
 * open call, plus a walk to a later step where needed, and does not rely on another test. stepOf
 * reports the step a module has reached after a tap, and goalNamed reads goals back from the
 * locally stored trigger.
 */
package com.quadador.fearfighter.modules.moduleeight;

import static com.quadador.fearfighter.AppHost.row;
import static com.quadador.fearfighter.AppHost.tap;
import static com.quadador.fearfighter.modules.modulesix.FearHost.dialog;
import static com.quadador.fearfighter.modules.modulesix.FearHost.goal;
import static com.quadador.fearfighter.modules.modulesix.FearHost.ladder;
import static com.quadador.fearfighter.modules.modulesix.FearHost.local;
import static com.quadador.fearfighter.modules.modulesix.FearHost.open;
import static com.quadador.fearfighter.modules.modulesix.FearHost.rating;
import static com.quadador.fearfighter.modules.modulesix.FearHost.screen;
import static com.quadador.fearfighter.modules.modulesix.FearHost.stepOf;
import static com.quadador.fearfighter.modules.modulesix.FearHost.tap;
import static com.quadador.fearfighter.modules.modulesix.FearHost.tapDialog;
import static com.quadador.fearfighter.modules.modulesix.FearHost.trigger;
import static com.quadador.fearfighter.modules.modulesix.FearHost.walk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.modulesix.FearHost;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoalRating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Job 16, step types 60 to 72: practising the goals of the fear hierarchy (modules 17 and 18). */
@RunWith(RobolectricTestRunner.class)
public class PracticeStepsTest {

    /**
     * Finds a goal of the local trigger by its exact description with a linear scan, and the first
     * match wins. It returns null when no goal has that text, which the edit test uses to prove
     * that a renamed goal no longer exists under its old name.
     */
    private static FearHierarchyGoal goalNamed(String name) {
        for (FearHierarchyGoal goal : local().getGoals()) {
            if (goal.getGoalDescription().equals(name)) {
                return goal;
            }
        }
        return null;
    }

    @Test
    public void currentTriggerAndGoalsThenModuleEnd() {
        // Module 17 opens at step 705 with the ladder trigger, and its three goals show with their
        // ratings of 60, 40 and 20.
        Activity module = open(17, 705, ladder(), null);
        assertTrue(screen(module).containsAll(Arrays.asList("Ride at night", "60", "Ride one stop", "40", "Stand on the platform", "20")));
        tap(module, R.id.toolbar_info_iv);
        // The info button's dialog shows the trigger itself, with its own rating of 80, apart from
        // its goals.
        assertTrue(dialog().containsAll(Arrays.asList("Crowded trains", "80")));
        tapDialog(R.id.dialog_positive_button);
        // Continuing past this step ends module 17, and the check on step 802 of module 18 proves
        // the next module was started, not just that the dialog opened.
        tap(module, R.id.continue_textView_rl);
        // The module's end: the next module starts under the congratulations dialog.
        assertTrue(dialog().contains("Well done! You have built your fear hierarchy."));
        assertEquals(802, stepOf(18));
    }

    @Test
    public void rateTriggerAndGoal() {
        // Step 801 rates the trigger and the current goal on two seek bars that share the
        // question_seekbar id, so each is found inside its own included layout.
        Activity module = open(18, 801, ladder(), null);
        assertTrue(screen(module).containsAll(Arrays.asList("Rate Your Trigger and Goal", "Crowded trains", "Stand on the platform")));
        ((SeekBar) module.findViewById(R.id.trigger_rating).findViewById(R.id.question_seekbar)).setProgress(3);
        ((SeekBar) module.findViewById(R.id.goal_rating).findViewById(R.id.question_seekbar)).setProgress(2);
        // Seek bar progress is shown in tens: progress 3 reads 30 for the trigger and progress 2
        // reads 20 for the goal.
        assertTrue(screen(module).containsAll(Arrays.asList("30", "20")));
        tap(module, R.id.continue_textView);
        // Continue stores exactly one rating on the current goal, and that rating holds both
        // values: goal 20 and trigger 30.
        List<FearHierarchyGoalRating> ratings = goalNamed("Stand on the platform").getRatings();
        assertEquals(1, ratings.size());
        assertEquals(20, ratings.get(0).getGoalRating());
        assertEquals(30, ratings.get(0).getTriggerRating());
        assertTrue(screen(module).contains("Your Feedback"));
        // One rating is too few to judge.
        tap(module, R.id.continue_textView);
        assertTrue(dialog().contains("It is too early to tell. Keep practising this goal and rate it again after your next sessions."));
    }

    @Test
    public void feedbackRecommendsTheNextGoalAndShowsTheReport() {
        // Builds four earlier ratings whose goal value falls by ten per day, so days 6 to 9 give
        // 40, 30, 20 and 10, each with trigger 30. The zero-padded date prefix only fits
        // single-digit days, so the loop stops at 9 and the two later ratings are appended by
        // hand.
        StringBuilder ratings = new StringBuilder();
        for (int day = 6; day <= 9; day++) {
            ratings.append(rating(100 - day * 10, 30, "2026-01-0" + day)).append(',');
        }
        // Only the third goal is current, and its six ratings end with goal values of 20 and then
        // 10. The newest reading is therefore goal 10 and trigger 30, which is what the feedback
        // screen shows.
        Activity module = open(18, 803, trigger(false, goal(1, "Ride at night", 60, 3, false, false, ""),
                goal(2, "Ride one stop", 40, 2, false, false, ""),
                goal(3, "Stand on the platform", 20, 1, true, false,
                        ratings + rating(20, 30, "2026-01-10") + "," + rating(10, 30, "2026-01-11"))), null);
        assertTrue(screen(module).containsAll(Arrays.asList("Crowded trains", "30", "Stand on the platform", "10",
                "Trigger: You are making good progress. Keep practising.", "Goal: This hardly scares you any more. Great work!")));
        tap(module, R.id.continue_textView);
        // With this rating history the goal counts as completed, unlike the single rating in the
        // previous test. Dismissing the dialog then opens the reports screen.
        assertTrue(dialog().contains("You have completed this goal. Move on to the next goal in your fear hierarchy."));
        tapDialog(R.id.dialog_positive_button);
        assertTrue(screen(module).contains("Reports"));
        // The graph's five entries: the goal, then its newest four ratings in date order.
        List<String> dates = new ArrayList<>();
        // The graph data is read from the arguments bundle of the fragment in the home container,
        // under the reportsGraph1InputData key, rather than from drawn views.
        for (FeedBack point : ((FragmentActivity) module).getSupportFragmentManager()
                .findFragmentById(R.id.home_fragment_container).getArguments()
                .<FeedBack>getParcelableArrayList("reportsGraph1InputData")) {
            // substring(5, 10) keeps the month and day of each entry's yyyy-MM-dd date, so the
            // list compares dates only.
            dates.add(point.getEntryDate().substring(5, 10));
        }
        // Of the six stored ratings, the two oldest are left out of the graph.
        assertEquals(Arrays.asList("01-05", "01-08", "01-09", "01-10", "01-11"), dates);
        // Continuing from the report moves on to step 804, the trigger check.
        tap(module, R.id.bottom_continue_textView);
        assertEquals(804, stepOf(18));
        assertTrue(screen(module).contains("If your trigger still makes you anxious, keep working on it."));
    }

    @Test
    public void triggerCompleteCheckCompletesTheTrigger() {
        Activity module = open(18, 801, ladder(), null);
        walk(module, 804);
        tap(module, R.id.back_linearId);
        assertTrue(dialog().contains("Are you sure your trigger no longer makes you anxious?"));
        // In this confirm dialog, the button with the cancel id is the one that marks the trigger
        // complete, as the next assertion shows.
        tapDialog(R.id.dialog_cancel_button);
        assertTrue(local().isCompleted());
        // The practice round ends (810) and the next practice is planned (811).
        assertEquals(811, stepOf(18));
        // The planning step opens with its own dialog, which prompts for the next practice.
        assertTrue(dialog().contains("Set a date and time for your next practice. We will remind you."));
    }

    @Test
    public void goalCompleteCheckCompletesTheGoal() {
        // Step 805 is the check for the current goal and shows its text, its rating and an Edit
        // Goal button.
        Activity module = open(18, 805, ladder(), null);
        assertTrue(screen(module).containsAll(Arrays.asList("Stand on the platform", "20", "Edit Goal")));
        tap(module, R.id.back_linearId);
        assertTrue(dialog().contains("Are you sure you have completed this goal?"));
        // Again the cancel-id button confirms, but only the goal becomes complete, because two
        // goals of the trigger remain.
        tapDialog(R.id.dialog_cancel_button);
        assertTrue(goalNamed("Stand on the platform").isCompleted());
        assertFalse(local().isCompleted());
        // Goals are left, so the next one is picked.
        assertEquals(806, stepOf(18));
        assertTrue(screen(module).contains("Select a Goal"));
        // "Not now" makes the next goal current and goes on to edit it.
        tapDialog(R.id.dialog_positive_button);
        tap(module, R.id.set_time_later_linearId);
        assertEquals(807, stepOf(18));
        assertTrue(screen(module).containsAll(Arrays.asList("Edit Goal", "Ride one stop")));
        // The goal rated 40 becomes current, not the one rated 60.
        assertTrue(goalNamed("Ride one stop").isCurrent());
    }

    @Test
    public void editGoalReplacesTheCurrentGoal() {
        Activity module = open(18, 801, ladder(), null);
        walk(module, 805);
        // Edit Goal opens the editor filled with the current goal's text.
        tap(module, R.id.edit_goal_button);
        assertTrue(screen(module).containsAll(Arrays.asList("Edit Goal", "Stand on the platform")));
        ((EditText) module.findViewById(R.id.trigger_goal_desc)).setText("Stand on a busy platform");
        ((SeekBar) module.findViewById(R.id.question_seekbar)).setProgress(5);
        assertTrue(screen(module).contains("50"));
        // Saving replaces the goal in place: the old description is gone, and the new one holds
        // rating 50 and is still the current goal in the database.
        tap(module, R.id.save_goal_linearId);
        assertNull(goalNamed("Stand on the platform"));
        assertEquals(50, goalNamed("Stand on a busy platform").getGoalRating());
        assertEquals("Stand on a busy platform", FearFighterDbHelper.getDbInstance()
                .getFearHierarchyIsCurrentGoal().getGoalDescription());
        // Under two weeks and the trigger not complete: on to the end of the round and the plan.
        assertEquals(811, stepOf(18));
    }

    @Test
    public void selectGoalMakesTheTappedGoalCurrent() {
        // Step 806 opens with a help dialog over the goal list, and that dialog must be dismissed
        // before a row can be tapped.
        Activity module = open(18, 806, ladder(), null);
        assertTrue(dialog().contains("Tap a goal to make it your current goal, or keep the one you have."));
        tapDialog(R.id.dialog_positive_button);
        // Rows are picked by position, and row 1 holds the goal rated 40, so this depends on the
        // order in which the ladder's goals are listed.
        tap(row((RecyclerView) module.findViewById(R.id.curretn_trigger_recycler_view), 1)
                .findViewById(R.id.trigger_recycler_layout));
        // The tapped goal is the only current one, and the planned practice is for it.
        assertTrue(goalNamed("Ride one stop").isCurrent());
        assertFalse(goalNamed("Ride at night").isCurrent() || goalNamed("Stand on the platform").isCurrent());
        assertEquals(811, stepOf(18));
        // After planPractice, only the newly current goal has a planned exposure date, and the
        // goal that was current before has none.
        FearHost.planPractice(module);
        assertTrue(goalNamed("Ride one stop").getPlannedExposureDate() != null);
        assertNull(goalNamed("Stand on the platform").getPlannedExposureDate());
    }

    @Test
    public void notNowKeepsTheGoalThatIsStillCurrent() {
        // Here the second goal is already current rather than the third, so Not now must leave it
        // current instead of moving to another goal.
        Activity module = open(18, 806, trigger(false, goal(1, "Ride at night", 60, 3, false, false, ""),
                goal(2, "Ride one stop", 40, 2, true, false, ""),
                goal(3, "Stand on the platform", 20, 1, false, false, "")), null);
        tapDialog(R.id.dialog_positive_button);
        tap(module, R.id.set_time_later_linearId);
        assertTrue(goalNamed("Ride one stop").isCurrent());
        assertFalse(goalNamed("Stand on the platform").isCurrent());
        assertEquals(807, stepOf(18));
        // The toolbar's info button went with the screen that showed it.
        assertFalse(module.findViewById(R.id.toolbar_info_iv).isShown());
    }

    @Test
    public void triggerVerificationRoutesByCompletion() {
        // The trigger is passed in as complete, with the first two goals done and only the third
        // current.
        Activity module = open(18, 801, trigger(true, goal(1, "Ride at night", 60, 3, false, true, ""),
                goal(2, "Ride one stop", 40, 2, false, true, ""),
                goal(3, "Stand on the platform", 20, 1, true, false, "")), null);
        walk(module, 807);
        // Cancelling the editor at step 807 leaves the goal unchanged and moves on to the checks
        // that follow.
        tap(module, R.id.cancel_linearId);
        // Under two weeks (808), 809 finds the trigger complete and says so (815) before the round ends.
        assertEquals(815, stepOf(18));
        assertTrue(dialog().contains("You have beaten this trigger. Great work!"));
        tapDialog(R.id.dialog_positive_button);
        // Dismissing the trigger message continues to planning step 811, whose own dialog is
        // dismissed before Not now is chosen.
        assertEquals(811, stepOf(18));
        tapDialog(R.id.dialog_positive_button);
        tap(module, R.id.set_time_later_linearId);
        // 812 leads to the module's end either way.
        assertTrue(FearFighterDbHelper.getDbInstance().getModuleDataFromModuleId(18).getIsCompleted());
        assertEquals(901, stepOf(19));
    }

    @Test
    public void setDatePlansTheExposureAndSetsItsAlarm() {
        // Starts directly at planning step 811 with the ladder trigger.
        Activity module = open(18, 811, ladder(), null);
        assertTrue(dialog().contains("Set a date and time for your next practice. We will remind you."));
        tapDialog(R.id.dialog_positive_button);
        tap(module, R.id.set_time_linearId);
        // A date two days from now is set in the picker, and the same Calendar later supplies the
        // expected alarm time.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DATE, 2);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker))
                .updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timePicker)).setHour(18);
        ((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timePicker)).setMinute(30);
        tapDialog(R.id.picker_doneButton);
        // The confirm dialog shows the time in 12-hour form, so 18:30 reads 06:30 PM.
        assertTrue(dialog().contains("06:30 PM"));
        tapDialog(R.id.dialog_positive_button);

        // The alarm is read as the next one scheduled on Robolectric's shadow of the AlarmManager.
        long alarm = shadowOf((AlarmManager) module.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs();
        when.set(Calendar.HOUR_OF_DAY, 18);
        when.set(Calendar.MINUTE, 30);
        // Both sides are cut to whole minutes because the Calendar still carries the seconds and
        // milliseconds of the moment it was created, which the pickers never set.
        assertEquals(when.getTimeInMillis() / 60000, alarm / 60000);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).format(when.getTime()),
                goalNamed("Stand on the platform").getPlannedExposureDate().substring(0, 16));
        // Setting the date also ends module 18 and starts module 19 at step 901.
        assertEquals(901, stepOf(19));
    }
}
