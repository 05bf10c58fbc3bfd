package com.quadador.fearfighter.modules.modulesix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.network.APIService;
import com.quadador.fearfighter.network.MagellanService;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Set-up for the fear hierarchy and practice steps: a fresh user whose earlier modules the server
 * already holds as done (and, where given, a trigger and a diary entry, in the keys the app's syncs
 * send), signed in on the login form, with the module opened from its row on Home.
 */
public final class FearHost {

    /** The user that {@link #open} registered. */
    public static String sUser;

    private FearHost() {
    }

    /** A goal in the app's sync keys; ratings are {@link #rating} objects joined by commas. */
    public static String goal(int id, String text, int rating, int sequence, boolean current, boolean done, String ratings) {
        return "{\"Id\":" + id + ",\"GoalDescription\":\"" + text + "\",\"GoalRating\":" + rating
                + ",\"DateCreated\":\"2026-01-05T10:00:00\",\"IsCurrent\":" + current + ",\"IsActive\":" + current
                + ",\"IsCompleted\":" + done + ",\"IsReplaced\":false,\"SequenceNr\":" + sequence
                + ",\"Ratings\":[" + ratings + "]}";
    }

    public static String rating(int goal, int trigger) {
        return rating(goal, trigger, "2026-01-06");
    }

    /** A rating made on the day, given as yyyy-MM-dd. */
    public static String rating(int goal, int trigger, String day) {
        return "{\"GoalRating\":" + goal + ",\"TriggerRating\":" + trigger + ",\"RatingDate\":\"" + day + "T10:00:00\"}";
    }

    /** The trigger "Crowded trains" rated 80 with the given goals. */
    public static String trigger(boolean done, String... goals) {
        return "{\"TriggerDescription\":\"Crowded trains\",\"TriggerRating\":80,\"IsCurrent\":" + !done
                + ",\"IsActive\":" + !done + ",\"IsCompleted\":" + done
                + ",\"DateCreated\":\"2026-01-05T10:00:00\",\"Goals\":[" + String.join(",", goals) + "]}";
    }

    /** Three goals, the easiest one current, none done and no ratings. */
    public static String ladder() {
        return trigger(false, goal(1, "Ride at night", 60, 3, false, false, ""),
                goal(2, "Ride one stop", 40, 2, false, false, ""),
                goal(3, "Stand on the platform", 20, 1, true, false, ""));
    }

    /**
     * Registers a user whose modules before moduleId are done and who is at stepId of it, with the
     * trigger and diary entry (either may be null) on the server; signs in on the form and taps the
     * module's row on Home. Returns the module's screen.
     */
    public static Activity open(int moduleId, int stepId, String trigger, String diary) {
        sUser = AppHost.newUser();
        String token = AppHost.signIn(sUser, AppHost.PASSWORD);
        StringBuilder modules = new StringBuilder();
        for (int id = 11; id <= moduleId; id++) {
            modules.append(id > 11 ? "," : "").append("{\"Id\":").append(id).append(",\"InProgressStepId\":")
                    .append(id < moduleId ? 0 : stepId).append(",\"IsCompleted\":").append(id < moduleId).append(",\"Steps\":[]}");
        }
        APIService api = MagellanService.getInstance().getAPIService();
        api.moduleSyncAPI(token, AppHost.json("{\"TimeSpent\":0,\"Modules\":[" + modules + "],\"FearHierarchyTriggers\":["
                + (trigger != null ? trigger : "") + "]}")).toBlocking().first();
        if (diary != null) {
            api.fearDiaryEntriesSyncAPI(token, AppHost.json(diary)).toBlocking().first();
        }
        Activity home = AppHost.signInThroughForm(sUser, AppHost.PASSWORD);
        final RecyclerView list = home.findViewById(R.id.module_steps_recyclerView);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 10;
            }
        });
        AppHost.tap(AppHost.row(list, moduleId - 11).findViewById(R.id.module_recyclerview_item_parent_ll));
        return AppHost.follow(home);
    }

    public static void tap(Activity activity, int id) {
        AppHost.tap(activity.findViewById(id));
    }

    /** Taps a button of the dialog shown last. */
    public static void tapDialog(int id) {
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    public static List<String> screen(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    /** Texts of the dialog shown last, empty once it is closed. */
    public static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return AppHost.texts(dialog.getWindow().getDecorView());
    }

    public static int stepOf(int moduleId) {
        return FearFighterDbHelper.getDbInstance().getModuleDataFromModuleId(moduleId).getInProgressStepId();
    }

    /** The first trigger in the local database, with its goals and their ratings. */
    public static FearHierarchyDataResponse local() {
        return FearFighterDbHelper.getDbInstance().getFearHierarchy().get(0);
    }

    /** The user's triggers in the server's Modules answer, read through the app's API service. */
    public static List<FearHierarchyDataResponse> server() {
        return MagellanService.getInstance().getAPIService().moduleAPI(AppHost.signIn(sUser, AppHost.PASSWORD))
                .toBlocking().first().getData().getFearHierarchyDataResponses();
    }

    /** Logs out from the drawer of the activity, which syncs the modules first, and waits for the login form. */
    public static void logOut(final Activity activity) {
        AppHost.tap(AppHost.row((RecyclerView) activity.findViewById(R.id.navigation_menu_RecyclerView), 9));
        tapDialog(R.id.magellan_alert_button1);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
    }

    /** Plans the next practice at step 69 for the time the picker offers, and confirms it. */
    public static void planPractice(Activity module) {
        tapDialog(R.id.dialog_positive_button);
        tap(module, R.id.set_time_linearId);
        tapDialog(R.id.picker_doneButton);
        tapDialog(R.id.dialog_positive_button);
    }

    /** Goes through module 18 with the plain answers (keep working, not now, cancel) up to the step. */
    public static void walk(Activity module, int stepId) {
        while (stepOf(18) != stepId) {
            switch (stepOf(18)) {
                case 802:
                    tap(module, R.id.continue_textView);
                    break;
                case 803:
                    tap(module, R.id.continue_textView);
                    tapDialog(R.id.dialog_positive_button);
                    tap(module, R.id.bottom_continue_textView);
                    break;
                case 804:
                case 805:
                    tap(module, R.id.next_linearId);
                    break;
                case 806:
                    tapDialog(R.id.dialog_positive_button);
                    tap(module, R.id.set_time_later_linearId);
                    break;
                case 807:
                    tap(module, R.id.cancel_linearId);
                    break;
                default:
                    throw new AssertionError("no plain answer at step " + stepOf(18));
            }
        }
    }
}
