/*
 * Two kinds of broadcast arrive at this receiver. The boot broadcast rearms the daily alarm
 * through set_myTimer, using the time stored in LocalData. Any other intent counts as the alarm
 * firing and posts a notification that opens Activity_StartLogo. set_myTimer builds its alarm
 * intent for this same class, so each daily alarm comes back here.
 */
package com.zenmemex.increas_height.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.activity.Activity_StartLogo;

/**
 * The daily alarm posts the reminder notification. After a reboot the alarm is set again when the
 * reminder is on.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm's intent from set_myTimer has no action, so it always falls to the
        // notification branch.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            LocalData localData = new LocalData(context);
            if (localData.getReminderStatus())
                set_myTimer.setReminder(context, AlarmReceiver.class, localData.get_hour(), localData.get_min());
        } else {
            showNotification(context);
        }
    }

    private void showNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_title), NotificationManager.IMPORTANCE_DEFAULT));

        Intent open = new Intent(context, Activity_StartLogo.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists only from API 23, hence the version check. FLAG_UPDATE_CURRENT
        // reuses the pending intent with request code 0 on every alarm.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.gril_tall)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // The fixed id 100 makes a new reminder replace one that is still shown instead of
        // stacking.
        manager.notify(100, builder.build());
    }
}
