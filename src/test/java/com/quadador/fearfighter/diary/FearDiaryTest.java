/*
 * Drives the fear diary through the running app, with AppHost as its host, checking the app's
 * database and the stub server. Each test registers a fresh user, syncs module progress to the
 * server where it needs it, and signs in through the login form. It then reaches the diary either
 * on Home's second tab or as a step of module 14. The helpers answer the pages one after another
 * and poll the app's database until the entry's sync answer is stored. They then ask the server,
 * through the app's own API service, what it holds. Server checks come after syncedEntry has
 * returned, so the sync they look for has already landed.
 */
package com.quadador.fearfighter.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.diary.LinearLayoutPageManager;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryEntriesResponse;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Job 19 and steps 22 and 21 of job 16: the fear diary on Home's tab and as a module step. */
@RunWith(RobolectricTestRunner.class)
public class FearDiaryTest {

    /** Modules 11 to 13 done and module 14, the diary module, at the given step. */
    private static String diaryModuleAt(int stepId) {
        // The string is the Modules array that syncModulesOnServer wraps in an object, so
        // diaryModuleAt(401) ends with {"Id":14,"InProgressStepId":401,"IsCompleted":false}.
        return "[{\"Id\":11,\"InProgressStepId\":108,\"IsCompleted\":true},"
                + "{\"Id\":12,\"InProgressStepId\":207,\"IsCompleted\":true},"
                + "{\"Id\":13,\"InProgressStepId\":310,\"IsCompleted\":true},"
                + "{\"Id\":14,\"InProgressStepId\":" + stepId + ",\"IsCompleted\":false}]";
    }

