/*
 * Tests the challenging-thoughts step of module 15 through Robolectric. Pairs of a negative and an
 * alternative thought are typed and rated on seek bars, then listed, printed through the PDF
 * viewer's web page, stored and sent with the module sync. Ratings are set with drag, which calls
 * the seek bar's listener around the change as a touch would, and dialog text is read through
 * latestDialog. A second test checks when Continue is enabled and what the help dialogs and hint
 * tips show.
 */
package com.quadador.fearfighter.modules.modulefour;

import static com.quadador.fearfighter.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.home.model.ModuleData;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtsOutput;
import com.quadador.fearfighter.modules.resources.activity.PdfViewerActivity;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Job 16, step type 26: challenging your thoughts, their list, its print and their sync. */
@RunWith(RobolectricTestRunner.class)
public class ChallengingYourThoughtsTest {

    @Test
    public void thoughtsAreListedPrintedStoredAndSent() {
        final Activity module = AppHost.openModuleAtStep(AppHost.newUser(), 15, 502, "Challenging thoughts");
        // First thought, both beliefs rated on the seek bars; "Yes" to adding another.
        type(module, "I will faint", "I have never fainted");
        // Progress 8 and 3 show as 80% and 30%, at ten per step.
        drag((SeekBar) module.findViewById(R.id.negative_thoughts_seekbar_id), 8);
        drag((SeekBar) module.findViewById(R.id.alternative_thoughts_seekbar_id), 3);
        tap(module.findViewById(R.id.continue_textView));
        assertTrue(AppHost.texts(latestDialog()).contains("Would you like to add another one?"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button));
        // Continue is off again after Yes, because it only turns on once both thought fields are
        // filled.
        assertFalse(module.findViewById(R.id.continue_textView).isEnabled());
        // Second thought with no rating released, then "No": the list shows both.
        type(module, "People stare at me", "People are busy");
        tap(module.findViewById(R.id.continue_textView));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button));
        assertTrue(AppHost.texts(module.findViewById(R.id.thoughts_list_id)).containsAll(Arrays.asList(
                "I will faint", "80%", "I have never fainted", "30%", "People stare at me", "0%", "People are busy")));

        // Print hands the rows to thoughts.html.
        tap(module.findViewById(R.id.toolbar_save_textView));
        // The Print tap only records an intent, and AppHost.start builds the activity from it so
        // that its WebView can be inspected.
        Activity pdf = AppHost.start(shadowOf(module).getNextStartedActivity());
        assertEquals(PdfViewerActivity.class, pdf.getClass());
        WebView page = (WebView) pdf.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/thoughts.html", shadowOf(page).getLastLoadedUrl());
        // The page-finished callback is called by hand. It then loads a javascript addData call
        // that carries the rows as JSON, and that call becomes the last loaded URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/html/thoughts.html");
        String script = shadowOf(page).getLastLoadedUrl();
        // Ratings go into the JSON as strings on the 0 to 100 scale, so progress 8 becomes "80"
        // and an unrated pair becomes "0".
        assertTrue(script, script.startsWith("javascript:addData([{\"NegativeThoughts\":\"I will faint\",\"NegativeRateBelief\":\"80\""));
        assertTrue(script, script.contains("\"AlternativeThoughts\":\"People are busy\",\"AlternativeRateBelief\":\"0\""));

        // Continue stores both; the message step and the module's end follow, whose sync sends them.
        tap(module.findViewById(R.id.moduleone_bottom_buttons_container_id));
        // Continue stores both pairs with status 2 and shows the next step's message.
        assertEquals(2, FearFighterDbHelper.getDbInstance().getChallengingYourThoughtsFromStatus(2).size());
        assertTrue(AppHost.texts(latestDialog()).contains("You are halfway through the program. Keep going!"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button));
        // Closing the message ends the module and its sync runs, so the wait polls until both rows
        // have status 3 before the server is queried.
        AppHost.waitUntil(() -> FearFighterDbHelper.getDbInstance().getChallengingYourThoughtsFromStatus(3).size() == 2);
        // Module data is fetched with the auth token kept in shared preferences, which is the
        // token of the user signed in for this test.
        ModuleData data = MagellanService.getInstance().getAPIService().moduleAPI(SharedPreferenceUtils.readString(
                RuntimeEnvironment.getApplication(), "authToken")).toBlocking().first().getData();
        List<ThoughtsOutput> sent = data.getChallengingYourThoughtsList();
        assertEquals(2, sent.size());
        // The server returns the scores as strings, with the pairs in the order they were typed.
        assertEquals(Arrays.asList("I will faint", "80", "I have never fainted", "30"), Arrays.asList(sent.get(0).getNegativeThought(),
                sent.get(0).getNegativeScore(), sent.get(0).getAlternateThought(), sent.get(0).getAlternateScore()));
        assertEquals(Arrays.asList("People stare at me", "0", "People are busy", "0"), Arrays.asList(sent.get(1).getNegativeThought(),
                sent.get(1).getNegativeScore(), sent.get(1).getAlternateThought(), sent.get(1).getAlternateScore()));
    }

    @Test
    public void continueWaitsForBothThoughtsAndHelpListsTheStepsContent() {
        Activity module = AppHost.openModuleAtStep(AppHost.newUser(), 15, 502, "Challenging thoughts");
        android.view.View next = module.findViewById(R.id.continue_textView);
        // Continue starts disabled while both fields are empty, and filling one field is not
        // enough.
        assertFalse(next.isEnabled());
        ((EditText) module.findViewById(R.id.negative_thoughts_editText)).setText("I will faint");
        assertFalse(next.isEnabled());
        ((EditText) module.findViewById(R.id.alternative_thought_editText)).setText("I have never fainted");
        assertTrue(next.isEnabled());
        // Emptying a thought turns Continue off again.
        ((EditText) module.findViewById(R.id.negative_thoughts_editText)).setText("");
        assertFalse(next.isEnabled());

        // Thinking errors come with their descriptions, challenging questions without.
        tap(module.findViewById(R.id.thinking_error_layoutId));
        // Comparing the whole list checks the order too: the title, then each thinking error
        // followed by its description.
        assertEquals(Arrays.asList("Thinking Errors", "Catastrophising", "Expecting the worst to happen.", "Mind reading",
                "Believing you know what others think of you.", "Fortune telling", "Predicting the future without evidence.",
                "All or nothing", "Seeing things as all good or all bad."), AppHost.texts(latestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        tap(module.findViewById(R.id.challenging_questions_layoutId));
        // The challenging questions dialog lists its title and the questions only, with no
        // descriptions.
        assertEquals(Arrays.asList("Challenging Questions", "What is the evidence for this thought?", "What is the evidence against it?",
                "What would I tell a friend?", "What is the most likely outcome?"), AppHost.texts(latestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        // A hint shows its tip; a second tap takes it away.
        String tip = module.getString(R.string.image_hint);
        // The first tap shows the tip inside the tooltip frame, and the second tap removes it.
        tap(module.findViewById(R.id.negative_hint_id));
        assertTrue(AppHost.texts(module.findViewById(R.id.negative_tooltipframelayout)).contains(tip));
        tap(module.findViewById(R.id.negative_hint_id));
        assertFalse(AppHost.texts(module.findViewById(R.id.negative_tooltipframelayout)).contains(tip));
    }

    private static android.view.View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Returning the decor view lets AppHost.texts read every text in the dialog, including its
        // title.
        return dialog.getWindow().getDecorView();
    }

    private static void type(Activity module, String negative, String alternative) {
        ((EditText) module.findViewById(R.id.negative_thoughts_editText)).setText(negative);
        ((EditText) module.findViewById(R.id.alternative_thought_editText)).setText(alternative);
    }

    /** Moves the thumb as a user's drag does: touch, move, release. */
    private static void drag(SeekBar bar, int progress) {
        // The listener comes from Robolectric's shadow, because calling setProgress alone would
        // skip the start and stop callbacks that a real drag sends.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }
}
