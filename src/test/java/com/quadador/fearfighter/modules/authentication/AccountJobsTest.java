/*
 * Drives the sign-in, terms, registration, language, password-reset, profile and logout screens
 * through real taps under Robolectric. Each outcome is checked in three places: the toasts and
 * views on screen, the app's shared preferences and local database, and the server as read back
 * through its API. Every test starts from AppHost, which launches the first screen or signs a user
 * in. The private helpers then act and wait: tap and type work on views, tapForToast and
 * tapAndFollow wait for the asynchronous answer, and profile and pref read what the server and the
 * preferences hold. Tests share no fields; each makes its own user or uses a fixed one from the
 * server's data.
 */
package com.quadador.fearfighter.modules.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.authentication.activity.EditProfileActivity;
import com.quadador.fearfighter.modules.authentication.activity.LoginActivity;
import com.quadador.fearfighter.modules.authentication.activity.TermsConditionsActivity;
import com.quadador.fearfighter.modules.authentication.model.UserData;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryEntriesResponse;
import com.quadador.fearfighter.network.APIService;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Jobs 2 to 9: the account screens, run from the splash as a user would, against the server
 * replacement. The start (job 1) is in StartTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** A user of users.json who has not accepted the agreement yet, in Spanish (115). */
    private static final String NEWCOMER = "newcomer";

    /**
     * Password of the fixed server users signed in here, NEWCOMER and demo; StartTest signs demo
     * in with the same value.
     */
    private static final String DEMO_PASSWORD = "Demo@123";

    /** Job 2: the form's checks, a wrong pair, then a good pair, stored, that opens Home. */
    @Test
    public void signInWithUserNameAndPassword() {
        // A fresh user per run, so the test does not depend on what earlier runs left on the
        // server; its names are Test and User, as the later assertions show.
        String userName = AppHost.newUser();
        Activity login = AppHost.launchAndWait();
        // With every field empty, the first check to fail is the one on the user name or user
        // code.
        assertEquals(text(R.string.enter_username_vcs_code), tapForToast(login, R.id.signIn_button));
        type(login, R.id.login_password_editText, AppHost.PASSWORD);
        // A password alone still gives the same message, which shows the name check runs before
        // the password check.
        assertEquals(text(R.string.enter_username_vcs_code), tapForToast(login, R.id.signIn_button));
        type(login, R.id.login_username_editText, userName);
        type(login, R.id.login_password_editText, "");
        // With a name typed in, an empty password is the next check that fails.
        assertEquals(text(R.string.enter_password), tapForToast(login, R.id.signIn_button));
        type(login, R.id.login_password_editText, "Wrong@123");
        // A well-formed but wrong pair passes the form's checks and is refused by the server,
        // whose message is shown as it comes.
        assertEquals("The user name or password is incorrect.", tapForToast(login, R.id.signIn_button));
        // A refusal must leave the login screen open; tapAndFollow below relies on it finishing
        // only on success.
        assertFalse(login.isFinishing());

        type(login, R.id.login_password_editText, AppHost.PASSWORD);
        Activity home = tapAndFollow(login, R.id.signIn_button);
        assertEquals(HomeActivity.class, home.getClass());
        // Home shows the name joined from the server's first and last name.
        assertTrue(AppHost.texts(home.findViewById(R.id.edit_name_textView)).contains("Test User"));
        // Checks the session from the server's side: the stored token is accepted and maps to the
        // signed-in user.
        assertEquals("User", profile(pref("authToken")).getLastName());
        // Sign-in must also have written the user into the local database, keyed by user name.
        try (Cursor row = FearFighterDbHelper.getDbInstance().getReadableDatabase().rawQuery(
                "SELECT first_name FROM user WHERE user_name = ?", new String[]{userName})) {
            assertTrue(row.moveToFirst());
            assertEquals("Test", row.getString(0));
        }
    }

    /**
     * Jobs 2 and 7: a user who has not accepted the agreement gets it first, in the user's
     * language, again after a restart, until "I agree"; afterwards sign-in opens Home.
     */
    @Test
    public void firstSignInShowsTermsUntilAccepted() {
        // The form leads to the terms screen instead of Home because this user has not agreed yet.
        Activity terms = AppHost.signInThroughForm(NEWCOMER, DEMO_PASSWORD);
        assertEquals(TermsConditionsActivity.class, terms.getClass());
        // The agreement is loaded in Spanish, the language this user has on the server.
        assertTrue(webText(terms).contains("Acuerdo de privacidad"));

        // Relaunching with the stored token shows the terms again, so a signed-in but
        // not-yet-agreeing user never reaches Home.
        terms = AppHost.launchAndWait();
        assertEquals(TermsConditionsActivity.class, terms.getClass());
        assertTrue(webText(terms).contains("Acuerdo de privacidad"));
        TextView agree = terms.findViewById(R.id.terms_conditions_agree_button);
        assertEquals(terms.getString(R.string.i_agree), agree.getText().toString());
        // The token is kept so the server's flag can be read before and after the tap.
        String token = pref("authToken");
        assertFalse(profile(token).isPolicyAgreed());
        Activity home = tapAndFollow(terms, R.id.terms_conditions_agree_button);
        assertEquals(HomeActivity.class, home.getClass());
        // The tap must have been posted to the server, not only stored on the phone.
        assertTrue(profile(token).isPolicyAgreed());

        // Clearing the preferences drops the token, so the next launch goes through the form
        // again; now that the server holds the agreement, Home opens at once.
        SharedPreferenceUtils.clear(RuntimeEnvironment.getApplication());
        assertEquals(HomeActivity.class, AppHost.signInThroughForm(NEWCOMER, DEMO_PASSWORD).getClass());
    }

    /** Job 3: a user code signs in as the code's user, whatever the other fields hold. */
    @Test
    public void signInWithUserCode() {
        Activity login = AppHost.launchAndWait();
        // An unknown user code is refused by the server before any user name or password is looked
        // at.
        type(login, R.id.vcs_user_editText, "NOPE1");
        assertEquals("The user code is not valid.", tapForToast(login, R.id.signIn_button));
        // A refused code empties the code field.
        assertEquals("", field(login, R.id.vcs_user_editText));

        // Name and password of another user are filled in so the test can show the code wins over
        // them.
        type(login, R.id.login_username_editText, "demo");
        type(login, R.id.login_password_editText, DEMO_PASSWORD);
        type(login, R.id.vcs_user_editText, "VCS1001");
        Activity next = tapAndFollow(login, R.id.signIn_button);
        // VCS1001 has not accepted the agreement (users.json).
        assertEquals(TermsConditionsActivity.class, next.getClass());
        // The stored first name and the server's profile both belong to the code's user, not to
        // demo.
        assertEquals("Code", pref("firstName"));
        assertEquals("code.user@example.com", profile(pref("authToken")).getEmailAddress());
    }

    /** Job 4: the languages come from the server; the chosen one relabels the form and Register. */
    @Test
    public void changeLanguage() {
        Activity login = AppHost.launchAndWait();
        login.findViewById(R.id.change_language_tv).performClick();
        // The language list is loaded from the server, so the test waits until the dialog holding
        // it has appeared.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("English", languages.getAdapter().getItem(0));
        assertEquals("Español", languages.getAdapter().getItem(1));
        // Picking position 1, Español, relabels the form while it stays on screen.
        shadowOf(languages).performItemClick(1);
        AppHost.idle();
        List<String> texts = AppHost.texts(login.getWindow().getDecorView());
        // The joined texts go into the failure message, so a failed run shows what the screen
        // actually held.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cambiar idioma", "Iniciar sesión", "Registrarse")));
        // Hints are checked apart from the texts, since the name field's label is its hint.
        assertEquals("Usuario", ((EditText) login.findViewById(R.id.login_username_editText)).getHint().toString());

        tap(login, R.id.register_button);
        // The register form keeps the chosen language too.
        assertEquals("Registrarse", field(login, R.id.register_title_textView));
        assertEquals("Seleccione el idioma", field(login, R.id.select_lang_dropdown_textView));
        // Register's drop-down offers the same two languages the dialog listed.
        assertEquals(2, languageList(login).getAdapter().getCount());
    }

    /** Job 5: register through the form, then the three welcome pages and Home. */
    @Test
    public void registerThenWelcomeWalkthrough() {
        // The name gets up to six digits from the clock so each run registers a name the server
        // has not seen; a taken name is refused, as registerRefusesIncompleteForms shows.
        String userName = "ann" + System.nanoTime() % 1000000;
        Activity login = openRegister();
        // Position 0 is English, so the welcome texts below are in English.
        chooseLanguage(login, 0);
        type(login, R.id.registration_firstname_editText, "ann");
        type(login, R.id.registration_lastname_editText, "lee");
        type(login, R.id.registration_username_editText, userName);
        type(login, R.id.registration_email_editText, userName + "@example.com");
        type(login, R.id.registration_password_editText, "Secret123");
        pickBirthDate(login);
        // DatePicker months are zero-based, so the 11 passed by pickBirthDate shows as month 12 in
        // this month/day/year field.
        assertEquals("12/25/1990", field(login, R.id.registration_dob));
        ((CheckBox) login.findViewById(R.id.register_terms_conditions_checkbox)).setChecked(true);
        tap(login, R.id.register_done_button);
        // A successful registration replaces the form with the welcome pager inside the same
        // activity.
        AppHost.waitUntil(() -> login.findViewById(R.id.welcome_screens_viewPager) != null);
        // Signs in straight through the API to prove the account exists on the server with the
        // typed first name.
        assertEquals("ann", MagellanService.getInstance().getAPIService().loginAPI(userName, "Secret123")
                .toBlocking().first().getData().getFirstName());

        ViewPager pager = login.findViewById(R.id.welcome_screens_viewPager);
        assertTrue(AppHost.texts(pager).contains("Welcome, ann!"));
        // Each welcome page sets its own status-bar colour; page 0 uses the primary colour.
        assertEquals(color(R.color.colorPrimary), login.getWindow().getStatusBarColor());
        // Pages are switched without animation so the page and its colour change in a single idle
        // pass.
        pager.setCurrentItem(1, false);
        AppHost.idle();
        assertEquals(color(R.color.orient), login.getWindow().getStatusBarColor());
        // Back on a welcome page does not leave the walkthrough.
        login.onBackPressed();
        assertTrue(pager.isShown());
        pager.setCurrentItem(2, false);
        AppHost.idle();
        assertEquals(color(R.color.red_violet), login.getWindow().getStatusBarColor());
        // The pager keeps neighbouring pages as children, so the Done button is taken from
        // whichever child is on screen. Each child must hold a welcome_done_button, or
        // findViewById returns null there.
        View done = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.welcome_done_button);
            done = button.isShown() ? button : done;
        }
        Activity home = tapAndFollow(login, done);
        assertEquals(HomeActivity.class, home.getClass());
        // Home shows the names with capital initials although they were typed in lower case.
        assertTrue(AppHost.texts(home.findViewById(R.id.edit_name_textView)).contains("Ann Lee"));
    }

    /**
     * Job 5's checks in their order, each with its message; the server's refusal of a taken name;
     * the terms opened from Register only close; the back arrow returns to the login form.
     */
    @Test
    public void registerRefusesIncompleteForms() {
        Activity login = openRegister();
        // Every check follows the previous one being met; each toast below names the first field
        // that is still wrong.
        assertEquals(text(R.string.select_language_to_register), tapForToast(login, R.id.register_done_button));
        // The terms link also needs a language first, as the agreement is shown in that language.
        assertEquals(text(R.string.select_language_to_register), tapForToast(login, R.id.register_terms_conditions_textView));
        chooseLanguage(login, 0);
        assertEquals(text(R.string.enter_firstname), tapForToast(login, R.id.register_done_button));
        type(login, R.id.registration_firstname_editText, "Ann");
        assertEquals(text(R.string.enter_lastname), tapForToast(login, R.id.register_done_button));
        type(login, R.id.registration_lastname_editText, "Lee");
        // ann1 is four characters and fails the minimum length on user names.
        type(login, R.id.registration_username_editText, "ann1");
        assertEquals(text(R.string.username_min_length), tapForToast(login, R.id.register_done_button));
        // This name already exists on the server, which is the discharged user of
        // DischargeNoticeTest, so the form's checks all pass and only the server refuses it at the
        // end.
        type(login, R.id.registration_username_editText, "discharged");
        assertEquals(text(R.string.enter_email), tapForToast(login, R.id.register_done_button));
        // An address without @ fails the form's own e-mail check.
        type(login, R.id.registration_email_editText, "ann.example.com");
        assertEquals(text(R.string.invalid_email_message), tapForToast(login, R.id.register_done_button));
        type(login, R.id.registration_email_editText, "ann@example.com");
        // Only letters and digits can be typed into the password.
        type(login, R.id.registration_password_editText, "Secret@123");
        // The field stays empty because the @ is blocked and the whole setText is dropped.
        assertEquals("", field(login, R.id.registration_password_editText));
        // These characters pass the typing filter but the password is refused by the form's check.
        type(login, R.id.registration_password_editText, "Abc12");
        assertEquals(text(R.string.wrong_password_message), tapForToast(login, R.id.register_done_button));
        type(login, R.id.registration_password_editText, "Secret123");
        assertEquals(text(R.string.enter_dob), tapForToast(login, R.id.register_done_button));
        pickBirthDate(login);
        assertEquals(text(R.string.error_acept_terms_conditions), tapForToast(login, R.id.register_done_button));
        ((CheckBox) login.findViewById(R.id.register_terms_conditions_checkbox)).setChecked(true);
        // The name taken comes back from the server only once every local check has passed.
        assertEquals("This user name is already taken.", tapForToast(login, R.id.register_done_button));

        tap(login, R.id.register_terms_conditions_textView);
        // The terms screen is started by hand from the intent Register recorded, since Robolectric
        // does not start it by itself.
        Activity terms = AppHost.start(shadowOf(login).getNextStartedActivity());
        // English, the language chosen at the top, is the one the agreement is shown in.
        assertTrue(webText(terms).contains("Privacy Agreement"));
        // Register stays open under the terms, so closing them returns to the form.
        assertFalse(login.isFinishing());
        assertClosesOnly(terms);

        // The back arrow swaps Register out for the sign-in form in the same activity.
        tap(login, R.id.registration_back_imageView);
        assertTrue(login.findViewById(R.id.signIn_button).isShown());
    }

    /** Job 6: the e-mail is checked, an unknown one refused by the server, a known one succeeds. */
    @Test
    public void forgotPassword() {
        Activity login = AppHost.launchAndWait();
        tap(login, R.id.forgot_password_tv);
        // Empty e-mail first, then a malformed one, then one the server does not know; each is
        // refused with its own toast.
        assertEquals(text(R.string.enter_email), tapForToast(login, R.id.forgotpassword_done_button));
        type(login, R.id.forgotpassword_email_editText, "demo@");
        assertEquals(text(R.string.invalid_email_message), tapForToast(login, R.id.forgotpassword_done_button));
        type(login, R.id.forgotpassword_email_editText, "nobody@example.com");
        assertEquals("This e-mail address is not registered.", tapForToast(login, R.id.forgotpassword_done_button));

        type(login, R.id.forgotpassword_email_editText, "demo@example.com");
        tap(login, R.id.forgotpassword_done_button);
        // The confirmation with its OK button is added only after the server accepts the address.
        AppHost.waitUntil(() -> login.findViewById(R.id.forgotpassword_ok_button) != null);
        // The e-mail part of the form is hidden once the confirmation is up.
        assertFalse(login.findViewById(R.id.forgotpassword_email_parentRL).isShown());
        tap(login, R.id.forgotpassword_ok_button);
        // OK leads back to the sign-in form.
        assertTrue(login.findViewById(R.id.signIn_button).isShown());
    }

    /** Job 8: the profile form is prefilled and checked; an update is posted and shown on Home. */
    @Test
    public void editProfile() {
        String userName = AppHost.newUser();
        Activity home = AppHost.signInThroughForm(userName, AppHost.PASSWORD);
        tap(home, R.id.edit_name_imageView);
        // Home opens the profile screen for a result, so the intent is kept to hand the result
        // back later.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity edit = AppHost.start(intent);
        assertEquals(EditProfileActivity.class, edit.getClass());
        // The form is prefilled from the signed-in user's data.
        assertEquals("Test", field(edit, R.id.edit_profile_firstname_editText));
        assertEquals("User", field(edit, R.id.edit_profile_lastname_editText));
        assertEquals(userName + "@example.com", field(edit, R.id.edit_profile_email_editText));

        // A single space counts as no first name, so the check ignores blanks.
        type(edit, R.id.edit_profile_firstname_editText, " ");
        assertEquals(text(R.string.enter_firstname), tapForToast(edit, R.id.edit_profile_done_button));
        type(edit, R.id.edit_profile_firstname_editText, "zoe");
        type(edit, R.id.edit_profile_lastname_editText, "");
        assertEquals(text(R.string.enter_lastname), tapForToast(edit, R.id.edit_profile_done_button));
        type(edit, R.id.edit_profile_lastname_editText, "park");
        type(edit, R.id.edit_profile_email_editText, "");
        assertEquals(text(R.string.enter_email), tapForToast(edit, R.id.edit_profile_done_button));
        type(edit, R.id.edit_profile_email_editText, "zoe@");
        assertEquals(text(R.string.invalid_email_message), tapForToast(edit, R.id.edit_profile_done_button));
        type(edit, R.id.edit_profile_email_editText, "zoe@example.com");
        // Every change needs the current password; the form refuses to send without one.
        assertEquals(text(R.string.enter_current_password), tapForToast(edit, R.id.edit_profile_done_button));
        type(edit, R.id.edit_profile_password_editText, "Wrong@123");
        // The wrong password is refused by the server, which shows its message.
        assertEquals("The current password is incorrect.", tapForToast(edit, R.id.edit_profile_done_button));
        assertFalse(edit.isFinishing());
        // A refused update leaves both the screen open and the server's profile unchanged.
        assertEquals("Test", profile(pref("authToken")).getFirstName());

        type(edit, R.id.edit_profile_password_editText, AppHost.PASSWORD);
        tap(edit, R.id.edit_profile_done_button);
        // The profile screen finishes once the server has accepted the update.
        AppHost.waitUntil(edit::isFinishing);
        UserData saved = profile(pref("authToken"));
        // Server and preferences must both hold the new values.
        assertEquals("zoe park zoe@example.com", saved.getFirstName() + " " + saved.getLastName() + " " + saved.getEmailAddress());
        assertEquals("zoe park zoe@example.com", pref("firstName") + " " + pref("lastName") + " " + pref("emailId"));
        // Robolectric does not pass results back by itself, so the code and intent the profile
        // screen set are handed to Home here.
        shadowOf(home).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppHost.idle();
        // Home reads the result and shows the new names with capital initials.
        assertTrue(AppHost.texts(home.findViewById(R.id.edit_name_textView)).contains("Zoe Park"));
    }

    /**
     * Jobs 7 and 9 from the drawer: the terms only close; logging out asks first, syncs the diary
     * kept on the phone, ends the session on the server and clears what the phone holds.
     */
    @Test
    public void logOutFromDrawer() {
        // An entry the server has, which Home fetches, and then one kept only on the phone.
        String userName = AppHost.newUser();
        // The entry is posted through the API with a token from AppHost.signIn before Home exists,
        // so Home finds it on the server.
        APIService api = MagellanService.getInstance().getAPIService();
        api.fearDiaryEntriesSyncAPI(AppHost.signIn(userName, AppHost.PASSWORD), RequestBody.create(
                MediaType.parse("application/json"), diaryEntry("2024-05-05T00:00:00", "lift"))).toBlocking().first();
        Activity home = AppHost.signInThroughForm(userName, AppHost.PASSWORD);
        String token = pref("authToken");
        // Home fetches the server's entries in the background; waiting for a count of one makes
        // the local insert below the second entry.
        AppHost.waitUntil(() -> FearFighterDbHelper.getDbInstance().getFearDiaryEntriesCount() == 1);
        // This entry is written only to the local database, on the next day, with the same
        // question id as the server's entry, so it can only reach the server by the sync done at
        // logout.
        FearDiaryEntriesResponse entry = new FearDiaryEntriesResponse();
        entry.setEntryDate("2024-05-06T00:00:00");
        entry.setStatus(1);
        Question answer = new Question();
        answer.setQuestionId(-611003);
        answer.setUserAnswer("crowded bus");
        answer.setEntryDate(entry.getEntryDate());
        FearFighterDbHelper.getDbInstance().insertFearDiaryEntries(entry);
        FearFighterDbHelper.getDbInstance().insertFearDiaryEntriesUserInput(answer);

        // Drawer rows are picked by position: 8 opens the terms, 9 starts the logout.
        tapDrawerRow(home, 8);
        Activity terms = AppHost.start(shadowOf(home).getNextStartedActivity());
        assertTrue(webText(terms).contains("Privacy Agreement"));
        assertClosesOnly(terms);

        tapDrawerRow(home, 9);
        // The logout confirmation is the latest dialog; its title is checked so the wrong dialog
        // cannot pass.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(text(R.string.logout_dialog_title_text)));
        // The second button declines: the dialog closes and Home stays.
        dialog.findViewById(R.id.magellan_alert_button2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        tapDrawerRow(home, 9);
        // The first button confirms; Home finishes and the login screen follows.
        Activity login = tapAndFollow(home, ShadowDialog.getLatestDialog().findViewById(R.id.magellan_alert_button1));
        assertEquals(LoginActivity.class, login.getClass());
        // Logout clears the stored token, the modules and the diary on the phone.
        assertEquals("", pref("authToken"));
        assertTrue(FearFighterDbHelper.getDbInstance().getAllModulesData().isEmpty());
        assertTrue(FearFighterDbHelper.getDbInstance().getAllFearDiaryEntries().isEmpty());
        // The server must refuse the old token; the blocking call throws with the HTTP status in
        // its message.
        try {
            profile(token);
            fail("the old token still works");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("401"));
        }
        // A fresh sign-in is needed to read what the server kept after the session ended.
        String newToken = api.loginAPI(userName, AppHost.PASSWORD).toBlocking().first().getData().getAuthToken();
        List<FearDiaryEntriesResponse> synced = api.fearDiaryEntriesAPI(newToken).toBlocking().first().getData();
        // Two entries, the one posted at the start and the one added on the phone, show that the
        // local entry was synced before logout.
        assertEquals(2, synced.size());
        for (FearDiaryEntriesResponse kept : synced) {
            // Only the phone's entry is matched by date to confirm its answer made the trip.
            if (kept.getEntryDate().equals(entry.getEntryDate())) {
                assertEquals("crowded bus", kept.getQuestions().get(0).getUserAnswer());
            }
        }
    }

    // ---- what a user does ----

    private static void tap(Activity activity, int id) {
        // Running the main looper after the click lets the click's posted work finish before the
        // next step.
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /**
     * No idle is run after setText; the typed value only matters on the next tap.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and returns the toast it leads to, once any server call has answered. */
    private static String tapForToast(Activity activity, int id) {
        // Clearing earlier toasts keeps the wait from returning an old one at once.
        ShadowToast.reset();
        tap(activity, id);
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view whose screen finishes when the server has answered; returns the next screen. */
    private static Activity tapAndFollow(Activity activity, int id) {
        // The view is looked up in the given activity before the click.
        return tapAndFollow(activity, activity.findViewById(id));
    }

    /**
     * The caller's activity must finish as a result of the click, or the wait never ends;
     * AppHost.follow then gives the screen it started.
     */
    private static Activity tapAndFollow(Activity activity, View view) {
        view.performClick();
        AppHost.waitUntil(activity::isFinishing);
        return AppHost.follow(activity);
    }

    /**
     * Register opens inside the login activity; the wait lets the dialog shown by the tap close
     * before the form is used.
     */
    private static Activity openRegister() {
        Activity login = AppHost.launchAndWait();
        tap(login, R.id.register_button);
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    /** The language list of Register's drop-down, once tapped open. */
    private static ListView languageList(Activity login) {
        // The drop-down shows the languages in a PopupWindow, which Robolectric tracks on the
        // application, not the activity.
        tap(login, R.id.select_lang_dropdown_textView);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView();
    }

    /**
     * Opens the drop-down and clicks one row; 0 is English and 1 is Español, as changeLanguage
     * shows.
     */
    private static void chooseLanguage(Activity login, int position) {
        shadowOf(languageList(login)).performItemClick(position);
        AppHost.idle();
    }

    /**
     * Sets the date in the picker and presses its positive button, as a user confirming the dialog
     * would.
     */
    private static void pickBirthDate(Activity login) {
        tap(login, R.id.registration_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 11 is the twelfth month.
        picker.updateDate(1990, 11, 25);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /**
     * Scrolls first, since findViewHolderForAdapterPosition returns null for a row that has not
     * been laid out.
     */
    private static void tapDrawerRow(Activity home, int position) {
        RecyclerView menu = home.findViewById(R.id.navigation_menu_RecyclerView);
        menu.scrollToPosition(position);
        AppHost.idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

    /**
     * Terms opened from Register or the drawer show Close; tapping it only finishes them and
     * starts no other screen.
     */
    private static void assertClosesOnly(Activity terms) {
        TextView button = terms.findViewById(R.id.terms_conditions_agree_button);
        assertEquals(text(R.string.close), button.getText().toString());
        button.performClick();
        AppHost.idle();
        assertTrue(terms.isFinishing());
        assertNull(shadowOf(terms).getNextStartedActivity());
    }

    // ---- what the user sees, and what the phone and the server hold ----

    private static String webText(Activity terms) {
        // The agreement is loaded into the WebView as data, so the test reads the last
        // loadDataWithBaseURL call, waiting for the server's text to arrive.
        WebView web = terms.findViewById(R.id.web_view);
        AppHost.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Builds the server's diary JSON with one entry holding one answer; the date and answer are
     * pasted in unescaped, so neither may contain a quote.
     */
    private static String diaryEntry(String date, String answer) {
        return "[{\"EntryDate\":\"" + date + "\",\"Questions\":[{\"Id\":-611003,\"UserAnswer\":\"" + answer
                + "\",\"Score\":0,\"UserOptionId\":0}]}]";
    }

    /**
     * Works for EditText too, since it extends TextView.
     */
    private static String field(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Resolves a string in the app's current language, so toasts are compared with what the app
     * itself would show.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /**
     * Reads a key straight from the app's preferences, as the app itself stored it.
     */
    private static String pref(String key) {
        return SharedPreferenceUtils.readString(RuntimeEnvironment.getApplication(), key);
    }

    /** The user the server holds for the token; a refused token throws. */
    private static UserData profile(String token) {
        // Asks the server for the token's profile and blocks until it answers; a refusal is
        // rethrown as a RuntimeException.
        return MagellanService.getInstance().getAPIService().viewProfileAPI(token).toBlocking().first().getData();
    }
}
