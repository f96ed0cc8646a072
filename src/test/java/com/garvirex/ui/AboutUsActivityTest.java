package com.garvirex.ui;

import static com.garvirex.ui.PhotoServerRule.PHOTO_ID;
import static com.garvirex.ui.PhotoServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirex.R;
import com.garvirex.datamanager.PhotosDataManager;
import com.garvirex.utils.DeviceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Rule
    public PhotoServerRule photos = new PhotoServerRule();

    @Test
    public void titleVersionAndBackgroundOfTheNewestPhoto() throws Exception {
        PhotosDataManager.setNumberOfPhotosOnCloudinary(PHOTO_ID);
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals(activity.getString(R.string.about_us), actionBar.getTitle());
        assertNotEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertTrue(((TextView) activity.findViewById(R.id.tvVersionInfo)).getText().toString().endsWith(" 1.0"));

        ImageView background = (ImageView) activity.findViewById(R.id.iv_thumb);
        int width = DeviceUtil.getScreenWidthInPixels();
        assertEquals((int) (width * 1.22f), ((android.view.View) background.getParent()).getLayoutParams().height);
        waitFor(() -> background.getDrawable() != null);
        assertEquals("/garvirex/image/upload/c_fill,h_" + DeviceUtil.getRealScreenHeight() + ",w_" + width + "/" + PHOTO_ID,
                photos.server.getServedPaths().get(0));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
