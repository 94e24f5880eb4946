package com.zenmemex.increas_height.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * Schedules and cancels the daily reminder alarm that is delivered to the given receiver.
 */
public class set_myTimer {

    /**
     * Replaces any earlier alarm with one at the next hour:min (today if still ahead, else
     * tomorrow), repeating every day.
     */
    public static void setReminder(Context context, Class<?> cls, int hour, int min) {
        cancelReminder(context, cls);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (!calendar.after(Calendar.getInstance()))
            calendar.add(Calendar.DATE, 1);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, getPendingIntent(context, cls));
    }

    public static void cancelReminder(Context context, Class<?> cls) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(getPendingIntent(context, cls));
    }

    private static PendingIntent getPendingIntent(Context context, Class<?> cls) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, 100, new Intent(context, cls), flags);
    }
}
