/*
 * Tests the core beliefs step of module 16 through Robolectric. A module is opened at step 601 for
 * a new user, and the opening thought and a follow-up are answered in one editor whose toolbar
 * button turns from Next to Save. Evidence and an alternative belief are then typed and stored.
 * The stored belief is checked in the local database and, after a logout from the drawer, in the
 * module data the server returns for a fresh sign-in. Shared helpers type fixed answers and check
 * all four belief fields together, and dialog taps go through dialogButton.
 */
package com.quadador.fearfighter.modules.modulefive;

import static com.quadador.fearfighter.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.authentication.activity.LoginActivity;
import com.quadador.fearfighter.modules.home.model.CoreBeliefs;
import com.quadador.fearfighter.modules.resources.activity.PdfViewerActivity;
import com.quadador.fearfighter.network.MagellanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 16, step type 28: core beliefs, stored and sent with the module sync. */
@RunWith(RobolectricTestRunner.class)
public class CoreBeliefsTest {

    @Test
    public void beliefIsStoredAndSent() {
        String user = AppHost.newUser();
        final Activity module = AppHost.openModuleAtStep(user, 16, 601, "Beliefs and progress");
        answerFirstThoughtAndFollowUp(module);
        // Yes accepts the follow-up as a belief, and the screen then lists the thought, the belief
        // and the two questions about evidence and an alternative.
        tap(dialogButton(R.id.dialog_positive_button));
        assertTrue(AppHost.texts(module.getWindow().getDecorView()).containsAll(Arrays.asList(
                "What thought often comes up when you feel anxious?", "I will lose control",
                "What evidence does not fit this belief?", "What would you say to a friend who held this belief?")));
        addEvidenceAndAlternative(module);
        // Tapping bottom_ll with both fields filled stores the belief, which is read back from the
        // local rows with status 2.
        tap(module.findViewById(R.id.bottom_ll));
        assertBelief(FearFighterDbHelper.getDbInstance().getCoreBeliefsFromStatus(2));
        // The next step (a message) shows.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Continue"));

        // Logging out from the drawer runs the module sync first.
        tap(AppHost.row((RecyclerView) module.findViewById(R.id.navigation_menu_RecyclerView), 9));
        tap(dialogButton(R.id.magellan_alert_button1));
        // Waiting for the module to finish lets the sync and the logout complete before the login
        // screen is checked.
        AppHost.waitUntil(() -> module.isFinishing());
        assertEquals(LoginActivity.class, AppHost.follow(module).getClass());
        // Signing in again returns a fresh token, and the module data fetched with it must hold
        // the same single belief with all four fields.
        assertBelief(MagellanService.getInstance().getAPIService().moduleAPI(AppHost.signIn(user, AppHost.PASSWORD))
                .toBlocking().first().getData().getCoreBeliefsList());
    }

    @Test
    public void answersAreRequiredAndNoKeepsTheUserOnTheQuestions() {
        Activity module = AppHost.openModuleAtStep(AppHost.newUser(), 16, 601, "Beliefs and progress");
        // An empty answer is refused and the editor stays.
        tap(module.findViewById(R.id.toolbar_save_textView));
        // Saving with an empty answer shows a toast instead of moving on.
        assertEquals("Please fill in all the details", ShadowToast.getTextOfLatestToast());
        assertTrue(module.findViewById(R.id.core_belief_edit_content_tv).isShown());
        answerFirstThoughtAndFollowUp(module);
        // "No" stays on the questions, the answer listed; the other follow-up now opens at once.
        tap(dialogButton(R.id.dialog_negative_button));
        // The answer the user said No to still appears in the belief list.
        assertTrue(AppHost.texts(module.findViewById(R.id.core_beliefs_recycler_view)).contains("I am weak"));
        tap(module.findViewById(R.id.core_belief_btn_two));
        assertTrue(AppHost.texts(module.getWindow().getDecorView()).contains("What is the worst that could happen?"));
        ((EditText) module.findViewById(R.id.core_belief_edit_content_tv)).setText("I faint in the shop");
        tap(module.findViewById(R.id.toolbar_save_textView));
        tap(dialogButton(R.id.dialog_positive_button));
        // Both fields are needed before anything is stored.
        ((EditText) module.findViewById(R.id.core_belief_add_one_content_tv)).setText("I coped last week");
        tap(module.findViewById(R.id.bottom_ll));
        assertEquals("Please fill in all the details", ShadowToast.getTextOfLatestToast());
        // The status-2 rows stay empty, so a half-filled form stores nothing.
        assertTrue(FearFighterDbHelper.getDbInstance().getCoreBeliefsFromStatus(2).isEmpty());
        ((EditText) module.findViewById(R.id.core_belief_add_two_content_tv)).setText("I can feel anxious and cope");
        tap(module.findViewById(R.id.bottom_ll));
        // The latest follow-up answer is the initial core belief.
        assertEquals("I faint in the shop", FearFighterDbHelper.getDbInstance().getCoreBeliefsFromStatus(2).get(0).getInitialCoreBelief());
    }

