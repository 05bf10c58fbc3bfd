/*
 * Checks Home for a user whose progress was first posted to the server through the API, as if made
 * on another device. Sign-in then pulls it down, and the test reads it back from the module list,
 * the figures, the local database, the tabs and the module screen that opens. The tall-screen
 * qualifier leaves room for the list to lay out rows down to position 9 without scrolling.
 * HomeScreen's helpers find the list, a row, the drawable in a row or the fragment on show.
 */
package com.quadador.fearfighter.modules.home;

import static com.quadador.fearfighter.modules.home.HomeScreen.drawn;
import static com.quadador.fearfighter.AppHost.json;
import static com.quadador.fearfighter.modules.home.HomeScreen.row;
import static com.quadador.fearfighter.modules.home.HomeScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanDischargeMessageAlertDialog;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.diary.fragment.FearDiaryFragment;
import com.quadador.fearfighter.modules.home.fragment.HomeFragment;
import com.quadador.fearfighter.modules.home.fragment.ReportsTabFragment;
import com.quadador.fearfighter.modules.home.model.ModuleDataResponse;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.resources.fragment.ResourcesFragment;
import com.quadador.fearfighter.network.APIService;
import com.quadador.fearfighter.network.MagellanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Job 10: Home lists the server's modules with their states, the user's figures and the tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DashboardTest {

    @Test
    public void homeShowsModulesFiguresAndTabs() {
        // A fresh user, with first and last name Test and User, so the progress below is the only
        // progress it has.
        String user = AppHost.newUser();
        String token = AppHost.signIn(user, AppHost.PASSWORD);
        APIService api = MagellanService.getInstance().getAPIService();
        // Done on another device: module 11 completed, module 12 two steps in, 65 minutes, one entry.
        api.moduleSyncAPI(token, json("{TimeSpent:3900,Modules:[{Id:11,InProgressStepId:108,IsCompleted:true,Steps:[]},"
                + "{Id:12,InProgressStepId:203,IsCompleted:false,Steps:[{Id:201,Status:2},{Id:202,Status:2}]}]}"))
                .toBlocking().first();
        // One diary entry on the server; Home shows its count as 01.
        api.fearDiaryEntriesSyncAPI(token, json("[{EntryDate:'01022025',Questions:[{Id:-611003,UserAnswer:'Bus',"
                + "Score:0,UserOptionId:0}]}]")).toBlocking().first();

        Activity home = AppHost.signInThroughForm(user, AppHost.PASSWORD);
        RecyclerView modules = HomeScreen.modules(home);
        List<String> texts = AppHost.texts(home.findViewById(R.id.home_fragment_container));
        // 3900 seconds is 65 minutes, shown as 01:05; one completed module of ten gives the last
        // text.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Test User", "01:05", "01",
                "1 of 10 modules completed")));
        // A user who is not discharged gets no discharge notice.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MagellanDischargeMessageAlertDialog);
        // Each state has its own drawable: completed at row 0, in progress at row 1, locked at row
        // 2, for sale at row 9.
        assertEquals(R.drawable.module_completed, drawn(modules, 0, R.id.module_percentage_imageView));
        assertEquals(R.drawable.hexagon_module_progress, drawn(modules, 1, R.id.module_percentage_imageView));
        assertEquals("[29%, Spotting anxiety, Learn what anxiety is and how it feels in your body.]",
                AppHost.texts(row(modules, 1)).toString());
        assertEquals(R.drawable.lock, drawn(modules, 2, R.id.module_percentage_imageView));
        assertEquals(R.drawable.hexagon_buy, drawn(modules, 9, R.id.module_percentage_imageView));
        assertEquals("Buy $2.99", AppHost.texts(row(modules, 9)).get(0));
        FearFighterDbHelper db = FearFighterDbHelper.getDbInstance();
        // The local copy is keyed by module URL, so module 12's URL is looked up first; the
        // in-progress step and percentage must match what the server sent and what row 1 shows.
        ModuleDataResponse stored = db.getAllModulesData().get(db.getModuleURLFromModuleId(12));
        assertEquals(203, stored.getInProgressStepId());
        assertEquals(29, stored.getProgress());

        // The tabs swap the fragment under them.
        Class<?>[] tabs = {FearDiaryFragment.class, ResourcesFragment.class, ReportsTabFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt((i + 1) % 4).performClick();
            AppHost.idle();
            assertEquals(tabs[i], shown(home).getClass());
        }

        // Only the module in progress opens, at its in-progress step.
        modules = HomeScreen.modules(home);
        // The check runs before each tap, so rows 0, 2 and 9 (completed, locked, for sale) must
        // open nothing; only the last tap, on row 1, may start a screen.
        for (int position : new int[]{0, 2, 9, 1}) {
            assertNull(shadowOf(home).peekNextStartedActivity());
            AppHost.tap(row(modules, position));
        }
        Activity module = AppHost.follow(home);
        assertEquals(ModuleActivity.class, module.getClass());
        // The module opens at its in-progress step, whose title is checked.
        assertTrue(AppHost.texts(module.getWindow().getDecorView()).contains("Why anxiety stays"));
    }
}
