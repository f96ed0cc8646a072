package com.garvirex.ui;

import static com.garvirex.ui.PhotoServerRule.PHOTO_ID;
import static com.garvirex.ui.PhotoServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garvirex.R;
import com.garvirex.database.impl.LikedPhotosDBHelper;
import com.garvirex.utils.DeviceUtil;
import com.garvirex.utils.SharedPrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FullScreenPhotoActivityTest {
    @Rule
    public PhotoServerRule photos = new PhotoServerRule();

    private FullScreenPhotoActivity activity;

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(FullScreenPhotoActivity.class, intent).setup().get();
        // the action bar is set up 5 ms after onCreate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private SubsamplingScaleImageView openWithHdPhoto() throws Exception {
        open(photos.photoIntent());
        return hdPhotoOnConnectivity();
    }

    private SubsamplingScaleImageView hdPhotoOnConnectivity() throws Exception {
        photos.broadcastConnectivity();
        SubsamplingScaleImageView photo = (SubsamplingScaleImageView) activity.findViewById(R.id.iv_photo);
        waitFor(photo::hasImage);
        return photo;
    }

    private MenuItem menuItem(int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private String toastAfter(int menuItemId) throws Exception {
        ShadowToast.reset();
        activity.onOptionsItemSelected(menuItem(menuItemId));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void previewThenHdPhotoAndTapsToggleTheBars() throws Exception {
        open(photos.photoIntent());
        ImageView preview = (ImageView) activity.findViewById(R.id.iv_default_photo);
        waitFor(() -> preview.getDrawable() != null);
        assertNotNull(preview.getDrawable());

        SubsamplingScaleImageView photo = hdPhotoOnConnectivity();
        assertEquals("/garvirex/image/upload/c_fill,h_" + 2 * DeviceUtil.getRealScreenHeight() + ",w_"
                + 2 * DeviceUtil.getScreenWidth() + "/" + PHOTO_ID, photos.server.getServedPaths().get(1));
        assertTrue(photo.hasImage());
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals(1, SharedPrefUtils.getPref("key_photo_view_count", 0));

        photo.performClick();
        assertFalse(activity.actionBar.isShowing());
        photo.performClick();
        assertTrue(activity.actionBar.isShowing());
    }

    @Test
    public void likeToggledAndReadBackOnResume() throws Exception {
        openWithHdPhoto();
        LikedPhotosDBHelper db = LikedPhotosDBHelper.getInstance(activity);
        assertEquals(activity.getString(R.string.loved_photos_added), toastAfter(R.id.action_like));
        assertTrue(db.isPhotoIdPresentInDb(String.valueOf(PHOTO_ID)));
        assertEquals(activity.getString(R.string.loved_photos_removed), toastAfter(R.id.action_like));
        assertFalse(db.isPhotoIdPresentInDb(String.valueOf(PHOTO_ID)));

        toastAfter(R.id.action_like);
        open(photos.photoIntent());
        ColorStateList tint = ReflectionHelpers.getField(menuItem(R.id.action_like).getIcon().getConstantState(), "mTint");
        assertEquals(activity.getResources().getColor(R.color.colorAccent), tint.getDefaultColor());
    }

    @Test
    public void shareSendsTheHdPhotoAsJpeg() throws Exception {
        openWithHdPhoto();
        activity.onOptionsItemSelected(menuItem(R.id.action_share));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        InputStream in = activity.getContentResolver().openInputStream(stream);
        Bitmap shared = BitmapFactory.decodeStream(in);
        in.close();
        assertEquals(DeviceUtil.getScreenWidth(), shared.getWidth());
        assertEquals(DeviceUtil.getRealScreenHeight(), shared.getHeight());
    }

    @Test
    public void wallpaperSetOnce() throws Exception {
        openWithHdPhoto();
        assertEquals(activity.getString(R.string.wallpaper_set), toastAfter(R.id.action_setWallpaper));
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(R.drawable.detail_btn_apply_ok, shadowOf(menuItem(R.id.action_setWallpaper).getIcon()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.wallpaper_already_set), toastAfter(R.id.action_setWallpaper));
    }

    @Test
    public void offlineRefusesActionsAndReconnectLoadsHdPhoto() throws Exception {
        open(photos.photoIntent());
        photos.setOnline(false);
        photos.broadcastConnectivity();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.labelOffline).getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        String noInternet = "Error: Internet is not available. Please connect to Internet.";
        assertEquals(noInternet, toastAfter(R.id.action_like));
        assertEquals(noInternet, toastAfter(R.id.action_share));
        assertEquals(noInternet, toastAfter(R.id.action_setWallpaper));
        assertEquals(0, LikedPhotosDBHelper.getInstance(activity).getCount());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        photos.setOnline(true);
        assertTrue(hdPhotoOnConnectivity().hasImage());
        assertEquals(View.GONE, activity.findViewById(R.id.labelOffline).getVisibility());
    }

    @Test
    public void backFromANotificationGoesHome() {
        open(photos.photoIntent().putExtra("key_is_from_push", true));
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        open(photos.photoIntent());
        activity.onBackPressed();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
