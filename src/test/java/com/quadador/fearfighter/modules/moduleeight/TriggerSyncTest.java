package com.quadador.fearfighter.modules.moduleeight;

import static com.quadador.fearfighter.AppHost.tap;
import static com.quadador.fearfighter.modules.modulesix.FearHost.goal;
import static com.quadador.fearfighter.modules.modulesix.FearHost.local;
import static com.quadador.fearfighter.modules.modulesix.FearHost.server;
import static com.quadador.fearfighter.modules.modulesix.FearHost.tap;
import static com.quadador.fearfighter.modules.modulesix.FearHost.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.modulesix.FearHost;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** Job 16: the trigger, its goals and their ratings go up with the module sync and come back. */
@RunWith(RobolectricTestRunner.class)
public class TriggerSyncTest {

    /** Each goal as "name rating done current planned [goal/trigger ratings]". */
    private static String goals(FearHierarchyDataResponse trigger) {
        StringBuilder text = new StringBuilder();
        for (FearHierarchyGoal goal : trigger.getGoals()) {
            text.append(goal.getGoalDescription()).append(' ').append(goal.getGoalRating())
                    .append(goal.isCompleted() ? " done" : "").append(goal.isCurrent() ? " current" : "")
                    .append(goal.getPlannedExposureDate() != null ? " planned" : "").append(" [");
            for (int i = 0; i < goal.getRatings().size(); i++) {
                text.append(goal.getRatings().get(i).getGoalRating()).append('/').append(goal.getRatings().get(i).getTriggerRating());
            }
            text.append("]; ");
        }
        return text.toString();
    }

    /**
     * Opens module 18 at its start with the trigger on the server, rates the trigger 20 and the
     * current goal 10, and marks that goal done at the goal check; returns the module's screen.
     */
    private static Activity rateAndCompleteTheGoal(String trigger) {
        Activity module = FearHost.open(18, 801, trigger, null);
        ((SeekBar) module.findViewById(R.id.trigger_rating).findViewById(R.id.question_seekbar)).setProgress(2);
        ((SeekBar) module.findViewById(R.id.goal_rating).findViewById(R.id.question_seekbar)).setProgress(1);
        tap(module, R.id.continue_textView);
        FearHost.walk(module, 805);
        tap(module, R.id.back_linearId);
        tapDialog(R.id.dialog_cancel_button);
        tapDialog(R.id.dialog_positive_button);
        return module;
    }

    /** Signs in again on the form and waits until the modules have brought the trigger back. */
    private static void signInAgain() {
        AppHost.signInThroughForm(FearHost.sUser, AppHost.PASSWORD);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FearFighterDbHelper.getDbInstance().getFearHierarchy().size() == 1;
            }
        });
    }

    @Test
    public void completedTriggerReachesTheServerAndComesBackAfterSigningInAgain() {
        // The last goal is done, and with it the trigger.
        final Activity module = rateAndCompleteTheGoal(FearHost.trigger(false, goal(1, "Ride at night", 60, 3, false, true, ""),
                goal(2, "Ride one stop", 40, 2, false, true, ""),
                goal(3, "Stand on the platform", 20, 1, true, false, "")));
        tap(module, R.id.set_time_later_linearId);
        String expected = "Ride at night 60 done []; Ride one stop 40 done []; Stand on the platform 20 done [10/20]; ";

        // The module's end syncs the modules.
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<FearHierarchyDataResponse> triggers = server();
                return triggers.size() == 1 && triggers.get(0).isCompleted();
            }
        });
        assertEquals(expected, goals(server().get(0)));

        // Log out from the drawer, then sign in again: the modules bring the trigger back.
        FearHost.logOut(module);
        signInAgain();
        assertTrue(local().isCompleted());
        assertEquals(expected, goals(local()));
    }

    @Test
    public void practiceChangesAfterTheFirstSyncReachTheServerAndComeBack() {
        // The easiest goal is done, the hardest is selected, and its practice is planned.
        Activity module = rateAndCompleteTheGoal(FearHost.ladder());
        AppHost.tap(AppHost.row((RecyclerView) module.findViewById(R.id.curretn_trigger_recycler_view), 0)
                .findViewById(R.id.trigger_recycler_layout));
        FearHost.planPractice(module);
        String expected = "Ride at night 60 current planned []; Ride one stop 40 []; Stand on the platform 20 done [10/20]; ";

        // Logging out syncs the modules; signing in again brings the changes back.
        FearHost.logOut(module);
        assertEquals(expected, goals(server().get(0)));
        signInAgain();
        assertEquals(expected, goals(local()));
    }
}
