/*
 * Checks the reports tab's two graphs against fear diary entries stored on the server through the
 * app's own diary sync call. Each test registers a user, signs in through the form and waits for
 * Home to fetch the diary questions. It then selects tab 3 and reads the current page of the graph
 * pager. Graph output is captured by a Canvas subclass that records each drawText call instead of
 * drawing, so the assertions compare the exact order of labels and numbers. One test stores
 * entries before sign-in; the other starts with none, adds six afterwards and selects the tab
 * again.
 */
package com.quadador.fearfighter.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.network.MagellanService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 20: the reports tab's rating graphs from the fear diary entries. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTabTest {

    /**
     * Dates are ddMMyyyy and are sent out of order. They are shown read as dates: 30122025,
     * 31122025, 02012026 come out as 12/30, 12/31, 01/02.
     */
    @Test
    public void graphsShowTheDiaryRatingsInDateOrder() {
        String user = AppHost.newUser();
        // Entries from another of the user's devices, around the turn of a year.
        syncEntriesOnServer(user, entry("02012026", 80, 60), entry("30122025", 40, 20), entry("31122025", 60, 50));
        Activity home = AppHost.signInThroughForm(user, AppHost.PASSWORD);
        // Waiting for all three entries locally keeps the graph from being built with fewer
        // points.
        AppHost.waitUntil(() -> FearFighterDbHelper.getDbInstance().getAllFearDiaryEntries().size() == 3);
        awaitDiaryQuestions();

        AppHost.selectTab(home, 3);

        ViewPager pager = home.findViewById(R.id.reports_graph_viewPager);
        // One page holds both graphs, so a single page hides the pager indicator.
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(home.findViewById(R.id.reports_graph_pager_indicator).isShown());
        View page = page(pager);
        // These are the page's visible texts in view order: for each graph a rating label, the
        // maximum-score legend and the label again.
        assertEquals(Arrays.asList("Anxiety rating", "Maximum possible score", "Anxiety rating", "Belief Rating",
                "Maximum possible score", "Belief Rating"), AppHost.texts(page));
        // Dates under the axis, then each point's score, the first with the scale's top.
        assertEquals(Arrays.asList("12/30", "12/31", "01/02", "40", "100", "60", "80"),
                drawnTexts(page.findViewById(R.id.reports_graphView1)));
        // Belief scores follow the same date order: 30/12 gives 20, 31/12 gives 50, 02/01 gives
        // 60. The scale's top, 100, follows the first score.
        assertEquals(Arrays.asList("12/30", "12/31", "01/02", "20", "100", "50", "60"),
                drawnTexts(page.findViewById(R.id.reports_graphView2)));
    }

    @Test
    public void withNoneStoredFetchesFromServerAndShowsTheNewestFive() {
        String user = AppHost.newUser();
        Activity home = AppHost.signInThroughForm(user, AppHost.PASSWORD);
        awaitDiaryQuestions();
        AppHost.selectTab(home, 3);
        // With nothing stored or on the server, the tab shows its empty-state layout.
        AppHost.waitUntil(() -> home.findViewById(R.id.no_resources_found_tv_parent_ll).isShown());
        assertTrue(AppHost.texts(home.getWindow().getDecorView())
                .contains("No reports yet. Add entries to your fear diary to see your reports here."));

        // Six entries, 1 to 6 November, are added on the server after the tab has already loaded
        // empty.
        syncEntriesOnServer(user, entry("01112026", 10, 10), entry("02112026", 20, 10), entry("03112026", 30, 10),
                entry("04112026", 40, 10), entry("05112026", 50, 10), entry("06112026", 60, 10));
        // Leaving tab 3 and selecting it again makes it load again, now finding the new entries.
        AppHost.selectTab(home, 0);
        AppHost.selectTab(home, 3);

        ViewPager pager = home.findViewById(R.id.reports_graph_viewPager);
        // The adapter is set only once entries are there, so the test waits for it before reading
        // pages.
        AppHost.waitUntil(() -> pager.getAdapter() != null);
        assertFalse(home.findViewById(R.id.no_resources_found_tv_parent_ll).isShown());
        // Only the newest five are drawn: 11/01 with anxiety 10 is dropped, leaving 20 to 60, with
        // 100 after the first score.
        assertEquals(Arrays.asList("11/02", "11/03", "11/04", "11/05", "11/06", "20", "100", "30", "40", "50", "60"),
                drawnTexts(page(pager).findViewById(R.id.reports_graphView1)));
    }

    /** Waits for the diary's questions, which Home fetches from the server after sign-in. */
    private static void awaitDiaryQuestions() {
        AppHost.waitUntil(() -> FearFighterDbHelper.getDbInstance().getFearDiaryQuestions() != null);
    }

    private static View page(ViewPager pager) {
        // Idling first lets pending work finish before the page's view is read.
        AppHost.idle();
        // The item is cast to Fragment, so the adapter must serve fragments; the page is that
        // fragment's view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The texts the graph draws, in order. */
    private static List<String> drawnTexts(View graph) {
        final List<String> texts = new ArrayList<>();
        // Bitmap.createBitmap throws for a width or height of 0, so the graph must already be laid
        // out.
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Only the drawText(String, float, float, Paint) overload is recorded; text drawn
                // through other overloads is not captured.
                texts.add(text);
            }
        });
        return texts;
    }

    private static String entry(String date, int anxiety, int belief) {
        // Per the assertions, the -611018 score shows in graphView1 and the -611006 score in
        // graphView2.
        return "{\"EntryDate\":\"" + date + "\",\"Questions\":[{\"Id\":-611001,\"UserAnswer\":\"" + date + "\"},"
                + "{\"Id\":-611003,\"UserAnswer\":\"Trigger\"},"
                + "{\"Id\":-611018,\"UserAnswer\":\"" + anxiety + "\",\"Score\":" + anxiety + "},"
                + "{\"Id\":-611006,\"UserAnswer\":\"" + belief + "\",\"Score\":" + belief + "}]}";
    }

    /** Stores the entries on the server as the app's diary sync from another device would. */
    private static void syncEntriesOnServer(String user, String... entries) {
        // The entries are joined with commas into one JSON array body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "[" + String.join(",", entries) + "]");
        // Blocking on the first result makes the entries reach the server before the test goes on.
        MagellanService.getInstance().getAPIService()
                .fearDiaryEntriesSyncAPI(AppHost.signIn(user, AppHost.PASSWORD), body).toBlocking().first();
    }
}
