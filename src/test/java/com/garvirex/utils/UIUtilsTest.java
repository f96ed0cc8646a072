/*
 * Runs on a 360×640 dp screen at xxhdpi, that is 3 px per dp and 1080×1920 px. Checks UIUtils card
 * sizes, that random colours are drawn from R.array.colorsArray, and that a progress dialog opened
 * on an activity is later dismissed.
 */
package com.garvirex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import com.garvirex.R;
import com.garvirex.app.GarviRexApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UIUtilsTest {
    @Test
    public void cardsSplitTheScreenIntoColumnsWithItsProportions() {
        assertEquals(3, GarviRexApp.getInstance().getResources().getInteger(R.integer.columns));
        // The expected sizes fit a split into columns: 1080 px over 3 columns gives 360. Keeping
        // the screen's 1080:1920 ratio then gives a height of 640.
        assertEquals(360, UIUtils.getHomeCardWidth());
        assertEquals(640, UIUtils.getHomeCardHeight());
        // 8 dp times the xxhdpi factor of 3 gives 24 px.
        assertEquals(24, UIUtils.convertDpToPixel(8, GarviRexApp.getInstance()));
    }

    @Test
    public void randomColorsComeFromTheColorsArray() {
        Set<Integer> colors = new HashSet<>();
        for (String color : GarviRexApp.getInstance().getResources().getStringArray(R.array.colorsArray)) {
            colors.add(Color.parseColor(color));
        }
        // Fifty draws, each compared by colour value against the parsed array entries.
        for (int i = 0; i < 50; i++) {
            assertTrue(colors.contains(UIUtils.getNextRandomColor()));
        }
    }

    @Test
    public void progressDialogShownThenDismissed() {
        UIUtils.showProgressDialog(Robolectric.buildActivity(Activity.class).setup().get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The hide call takes no dialog, so it must reach the one showProgressDialog opened.
        UIUtils.hideProgressDialog();
        assertFalse(dialog.isShowing());
        // Checks that the dialog was dismissed, not merely hidden.
        assertTrue(Shadows.shadowOf(dialog).hasBeenDismissed());
    }
}
