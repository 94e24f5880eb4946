/*
 * Reaches a day's exercise menu the way the app does: it clicks the first row of the Under18 days
 * list and builds the menu from the intent that click starts. It then checks the listed exercises,
 * the tutorial dialog with its looping picture and video link, and the intent that the start
 * button sends to the player. A second test opens rest day 4 directly, where the list is empty and
 * start closes the menu.
 */
package com.zenmemex.increas_height;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenmemex.increas_height.activity.Activity_ListDays;
import com.zenmemex.increas_height.activity.Activity_Play_Motion;
import com.zenmemex.increas_height.activity.Activity_WebView;
import com.zenmemex.increas_height.activity.Activity_menu_Exercise;
import com.zenmemex.increas_height.custom_dialog.cls_dialog_tutorial;
import com.zenmemex.increas_height.modle.cls_var;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exercise menu of a day. */
public class MenuTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The menu the Under18 days list opens for day 1. */
    private Activity_menu_Exercise openDay1() {
        Activity_ListDays days = Robolectric.buildActivity(Activity_ListDays.class,
                new Intent(app, Activity_ListDays.class).putExtra("gettypeSteps", "Under18")).setup().get();
        idle(500);
        RecyclerView list = days.findViewById(R.id.my_recycler_view);
        // Position 0 is day 1, and its click starts the menu intent that next(days) returns.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Activity_menu_Exercise menu = Robolectric.buildActivity(Activity_menu_Exercise.class, next(days)).setup().get();
        idle(1500);
        idle(100); // the rows that onPostExecute's adapter brings are laid out on the next idle
        return menu;
    }

    /**
     * The same centre-of-row down/up pair as a finger tap, so the list's own touch handling
     * decides it.
     */
    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The tutorial's current image frame, compared by pixels across idles.
     */
    private static Bitmap frame(cls_dialog_tutorial dialog) {
        return ((BitmapDrawable) dialog.img_TutorDialog.getDrawable()).getBitmap();
    }

    /** Lists the day's exercises; a tap opens the looping tutorial with its video; start opens the player. */
    @Test
    public void listsTutorsAndStartsDay() {
        Activity_menu_Exercise menu = openDay1();
        RecyclerView list = menu.findViewById(R.id.my_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Hanging Stretch", ((TextView) row.findViewById(R.id.txt_item_name_action)).getText().toString());

        tap(list, row);
        idle(100);
        cls_dialog_tutorial dialog = (cls_dialog_tutorial) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hanging Stretch", dialog.txt_dialog_title.getText().toString());
        // The frame at 1.5 s differs from the first, and the one at 2.9 s equals it again, which
        // shows the picture cycles instead of standing still.
        Bitmap first = frame(dialog);
        idle(1500);
        Bitmap second = frame(dialog);
        assertFalse(first.sameAs(second));
        idle(1400);
        assertTrue(first.sameAs(frame(dialog)));

        dialog.findViewById(R.id.img_back_dialog_video).performClick();
        // The dialog's video button opens the web view on a YouTube search for the exercise; the
        // intent is read from the application's queue of started activities.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/results?search_query=hanging+stretch+exercise", video.getStringExtra("url_youtube"));

        menu.findViewById(R.id.txt_startExercis).performClick();
        Intent play = next(menu);
        assertEquals(Activity_Play_Motion.class.getName(), play.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<cls_var> arr = (ArrayList<cls_var>) play.getSerializableExtra("arr");
        assertEquals(4, arr.size());
        assertEquals("Hanging Stretch", arr.get(0).name_action);
        assertEquals(0, play.getIntExtra("step", -1));
        assertEquals(1, play.getIntExtra("day", -1));
        assertEquals("Under18", play.getStringExtra("type"));
        // Starting the player finishes the menu, so back from the player does not return here.
        assertTrue(menu.isFinishing());
    }

    /** A rest day has no exercises: start shows "Null Array" and closes the menu. */
    @Test
    public void restDayStartCloses() {
        // Day 4 is a rest day, as every multiple of 4 is, so the menu is built straight from an
        // intent with day and type, and its list stays empty.
        Intent intent = new Intent(app, Activity_menu_Exercise.class).putExtra("day", 4).putExtra("type", "Under18");
        Activity_menu_Exercise menu = Robolectric.buildActivity(Activity_menu_Exercise.class, intent).setup().get();
        idle(1500);
        assertEquals(0, ((RecyclerView) menu.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        menu.findViewById(R.id.txt_startExercis).performClick();
        // With no exercises, start shows "Null Array", starts nothing and finishes the menu.
        assertEquals("Null Array", ShadowToast.getTextOfLatestToast());
        assertNull(next(menu));
        assertTrue(menu.isFinishing());
    }
}
