/*
 * Signs in as the server's discharged user through the form and checks that Home opens with the
 * discharge notice showing the server's message. The notice is found among all dialogs shown so
 * far and closed with its button.
 */
package com.quadador.fearfighter.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanDischargeMessageAlertDialog;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: a discharged user's sign-in opens Home with the notice filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class DischargeNoticeTest {

    @Test
    public void dischargedUserSeesTheNoticeOnHome() {
        Activity home = AppHost.signInThroughForm("discharged", "Demo@123");
        assertEquals(HomeActivity.class, home.getClass());
        Dialog notice = null;
        // Other dialogs may have been shown during sign-in, so the last one of the notice's type
        // is taken; notice stays null if none was shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MagellanDischargeMessageAlertDialog) {
                notice = dialog;
            }
        }
        assertTrue(notice.isShowing());
        // The message text comes from the server, with its date and days left filled in.
        assertTrue(AppHost.texts(notice.getWindow().getDecorView()).contains("You were discharged from the Fear and "
                + "anxiety program on 03/15/2024. You can keep using the app for 30 more days."));
        // The button must close the notice.
        AppHost.tap(notice.findViewById(R.id.ok_got_it_button));
        assertFalse(notice.isShowing());
    }
}
