/*
 * Checks the splash screen's timed hand-off. launch confirms that the manifest's launcher is
 * Activity_StartLogo, and each test moves the clock on to see whether, and where, the splash
 * navigates.
 */
package com.zenmemex.increas_height;

import android.content.Intent;

import com.zenmemex.increas_height.activity.Activity_GetHeight_Weight;
import com.zenmemex.increas_height.activity.Activity_Main;
import com.zenmemex.increas_height.activity.Activity_StartLogo;
import com.zenmemex.increas_height.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The launcher's splash leads to the height screen on a first run and to Main afterwards. */
public class StartTest extends AppTest {

    private Intent launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Activity_StartLogo.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunGoesToHeightScreenAfterSixSeconds() {
        ActivityController<Activity_StartLogo> splash = Robolectric.buildActivity(Activity_StartLogo.class, launch()).setup();
        // Nothing has started at 5 s, but the delayed start has run by 6.5 s, so the delay falls
        // between the two.
        idle(5000);
        assertNull(next(splash.get()));
        idle(1500);
        assertEquals(Activity_GetHeight_Weight.class.getName(), next(splash.get()).getComponent().getClassName());
    }

    @Test
    public void backOnSplashStartsNothing() {
        ActivityController<Activity_StartLogo> splash = Robolectric.buildActivity(Activity_StartLogo.class, launch()).setup();
        idle(1000);
        // Back and destroy before the delay ends must cancel the pending start, even after 6.5 s
        // more.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle(6500);
        assertNull(next(splash.get()));
    }

    @Test
    public void laterRunGoesToMain() {
        // Clearing the tutorial flag marks a later run, so the splash goes to Main instead of the
        // height screen.
        new cls_Prefs(RuntimeEnvironment.getApplication()).Set_tutorShow(false);
        ActivityController<Activity_StartLogo> splash = Robolectric.buildActivity(Activity_StartLogo.class, launch()).setup();
        idle(6500);
        assertEquals(Activity_Main.class.getName(), next(splash.get()).getComponent().getClassName());
    }
}
