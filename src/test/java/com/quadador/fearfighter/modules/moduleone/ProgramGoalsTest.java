/*
 * Covers the program-goal screens in two modules: setting goals in module 11 and rating them in
 * module 19. Each test signs up a fresh user and drives the screens. It then checks the views, the
 * local database read through ModuleFlow.db(), and the server, read back by serverGoals with the
 * stored auth token. The server is read only after waitUntil sees the stored goals at status 3,
 * because the sync runs after Continue. The second test first seeds the server through the sync
 * API, so its goals exist before module 19 opens.
 */
package com.quadador.fearfighter.modules.moduleone;

import static com.quadador.fearfighter.modules.moduleone.ModuleFlow.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.CongratulationAlertDialog;
import com.quadador.fearfighter.customviews.MagellanAddGoalsDialog;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.customviews.MagellanProgramGoalsDialog;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Job 16, program goals (type 19) and their review (type 53), stored and synced. */
@RunWith(RobolectricTestRunner.class)
public class ProgramGoalsTest {

    @Test
    public void upToThreeGoalsAreSetStoredAndSynced() {
        // Step 105 opens with the goals intro dialog, and the dialog's button leads to the entry
        // screen.
        Activity module = AppHost.openModuleAtStep(AppHost.newUser(), 11, 105, "Welcome");
        View intro = AppHost.dialog(MagellanProgramGoalsDialog.class).getWindow().getDecorView();
        assertTrue(AppHost.texts(intro).contains("• You can set up to three goals."));
        AppHost.tap(intro.findViewById(R.id.program_goal_button));
        EditText goal = module.findViewById(R.id.program_goal_editText);
        assertEquals("For example: take the bus to work", goal.getHint().toString());

        // an empty goal is refused; after each of the first two the user may add another
        AppHost.tap(module.findViewById(R.id.program_goals_next_linearId));
        // Tapping Next while the field shows only its hint adds no goal and raises a toast, not a
        // dialog.
        assertEquals("Please enter a goal", ShadowToast.getTextOfLatestToast());
        // Each pass types a goal, taps Next and accepts the add-another dialog. This leaves two
        // goals in the list and shows the entry field again for the next one.
        for (String text : new String[]{"Take the bus", "Shop alone"}) {
            ((EditText) module.findViewById(R.id.program_goal_editText)).setText(text);
            AppHost.tap(module.findViewById(R.id.program_goals_next_linearId));
            MagellanAddGoalsDialog more = AppHost.dialog(MagellanAddGoalsDialog.class);
            assertTrue(AppHost.texts(more.getWindow().getDecorView()).contains("Would you like to add another goal?"));
            AppHost.tap(more.findViewById(R.id.dialog_positive_button));
        }
        // the third goal ends the list, which offers no Add
        ((EditText) module.findViewById(R.id.program_goal_editText)).setText("See friends");
        AppHost.tap(module.findViewById(R.id.program_goals_next_linearId));
        // Once the third goal is entered, no add-another dialog appears. AppHost.dialog returning
        // null is how its absence is checked.
        assertNull(AppHost.dialog(MagellanAddGoalsDialog.class));
        assertFalse(module.findViewById(R.id.add_buttonId).isShown());

        // a goal tapped in the list is edited in place
        AppHost.tap(AppHost.row((RecyclerView) module.findViewById(R.id.program_goals_list), 1));
        goal = module.findViewById(R.id.program_goal_editText);
        assertEquals("Shop alone", goal.getText().toString());
        goal.setText("Shop on my own");
        AppHost.tap(module.findViewById(R.id.program_goals_next_linearId));
        // The first four texts are the heading followed by the goals in entry order. The edited
        // goal keeps its place.
        assertEquals(Arrays.asList("My program goals", "Take the bus", "Shop on my own", "See friends"),
                AppHost.texts(module.findViewById(R.id.home_fragment_container)).subList(0, 4));

        // Continue stores them; the module ends two steps on, and its sync sends them
        AppHost.tap(module.findViewById(R.id.program_goals_accept_textView));
        assertTrue(AppHost.dialog(CongratulationAlertDialog.class).isShowing());
        // The goals are stored under type 19 in entry order, with the edited text.
        assertEquals(Arrays.asList("Take the bus", "Shop on my own", "See friends"), names(db().getProgramGoals(19)));
        // Waits for all three stored goals to reach status 3 before the server is read.
        AppHost.waitUntil(() -> db().getProgramGoalsFromStatus(3, 19).size() == 3);
        // Each goal is sent with step id 105. No rating exists yet, so string concatenation turns
        // the rating into "null".
        assertEquals(Arrays.asList("105 Take the bus null", "105 Shop on my own null", "105 See friends null"), serverGoals());
    }

