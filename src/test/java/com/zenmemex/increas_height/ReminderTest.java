/*
 * Exercises the daily reminder through Robolectric's shadows. The Activity_remember switch and
 * time picker save the reminder state and time in LocalData and schedule or cancel a repeating
 * alarm. The alarm's PendingIntent reaches AlarmReceiver, which posts a notification. A boot
 * broadcast or App.onCreate reapplies the saved state. assertAlarmAt is the shared check of the
 * single scheduled alarm, and the last test covers the screen's featured-app card.
 */
package com.zenmemex.increas_height;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zenmemex.increas_height.activity.Activity_StartLogo;
import com.zenmemex.increas_height.activity.Activity_remember;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.reminder.AlarmReceiver;
import com.zenmemex.increas_height.reminder.LocalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reminder screen, its daily alarm and notification, and the featured-app card. */
public class ReminderTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real alarm service, so scheduled alarms can be inspected without firing them.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    /**
     * Reads the same stored status and time that the screen and receivers write.
     */
    private final LocalData local = new LocalData(app);

    /** The one scheduled alarm goes to AlarmReceiver at the next hour:min, within a day. */
    private ShadowAlarmManager.ScheduledAlarm assertAlarmAt(int hour, int min) {
        // Exactly one alarm must exist, so picking a new time must replace the earlier alarm
        // rather than add a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(min, at.get(Calendar.MINUTE));
        // The trigger must be later than now and at most one day ahead. At 21:00, for example, a
        // 20:00 reminder must fall on the next day, not today.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        // A daily repeat interval keeps the alarm firing after its first trigger.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    /** The switch schedules the alarm at the saved time, the picker moves and saves it, switching off cancels. */
    @Test
    public void switchAndPickerScheduleTheAlarm() {
        Activity_remember screen = Robolectric.buildActivity(Activity_remember.class).setup().get();
        idle(500);
        assertNull(alarms.peekNextScheduledAlarm());
        screen.findViewById(R.id.timerSwitch).performClick();
        assertTrue(local.getReminderStatus());
        // 20:00 is the time used when none has been saved yet.
        assertAlarmAt(20, 0);

        screen.findViewById(R.id.ll_set_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 07:30 in the picker and confirms it, as the user would.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertAlarmAt(7, 30);
        assertEquals(7, local.get_hour());
        assertEquals(30, local.get_min());
        // Compared with the screen's own formatter, so the check does not depend on 12- or 24-hour
        // display.
        assertEquals(screen.getFormatedTime(7, 30), ((TextView) screen.findViewById(R.id.tv_reminder_time_desc)).getText().toString());

        screen.findViewById(R.id.timerSwitch).performClick();
        assertFalse(local.getReminderStatus());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /** The alarm's broadcast posts a notification that opens the splash screen. */
    @Test
    public void alarmPostsNotificationOpeningTheApp() throws Exception {
        Activity_remember screen = Robolectric.buildActivity(Activity_remember.class).setup().get();
        screen.findViewById(R.id.timerSwitch).performClick();
        // Sending the alarm's PendingIntent delivers the broadcast at once instead of waiting for
        // the trigger time.
        assertAlarmAt(20, 0).operation.send();
        idle(500);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.reminder_title), shadowOf(notification).getContentTitle().toString());
        assertEquals(Activity_StartLogo.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Tapping the notification must lead to an activity, the splash screen.
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
    }

    /** After a boot the alarm is scheduled again from the saved time when the reminder is on, not when off. */
    @Test
    public void bootReschedulesOnlyWhenOn() {
        local.set_hour(6);
        local.set_min(15);
        // Hour and minute are saved but the status is still off, so the boot broadcast must
        // schedule nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(500);
        assertNull(alarms.peekNextScheduledAlarm());

        local.setReminderStatus(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(500);
        assertAlarmAt(6, 15);
    }

    /** Each process start (App.onCreate) sets the saved reminder again, or cancels it when off. */
    @Test
    public void processStartReappliesReminder() throws Exception {
        local.setReminderStatus(true);
        local.set_hour(9);
        local.set_min(45);
        // Statics are reset before each onCreate call so that it runs as on a fresh process start.
        resetStatics();
        ((App) app).onCreate();
        assertAlarmAt(9, 45);

        local.setReminderStatus(false);
        resetStatics();
        ((App) app).onCreate();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /** The featured-app card opens its store page. */
    @Test
    public void featuredCardOpensStorePage() {
        Activity_remember screen = Robolectric.buildActivity(Activity_remember.class).setup().get();
        screen.findViewById(R.id.myads_linear).performClick();
        Intent intent = next(screen);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is opened with a market: URI for the featured app's package id.
        assertEquals(Uri.parse("market://details?id=com.example.featuredapp"), intent.getData());
    }
}
