package com.zenmemex.increas_height;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.zenmemex.increas_height.activity.Activity_end_exercise;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_registerBroadCast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests. One sandbox serves every test, so the statics that a device sets
 * once per process are put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private Locale locale;

    @Before
    public void hostSetUp() {
        // Const.ChangeLang sets the default locale; it is put back after the test.
        locale = Locale.getDefault();
        // Frames run only as the clock moves on, so the screens' endless animations stop with each idle().
        ShadowChoreographer.setPaused(true);
        // AsyncTask work runs at once; its onPostExecute still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetStatics() throws Exception {
        Locale.setDefault(locale);
        // Glide lets App.onCreate's ViewTarget.setTagId run once per process.
        setStatic(ViewTarget.class, "tagId", null);
        setStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        setStatic(App.class, "mInterstitialAd", null);
        setStatic(App.class, "mRewardedVideoAd", null);
        Const.typeSteps = Const.type_step.Under18;
        Const.RightApp = false;
        Const.playAnimeDialogMenu = false;
        Const.coming_fromPlayMotion0 = false;
        Const.refresh_fragmentOne = false;
        Const.Anim_shackF_One = true;
        Activity_end_exercise.refTwo = null;
        cls_registerBroadCast.dialog = null;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets the main looper run what is due within the next ms milliseconds. */
    protected static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs an action that recreates an activity. Robolectric's recreate needs the new window's first
     * frame at once, which a paused Choreographer (or a frame still pending from before) never gives.
     */
    protected static void recreating(Runnable action) {
        idle(100);
        ShadowChoreographer.setPaused(false);
        try {
            action.run();
            idle(100);
        } finally {
            ShadowChoreographer.setPaused(true);
        }
    }

    /** The text of the activity's TextView with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity that the given one started, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
