package com.garvirex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garvirex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppExitDialogActivityTest {
    @Rule
    public PhotoServerRule photos = new PhotoServerRule();

    private ActivityController<AppExitDialogActivity> startFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AppExitDialogActivity.class, intent).create();
    }

    private void assertFinishedWith(int resultCode, Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(resultCode, shadowOf(activity).getResultCode());
    }

    @Test
    public void yesExitsNoAndBackStayAndTheAdShowsOnceLoaded() {
        ActivityController<AppExitDialogActivity> controller = startFromHome();
        AppExitDialogActivity dialog = controller.get();
        View adView = dialog.findViewById(R.id.adView);
        assertEquals(View.GONE, adView.getVisibility());
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adView.getVisibility());

        dialog.findViewById(R.id.textViewYes).performClick();
        assertFinishedWith(Activity.RESULT_OK, dialog);

        dialog = startFromHome().get();
        dialog.findViewById(R.id.textViewNo).performClick();
        assertFinishedWith(Activity.RESULT_CANCELED, dialog);

        dialog = startFromHome().get();
        dialog.onBackPressed();
        assertFinishedWith(Activity.RESULT_CANCELED, dialog);
    }
}
