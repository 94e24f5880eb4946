/*
 * Builds the main screen through a stored controller, so a test can still reach the activity after
 * it is recreated, and idles 1.5 s so its startup work runs. The tests check that the bottom bar
 * and the view pager follow each other, and that back steps to the first tab before asking to
 * exit. They also cover the buttons of the exit, rate and info dialogs, the language dialog that
 * recreates Main, and the toolbar icons that start their screens after a one-second delay.
 */
package com.zenmemex.increas_height;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.roughike.bottombar.BottomBar;
import com.zenmemex.increas_height.activity.Activity_Main;
import com.zenmemex.increas_height.activity.Activity_remember;
import com.zenmemex.increas_height.activity.Activity_settings;
import com.zenmemex.increas_height.custom_dialog.CustomBaseDialogExit;
import com.zenmemex.increas_height.custom_dialog.CustomBaseDialog_info;
import com.zenmemex.increas_height.custom_dialog.CustomBaseDialog_rate;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its bottom bar, back key, exit/rate dialogs and toolbar. */
public class MainTest extends AppTest {

    /**
     * Kept in a field so languageIconChangesLanguage can read the recreated activity from
     * controller.get().
     */
    private ActivityController<Activity_Main> controller;

    private Activity_Main main() {
        controller = Robolectric.buildActivity(Activity_Main.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Main.class)).setup();
        idle(1500);
        return controller.get();
    }

    private static void back(Activity activity) {
        // Only the key-down event is sent, and the tests expect that alone to change the tab or
        // show the exit dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Tab → page and page → tab. */
    @Test
    public void pagerAndBottomBarFollowEachOther() {
        Activity_Main activity = main();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        BottomBar bar = activity.findViewById(R.id.bottomBar);

        // tab_chart is the tab at index 1, so clicking it moves the pager to page 1.
        activity.findViewById(R.id.tab_chart).performClick();
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        assertEquals(0, bar.getCurrentTabPosition());
    }

    /** Back on the last tab returns to the first; on the first it opens the exit dialog. */
    @Test
    public void backKeyReturnsToFirstTabThenAsksToExit() {
        Activity_Main activity = main();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        activity.findViewById(R.id.tab_chart).performClick();

        back(activity);
        assertEquals(0, ((BottomBar) activity.findViewById(R.id.bottomBar)).getCurrentTabPosition());
        assertEquals(0, pager.getCurrentItem());
        // The first back only changes the tab; no exit dialog has been shown yet.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomBaseDialogExit);

        back(activity);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof CustomBaseDialogExit);
        assertTrue(exit.isShowing());
        // The exit dialog asks first, so the activity does not finish on this back.
        assertFalse(activity.isFinishing());
    }

    /** Exit dialog: other-app buttons open their store pages; rate → under 5 stars → thanks toast. */
    @Test
    public void exitDialogRateAndOtherApps() {
        Activity_Main activity = main();
        back(activity);
        Dialog exit = ShadowDialog.getLatestDialog();

        exit.findViewById(R.id.lin_btn_BiggerButt).performClick();
        assertEquals("market://details?id=" + Const.page_bigButt, next(activity).getDataString());
        exit.findViewById(R.id.lin_btn_loseBellyFat).performClick();
        assertEquals("market://details?id=" + Const.page_loseBelly, next(activity).getDataString());
        exit.findViewById(R.id.lin_btn_Edit_pic).performClick();
        assertEquals("market://details?id=" + Const.page_picefect, next(activity).getDataString());
        assertTrue(exit.isShowing());

        exit.findViewById(R.id.lin_btn_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof CustomBaseDialog_rate);
        assertTrue(rate.isShowing());
        // Opening the rate dialog closes the exit dialog.
        assertFalse(exit.isShowing());

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
        rate.findViewById(R.id.txt_sendrare).performClick();
        assertEquals(activity.getString(R.string.txt_rate), ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isShowing());
        assertNull(next(activity));
    }

    /** The exit and info dialogs' channel buttons, with no app for the link, just close. */
    @Test
    public void channelWithoutItsAppCloses() {
        Activity_Main activity = main();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, as on a device without the app; the dialogs must still just close.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        back(activity);
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.lin_btn_telegram).performClick();
        assertFalse(exit.isShowing());

        // The info dialog is built and shown directly on the main activity to test its own copy of
        // the channel button.
        CustomBaseDialog_info info = new CustomBaseDialog_info(activity);
        info.show();
        info.findViewById(R.id.lin_btn_telegram).performClick();
        assertFalse(info.isShowing());
    }

    /** Language icon → choice dialog; Persian + OK saves it and recreates Main, which then reads in Persian. */
    @Test
    public void languageIconChangesLanguage() {
        Activity_Main activity = main();
        activity.findViewById(R.id.img_toolbar_Rewarded).performClick();
        idle(1500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Const.languages.length, dialog.getListView().getCount());
        // The dialog lists one entry per element of Const.languages, with the saved index, 0 here,
        // checked.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());

        dialog.getListView().setItemChecked(1, true);
        // Index 1 is Persian; the click is wrapped in recreating because OK saves the choice and
        // recreates Main.
        recreating(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        cls_Prefs pr = new cls_Prefs(RuntimeEnvironment.getApplication());
        assertEquals("fa", pr.Get_Lan());
        assertEquals(1, pr.Get_indexLang());
        // RightApp is set along with the language, and the new Main's title reads in Persian.
        assertTrue(Const.RightApp);
        assertNotSame(activity, controller.get());
        assertEquals("BMI شما", ((TextView) controller.get().findViewById(R.id.txt_two_title)).getText().toString());
    }

    /** Share, clock and settings icons act 1 s after the click. */
    @Test
    public void toolbarIconsStartTheirScreens() {
        Activity_Main activity = main();
        activity.findViewById(R.id.img_share_toolbar).performClick();
        // At 900 ms nothing has started; by 1100 ms the chooser has, so the delay lies between the
        // two.
        idle(900);
        assertNull(next(activity));
        idle(200);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent, whose text is the app's Play Store page built from
        // its package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.img_clock_toolbar).performClick();
        // 1100 ms also passes the one-second delay of the clock and settings icons.
        idle(1100);
        assertEquals(Activity_remember.class.getName(), next(activity).getComponent().getClassName());

        activity.findViewById(R.id.img_toolbar_Settings).performClick();
        idle(1100);
        assertEquals(Activity_settings.class.getName(), next(activity).getComponent().getClassName());
    }
}
