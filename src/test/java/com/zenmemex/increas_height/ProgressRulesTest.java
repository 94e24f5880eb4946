/*
 * Checks the progress and exercise data that Const builds from cls_Prefs and its bundled lists.
 * get_ListProgress turns the per-day percents saved for one program into a 30-value list plus an
 * overall percent. getJsonConvertToList returns the exercises for a program's day or for a time of
 * day.
 */
package com.zenmemex.increas_height;

import android.content.Context;

import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.cls_var;
import com.zenmemex.increas_height.modle.cls_var_progress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Rules the cards, the days list and the menu rest on: per-day and overall progress, and each
 * day's exercises.
 */
public class ProgressRulesTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final cls_Prefs pr = new cls_Prefs(app);

    private cls_var_progress progress(Const.type_step type) {
        return Const.get_ListProgress(app, type).get(0);
    }

    /** 30 values in day order; the overall percent counts workout days only and reaches 100 with them all. */
    @Test
    public void overallProgressCountsWorkoutDaysOnly() {
        pr.Set_ProgressAll(1, "Under18", 10);
        pr.Set_ProgressAll(30, "Under18", 30);
        // Written for Over18, so it must not appear in Under18's list.
        pr.Set_ProgressAll(2, "Over18", 100);
        List<Float> days = progress(Const.type_step.Under18).getList();
        assertEquals(30, days.size());
        assertEquals(10f, days.get(0), 0f);
        assertEquals(0f, days.get(1), 0f);
        assertEquals(30f, days.get(29), 0f);

        pr.Set_ProgressAll(1, "Under18", 0);
        pr.Set_ProgressAll(30, "Under18", 0);
        // Day 4 is a rest day, so marking only it done leaves the overall percent at 0.
        pr.Set_ProgressAll(4, "Under18", 100);
        assertEquals(0f, progress(Const.type_step.Under18).getProgress_all(), 0f);

        // Days divisible by 4 (4, 8, …, 28) are the rest days here, which leaves 23 workout days.
        // All 23 at 100 still gives 100 with day 4 at 0.
        for (int day = 1; day <= 30; day++)
            if (day % 4 != 0)
                pr.Set_ProgressAll(day, "Under18", 100);
        pr.Set_ProgressAll(4, "Under18", 0);
        assertEquals(100f, progress(Const.type_step.Under18).getProgress_all(), 0f);
        pr.Set_ProgressAll(30, "Under18", 0);
        // With one workout day dropped, 22 / 23 × 100 = 95.65, which shows as 95.7, so the value
        // is rounded to one decimal.
        assertEquals(95.7f, progress(Const.type_step.Under18).getProgress_all(), 0f);
    }

    private static List<String> names(ArrayList<cls_var> list) {
        List<String> names = new ArrayList<>();
        for (cls_var item : list)
            names.add(item.name_action);
        return names;
    }

    /** Morning and night give their lists, a workout day its own, a rest day none. */
    @Test
    public void exercisesOfDayAndType() {
        assertEquals(Arrays.asList("Hanging Stretch", "Vertical Jumps", "Skipping Rope", "Cobra Stretch"),
                names(Const.getJsonConvertToList(app, 0, Const.type_step.morning)));
        assertEquals(Arrays.asList("Toe Touch", "Cat-Cow Stretch", "Pelvic Shift", "Swimming Stretch"),
                names(Const.getJsonConvertToList(app, 1, Const.type_step.night)));
        // Day 5 of Over18 has five exercises, and the first one carries two entries in path.
        ArrayList<cls_var> day5 = Const.getJsonConvertToList(app, 5, Const.type_step.Over18);
        assertEquals(Arrays.asList("Cobra Stretch", "Toe Touch", "Skipping Rope", "Cat-Cow Stretch", "Pelvic Shift"), names(day5));
        assertEquals(2, day5.get(0).path.size());
        // Day 4 is a rest day, so it gives no list at all: null, not an empty list.
        assertNull(Const.getJsonConvertToList(app, 4, Const.type_step.Under18));
    }
}
