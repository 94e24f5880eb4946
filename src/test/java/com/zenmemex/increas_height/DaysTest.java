package com.zenmemex.increas_height;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenmemex.increas_height.activity.ActivityRest_day;
import com.zenmemex.increas_height.activity.Activity_ListDays;
import com.zenmemex.increas_height.activity.Activity_menu_Exercise;
import com.zenmemex.increas_height.custom_dialog.CustomBaseDialog_restProgress;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 30-day list of the type the cards chose. */
public class DaysTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final cls_Prefs pr = new cls_Prefs(app);
    private ActivityController<Activity_ListDays> controller;
    private Activity_ListDays days;

    private void open() {
        Const.typeSteps = Const.type_step.Over18;
        Intent intent = new Intent(app, Activity_ListDays.class).putExtra("gettypeSteps", "Over18");
        controller = Robolectric.buildActivity(Activity_ListDays.class, intent).setup();
        days = controller.get();
        idle(500);
    }

    /** The row of this 1-based day, scrolled into view. */
    private View day(int day) {
        RecyclerView list = days.findViewById(R.id.my_recycler_view);
        list.scrollToPosition(day - 1);
        idle(500);
        return list.getLayoutManager().findViewByPosition(day - 1);
    }

    /** The ring that the list's adapter binds for this 1-based day now, without a layout pass. */
    @SuppressWarnings("unchecked")
    private float bound(int day) {
        RecyclerView list = days.findViewById(R.id.my_recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(day - 1));
        adapter.bindViewHolder(holder, day - 1);
        return ((DonutProgress) holder.itemView.findViewById(R.id.donut_progress)).getProgress();
    }

    private static int shown(View row) {
        ImageView icon = row.findViewById(R.id.cofee);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.donut_progress).getVisibility());
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** A day's ring shows its saved progress, a finished day the tick, a rest day the coffee. */
    @Test
    public void showsSavedProgressTickAndCoffee() {
        pr.Set_ProgressAll(1, "Over18", 40);
        pr.Set_ProgressAll(2, "Over18", 100);
        open();
        DonutProgress ring = day(1).findViewById(R.id.donut_progress);
        assertEquals(View.VISIBLE, ring.getVisibility());
        assertEquals(40f, ring.getProgress(), 0f);
        assertEquals(View.INVISIBLE, day(1).findViewById(R.id.cofee).getVisibility());
        assertEquals(R.drawable.pic_tik, shown(day(2)));
        assertEquals(R.drawable.coffee, shown(day(4)));
    }

    /**
     * The saved progress reaches the adapter on the UI thread, when its load hands it over, at
     * opening and when the list comes back after a workout: the rows bound meanwhile keep the old.
     */
    @Test
    public void progressReachesTheListOnTheUiThread() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        pr.Set_ProgressAll(1, "Over18", 40);
        open();
        loads.remove(0).run();
        assertEquals(0f, bound(1), 0f);
        idle(100);
        assertEquals(40f, bound(1), 0f);

        pr.Set_ProgressAll(1, "Over18", 70);
        Const.coming_fromPlayMotion0 = true;
        controller.pause().resume();
        loads.remove(0).run();
        assertEquals(40f, bound(1), 0f);
        idle(100);
        assertEquals(70f, bound(1), 0f);
    }

    /**
     * A rest day opens the rest screen; a finished day asks first: cancel keeps it, ok resets it and
     * opens its menu, and back on the list its ring shows 0.
     */
    @Test
    public void restDayAndFinishedDayClicks() {
        pr.Set_ProgressAll(2, "Over18", 100);
        pr.Set_Steps(2, "Over18", 4);
        open();
        day(4).performClick();
        assertEquals(ActivityRest_day.class.getName(), next(days).getComponent().getClassName());

        day(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomBaseDialog_restProgress);
        dialog.findViewById(R.id.tv_info_cancle).performClick();
        assertEquals(100, pr.Get_ProgressAll(2, "Over18"));
        assertEquals(4, pr.Get_Steps(2, "Over18"));
        assertNull(next(days));

        day(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_info_ok).performClick();
        assertEquals(0, pr.Get_ProgressAll(2, "Over18"));
        assertEquals(0, pr.Get_Steps(2, "Over18"));
        Intent menu = next(days);
        assertEquals(Activity_menu_Exercise.class.getName(), menu.getComponent().getClassName());
        assertEquals(2, menu.getIntExtra("day", -1));
        assertEquals("Over18", menu.getStringExtra("type"));

        controller.pause().stop().restart().start().resume();
        idle(500);
        DonutProgress ring = day(2).findViewById(R.id.donut_progress);
        assertEquals(View.VISIBLE, ring.getVisibility());
        assertEquals(0f, ring.getProgress(), 0f);
    }
}