    @Test
    public void reviewRatesEachGoalGivesFeedbackPrintsAndSyncsTheRatings() throws Exception {
        // the goals were set and synced in module 11 before
        String user = AppHost.newUser();
        // Seeds two treatment goals for the user, both with Id 105. It blocks for the first
        // response so the goals exist before the module opens.
        MagellanService.getInstance().getAPIService().moduleSyncAPI(AppHost.signIn(user, AppHost.PASSWORD),
                RequestBody.create(MediaType.parse("application/json"), "{\"TreatmentGoals\":["
                        + "{\"Id\":105,\"TreatmentGoalDescription\":\"Take the bus\"},"
                        + "{\"Id\":105,\"TreatmentGoalDescription\":\"See friends\"}]}")).toBlocking().first();
        // Module 19 opens at step 901 with the review's intro dialog.
        Activity module = AppHost.openModuleAtStep(user, 19, 901, "Looking back");
        View intro = AppHost.dialog(MagellanMessageAlertDialog.class).getWindow().getDecorView();
        assertTrue(AppHost.texts(intro).contains(
                "Let's look back at the goals you set at the start. Rate how close you are to each one."));
        ModuleFlow.tap(intro, "Continue");

        // one page per goal, rated on the seek bar
        View screen = module.findViewById(R.id.home_fragment_container);
        // The counter reads "1/2" because two goals were seeded, and the bar's label starts at
        // "0".
        assertTrue(AppHost.texts(screen).containsAll(Arrays.asList("1/2", "Take the bus", "0")));
        ((SeekBar) module.findViewById(R.id.program_goals_seekBar)).setProgress(8);
        // Moving the bar updates its label straight away, before Next is tapped.
        assertEquals("8", ((TextView) module.findViewById(R.id.program_goals_seekbar_title_tv)).getText().toString());
        AppHost.tap(module.findViewById(R.id.next_linearId));
        assertTrue(AppHost.texts(screen).containsAll(Arrays.asList("2/2", "See friends")));
        ((SeekBar) module.findViewById(R.id.program_goals_seekBar)).setProgress(3);
        // Next on the last goal leads to the results screen, whose rows feedback() reads.
        AppHost.tap(module.findViewById(R.id.next_linearId));

        // the feedback for each rating, stored with it
        assertEquals(Arrays.asList("Take the bus", "Your score: 8 of 10", "You have nearly reached this goal!",
                "See friends", "Your score: 3 of 10", "Keep working on this goal."), QuestionnaireStepTest.feedback(module));
        // Ratings are read back from the database in goal order as "name rating", matching the 8
        // and 3 set on the bar.
        List<String> ratings = new ArrayList<>();
        for (ProgramGoals stored : db().getProgramGoals(19)) {
            ratings.add(stored.getProgramGoalName() + " " + stored.getProgramGoalRating());
        }
        assertEquals(Arrays.asList("Take the bus 8", "See friends 3"), ratings);

        // printed under the review's title; e-mailed as a picture
        AppHost.tap(module.findViewById(R.id.toolbar_save_textView));
        Activity viewer = AppHost.follow(module);
        WebView page = viewer.findViewById(R.id.web_view);
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/html/index.html");
        String call = shadowOf(page).getLastLoadedUrl();
        // The same prefix and ")" strip as for a questionnaire. Index 0 is the heading, and 1 and
        // 2 are the goals in order.
        JSONArray printed = new JSONArray(call.substring("javascript:addData(".length(), call.length() - 1));
        assertEquals("Your goals", printed.getJSONObject(0).getString("title"));
        assertEquals("See friends", printed.getJSONObject(2).getString("title"));
        assertEquals("Keep working on this goal.", printed.getJSONObject(2).getString("description"));
        AppHost.tap(module.findViewById(R.id.pdf_email_linearId));
        // The chooser's inner SEND intent is read directly. For this review the picture's name
        // ends in _1901.png.
        Intent send = shadowOf(module).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("_1901.png"));

        // Continue ends the program; its sync sends the ratings
        AppHost.tap(module.findViewById(R.id.pdf_continue_linearId));
        assertTrue(AppHost.texts(AppHost.dialog(CongratulationAlertDialog.class).getWindow().getDecorView())
                .contains("Congratulations! You have finished the program."));
        // The sync is complete once both rated goals reach status 3.
        AppHost.waitUntil(() -> db().getProgramGoalsFromStatus(3, 19).size() == 2);
        // Each rating is now sent with its goal, still under the step id 105 that was seeded.
        assertEquals(Arrays.asList("105 Take the bus 8", "105 See friends 3"), serverGoals());
    }

    private static List<String> names(List<ProgramGoals> goals) {
        List<String> names = new ArrayList<>();
        for (ProgramGoals goal : goals) {
            names.add(goal.getProgramGoalName());
        }
        return names;
    }

    /** The treatment goals the server now holds for the signed-in user: id, goal and rating. */
    private static List<String> serverGoals() {
        // Reads the token the app saved under "authToken" and blocks for the first response, so
        // the list reflects the server at the moment of the call. A goal with no rating formats as
        // "null".
        List<String> goals = new ArrayList<>();
        for (ProgramGoals goal : MagellanService.getInstance().getAPIService().moduleAPI(SharedPreferenceUtils
                .readString(RuntimeEnvironment.getApplication(), "authToken")).toBlocking().first().getData().getTreatmentGoalsList()) {
            goals.add(goal.getStepId() + " " + goal.getProgramGoalName() + " " + goal.getProgramGoalRating());
        }
        return goals;
    }
}
