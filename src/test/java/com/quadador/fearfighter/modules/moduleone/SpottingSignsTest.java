/*
 * Drives module 12 from step 204 for a new user. First come the helper list and its printed page.
 * Then comes step 205, where signs of anxiety are ticked page by page across five body areas and
 * own thoughts are added, followed by a summary that is printed and stored. SIGNS gives the areas
 * in page order and builds each page's expected heading. The option helper finds the check boxes
 * on the page shown, and checks turns a printed area back into a tick pattern, so the ticks made
 * on screen can be compared with what the page receives.
 */
package com.quadador.fearfighter.modules.moduleone;

import static com.quadador.fearfighter.modules.moduleone.ModuleFlow.db;
import static com.quadador.fearfighter.modules.moduleone.ModuleFlow.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanAddGoalsDialog;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 16, find your helper (type 35) and spotting the signs (type 31), with their printouts. */
@RunWith(RobolectricTestRunner.class)
public class SpottingSignsTest {

    /**
     * The body areas in page order. Each page's heading is the area followed by ": which of these
     * do you notice?", and the same text is the area's key in the printed JSON.
     */
    private static final String[] SIGNS = {"Heart", "Breathing", "Stomach", "Muscles", "Thoughts and feelings"};

    @Test
    public void helpersAreListedThenSignsTickedWithOwnThoughtsPrintedAndStored() throws Exception {
        Activity module = AppHost.openModuleAtStep(AppHost.newUser(), 12, 204, "Spotting anxiety");
        View screen = module.findViewById(R.id.home_fragment_container);
        assertEquals(Arrays.asList("People who can help you", "•A friend or family member you trust",
                "•Your doctor or nurse", "•A support line you can call", "Continue"), AppHost.texts(screen));
        // The helper list's Print opens helper.html in the viewer. AppHost.follow returns the
        // activity that was started.
        AppHost.tap(module.findViewById(R.id.toolbar_save_textView));
        WebView page = AppHost.follow(module).findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/helper.html", shadowOf(page).getLastLoadedUrl());
        AppHost.tap(module.findViewById(R.id.find_helper_continue_textView));
        // Continue ends step 204, which shows as status 2.
        assertEquals(2, status(204));

        // 205: an introduction, then one page of signs per body area, ticks kept going back
        View intro = AppHost.dialog(MagellanMessageAlertDialog.class).getWindow().getDecorView();
        assertTrue(AppHost.texts(intro).contains(
                "Anxiety shows in the body in different ways. Tick the signs you notice in yourself."));
        ModuleFlow.tap(intro, "Continue");
        for (int area = 0; area < SIGNS.length; area++) {
            assertTrue(AppHost.texts(screen).containsAll(Arrays.asList(
                    (area + 1) + "/5", SIGNS[area] + ": which of these do you notice?")));
            // Back is hidden on the first page only.
            assertEquals(area > 0, module.findViewById(R.id.back_linearId).isShown());
            // Ticks option 0 on every page except Breathing (area 1), where option 2 is ticked.
            AppHost.tap(option(module, area == 1 ? 2 : 0));
            // On Breathing, going back to Heart and forward again checks that both pages keep
            // their ticks.
            if (area == 1) {
                AppHost.tap(module.findViewById(R.id.back_linearId));
                assertTrue(option(module, 0).isChecked());
                AppHost.tap(module.findViewById(R.id.next_linearId));
                assertTrue(option(module, 2).isChecked());
            }
            // Next on the last area leads to the own-thoughts screen.
            AppHost.tap(module.findViewById(R.id.next_linearId));
        }

        // own thoughts: an empty one is refused, one is added, no more
        AppHost.tap(module.findViewById(R.id.program_goals_next_linearId));
        assertEquals("Please enter your thought", ShadowToast.getTextOfLatestToast());
        ((EditText) module.findViewById(R.id.program_goal_editText)).setText("My heart races");
        AppHost.tap(module.findViewById(R.id.program_goals_next_linearId));
        MagellanAddGoalsDialog more = AppHost.dialog(MagellanAddGoalsDialog.class);
        assertTrue(AppHost.texts(more.getWindow().getDecorView()).contains("Would you like to add another one?"));
        // Declining the add-another dialog keeps a single thought.
        AppHost.tap(more.findViewById(R.id.dialog_negative_button));
        assertEquals(Arrays.asList("Your own thoughts", "My heart races"),
                AppHost.texts(screen).subList(0, 2));
        AppHost.tap(module.findViewById(R.id.program_goals_accept_textView));

        // the summary prints each area's signs, ticked or not, and the own thoughts
        assertTrue(AppHost.texts(screen).contains("Signs of anxiety you noticed"));
        AppHost.tap(module.findViewById(R.id.toolbar_save_textView));
        page = AppHost.follow(module).findViewById(R.id.web_view);
        // The summary's Print loads its own page, which receives one JSON object keyed by heading.
        assertEquals("file:///android_asset/html/sings.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/html/sings.html");
        String call = shadowOf(page).getLastLoadedUrl();
        JSONObject printed = new JSONObject(call.substring("javascript:addData(".length(), call.length() - 1));
        // Five areas plus "Your own thoughts" make six keys.
        assertEquals(6, printed.length());
        // The tick patterns match the taps: option 0 on Heart and option 2 on Breathing.
        assertEquals("[true,false,false]", checks(printed.getJSONArray("Heart: which of these do you notice?")));
        assertEquals("[false,false,true]", checks(printed.getJSONArray("Breathing: which of these do you notice?")));
        JSONArray own = printed.getJSONArray("Your own thoughts");
        assertEquals("My heart races", own.getJSONObject(0).getString("title"));

        // Continue stores the own thoughts and ends the step
        AppHost.tap(module.findViewById(R.id.find_helper_continue_textView));
        assertEquals(2, status(205));
        // Step 205 is at status 2 and step 206 is now in progress.
        assertEquals(206, ModuleFlow.inProgress(12));
        assertFalse(module.findViewById(R.id.toolbar_save_textView).isShown());
        // The thought is read back as a single goal through getProgramGoals(26), tied to step 205.
        List<ProgramGoals> thoughts = db().getProgramGoals(26);
        assertEquals(1, thoughts.size());
        assertEquals("My heart races", thoughts.get(0).getProgramGoalName());
        assertEquals(205, thoughts.get(0).getStepId());
        assertNull(AppHost.dialog(MagellanAddGoalsDialog.class));
    }

    /** The check box of the option at the position on the signs page shown. */
    private static CheckBox option(Activity module, int position) {
        // The row view itself is cast, so each row has to be a CheckBox; any other view throws
        // ClassCastException.
        return (CheckBox) AppHost.row((RecyclerView) module.findViewById(R.id.spotting_signs_recyclerView), position);
    }

    /**
     * Builds "[a,b,...]" from each option's "checked" flag. For example, three options with only
     * the first checked give "[true,false,false]", and an empty array gives "[]".
     */
    private static String checks(JSONArray options) throws Exception {
        StringBuilder checks = new StringBuilder("[");
        for (int i = 0; i < options.length(); i++) {
            checks.append(i > 0 ? "," : "").append(options.getJSONObject(i).getBoolean("checked"));
        }
        return checks.append(']').toString();
    }
}