    @Test
    public void printAfterTheBeliefEditorOpensTheResults() {
        Activity module = AppHost.openModuleAtStep(AppHost.newUser(), 16, 601, "Beliefs and progress");
        answerFirstThoughtAndFollowUp(module);
        tap(dialogButton(R.id.dialog_positive_button));
        addEvidenceAndAlternative(module);
        tap(module.findViewById(R.id.bottom_ll));
        // The next steps: a message, then a questionnaire whose results screen offers Print.
        tap(dialogButton(R.id.dialog_positive_button));
        // Opens the first questionnaire, confirms its dialog, then picks option row 2, taps Next
        // and picks option row 1. Save on that last question opens the PDF viewer.
        tap(AppHost.row((RecyclerView) module.findViewById(R.id.questionnaire_list_rv), 0).findViewById(R.id.questionnaire_main_layout));
        tap(dialogButton(R.id.dialog_positive_button));
        tap(AppHost.row((RecyclerView) module.findViewById(R.id.questionnaire_unknown_rv), 2).findViewById(R.id.question_option_button));
        tap(module.findViewById(R.id.next_linearId));
        tap(AppHost.row((RecyclerView) module.findViewById(R.id.questionnaire_unknown_rv), 1).findViewById(R.id.question_option_button));
        tap(module.findViewById(R.id.toolbar_save_textView));
        // follow returns the activity that the module started.
        assertEquals(PdfViewerActivity.class, AppHost.follow(module).getClass());
    }

    /** Answers the opening question (Next), then the first follow-up (Save); the confirm dialog shows. */
    private static void answerFirstThoughtAndFollowUp(Activity module) {
        TextView toolbarButton = (TextView) module.findViewById(R.id.toolbar_save_textView);
        // The same toolbar TextView is kept so that its label can be checked again after the
        // follow-up opens.
        assertEquals("Next", toolbarButton.getText().toString());
        ((EditText) module.findViewById(R.id.core_belief_edit_content_tv)).setText("I will lose control");
        tap(module.findViewById(R.id.toolbar_save_textView));
        tap(dialogButton(R.id.dialog_positive_button));
        // btn_one picks the first follow-up question, and its confirm dialog must be accepted
        // before that question's editor shows.
        tap(module.findViewById(R.id.core_belief_btn_one));
        tap(dialogButton(R.id.dialog_positive_button));
        assertTrue(AppHost.texts(module.getWindow().getDecorView()).contains("If that thought were true, what would it say about you?"));
        assertEquals("Save", toolbarButton.getText().toString());
        ((EditText) module.findViewById(R.id.core_belief_edit_content_tv)).setText("I am weak");
        tap(module.findViewById(R.id.toolbar_save_textView));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Does this sound like a belief you hold about yourself?"));
    }

    private static void addEvidenceAndAlternative(Activity module) {
        ((EditText) module.findViewById(R.id.core_belief_add_one_content_tv)).setText("I coped last week");
        ((EditText) module.findViewById(R.id.core_belief_add_two_content_tv)).setText("I can feel anxious and cope");
    }

    private static void assertBelief(List<CoreBeliefs> beliefs) {
        assertEquals(1, beliefs.size());
        CoreBeliefs belief = beliefs.get(0);
        // The four fields are compared in this order: thought, initial core belief, evidence, then
        // alternative belief.
        assertEquals(Arrays.asList("I will lose control", "I am weak", "I coped last week", "I can feel anxious and cope"),
                Arrays.asList(belief.getBelief(), belief.getInitialCoreBelief(), belief.getEvidence(), belief.getAlternativeCoreBelief()));
    }

    private static View dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting that the dialog is showing stops a tap from landing on a dismissed dialog left
        // over from an earlier step.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }
}
