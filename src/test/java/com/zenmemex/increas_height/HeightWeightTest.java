/*
 * Exercises the height/weight entry screen, built either directly by open or, through fromSplash,
 * by letting the splash start it. The tests move the rulers with scrollTo, and the shown values
 * follow only after a drawn frame. So frames advances the clock in 16 ms steps, and drawFrames
 * also draws the decor view and raises the scroll notification at each step. The tests cover
 * saving the ruler values and offsets to cls_Prefs before moving on to Main, the end of the
 * tutorial hints on leaving, cancel, the boy/girl choice and the weight ruler snapping to a whole
 * mark.
 */
package com.zenmemex.increas_height;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.zenmemex.increas_height.activity.Activity_GetHeight_Weight;
import com.zenmemex.increas_height.activity.Activity_Main;
import com.zenmemex.increas_height.activity.Activity_StartLogo;
import com.zenmemex.increas_height.custom_dialog.CustomBaseDialog_save_weight;
import com.zenmemex.increas_height.modle.ObservableHorizontalScrollView;
import com.zenmemex.increas_height.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The height/weight screen. */
public class HeightWeightTest extends AppTest {

    /**
     * Each call builds a fresh cls_Prefs, so reads see what the screen has just saved.
     */
    private cls_Prefs prefs() {
        return new cls_Prefs(RuntimeEnvironment.getApplication());
    }

    private Activity_GetHeight_Weight open(Intent intent) {
        Activity_GetHeight_Weight activity = Robolectric.buildActivity(Activity_GetHeight_Weight.class, intent).setup().get();
        idle(500);
        return activity;
    }

    private Activity_GetHeight_Weight fromSplash() {
        Activity splash = Robolectric.buildActivity(Activity_StartLogo.class).setup().get();
        // After 6.5 s of clock the splash has started the next screen, whose intent next(splash)
        // then returns.
        idle(6500);
        return open(next(splash));
    }

    /** Moves the clock in frame-sized steps (one long idle runs chained posts only at its end). */
    private static void frames(long ms) {
        // With ms = 2500 this runs 157 idles of 16 ms, for t = 0 up to t = 2496.
        for (long t = 0; t < ms; t += 16) idle(16);
    }

