package com.zenmemex.increas_height;

import com.zenmemex.increas_height.activity.Activity_StartLogo;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules the splash and the height screen rest on: the scroll offsets' serialised form and the
 * splash's language choice.
 */
public class PrefsRulesTest extends AppTest {

    private static cls_Prefs prefs() {
        return new cls_Prefs(RuntimeEnvironment.getApplication());
    }

    /** Offsets: nothing stored → empty list; a list comes back equal; a stored null → null. */
    @Test
    public void positionWeightHeightRoundTrip() {
        assertEquals(new ArrayList<>(), prefs().Get_PositionWeightHeight());

        prefs().Set_PositionWeightHeight(new ArrayList<>(Arrays.asList("1024", "300")));
        assertEquals(Arrays.asList("1024", "300"), prefs().Get_PositionWeightHeight());

        prefs().Set_PositionWeightHeight(null);
        assertNull(prefs().Get_PositionWeightHeight());
    }

    /** First run: a listed device language is adopted (fa: index 1, right-to-left); an unlisted one gives en. */
    @Test
    public void splashAdoptsDeviceLanguageOrFallsBackToEnglish() {
        Locale.setDefault(new Locale("fa"));
        Robolectric.buildActivity(Activity_StartLogo.class).setup();
        assertEquals("fa", prefs().Get_Lan());
        assertEquals(1, prefs().Get_indexLang());
        assertTrue(Const.RightApp);

        Locale.setDefault(new Locale("ja"));
        Robolectric.buildActivity(Activity_StartLogo.class).setup();
        assertEquals("en", prefs().Get_Lan());
        assertEquals(0, prefs().Get_indexLang());
        assertFalse(Const.RightApp);
    }
}
