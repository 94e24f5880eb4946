/*
 * Drives the end-of-workout screen the way the app reaches it. play() runs the workout player
 * through every step of an Under18 day and captures the intent the player starts. open() builds
 * the end screen from that intent, so each assertion sees the extras the player really produced.
 * The tests check the shown summary, the BMI calculator and what it writes to cls_Prefs, and the
 * reminder link. They also cover the reset of a type's progress when its last workout day
 * finishes, and the static state that back sets.
 */
package com.zenmemex.increas_height;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zenmemex.increas_height.activity.Activity_Play_Motion;
import com.zenmemex.increas_height.activity.Activity_end_exercise;
import com.zenmemex.increas_height.activity.Activity_remember;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.cls_var;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The end screen that the workout player opens. */
public class EndTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final cls_Prefs pr = new cls_Prefs(app);

    /** Plays every step of an Under18 day and returns the intent the player starts at its end. */
    private Intent play(int day) {
        // The step list comes from the same converter the app uses, so arr.size() is the number of
        // Next clicks needed to pass the last step.
        ArrayList<cls_var> arr = Const.getJsonConvertToList(app, day, Const.type_step.Under18);
        Intent intent = new Intent(app, Activity_Play_Motion.class)
                .putExtra("step", 0).putExtra("arr", arr).putExtra("day", day).putExtra("type", "Under18");
        Activity_Play_Motion player = Robolectric.buildActivity(Activity_Play_Motion.class, intent).setup().get();
        idle(500);
        // One click per step: after arr.size() clicks the player has left its last step and
        // started the end screen; with fewer clicks next(player) would not hold that intent.
        for (int i = 0; i < arr.size(); i++)
            player.findViewById(R.id.txt_next).performClick();
        Intent end = next(player);
        assertEquals(Activity_end_exercise.class.getName(), end.getComponent().getClassName());
        return end;
    }

    private Activity_end_exercise open(Intent intent) {
        Activity_end_exercise end = Robolectric.buildActivity(Activity_end_exercise.class, intent).setup().get();
        idle(500);
        return end;
    }

    /** Shows the day, the time and the motion count; the calculator shows and saves the BMI. */
    @Test
    public void showsWorkoutAndCalculatesBmi() {
        // Day 3 is played, so the 4 asserted below is that day's motion count.
        Intent intent = play(3);
        Activity_end_exercise end = open(intent);
        assertEquals("Day : 3", text(end, R.id.txt_day));
        // The player formats the elapsed time as two digits, a colon and two digits, and the end
        // screen must show that same string unchanged.
        assertTrue(intent.getStringExtra("timeAll").matches("\\d\\d:\\d\\d"));
        assertEquals(intent.getStringExtra("timeAll"), text(end, R.id.txt_timeAll));
        assertEquals("4", text(end, R.id.txt_ExerCise));

        ((EditText) end.findViewById(R.id.edt_height)).setText("170");
        ((EditText) end.findViewById(R.id.edt_weight)).setText("65");
        end.findViewById(R.id.btn_bmi).performClick();
        // 65 kg over 1.70 m squared is 65 / 2.89 = 22.49, within the 0.01 tolerance.
        assertEquals(22.49f, Float.parseFloat(text(end, R.id.txt_result_bmi)), 0.01f);
        assertEquals(end.getString(R.string.str_weighNormal), text(end, R.id.txt_result_Bmi));
        assertEquals(170f, pr.Get_Height(), 0.01f);
        assertEquals(65, pr.Get_Weight());
        assertEquals(22.49f, pr.Get_Bmi(), 0.01f);
        assertEquals(end.getString(R.string.str_weighNormal), pr.Get_resultBmi());

        // 24.97 lies between the bands' old edges 24.9 and 25.0; 117 cm must not come back as 116.99.
        ((EditText) end.findViewById(R.id.edt_height)).setText("155");
        ((EditText) end.findViewById(R.id.edt_weight)).setText("60");
        // 60 / (1.55 × 1.55) = 60 / 2.4025 = 24.97, which must still read as normal weight.
        end.findViewById(R.id.btn_bmi).performClick();
        assertEquals(end.getString(R.string.str_weighNormal), text(end, R.id.txt_result_Bmi));
        ((EditText) end.findViewById(R.id.edt_height)).setText("117");
        end.findViewById(R.id.btn_bmi).performClick();
        // Zero tolerance: the saved height must equal 117 exactly.
        assertEquals(117f, pr.Get_Height(), 0f);
    }

    /** The reminder row opens the reminder screen. */
    @Test
    public void reminderRowOpensReminder() {
        Activity_end_exercise end = open(play(1));
        end.findViewById(R.id.lin_remember).performClick();
        assertEquals(Activity_remember.class.getName(), next(end).getComponent().getClassName());
    }

    /** An empty field shows "..." and zeroes the saved height, weight and BMI. */
    @Test
    public void emptyFieldClearsBmi() {
        pr.Set_Height(170);
        pr.Set_Weight(65);
        pr.Set_Bmi(22.5f);
        // The field is emptied only after opening, so the stored 170, 65 and 22.5 are what the
        // empty input must zero.
        Activity_end_exercise end = open(play(3));
        ((EditText) end.findViewById(R.id.edt_weight)).setText("");
        end.findViewById(R.id.btn_bmi).performClick();
        assertEquals("...", text(end, R.id.txt_result_bmi));
        assertEquals("...", text(end, R.id.txt_result_Bmi));
        assertEquals(0f, pr.Get_Height(), 0f);
        assertEquals(0, pr.Get_Weight());
        assertEquals(0f, pr.Get_Bmi(), 0f);
    }

    /** Finishing the last workout day resets days 1..30 of that type only; one day short keeps them. */
    @Test
    public void lastWorkoutDayResetsItsType() {
        // Multiples of 4 are rest days and are skipped, so this marks every workout day from 1 to
        // 29 finished; playing day 30 then completes the type.
        for (int i = 1; i < 30; i++)
            if (i % 4 != 0)
                pr.Set_ProgressAll(i, "Under18", 100);
        // Day 1's steps and the Over18 progress are set so the test shows that the reset also
        // clears Under18 steps and leaves the other type alone.
        pr.Set_Steps(1, "Under18", 4);
        pr.Set_ProgressAll(1, "Over18", 100);
        open(play(30));
        for (int i = 1; i <= 30; i++) {
            assertEquals(0, pr.Get_ProgressAll(i, "Under18"));
            assertEquals(0, pr.Get_Steps(i, "Under18"));
        }
        assertEquals(100, pr.Get_ProgressAll(1, "Over18"));

        // This time day 29 keeps the 0 from the reset above, so day 30 is not the last unfinished
        // day and nothing is cleared; day 30 itself is saved as 100.
        for (int i = 1; i < 29; i++)
            if (i % 4 != 0)
                pr.Set_ProgressAll(i, "Under18", 100);
        open(play(30));
        assertEquals(100, pr.Get_ProgressAll(1, "Under18"));
        assertEquals(100, pr.Get_ProgressAll(30, "Under18"));
        assertEquals(0, pr.Get_ProgressAll(29, "Under18"));
    }

    /** Back refreshes the BMI page and marks the days list for reloading. */
    @Test
    public void backRefreshesBmiPageAndDaysList() {
        final boolean[] refreshed = {false};
        // refTwo is a static hook that the end screen calls on back; the lambda only records that
        // it ran.
        Activity_end_exercise.refTwo = () -> refreshed[0] = true;
        Activity_end_exercise end = open(play(1));
        // The flag is false before back, so its true value afterwards can only come from
        // onBackPressed.
        assertFalse(Const.coming_fromPlayMotion0);
        end.onBackPressed();
        assertTrue(refreshed[0]);
        assertTrue(Const.coming_fromPlayMotion0);
        assertTrue(end.isFinishing());
    }
}