    /**
     * Robolectric's window has no surface, so no frame draws it: draw it here, as a frame would, so
     * scrollers advance and the tree observer hears of the scroll.
     */
    private static void drawFrames(Activity activity, long ms) {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so draw covers the whole tree.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            idle(16);
            root.draw(canvas);
            // dispatchOnScrollChanged is not public API, hence the reflective call; it fires the
            // tree observer's scroll listeners as a real frame would.
            ReflectionHelpers.callInstanceMethod(root.getViewTreeObserver(), "dispatchOnScrollChanged");
        }
    }

    /** Tutorial OK, rulers, save dialog → prefs hold the shown values and offsets, then Main. */
    @Test
    public void savedValuesGoToPrefsAndMainOpens() {
        Activity_GetHeight_Weight activity = fromSplash();
        assertEquals("85", text(activity, R.id.txt_height));
        View helps = activity.findViewById(R.id.relMain_helps);
        assertEquals(View.VISIBLE, helps.getVisibility());
        activity.findViewById(R.id.img_btn_ok).performClick();
        assertEquals(View.GONE, helps.getVisibility());
        frames(2500);

        // The ruler's top is 85 cm, as the formula dp / 2 + 85 gives.
        ((ScrollView) activity.findViewById(R.id.scrollview_Height)).scrollTo(0, 0);
        drawFrames(activity, 50);
        assertEquals("85", text(activity, R.id.txt_height));
        ((ScrollView) activity.findViewById(R.id.scrollview_Height)).scrollTo(0, 150);
        // A weight offset of 350 is the one that shows 75 kg.
        activity.findViewById(R.id.scrollview_weight).scrollTo(350, 0);
        drawFrames(activity, 50);
        assertEquals("160", text(activity, R.id.txt_height));
        assertEquals("75", text(activity, R.id.txt_weight_value));

        activity.findViewById(R.id.lin_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomBaseDialog_save_weight);
        assertEquals("160 CM", ((CustomBaseDialog_save_weight) dialog).txt_height.getText().toString());
        assertEquals("75 KG", ((CustomBaseDialog_save_weight) dialog).txt_weight.getText().toString());
        dialog.findViewById(R.id.lin_btn_save).performClick();

        cls_Prefs pr = prefs();
        assertEquals(160f, pr.Get_Height(), 0f);
        assertEquals(75, pr.Get_Weight());
        // The offsets are stored as strings, weight first and then height: 350 from the weight
        // ruler, 150 from the height ruler.
        assertEquals(Arrays.asList("350", "150"), pr.Get_PositionWeightHeight());
        assertEquals(Activity_Main.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Leaving while the tutorial overlay still shows ends its hint loop: nothing is left to run. */
    @Test
    public void leavingDuringTutorialEndsItsHints() {
        // Built without an intent and given only 1.5 s, so the tutorial overlay is still showing
        // when back is pressed.
        ActivityController<Activity_GetHeight_Weight> screen = Robolectric.buildActivity(Activity_GetHeight_Weight.class).setup();
        frames(1500);
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        frames(6000);
        // A next scheduled time of zero means the main looper has no task queued, so no hint post
        // outlived the destroy.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    /** Cancel on a first run goes on to Main. */
    @Test
    public void cancelGoesToMain() {
        Activity_GetHeight_Weight activity = open(new Intent(RuntimeEnvironment.getApplication(), Activity_GetHeight_Weight.class));
        activity.findViewById(R.id.img_cancle).performClick();
        assertEquals(Activity_Main.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Boy/girl: a new choice is stored and pictured; the chosen one again changes nothing. */
    @Test
    public void boyGirlChoice() {
        Activity_GetHeight_Weight activity = open(new Intent(RuntimeEnvironment.getApplication(), Activity_GetHeight_Weight.class));
        ImageView body = activity.findViewById(R.id.userinfo_body);
        ImageView boy = activity.findViewById(R.id.img_boy);

        boy.performClick();
        assertEquals("boy", prefs().Get_MenOrWomens());
        assertEquals(R.drawable.userinfo_body_boy, shadowOf(body.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.circular_select_border, shadowOf(boy.getBackground()).getCreatedFromResId());

        // The picture is cleared by hand: if clicking the already chosen boy set it again, it
        // would no longer be null afterwards.
        body.setImageDrawable(null);
        boy.performClick();
        assertNull(body.getDrawable());

        activity.findViewById(R.id.img_girl).performClick();
        assertEquals("girl", prefs().Get_MenOrWomens());
        assertEquals(R.drawable.userinfo_body_girl, shadowOf(body.getDrawable()).getCreatedFromResId());
        // Choosing girl puts the boy button back on its unselected background.
        assertEquals(R.drawable.circular_back, shadowOf(boy.getBackground()).getCreatedFromResId());
    }

    /** The weight ruler, let go between marks, comes to rest on a whole kg. */
    @Test
    public void weightRulerSettlesOnWholeKg() {
        Activity_GetHeight_Weight activity = open(new Intent(RuntimeEnvironment.getApplication(), Activity_GetHeight_Weight.class));
        activity.findViewById(R.id.img_btn_ok).performClick();
        frames(2500);
        ObservableHorizontalScrollView ruler = activity.findViewById(R.id.scrollview_weight);
        // 353 lies 3 px past the 350 mark that shows 75 kg.
        ruler.scrollTo(353, 0);
        idle(100);

        // Only an ACTION_UP is sent; that release starts the settle, and the frames drawn below
        // let its scroll run back to 350.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0);
        ruler.dispatchTouchEvent(up);
        drawFrames(activity, 1000);
        assertEquals(350, ruler.getScrollX());
        assertEquals("75", text(activity, R.id.txt_weight_value));
    }
}
