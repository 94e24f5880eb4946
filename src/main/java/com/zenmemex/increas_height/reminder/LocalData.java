/*
 * Wraps the private "RemindMe" preferences file. Each getter falls back to its default, and each
 * setter commits synchronously, so the value is written before the setter returns. One editor is
 * created in the constructor and reused by every setter.
 */
package com.zenmemex.increas_height.reminder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reminder settings in their own preferences file: on/off (off by default) and the time (20:00 by
 * default).
 */
public class LocalData {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public LocalData(Context context) {
        sp = context.getSharedPreferences("RemindMe", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public boolean getReminderStatus() {
        return sp.getBoolean("reminderStatus", false);
    }

    public void setReminderStatus(boolean status) {
        editor.putBoolean("reminderStatus", status);
        editor.commit();
    }

    public int get_hour() {
        return sp.getInt("hour", 20);
    }

    public void set_hour(int hour) {
        editor.putInt("hour", hour);
        editor.commit();
    }

    public int get_min() {
        return sp.getInt("min", 0);
    }

    public void set_min(int min) {
        editor.putInt("min", min);
        editor.commit();
    }
}
