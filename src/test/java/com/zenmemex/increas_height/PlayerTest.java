/*
 * Drives the workout player end to end under Robolectric. The Under18 days list is opened and day
 * 1's row is clicked. The menu is built from the intent that click started, and the player is
 * built from the intent the menu's start button then starts. The `days` controller is set by
 * openDays and read by day1 and playIntent, so openDays must run before either. The assertions
 * check what the player saves through cls_Prefs (steps done and percent) and what the days list
 * shows afterwards.
 */
package com.zenmemex.increas_height;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenmemex.increas_height.activity.Activity_ListDays;
import com.zenmemex.increas_height.activity.Activity_Play_Motion;
import com.zenmemex.increas_height.activity.Activity_end_exercise;
import com.zenmemex.increas_height.activity.Activity_menu_Exercise;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The workout player, opened from the days list through day 1's menu. */
public class PlayerTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final cls_Prefs pr = new cls_Prefs(app);
    /**
     * Replaced on each openDays call, so day1 always reads the most recently built list.
     */
    private ActivityController<Activity_ListDays> days;

    private ActivityController<Activity_ListDays> openDays() {
        // The extra selects the program the list shows; every cls_Prefs read below uses the same
        // "Under18" key.
        days = Robolectric.buildActivity(Activity_ListDays.class,
                new Intent(app, Activity_ListDays.class).putExtra("gettypeSteps", "Under18")).setup();
        idle(500);
        return days;
    }

    /**
     * The row is looked up only after idling, since findViewByPosition returns null for a position
     * the layout manager has not laid out yet.
     */
    private View day1() {
        idle(100);
        RecyclerView list = days.get().findViewById(R.id.my_recycler_view);
        return list.getLayoutManager().findViewByPosition(0);
    }

    /** The intent the menu of Under18 day 1 starts the player with. */
    private Intent playIntent() {
        day1().performClick();
        // The menu is built from the intent the list started on the click, so the player intent
        // carries on whatever the list passed for day 1.
        Activity_menu_Exercise menu = Robolectric.buildActivity(Activity_menu_Exercise.class, next(days.get())).setup().get();
        idle(1500);
        menu.findViewById(R.id.txt_startExercis).performClick();
        return next(menu);
    }

    private Activity_Play_Motion play(Intent intent) {
        Activity_Play_Motion player = Robolectric.buildActivity(Activity_Play_Motion.class, intent).setup().get();
        idle(500);
        return player;
    }

    /** Each step saves steps and progress; after the last the end screen opens and the day shows its tick. */
    @Test
    public void playsAllStepsAndEnds() {
        openDays();
        Activity_Play_Motion player = play(playIntent());
        player.findViewById(R.id.txt_next).performClick();
        player.findViewById(R.id.txt_next).performClick();
        // Two of day 1's four steps are done: 2 / 4 × 100 gives the 50 percent saved for the day.
        assertEquals(2, pr.Get_Steps(1, "Under18"));
        assertEquals(50, pr.Get_ProgressAll(1, "Under18"));
        player.findViewById(R.id.txt_next).performClick();
        player.findViewById(R.id.txt_next).performClick();

        Intent end = next(player);
        assertEquals(Activity_end_exercise.class.getName(), end.getComponent().getClassName());
        long ms = end.getLongExtra("timeMiliSec", -1);
        assertTrue(ms >= 0);
        // timeAll is the minutes and seconds of timeMiliSec. For example, 70000 ms gives 70000 /
        // 60000 = 1 and 70000 / 1000 % 60 = 10, so "01:10".
        assertEquals(String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60), end.getStringExtra("timeAll"));
        assertEquals(1, end.getIntExtra("Day", -1));
        assertEquals(4, end.getIntExtra("AllMotion", -1));
        assertEquals("Under18", end.getStringExtra("type"));
        assertTrue(player.isFinishing());
        assertEquals(100, pr.Get_ProgressAll(1, "Under18"));

        // A fresh build of the list reads the saved 100 percent, so day 1 shows its finished icon
        // in place of the donut.
        openDays();
        assertEquals(View.VISIBLE, day1().findViewById(R.id.cofee).getVisibility());
        assertEquals(View.INVISIBLE, day1().findViewById(R.id.donut_progress).getVisibility());
    }

    /** Back keeps the saved step and makes the days list reload; reopening resumes at that step. */
    @Test
    public void leavingEarlyResumesAndReloadsDays() {
        openDays();
        Intent intent = playIntent();
        Activity_Play_Motion player = play(intent);
        player.findViewById(R.id.txt_next).performClick();
        player.findViewById(R.id.txt_next).performClick();
        // Back after two steps leaves Get_Steps at 2 and raises the static flag that the days list
        // checks when it resumes.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(2, pr.Get_Steps(1, "Under18"));
        assertTrue(Const.coming_fromPlayMotion0);

        // Resuming the existing list, rather than building a new one, is what consumes the flag
        // and redraws day 1 at 50 percent.
        days.pause().resume();
        idle(500);
        assertEquals(50f, ((DonutProgress) day1().findViewById(R.id.donut_progress)).getProgress(), 0f);
        assertFalse(Const.coming_fromPlayMotion0);

        // The same intent reopens the player, which starts from the saved count: 2 steps done
        // means step 3 of 4.
        player = play(intent);
        assertEquals(player.getString(R.string.scr_play_step, 3, 4), text(player, R.id.txt_step));
        assertEquals("Cobra Stretch", text(player, R.id.txt_name_action));
    }
}
