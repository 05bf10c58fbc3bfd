package com.quadador.fearfighter.modules.modulesix;

import static com.quadador.fearfighter.AppHost.row;
import static com.quadador.fearfighter.AppHost.tap;
import static com.quadador.fearfighter.modules.modulesix.FearHost.dialog;
import static com.quadador.fearfighter.modules.modulesix.FearHost.local;
import static com.quadador.fearfighter.modules.modulesix.FearHost.screen;
import static com.quadador.fearfighter.modules.modulesix.FearHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 16, step type 27: the trigger and its ladder of rated goals (module 17, step 701). */
@RunWith(RobolectricTestRunner.class)
public class FearHierarchyTest {

    /** Types the goal into the row of the goals list and picks its rating in the rating dialog. */
    private static void rateGoal(RecyclerView goals, int position, String text, int rating) {
        type(goals, position, text);
        rate(goals, position, rating);
    }

    /** Types the goal into the row of the goals list. */
    private static void type(RecyclerView goals, int position, String text) {
        ((EditText) row(goals, position).findViewById(R.id.fear_hierarchy_editText)).setText(text);
        AppHost.idle();
    }

    /** Picks the rating for the goal in the row, in the rating dialog its rating opens. */
    private static void rate(RecyclerView goals, int position, int rating) {
        tap(row(goals, position).findViewById(R.id.progress_percentage_layout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rating_rv), rating / 10));
    }

    @Test
    public void newTriggerAndThreeRatedGoalsAreStored() {
        Activity module = FearHost.open(17, 701, null, null);
        assertTrue(screen(module).contains("A fear hierarchy is a ladder of steps, from easiest to hardest."));
        tap(module, R.id.new_trigger_done_button);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.trigger_from_diary_editText)).setText("Crowded trains");
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.new_trigger_seekbar)).setProgress(8);
        FearHost.tapDialog(R.id.save_new_trigger_done_button);
        assertTrue(screen(module).containsAll(Arrays.asList("Crowded trains", "80")));

        tap(module, R.id.fear_hierarchy_continue_layoutId);
        RecyclerView goals = module.findViewById(R.id.fear_hierarchy_recycler_viewId);
        assertEquals(5, goals.getAdapter().getItemCount());
        rateGoal(goals, 4, "Stand on the platform", 20);
        rateGoal(goals, 3, "Ride one stop", 40);
        rateGoal(goals, 2, "Ride at night", 60);
        tap(module, R.id.toolbar_info_iv);
        assertTrue(dialog().containsAll(Arrays.asList("Your fear hierarchy", "Here is your trigger:", "Crowded trains")));
        FearHost.tapDialog(R.id.dialog_positive_button);
        tap(module, R.id.fear_hierarchy_continue_layoutId);

        assertTrue(screen(module).contains("SMART Goals"));
        FearHierarchyDataResponse trigger = local();
        assertEquals("Crowded trains", trigger.getTriggerDescription());
        assertEquals(80, trigger.getTriggerRating());
        assertEquals(2, trigger.getSyncStatus());
        StringBuilder ladder = new StringBuilder();
        for (FearHierarchyGoal goal : trigger.getGoals()) {
            ladder.append(goal.getGoalDescription()).append(' ').append(goal.getGoalRating()).append(" #")
                    .append(goal.getSequenceNumber()).append(goal.isCurrent() ? " current" : "").append("; ");
        }
        assertEquals("Ride at night 60 #3; Ride one stop 40 #2; Stand on the platform 20 #1 current; ", ladder.toString());

        // Logging out syncs the modules: the server now holds the trigger and its goals.
        FearHost.logOut(module);
        FearHierarchyDataResponse held = FearHost.server().get(0);
        assertEquals("Crowded trains 80 3", held.getTriggerDescription() + " " + held.getTriggerRating() + " " + held.getGoals().size());
    }

    @Test
    public void diaryTriggerRatingOrderAndThreeGoalMinimum() {
        String diary = "[{\"EntryDate\":\"05012026\",\"Questions\":[{\"Id\":-611003,\"UserAnswer\":\"Busy shops\",\"Score\":0,"
                + "\"UserOptionId\":0},{\"Id\":-611018,\"UserAnswer\":\"\",\"Score\":75,\"UserOptionId\":0}]}]";
        Activity module = FearHost.open(17, 701, null, diary);
        // The latest diary entry gives the trigger and its rating.
        assertTrue(screen(module).containsAll(Arrays.asList("Busy shops", "75")));
        // A blank new trigger is not taken.
        tap(module, R.id.new_trigger_done_button);
        FearHost.tapDialog(R.id.save_new_trigger_done_button);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen(module).contains("Busy shops"));
        tap(module, R.id.fear_hierarchy_continue_layoutId);
        RecyclerView goals = module.findViewById(R.id.fear_hierarchy_recycler_viewId);
        rateGoal(goals, 4, "Stand in the doorway", 40);
        rateGoal(goals, 3, "Walk one aisle", 40);
        // A goal must be rated above the goal below it: 40 is greyed out and ignored.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rating_rv), 4).isEnabled());
        tap(row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rating_rv), 5));
        assertTrue(screen(module).containsAll(Arrays.asList("Walk one aisle", "50")));
        rateGoal(goals, 2, "Queue at the till", 70);

        // Re-rating the easiest goal opens the goal above it again, empty, and clears and locks
        // the goals above that one.
        rate(goals, 4, 30);
        assertFalse(screen(module).contains("Walk one aisle") || screen(module).contains("Queue at the till"));
        assertTrue(row(goals, 3).findViewById(R.id.fear_hierarchy_editText).isEnabled());
        assertFalse(row(goals, 2).findViewById(R.id.fear_hierarchy_editText).isEnabled());
        tap(module, R.id.fear_hierarchy_continue_layoutId);
        assertEquals("Please enter min. 3 fields.", ShadowToast.getTextOfLatestToast());
        assertTrue(FearHost.stepOf(17) == 701 && screen(module).containsAll(Arrays.asList("Stand in the doorway", "30")));

        rateGoal(goals, 3, "Walk one aisle", 50);
        // Emptying a goal clears and locks the goals above it on screen too; typing it again
        // opens the goal above.
        type(goals, 4, "");
        assertFalse(screen(module).contains("Walk one aisle") || row(goals, 3).findViewById(R.id.fear_hierarchy_editText).isEnabled());
        type(goals, 4, "Stand in the doorway");
        assertTrue(row(goals, 3).findViewById(R.id.fear_hierarchy_editText).isEnabled());
        rateGoal(goals, 3, "Walk one aisle", 50);
        // After an edit of the goal below, the goal above still takes a new rating.
        type(goals, 4, "Stand in the open doorway");
        rate(goals, 3, 60);
        rateGoal(goals, 2, "Queue at the till", 70);
        tap(module, R.id.fear_hierarchy_continue_layoutId);
        assertEquals(702, FearHost.stepOf(17));
        assertEquals("Busy shops", local().getTriggerDescription());
        assertEquals(75, local().getTriggerRating());
        assertEquals(3, local().getGoals().size());
    }
}
