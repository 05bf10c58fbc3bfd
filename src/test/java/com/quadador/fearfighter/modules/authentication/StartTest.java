/*
 * Checks where the splash screen leads on a cold start: the login form when no token is stored,
 * Home when one is. A third case opens the database file with a higher version number than the app
 * expects before launch, and the app must still reach Home with the database back at version 1.
 * Tokens are written straight into the preferences from AppHost.signIn, so these tests skip the
 * form.
 */
package com.quadador.fearfighter.modules.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.authentication.activity.LoginActivity;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the splash leads to the login form, or to Home when a token is stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * With empty preferences the splash must stop at the login form, with its sign-in button on
     * screen.
     */
    @Test
    public void withoutTokenShowsLoginForm() {
        Activity activity = AppHost.launchAndWait();
        assertEquals(LoginActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.signIn_button).isShown());
    }

    @Test
    public void withTokenOpensHome() {
        // A token got through the API is stored under the key the app reads, as a past sign-in
        // would leave it.
        SharedPreferenceUtils.writeString(RuntimeEnvironment.getApplication(), "authToken", AppHost.signIn("demo", "Demo@123"));
        Activity activity = AppHost.launchAndWait();
        assertEquals(HomeActivity.class, activity.getClass());
    }

    @Test
    public void aDatabaseOfANewerBuildStartsOver() {
        // An older build installed over a newer one finds the same file at a higher version.
        SQLiteDatabase newer = RuntimeEnvironment.getApplication().openOrCreateDatabase("FearFighterCBT.db", 0, null);
        // Sets a version above the one the app expects, so the app meets a downgrade on first
        // open.
        newer.setVersion(2);
        newer.close();
        SharedPreferenceUtils.writeString(RuntimeEnvironment.getApplication(), "authToken", AppHost.signIn("demo", "Demo@123"));
        Activity activity = AppHost.launchAndWait();
        assertEquals(HomeActivity.class, activity.getClass());
        // The app opened the file at its own version 1 instead of failing, and Home still came up.
        assertEquals(1, FearFighterDbHelper.getDbInstance().getReadableDatabase().getVersion());
    }
}
