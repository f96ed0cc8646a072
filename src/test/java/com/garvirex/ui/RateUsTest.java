/*
 * Checks under Robolectric when MainActivity offers the rate-us dialog on start-up. It must appear
 * only once the photo-view count reaches CommonUtils.PHOTO_VIEWS_BEFORE_RATE_US and the photo rule
 * is online, and never again after the positive button opens the store page. Each dialogOnResume
 * call builds a fresh activity, so every call is a new resume.
 */
package com.garvirex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.garvirex.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {
    @Rule
    public PhotoServerRule photos = new PhotoServerRule();

    private MainActivity home;

    private AlertDialog dialogOnResume() {
        // Reset first so that a dialog left by an earlier activity can't be returned; null then
        // means this setup showed none.
        ShadowDialog.reset();
        // Kept in a field so the test can read which intent this activity started.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void offeredOnAnOnlineResumeOnceEnoughPhotosWereViewedUntilRated() {
        // Starting at 1 leaves the count one short of the threshold; with a threshold of 10 this
        // makes 9 views, and the dialog must stay hidden.
        for (int i = 1; i < CommonUtils.PHOTO_VIEWS_BEFORE_RATE_US; i++) {
            CommonUtils.incrementPhotoViewCount();
        }
        assertNull(dialogOnResume());
        CommonUtils.incrementPhotoViewCount();

        // Even at the threshold, an offline resume must not show the dialog.
        photos.setOnline(false);
        assertNull(dialogOnResume());
        photos.setOnline(true);

        AlertDialog dialog = dialogOnResume();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garvirex", store.getDataString());
        // After rating, a resume that is online and past the threshold still shows nothing.
        assertNull(dialogOnResume());
    }
}
