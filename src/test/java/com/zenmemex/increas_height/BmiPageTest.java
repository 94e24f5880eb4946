/*
 * Opens Activity_Main on its chart tab with 170 cm and 65 kg saved, then checks the BMI page's
 * texts, its edit dialog, and how it reloads after prefs change while the activity is stopped.
 * openPage also requires that the page has put itself in Activity_end_exercise.refTwo. edit()
 * fills cls_dialog_bmi, saves it and waits, so callers check the page after it has updated.
 */
package com.zenmemex.increas_height;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.SeekBar;

import com.zenmemex.increas_height.activity.Activity_Main;
import com.zenmemex.increas_height.activity.Activity_end_exercise;
import com.zenmemex.increas_height.custom_dialog.cls_dialog_bmi;
import com.zenmemex.increas_height.fragment.fragment_Two;
import com.zenmemex.increas_height.modle.cls_Prefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Main's second page shows the saved BMI and edits it through cls_dialog_bmi. */
public class BmiPageTest extends AppTest {

    private final cls_Prefs pr = new cls_Prefs(RuntimeEnvironment.getApplication());
    private ActivityController<Activity_Main> controller;
    private Activity_Main main;

    @Before
    public void openPage() {
        // These are saved before the activity is built, so the page's first load reads them: 65 /
        // 1.7² ≈ 22.49, which shows as 22.5.
        pr.Set_Height(170);
        pr.Set_Weight(65);
        controller = Robolectric.buildActivity(Activity_Main.class).setup();
        main = controller.get();
        // Runs 1.5 s of posted main-looper work before the tab is clicked.
        idle(1500);
        main.findViewById(R.id.tab_chart).performClick();
        idle(1000);
        // The chart tab must move the pager to index 1, and by then the static refTwo must hold
        // the fragment_Two instance.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(Activity_end_exercise.refTwo instanceof fragment_Two);
    }

    private String text(int id) {
        return text(main, id);
    }

    private Dialog edit(String height, String weight) {
        main.findViewById(R.id.txt_edit_bmi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof cls_dialog_bmi);
        ((EditText) dialog.findViewById(R.id.bmi_edt_height)).setText(height);
        ((EditText) dialog.findViewById(R.id.bmi_edt_weight)).setText(weight);
        // The idle after saving lets the dialog close and the page refresh before the caller
        // asserts.
        dialog.findViewById(R.id.txt_bmi_save).performClick();
        idle(500);
        return dialog;
    }

    /** Shows the saved height, weight, BMI and class; saving new values in the dialog updates page and prefs. */
    @Test
    public void showsSavedBmiAndEditsIt() {
        assertEquals("Height: 170 cm", text(R.id.txt_two_height));
        assertEquals("Weight: 65 kg", text(R.id.txt_two_weight));
        assertEquals("BMI: 22.5", text(R.id.txt_two_bmi));
        assertEquals(main.getString(R.string.HRZ_normalzone), text(R.id.txt_bmi_style));

        // 100 / 1.8² ≈ 30.86 shows as 30.9, in the 30 to 35 band. Prefs hold the BMI as 31, and
        // the weight-miness text "+35" equals the new 100 kg less the 65 kg saved before.
        assertFalse(edit("180", "100").isShowing());
        assertEquals("Height: 180 cm", text(R.id.txt_two_height));
        assertEquals("Weight: 100 kg", text(R.id.txt_two_weight));
        assertEquals("BMI: 30.9", text(R.id.txt_two_bmi));
        assertEquals(main.getString(R.string.HRZ_SeverelyOverweightclsI), text(R.id.txt_bmi_style));
        assertEquals(180f, pr.Get_Height(), 0f);
        assertEquals(100, pr.Get_Weight());
        assertEquals(31f, pr.Get_Bmi(), 0f);
        assertEquals("+35", pr.Get_WeightMiness());
    }

    /** Back on Main after another screen saved new values, e.g. Settings' height screen, the page shows them; no height keeps the bar at 0. */
    @Test
    public void showsValuesSavedElsewhereOnResume() {
        // Prefs are written while the activity is stopped, so the page can only show them if it
        // rereads prefs on resume. 92 / 1.85² ≈ 26.88, which shows as 26.9.
        controller.pause().stop();
        pr.Set_Height(185);
        pr.Set_Weight(92);
        controller.restart().start().resume();
        idle(500);
        assertEquals("Height: 185 cm", text(R.id.txt_two_height));
        assertEquals("Weight: 92 kg", text(R.id.txt_two_weight));
        assertEquals("BMI: 26.9", text(R.id.txt_two_bmi));

        controller.pause().stop();
        // A zero height leaves no BMI to compute, and the page must fall back to 0.0 with the bar
        // at 0.
        pr.Set_Height(0);
        controller.restart().start().resume();
        idle(500);
        assertEquals("0.0", text(R.id.txt_bmi_value));
        assertEquals(0, ((SeekBar) main.findViewById(R.id.seek_bmi)).getProgress());
    }

    /** Saving with an empty field shows the toast and keeps the saved values and the page. */
    @Test
    public void emptyFieldKeepsSavedValues() {
        // The empty weight must leave prefs at 170 and 65 and the page unchanged. The toast text
        // includes its trailing space.
        edit("180", "");
        assertEquals("Empty Field !! ", ShadowToast.getTextOfLatestToast());
        assertEquals(170f, pr.Get_Height(), 0f);
        assertEquals(65, pr.Get_Weight());
        assertEquals("BMI: 22.5", text(R.id.txt_two_bmi));
    }
}
