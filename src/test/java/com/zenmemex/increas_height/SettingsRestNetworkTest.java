/*
 * Covers screens reached from settings and from the days list. Each is built by start, which runs
 * the full lifecycle and then idles one second so posted work can finish. Navigation is checked
 * through the intent each activity starts, read with next, and through whether the activity is
 * finishing. The language test stops Main, changes the language in settings, then brings Main back
 * and expects a new instance. The network test drives the static dialog in cls_registerBroadCast
 * with connectivity broadcasts.
 */
package com.zenmemex.increas_height;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.zenmemex.increas_height.activity.ActivityRest_day;
import com.zenmemex.increas_height.activity.Activity_GetHeight_Weight;
import com.zenmemex.increas_height.activity.Activity_ListDays;
import com.zenmemex.increas_height.activity.Activity_Main;
import com.zenmemex.increas_height.activity.Activity_end_exercise;
import com.zenmemex.increas_height.activity.Activity_food;
import com.zenmemex.increas_height.activity.Activity_settings;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.cls_registerBroadCast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, rest day, the end screen's network warning, and the no-ad back path. */
public class SettingsRestNetworkTest extends AppTest {

    private static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(1000);
        return controller;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Height row → height screen for settings, whose cancel only finishes. */
    @Test
    public void heightRowOpensHeightScreenThatReturns() {
        Activity_settings settings = start(Activity_settings.class, intent(Activity_settings.class)).get();
        settings.findViewById(R.id.lin_height_weight).performClick();
        Intent toHeight = next(settings);
        assertEquals(Activity_GetHeight_Weight.class.getName(), toHeight.getComponent().getClassName());
        // The "page" extra tells the height screen it was opened from settings; with it, cancel
        // finishes without starting another screen.
        assertEquals("settings", toHeight.getStringExtra("page"));

        Activity height = start(Activity_GetHeight_Weight.class, toHeight).get();
        height.findViewById(R.id.img_cancle).performClick();
        assertTrue(height.isFinishing());
        assertNull(next(height));
    }

    /** Language row → saved language and flag; Main, resumed, clears the flag and recreates. */
    @Test
    public void languageRowMakesMainRecreateOnResume() {
        ActivityController<Activity_Main> main = start(Activity_Main.class, intent(Activity_Main.class));
        Activity_Main before = main.get();
        // Main is stopped, not destroyed, so the same controller can be restarted later.
        main.pause().stop();

        Activity_settings settings = start(Activity_settings.class, intent(Activity_settings.class)).get();
        settings.findViewById(R.id.lin_language).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the language saved as "fa" with index 1.
        dialog.getListView().setItemChecked(1, true);
        // The positive button leads to a recreate, so the click runs inside recreating.
        recreating(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        cls_Prefs pr = new cls_Prefs(RuntimeEnvironment.getApplication());
        assertEquals("fa", pr.Get_Lan());
        assertEquals(1, pr.Get_indexLang());
        // Get_lang_Setting records that the language was changed from settings; Main clears it
        // when it next resumes.
        assertTrue(pr.Get_lang_Setting());

        recreating(() -> main.restart().start().resume());
        assertFalse(pr.Get_lang_Setting());
        // A different instance shows that Main was recreated rather than merely resumed.
        assertNotSame(before, main.get());
    }

    /** Day 4 of the list opens the rest-day screen; its back finishes. */
    @Test
    public void restDayFromListAndBack() {
        Intent toList = intent(Activity_ListDays.class).putExtra("gettypeSteps", Const.type_step.Under18.toString());
        Activity list = start(Activity_ListDays.class, toList).get();
        RecyclerView days = list.findViewById(R.id.my_recycler_view);
        // Position 3 is scrolled into view first, because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        days.scrollToPosition(3);
        idle(500);
        // The fourth row is day 4, a rest day, so it opens the rest-day screen instead of the
        // exercise menu.
        days.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent toRest = next(list);
        assertEquals(ActivityRest_day.class.getName(), toRest.getComponent().getClassName());

        Activity rest = start(ActivityRest_day.class, toRest).get();
        rest.findViewById(R.id.img_back_toolbar).performClick();
        assertTrue(rest.isFinishing());
    }

    /** End screen: losing the network shows the warning, getting it back dismisses it. */
    @Test
    public void endScreenNetworkWarning() {
        // These extras have the same shape as the player's: 70000 ms matches "01:10", with day 2
        // and five exercises.
        Intent toEnd = intent(Activity_end_exercise.class).putExtra("timeAll", "01:10").putExtra("Day", 2)
                .putExtra("AllMotion", 5).putExtra("timeMiliSec", 70000L).putExtra("type", Const.type_step.Under18.toString());
        start(Activity_end_exercise.class, toEnd);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network counts as offline; the broadcast makes the registered receiver
        // check again.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertTrue(cls_registerBroadCast.dialog.isShowing());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertFalse(cls_registerBroadCast.dialog.isShowing());

        // Its no button answers no, and closes it.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        final boolean[] answer = {true};
        // The result callback receives false when the no button is pressed.
        cls_registerBroadCast.dialog.setResult(x -> answer[0] = x);
        cls_registerBroadCast.dialog.findViewById(R.id.img_no).performClick();
        assertFalse(answer[0]);
        assertFalse(cls_registerBroadCast.dialog.isShowing());
    }

    /** Food's back with no interstitial loaded just finishes. */
    @Test
    public void foodBackWithoutAdFinishes() {
        // With no interstitial loaded, back finishes the screen and starts nothing.
        Activity food = start(Activity_food.class, intent(Activity_food.class)).get();
        food.findViewById(R.id.img_back_toolbar).performClick();
        assertTrue(food.isFinishing());
        assertNull(next(food));
    }
}
