/*
 * Runs a module's take-a-break path from the congratulation dialog through the remind-me dialog.
 * It picks a date two days ahead at 09:30 and confirms, then reads the alarm from Robolectric's
 * alarm manager shadow. The test fires that alarm's pending intent, checks the notification it
 * posts, and fires the notification's content intent to reach Home. Each stage reads what the one
 * before produced, so the steps must run in this order.
 */
package com.quadador.fearfighter.modules.moduleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.CongratulationAlertDialog;
import com.quadador.fearfighter.customviews.RemindMeDialog;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;

/** Job 17: the module end's "take a break" sets a reminder that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class TakeABreakTest {

    @Test
    public void reminderGoesOffAtTheChosenTimeAndOpensTheApp() throws PendingIntent.CanceledException {
        ModuleFlow.signIn();
        // The returned activity is kept so the test can check, after Done, that it is finishing.
        Activity module = ModuleFlow.openAt(11, 108);
        AppHost.tap(AppHost.dialog(CongratulationAlertDialog.class).findViewById(R.id.congrats_take_a_break_button));

        // the day after tomorrow at 09:30
        Calendar chosen = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so 30 December plus 2 gives 1 January of
        // the next year.
        chosen.add(Calendar.DATE, 2);
        // Re-setting the date fields keeps the shifted day and replaces the current clock time
        // with 09:30:00.
        chosen.set(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH), 9, 30, 0);
        // Clearing milliseconds makes the expected time a whole minute, comparable with the alarm
        // time rounded down to the minute.
        chosen.set(Calendar.MILLISECOND, 0);
        RemindMeDialog remindMe = AppHost.dialog(RemindMeDialog.class);
        ((DatePicker) remindMe.findViewById(R.id.datePicker)).updateDate(chosen.get(Calendar.YEAR),
                chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) remindMe.findViewById(R.id.timePicker)).setHour(9);
        ((TimePicker) remindMe.findViewById(R.id.timePicker)).setMinute(30);
        // The regex matches "After 1 days" or "After 2 days", so the count the dialog shows is not
        // fixed to one value.
        assertTrue(AppHost.texts(remindMe.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.matches("After [12] days")));
        AppHost.tap(remindMe.findViewById(R.id.picker_doneButton));
        assertTrue(module.isFinishing());

        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // RTC_WAKEUP means the trigger time is wall-clock milliseconds and the alarm wakes the
        // device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // to the minute; the seconds are those of the moment of choosing
        assertEquals(chosen.getTimeInMillis(), alarm.triggerAtTime / 60000 * 60000);

        // it goes off: the reminder shows
        alarm.operation.send();
        // Lets the work queued by the sent intent run before notifications are read.
        AppHost.idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification; get(0) throws if none was posted.
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.reminder_notification_text), shadowOf(reminder).getContentText());

        // tapped, it opens the app
        reminder.contentIntent.send();
        Activity splash = AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Advances the main looper's clock by four seconds, so work the started activity posted
        // with a delay up to then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(HomeActivity.class, AppHost.follow(splash).getClass());
    }
}