    /**
     * A past date is picked on the calendar strip and the diary is answered. The test then checks
     * the toast, the reset form, the stored entry's date and answers, how entries order, and the
     * server's copy.
     */
    @Test
    public void tabEntryForPickedDateIsStoredAndSynced() {
        Activity home = signInToDiaryTab();
        // The strip lists the newest day at its right end: dragging it right by two days picks
        // the day before yesterday.
        RecyclerView strip = home.findViewById(R.id.calendar_recycler_view);
        strip.scrollBy(-2 * ((LinearLayoutPageManager) strip.getLayoutManager()).getItemSize(), 0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        // The month header follows the picked day, not today, so the expectation is built from the
        // same day two back. On the first of a month, that is the previous month's name, in
        // capitals.
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(day.getTime()).toUpperCase(),
                ((TextView) home.findViewById(R.id.month_name)).getText().toString());

        // The rating pages get seekbar position 7, which the assertions below expect as score 70
        // (position p becomes 10p). The text pages get "Crowded bus" plus their page number.
        answerAll(home, "Crowded bus", 7);

        assertEquals("Your fear diary has been updated", ShadowToast.getTextOfLatestToast());
        // The diary starts again, empty, on its first page.
        assertEquals("", ((EditText) page(home).findViewById(R.id.diary_questionnarie_edit_text)).getText().toString());
        // This uses the same pattern and default locale as the app's stored entry date, so the
        // strings compare exactly.
        String date = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(day.getTime());
        FearDiaryEntriesResponse stored = syncedEntry();
        assertEquals(date, stored.getEntryDate());
        // Page 0 is a text page, so its answer carries the suffix 0. Page 3's answer, checked on
        // the server below, carries the suffix 3.
        assertEquals("Crowded bus0", answer(stored, -611003).getUserAnswer());
        assertEquals(70, answer(stored, -611018).getScore());
        // Entries order by their own dates: an entry of today comes after this one.
        FearDiaryEntriesResponse today = new FearDiaryEntriesResponse();
        today.setEntryDate(new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date()));
        // The stored entry is two days older than today's, so compareTo must be negative one way
        // and positive the other; both directions are checked.
        assertTrue(stored.compareTo(today) < 0 && today.compareTo(stored) > 0);
        List<FearDiaryEntriesResponse> onServer = serverEntries();
        assertEquals(1, onServer.size());
        assertEquals(date, onServer.get(0).getEntryDate());
        // The server returns the rating as the user answer text "70", while the local copy keeps
        // it as the number 70.
        assertEquals("70", answer(onServer.get(0), -611018).getUserAnswer());
        assertEquals("Crowded bus3", answer(onServer.get(0), -611009).getUserAnswer());
    }

    /**
     * The test covers validation and back navigation on the pager, then checks that a second entry
     * on the same day replaces the first instead of adding a row.
     */
    @Test
    public void nextRefusesEmptyAnswersAndSameDateEntryReplacesTheFirst() {
        Activity home = signInToDiaryTab();
        ViewPager pager = home.findViewById(R.id.sleepdiary_viewPager);
        View back = home.findViewById(R.id.sleep_diary_back_textView);
        assertFalse(back.isShown());
        ((EditText) page(home).findViewById(R.id.diary_questionnarie_edit_text)).setText("   ");
        tapNext(home);
        assertEquals(0, pager.getCurrentItem());
        ((EditText) page(home).findViewById(R.id.diary_questionnarie_edit_text)).setText("Lift");
        tapNext(home);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(back.isShown());
        back.performClick();
        AppHost.idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(back.isShown());

        answerAll(home, "Lift", 2);
        // The second entry starts only after the first has synced, so the replacement meets an
        // already stored and synced entry.
        syncedEntry();
        answerAll(home, "Stairs", 9);

        // A plain syncedEntry() would return at once, because the first entry already has status 3
        // and five answers. Waiting for "Stairs0" makes sure the second entry has landed.
        AppHost.waitUntil(() -> "Stairs0".equals(answer(syncedEntry(), -611003).getUserAnswer()));
        // The entry was replaced, not added: one row is left in the database.
        assertEquals(1, FearFighterDbHelper.getDbInstance().getAllFearDiaryEntries().size());
        assertEquals(90, answer(syncedEntry(), -611006).getScore());
        List<FearDiaryEntriesResponse> onServer = serverEntries();
        assertEquals(1, onServer.size());
        assertEquals("Stairs0", answer(onServer.get(0), -611003).getUserAnswer());
        assertEquals(90, answer(onServer.get(0), -611018).getScore());
    }

    /**
     * Module 14 starts at step 401, the diary step. After the diary is answered, the step
     * decider's buttons show, and the check that follows leads to the same message whatever the
     * answer.
     */
    @Test
    public void moduleStepStoresEntryAndDiaryCheckThenFindsIt() {
        String user = AppHost.newUser();
        AppHost.syncModulesOnServer(user, diaryModuleAt(401));
        Activity home = AppHost.signInThroughForm(user, AppHost.PASSWORD);
        final RecyclerView modules = home.findViewById(R.id.module_steps_recyclerView);
        // Ten rows are expected on Home for this progress. Waiting for that count keeps the row
        // lookup below off a list that is still partly filled.
        AppHost.waitUntil(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 10);
        awaitDiaryQuestions();
        // RecyclerView gives a view holder only for laid-out rows; idling after the scroll lets
        // the layout run, so position 3 is not null.
        modules.scrollToPosition(3);
        AppHost.idle();
        View row = modules.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(AppHost.texts(row).contains("Your fear diary"));
        row.findViewById(R.id.module_recyclerview_item_parent_ll).performClick();
        AppHost.idle();
        // The tap only asks for the module activity; follow starts it and waits for the loads it
        // starts.
        Activity module = AppHost.follow(home);
        assertTrue(AppHost.texts(module.getWindow().getDecorView()).contains("Fear Fighter Diary"));

        // The module step uses the same pager and Next ids as the tab, so answerAll works on it
        // unchanged.
        answerAll(module, "Dentist", 5);

        // Step 402 asks its question; the entry is stored and on the server.
        assertTrue(AppHost.texts(module.findViewById(R.id.step_decider_parent_layout)).contains("No"));
        // Rating position 5 is stored as score 50.
        assertEquals(50, answer(syncedEntry(), -611018).getScore());
        assertEquals(1, serverEntries().size());
        // With an entry stored the check (403) leads to 404 whatever the answer.
        tapButton(module, "No");
        assertTrue(dialogTexts().contains("Great, you have started your diary. Keep adding an entry each day."));
    }

    @Test
    public void diaryCheckWithoutEntriesFollowsTheAnswer() {
        String user = AppHost.newUser();
        // Step 402 is the diary check itself, reached without any entry written.
        AppHost.syncModulesOnServer(user, diaryModuleAt(402));
        final Activity home = AppHost.signInThroughForm(user, AppHost.PASSWORD);
        // The count of entries the server holds comes with the modules.
        AppHost.waitUntil(() -> SharedPreferenceUtils.readInteger(home, "numberOfEntries", -1) == 0);

        // Each answer gets a new module activity put back at step 402. The first answer moves the
        // module on, so the second starts from the same question.
        tapButton(openDiaryModuleAt(home, 402), "Yes");
        assertTrue(dialogTexts().contains("Good plan. Open the Fear diary tab today and add your first entry."));
        tapButton(openDiaryModuleAt(home, 402), "No");
        assertTrue(dialogTexts().contains("A diary shows you patterns in your fear. Try it for a few days."));
    }

    /** Opens module 14 at the step as Home does, with the module as the "selected_module_steps". */
    private static Activity openDiaryModuleAt(Activity home, int stepId) {
        // Progress is written to the database before the module is read back, so the parcel
        // carries step 402.
        FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(14, stepId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("selected_module_steps", FearFighterDbHelper.getDbInstance().getModuleDataFromModuleId(14));
        // The module is started directly rather than through Home's row. AppHost.start already
        // creates, starts and resumes it, so no follow is needed.
        Activity module = AppHost.start(new Intent(home, ModuleActivity.class).putExtras(bundle));
        AppHost.idle();
        return module;
    }

    /** Signs a new user in and opens Home's diary tab. */
    private static Activity signInToDiaryTab() {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        awaitDiaryQuestions();
        AppHost.selectTab(home, 1);
        return home;
    }

    /** Waits for the diary's questions, which Home fetches from the server after sign-in. */
    private static void awaitDiaryQuestions() {
        // The value is non-null once Home has stored the fetched questions; waitUntil idles the
        // main looper between polls so those results arrive.
        AppHost.waitUntil(() -> FearFighterDbHelper.getDbInstance().getFearDiaryQuestions() != null);
    }

    /** The view of the diary page on show. */
    private static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.sleepdiary_viewPager);
        // This asks the adapter for the fragment at the current item and takes its view. The view
        // is null if the fragment has not been created.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static void tapNext(Activity activity) {
        activity.findViewById(R.id.sleep_diary_next_textView).performClick();
        // Idling runs what the click posts, so the pager has moved before the next page is read.
        AppHost.idle();
    }

    /**
     * Answers every page, text pages with the text and the page number, rating pages at the
     * position, then taps Done.
     */
    private static void answerAll(Activity activity, String text, int position) {
        // The loop reads the Next label before tapping it. When the label reads "Done", that tap
        // submits the diary and the loop ends. The syncedEntry check expects five answers, one per
        // page, numbered 0 to 4.
        boolean last = false;
        for (int number = 0; !last; number++) {
            View page = page(activity);
            EditText field = page.findViewById(R.id.diary_questionnarie_edit_text);
            // Pages with a text field are text questions; any other page must hold the percentage
            // seekbar, or the cast fails.
            if (field != null) {
                field.setText(text + number);
            } else {
                ((SeekBar) page.findViewById(R.id.diary_percentage_seekbar)).setProgress(position);
            }
            last = ((TextView) activity.findViewById(R.id.sleep_diary_next_textView)).getText().toString().equals("Done");
            tapNext(activity);
        }
    }

    /**
     * The only stored entry, once the server's answer to its sync has been stored (status 3, with
     * the date and the four answers).
     */
    private static FearDiaryEntriesResponse syncedEntry() {
        // The poll holds only when exactly one entry is stored, with status 3 and five questions.
        // A second row, or a sync that has not come back, keeps it waiting until the ten-second
        // limit.
        AppHost.waitUntil(() -> {
            List<FearDiaryEntriesResponse> entries = FearFighterDbHelper.getDbInstance().getAllFearDiaryEntries();
            return entries.size() == 1 && entries.get(0).getStatus() == 3 && entries.get(0).getQuestions().size() == 5;
        });
        return FearFighterDbHelper.getDbInstance().getAllFearDiaryEntries().get(0);
    }

    /**
     * This is a linear search by question id. An answer that is missing fails the test instead of
     * returning null.
     */
    private static Question answer(FearDiaryEntriesResponse entry, int questionId) {
        for (Question question : entry.getQuestions()) {
            if (question.getQuestionId() == questionId) {
                return question;
            }
        }
        throw new AssertionError("no answer to " + questionId);
    }

    /** The signed-in user's entries as the server holds them. */
    private static List<FearDiaryEntriesResponse> serverEntries() {
        // The token comes from the app's shared preferences under "authToken", so the query runs
        // as the user the app holds.
        String token = SharedPreferenceUtils.readString(RuntimeEnvironment.getApplication(), "authToken");
        return MagellanService.getInstance().getAPIService().fearDiaryEntriesAPI(token).toBlocking().first().getData();
    }

    /**
     * This searches the step decider's children for exact text. Every child is cast to TextView,
     * so a child of another kind would throw.
     */
    private static void tapButton(Activity activity, String text) {
        ViewGroup buttons = activity.findViewById(R.id.step_decider_parent_layout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(text)) {
                buttons.getChildAt(i).performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static List<String> dialogTexts() {
        // With no dialog shown yet, this gives an empty list, so a contains check simply fails
        // rather than throwing.
        return ShadowDialog.getLatestDialog() == null ? new ArrayList<String>()
                : AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
