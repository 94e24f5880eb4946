/*
 * Opens the food screen, which fills its list from the bundled database, and checks the row count
 * and the first name. It then taps the second row through the list's touch handling and checks the
 * dialog that opens, waiting for its picture to load.
 */
package com.zenmemex.increas_height;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmemex.increas_height.activity.Activity_food;
import com.zenmemex.increas_height.custom_dialog.cls_dialog_food;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The food list from the bundled database; a tap opens the row's dialog. */
public class FoodTest extends AppTest {

    /** Lists the six foods of the database; tapping the second row shows its name, description and picture. */
    @Test
    public void listsFoodsAndTapOpensDialog() throws InterruptedException {
        Activity_food food = Robolectric.buildActivity(Activity_food.class).setup().get();
        // A long idle gives the database load time to hand its rows to the adapter before the
        // count is read.
        idle(1000);
        RecyclerView list = food.findViewById(R.id.my_recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Milk", ((TextView) list.getChildAt(0).findViewById(R.id.txt_item_name_food)).getText().toString());

        View row = list.getChildAt(1);
        // The centre of the row, in the list's coordinates, is where the down and up events land.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down/up pair 50 ms apart goes to the list instead of calling performClick on the row,
        // so the list's own touch handling decides the tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof cls_dialog_food);
        assertTrue(dialog.isShowing());
        assertEquals("Eggs", ((TextView) dialog.findViewById(R.id.txt_dialog_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.txt_dialog_content)).getText().toString()
                .startsWith("Eggs give complete protein and vitamin D"));
        // Glide decodes the picture off the main thread.
        ImageView picture = dialog.findViewById(R.id.img_dilog_food);
        // Polls at most 50 times, about 5 s: the sleep gives Glide's worker real time to decode,
        // and idle runs the main-thread post that sets the drawable.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertNotNull(picture.getDrawable());
    }
}
