package com.zenmemex.increas_height;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenmemex.increas_height.bmi_chart.CustomSeekBar;

import com.zenmemex.increas_height.bmi_chart.Utility;
import com.zenmemex.increas_height.modle.NewBmiView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/** The BMI rules that the end screen, the BMI page and its dialog rest on. */
public class BmiRulesTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private void assertStyle(int name, double... bmis) {
        for (double bmi : bmis)
            assertEquals("BMI " + bmi, app.getString(name), Utility.getBmiStyle(bmi, app));
    }

    /** Each class band takes its lower edge. */
    @Test
    public void bmiStyleBands() {
        assertStyle(R.string.HRZ_Severely_tiny, 0, 16.49);
        assertStyle(R.string.HRZ_Underweight, 16.5, 18.49);
        assertStyle(R.string.HRZ_normalzone, 18.5, 24.99);
        assertStyle(R.string.HRZ_Overweight, 25, 29.99);
        assertStyle(R.string.HRZ_SeverelyOverweightclsI, 30, 34.99);
        assertStyle(R.string.HRZ_SeverelyOverweightclsII, 35, 39.99);
        assertStyle(R.string.HRZ_SeverelyOverweightclsIII, 40);
    }

    /** The seek bar position is (BMI - 14) * 20, from cm/kg or in/lb, and reads back as a BMI text. */
    @Test
    public void seekBarPositionAndItsText() {
        assertEquals(183, Utility.calBMI(180, 75, true, true));
        assertEquals(180, Utility.calBMI(71, 165, false, false));
        assertEquals("23.2", Utility.bmiString(183));
        assertEquals("14.0", Utility.bmiString(0));
    }

    /** Segments added with their default weight share the track before any adjustRanges. */
    @Test
    public void seekBarSegmentsBeforeAdjustRanges() {
        CustomSeekBar bar = new CustomSeekBar(app);
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW})
            bar.add(color);
        bar.setThumbOffset(0);
        bar.layout(0, 0, 400, 40);
        final StringBuilder drawn = new StringBuilder();
        bar.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                drawn.append(r.left).append('-').append(r.right).append(' ');
            }
        });
        assertEquals("0-100 100-200 200-300 300-400 ", drawn.toString());
    }

    /** The distance from the 18.5–25 range is signed, empty inside it, and in the weight's unit. */
    @Test
    public void distanceFromNormalRange() {
        assertEquals("-4.9 kg", Utility.getDiff(180, 55, true, true));
        assertEquals("", Utility.getDiff(180, 60, true, true));
        assertEquals("", Utility.getDiff(180, 80, true, true));
        assertEquals("+4.0 kg", Utility.getDiff(180, 85, true, true));
        assertEquals("-12.1 lb", Utility.getDiff(180, 120, true, false));
        assertEquals("+8.4 lb", Utility.getDiff(180, 187, true, false));
        assertEquals("", Utility.getDiff(71, 150, false, false));
    }

    /** Display conversions: cm to inches, kg to lb, inches to feet and inches. */
    @Test
    public void unitConversions() {
        assertEquals(180, Utility.heightInit(180.4f, true));
        assertEquals(71, Utility.heightInit(180f, false));
        assertEquals(76, Utility.weightInit(75.6f, true));
        assertEquals(22, Utility.weightInit(10f, false));
        assertEquals("5' 10\"", Utility.ftin(70));
        assertEquals("6' 0\"", Utility.ftin(72));
        assertEquals("10\"", Utility.ftin(10));
    }

    /** The scale's marker x per band, with values above 37 held at 37 while the text keeps the value. */
    @Test
    public void bmiViewMarkerBands() {
        NewBmiView view = new NewBmiView(app);
        double[] bmis = {0, 15, 18.5, 25, 30, 31, 37, 50};
        int[] xs = {35, 120, 360, 604, 845, 848, 985, 985};
        for (int i = 0; i < bmis.length; i++) {
            view.setBmi(bmis[i]);
            assertEquals("BMI " + bmis[i], xs[i], view.getvalue());
        }
        assertEquals("50.0", ReflectionHelpers.getField(view, "bmiText"));
    }
}
