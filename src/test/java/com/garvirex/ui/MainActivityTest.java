package com.garvirex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.garvirex.R;
import com.garvirex.datamanager.PhotosDataManager;
import com.garvirex.utils.CommonUtils;
import com.garvirex.utils.UIUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public PhotoServerRule photos = new PhotoServerRule();

    @Test
    public void homeShowsPhotosNewestFirstOpensThemAndAsksBeforeExit() {
        PhotosDataManager.setNumberOfPhotosOnCloudinary(5);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(5, grid.getAdapter().getItem(0));
        assertEquals(1, grid.getAdapter().getItem(4));

        grid.performItemClick(null, 1, grid.getAdapter().getItemId(1));
        Intent photo = shadow.getNextStartedActivity();
        assertEquals(FullScreenPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(4, photo.getIntExtra("key_photo_id", 0));
        assertEquals(CommonUtils.getCloudinaryImageUrl("4", UIUtils.getHomeCardWidth(), UIUtils.getHomeCardHeight()),
                photo.getStringExtra("key_photo_url_home"));
        assertFalse(photo.getBooleanExtra("key_is_spotlight", true));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about_us));
        assertEquals(AboutUsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        ShadowActivity.IntentForResult exit = shadow.getNextStartedActivityForResult();
        assertEquals(AppExitDialogActivity.class.getName(), exit.intent.getComponent().getClassName());
        shadow.receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadow.receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
