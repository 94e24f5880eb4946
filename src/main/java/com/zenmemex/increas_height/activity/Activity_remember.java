/*
 * Settings screen for a daily reminder. It shows the hour and minute stored in LocalData as
 * 12-hour text and keeps a switch that stores the reminder status. Turning the switch on schedules
 * an alarm through set_myTimer with AlarmReceiver, and turning it off cancels it. While the
 * reminder is on, tapping the time row opens a TimePickerDialog whose choice is stored, shown and
 * scheduled. A promotional row opens a store listing.
 */
package com.zenmemex.increas_height.activity;

import android.annotation.TargetApi;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.reminder.AlarmReceiver;
import com.zenmemex.increas_height.reminder.LocalData;
import com.zenmemex.increas_height.reminder.set_myTimer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_remember extends AppCompatActivity implements View.OnClickListener {

    LinearLayout setTimeLayout, termsLayout;
    TextView reminderTimeDesc;
    LocalData localData;
    SwitchCompat reminderSwitch;
    /**
     * Read once in onCreate from LocalData, only to seed the displayed time.
     */
    int hour, minute ;
    ClipboardManager clipboardManager;
    String logTag = "RemindMe";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember);
        App.ADGoolge(this, "", App.typeAdGoogle.banner);

        localData = new LocalData(getApplicationContext());
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        setTimeLayout = findViewById(R.id.ll_set_time);
        termsLayout = findViewById(R.id.ll_terms);
        reminderTimeDesc = findViewById(R.id.tv_reminder_time_desc);
        reminderSwitch = findViewById(R.id.timerSwitch);

        hour=localData.get_hour();
        minute=localData.get_min();

        // All view wiring is inside this try, so an exception skips the remaining listeners
        // without any message.
        try {
            reminderTimeDesc.setText(getFormatedTime(hour, minute));

            reminderSwitch.setChecked(localData.getReminderStatus());
            // The time row is dimmed to 0.4 alpha while the reminder is off, and the switch
            // listener toggles the same alpha.
            if(!localData.getReminderStatus()) {
                setTimeLayout.setAlpha(0.4f);
            }


            reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean value) {
                    // The status is saved before scheduling or cancelling, so the time row's click
                    // check sees the new value.
                    localData.setReminderStatus(value);
                    if (value) {
                        Log.d(logTag, "onCheckedChanged: true");
                        // Turning on reuses the stored hour and minute, not the picker's last
                        // value.
                        set_myTimer.setReminder(Activity_remember.this, AlarmReceiver.class, localData.get_hour(), localData.get_min());
                        setTimeLayout.setAlpha(1.0f);
                    }
                    else {
                        Log.d(logTag, "onCheckedChanged: false");
                        set_myTimer.cancelReminder(Activity_remember.this, AlarmReceiver.class);
                        setTimeLayout.setAlpha(0.4f);
                    }

                }
            });

            setTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the time row are ignored while the reminder is off.
                    if(localData.getReminderStatus())
                        showTimePickerDialog(localData.get_hour(), localData.get_min());

                }
            });


            // Only the row container is registered here, although onClick also accepts the icon,
            // title and content ids.
            findViewById(R.id.myads_linear).setOnClickListener(this);

            termsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ImageView img_back = findViewById(R.id.img_back);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            TextView txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText("Remember");




        }catch (Exception ex){}





    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.myads_linear || view.getId() == R.id.myads_img_icon || view.getId() == R.id.myads_txt_Title || view.getId() == R.id.myads_txt_Content ) {
            Log.d("kkkkkk10", "Click");

            try {
                // The store app's market URI is tried first. If no activity can handle it, the
                // same listing opens as a web URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.featuredapp")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.featuredapp")));
            }
        }

    }


    /**
     * false puts the picker in 12-hour mode, and the inflated view replaces its title.
     */
    private void showTimePickerDialog(int hour, int min) {
        View view = getLayoutInflater().inflate(R.layout.timepicker_header, null);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Log.d(logTag, "onTimeSet: hour " + selectedHour);
                Log.d(logTag, "onTimeSet: min " + selectedMinute);

                Date date = Calendar.getInstance().getTime();
                Log.d(logTag, "onTimeSet: " + date.getHours() +"   "+ date.getMinutes());

                // The choice is saved first, then shown and scheduled from the stored values. The
                // picker only opens while the reminder is on.
                localData.set_hour(selectedHour);
                localData.set_min(selectedMinute);
                reminderTimeDesc.setText(getFormatedTime(selectedHour, selectedMinute));
                set_myTimer.setReminder(Activity_remember.this, AlarmReceiver.class, localData.get_hour(), localData.get_min());
            }
        }, hour, min, false);

        mTimePicker.setCustomTitle(view);
        mTimePicker.show();


    }

    /**
     * Builds "H:M", parses it as 24-hour and reformats it as 12-hour with a marker in the current
     * locale. Example: 19 and 5 give "19:5", which becomes "07:05 PM" in English. A parse failure
     * returns an empty string.
     */
    public String getFormatedTime(int hour, int minute)
    {
        String time = hour + ":" + minute;
        String formatedTime = "";
        try {
            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", getCurrentLocale());
            Date date = parseFormat.parse(time);
            parseFormat.applyPattern("hh:mm a");
            formatedTime = parseFormat.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return formatedTime;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @TargetApi(24)
    public Locale getCurrentLocale(){
        // From API 24 the first locale of the configuration's list is used, and before that the
        // single deprecated locale.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return getResources().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }
}
