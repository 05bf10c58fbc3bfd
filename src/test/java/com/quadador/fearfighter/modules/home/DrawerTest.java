/*
 * Drives Home's navigation drawer after signing a new user in through the form and waiting for
 * Home's module list. The first test checks the labels of rows 1 to 4 and taps each one. It
 * replays the single-top intent each tap starts into the same Home activity, then checks the
 * selected tab and the fragment shown. The second test taps rows 5 to 8 and checks the screen each
 * one opens. Rows are addressed only by adapter position, so both tests depend on the menu keeping
 * this order.
 */
package com.quadador.fearfighter.modules.home;

import static com.quadador.fearfighter.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.authentication.activity.TermsConditionsActivity;
import com.quadador.fearfighter.modules.diary.fragment.FearDiaryFragment;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.modules.home.fragment.HomeFragment;
import com.quadador.fearfighter.modules.home.fragment.ReportsTabFragment;
import com.quadador.fearfighter.modules.navigation.AboutActivity;
import com.quadador.fearfighter.modules.navigation.HelpActivity;
import com.quadador.fearfighter.modules.navigation.SettingsActivity;
import com.quadador.fearfighter.modules.resources.fragment.ResourcesFragment;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Job 14: the drawer's rows select Home's tabs and open About, Help, Settings and Terms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DrawerTest {

    @Test
    public void menuRowsSelectTheirTabs() {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        // Called here only for its wait, so Home has finished loading before the drawer is
        // touched.
        HomeScreen.modules(home);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        RecyclerView menu = home.findViewById(R.id.navigation_menu_RecyclerView);
        // Passing false opens the drawer without animation, so its rows are in place at once.
        drawer.openDrawer(GravityCompat.START, false);
        // Rows 1 to 4 carry the tab labels, and text reads the first text found under each row.
        assertEquals(Arrays.asList("Home", "Fear Fighter Diary", "Resources", "Reports"), Arrays.asList(
                text(menu, 1), text(menu, 2), text(menu, 3), text(menu, 4)));
        // Listed in tap order, which starts at row 2 rather than row 1.
        Class<?>[] tabs = {FearDiaryFragment.class, ResourcesFragment.class, ReportsTabFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Worked through: i=0 gives 1%4+1=2 (Diary), i=1 gives 3, i=2 gives 4, and i=3 gives
            // 4%4+1=1 (Home), so each tap moves to a different tab and the last returns to Home.
            int row = (i + 1) % 4 + 1;
            tap(menu.findViewHolderForAdapterPosition(row).itemView);
            // Home is on top and single-top, so Android hands it the intent.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
            // The flag is checked because the test delivers the intent through onNewIntent instead
            // of starting a second Home.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
            // The shadow only records started intents, so the test hands this one to the same
            // activity instance itself.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, intent);
            // Runs pending main-looper work so the tab switch and fragment change have finished
            // before they are read.
            AppHost.idle();
            // Tab positions are one less than row positions; for example, row 2 selects tab 1.
            assertEquals(row - 1, ((TabLayout) home.findViewById(R.id.tab_layout)).getSelectedTabPosition());
            assertEquals(tabs[i], HomeScreen.shown(home).getClass());
        }
    }

    @Test
    public void menuOpensAboutHelpSettingsAndReadOnlyTerms() {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        HomeScreen.modules(home);
        RecyclerView menu = home.findViewById(R.id.navigation_menu_RecyclerView);

        // Row 5; its back arrow only has to mark the screen finishing, which is what isFinishing
        // reports.
        Activity about = open(home, menu, 5, AboutActivity.class);
        assertTrue(AppHost.texts(about.getWindow().getDecorView()).contains("About"));
        tap(about.findViewById(R.id.toolbar_back_iv));
        assertTrue(about.isFinishing());

        // Help's address is a link that starts the e-mail app.
        Activity help = open(home, menu, 6, HelpActivity.class);
        TextView email = help.findViewById(R.id.help_email_tv);
        // Collects every URL span over the whole text; the test reads the first one, so the text
        // must hold at least one link.
        URLSpan[] links = ((Spanned) email.getText()).getSpans(0, email.length(), URLSpan.class);
        assertEquals("mailto:support@example.com", links[0].getURL());
        // Clicking a URLSpan starts an ACTION_VIEW intent with the link as its data, recorded on
        // the help screen's shadow.
        links[0].onClick(email);
        Intent mail = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());

        // Settings shows the stored download choice each time it opens.
        Activity settings = open(home, menu, 7, SettingsActivity.class);
        // A new user's stored choice shows Wi-Fi only.
        assertTrue(settings.findViewById(R.id.wifi_tick_imageView).isShown());
        assertFalse(settings.findViewById(R.id.wifi_and_cellular_tick_imageView).isShown());
        tap(settings.findViewById(R.id.settings_wifi_and_cellular_option_parent_rl));
        // The preference is written on the tap itself, before the screen is left.
        assertTrue(SharedPreferenceUtils.readBoolean(home, "downloadCellular"));
        tap(settings.findViewById(R.id.toolbar_back_iv));
        // A fresh SettingsActivity reads the choice from storage, not from the instance just
        // closed.
        settings = open(home, menu, 7, SettingsActivity.class);
        assertFalse(settings.findViewById(R.id.wifi_tick_imageView).isShown());
        assertTrue(settings.findViewById(R.id.wifi_and_cellular_tick_imageView).isShown());
        // Switching back updates both the stored value and the ticks on the open screen without
        // reopening it.
        tap(settings.findViewById(R.id.settings_wifi_option_parent_rl));
        assertFalse(SharedPreferenceUtils.readBoolean(home, "downloadCellular"));
        assertTrue(settings.findViewById(R.id.wifi_tick_imageView).isShown());

        // Terms from the menu are read-only: the server's text and a Close button.
        final Activity terms = open(home, menu, 8, TermsConditionsActivity.class);
        // The terms text comes from the server, so this polls until the WebView has been given
        // data through loadDataWithBaseURL.
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null;
            }
        });
        // data holds the HTML string passed in that last call.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("Privacy Agreement"));
        View button = terms.findViewById(R.id.terms_conditions_agree_button);
        assertEquals("Close", ((TextView) button).getText().toString());
        tap(button);
        assertTrue(terms.isFinishing());
        // Closing read-only terms starts no other screen.
        assertEquals(null, shadowOf(terms).getNextStartedActivity());
    }

    /**
     * Taps the row, takes the activity Home started through AppHost.follow, and fails unless it is
     * the expected class.
     */
    private static Activity open(Activity home, RecyclerView menu, int row, Class<?> screen) {
        tap(menu.findViewHolderForAdapterPosition(row).itemView);
        Activity activity = AppHost.follow(home);
        assertEquals(screen, activity.getClass());
        return activity;
    }

    /**
     * Needs the row to be laid out, since findViewHolderForAdapterPosition returns only holders
     * that are on screen.
     */
    private static String text(RecyclerView menu, int row) {
        return AppHost.texts(menu.findViewHolderForAdapterPosition(row).itemView).get(0);
    }
}
