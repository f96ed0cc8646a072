/*
 * Displays one photo full screen. A preview image from the launching intent shows at once, and an
 * HD bitmap at twice the screen size replaces it when a network-connected callback arrives. The
 * action bar offers like, share and set-wallpaper actions; each needs connectivity and reuses the
 * HD URL. The bar auto-hides after a delay, and taps on either image toggle it. fullScreenPhotoUrl
 * is set only in setFullScreenPhoto, which is reached only from onNetworkConnected, so share and
 * wallpaper depend on that callback having run. Liked state is read from LikedPhotosDBHelper on
 * each resume and drives the like icon's tint.
 */
package com.garvirex.ui;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvirex.R;
import com.garvirex.database.impl.LikedPhotosDBHelper;
import com.garvirex.database.model.LikedPhotos;
import com.garvirex.listener.BitmapLoadListener;
import com.garvirex.network.NetworkUtils;
import com.garvirex.utils.CommonUtils;
import com.garvirex.utils.DeviceUtil;
import com.garvirex.utils.UIUtils;
import com.garvirex.utils.VuLog;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;

public class FullScreenPhotoActivity extends BaseActivity {
    private static final String TAG = FullScreenPhotoActivity.class.getSimpleName();

    private SubsamplingScaleImageView ivPhoto;
    private ImageView ivDefaultImage;
    public View progressBar;
    private TextView tvLoadingMsg;

    private WallpaperManager wallpaperManager;
    /**
     * Becomes true only after a successful wallpaper set. It blocks repeat attempts and selects
     * the green tick icon when the menu is rebuilt.
     */
    private boolean isWallpaperSet;
    private int photoId;
    private String fullScreenPhotoUrl;
    private boolean isFromPush;
    private boolean isSpotlight;
    private LikedPhotosDBHelper photosDBHelper;
    /**
     * Refreshed in onResume and read by onCreateOptionsMenu.
     */
    private boolean isLikedPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreenphoto);

        // Assigning the inherited offlineLabel lets BaseActivity show it on disconnect and hide it
        // on connect.
        offlineLabel = (TextView) findViewById(R.id.labelOffline);

        // Falls back to 0 when the intent has no key_photo_id extra.
        photoId = getIntent().getIntExtra("key_photo_id", 0);
        // When true, Back starts MainActivity instead of returning to the previous screen.
        isFromPush = getIntent().getBooleanExtra("key_is_from_push", false);

        ivPhoto = (SubsamplingScaleImageView) findViewById(R.id.iv_photo);

        // The preview loads first so that something is visible before the HD photo arrives.
        loadDefaultImage();

        initUIComponents();

        // Defers the auto-hide runnable, the action bar setup and the ad request by 5 ms to a
        // later main-thread message. actionBar stays null until this runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable must exist before setupActionBar, because its showAutoHideActionBar
                // posts it.
                setAutoHideRunnable();
                setupActionBar();

                loadNativeAd();
            }
        }, 5);
    }

    private void loadDefaultImage() {
        ivDefaultImage = (ImageView) findViewById(R.id.iv_default_photo);

        String photoUrl = getIntent().getStringExtra("key_photo_url_home");
        isSpotlight = getIntent().getBooleanExtra("key_is_spotlight", false);

        Glide.with(getApplicationContext()).load(photoUrl).
                priority(Priority.IMMEDIATE).
                skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                into(ivDefaultImage);

        ivDefaultImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePhotoClickEvent();
            }
        });
    }

    private void initUIComponents() {
        progressBar = findViewById(R.id.progressBar);
        tvLoadingMsg = (TextView) findViewById(R.id.tv_loadingMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI();

        // The liked state is re-read on every resume, so a change made on another screen is picked
        // up.
        photosDBHelper = LikedPhotosDBHelper.getInstance(this);
        isLikedPhoto = photosDBHelper.isPhotoIdPresentInDb(String.valueOf(photoId));
    }

    private void loadNativeAd() {
        final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Builds the HD URL at twice the screen width and twice the real height (a 1080x1920 screen
     * requests 2160x3840) and fetches it only when online.
     */
    private void setFullScreenPhoto() {
        // Request the photo at twice the screen width and height.
        fullScreenPhotoUrl = CommonUtils.getCloudinaryImageUrl(String.valueOf(photoId), DeviceUtil.getScreenWidth() * 2, DeviceUtil.getRealScreenHeight() * 2);
        VuLog.i(TAG, "photoUrl.... " + fullScreenPhotoUrl);

        if (NetworkUtils.isNetworkAvailable()) {
            showProgressBar(R.string.loading_hd_photo);

            UIUtils.getFullScreenImageFromGlide(fullScreenPhotoUrl, new BitmapLoadListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // On load, the spinner and the preview are hidden and the zoomable view takes
                    // the bitmap. Each successful HD load increments the view count once.
                    progressBar.setVisibility(View.GONE);
                    ivDefaultImage.setVisibility(View.GONE);
                    ivPhoto.setImage(ImageSource.bitmap(bitmap));

                    CommonUtils.incrementPhotoViewCount();
                }
            });
        }

        // The listener is attached even when offline, so taps on the zoom view still toggle the
        // bar.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePhotoClickEvent();
            }
        });
    }

    private void handlePhotoClickEvent() {
        // Auto-hide is scheduled before the toggle. If the bar is then hidden, hideActionBar
        // cancels that post.
        autoHideActionBar();
        VuLog.i(TAG, "onClick...... ");

        if (actionBar.isShowing()) {
            hideActionBar();
            hideSystemUI();
        } else {
            showAutoHideActionBar();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo_detail, menu);
        MenuItem likeMenuItem = menu.findItem(R.id.action_like);
        MenuItem wallpaperMenuItem = menu.findItem(R.id.action_setWallpaper);

        // The like icon is tinted with the accent color when liked and white otherwise;
        // invalidateOptionsMenu after a toggle re-runs this.
        if (isLikedPhoto) {
            UIUtils.setTint(likeMenuItem.getIcon(), getResources().getColor(R.color.colorAccent));
        } else {
            UIUtils.setTint(likeMenuItem.getIcon(), getResources().getColor(R.color.white));
        }

        if (isWallpaperSet) {
            wallpaperMenuItem.setIcon(R.drawable.detail_btn_apply_ok);
            UIUtils.setTint(wallpaperMenuItem.getIcon(), getResources().getColor(R.color.green));
        } else {
            wallpaperMenuItem.setIcon(R.drawable.ic_setwallpaper);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Wallpaper, like and share pass through one connectivity check. When offline, a toast
        // appears and the superclass decides the return value.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_setWallpaper:
            case R.id.action_like:
            case R.id.action_share:
                if (NetworkUtils.isNetworkAvailable()) {
                    switch (item.getItemId()) {
                        case R.id.action_setWallpaper:
                            setWallpaper(item);
                            break;
                        case R.id.action_like:
                            updateLikePhotoStatusInDB();
                            break;
                        case R.id.action_share:
                            saveAndShareImage();
                            break;
                        default:
                            handled = super.onOptionsItemSelected(item);

                    }
                } else {
                    showNoNetworkToastMsg();
                    handled = super.onOptionsItemSelected(item);
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void showNoNetworkToastMsg() {
        Toast.makeText(this, "Error: Internet is not available. Please connect to Internet.", Toast.LENGTH_LONG).show();
    }

    private void updateLikePhotoStatusInDB() {
        int toastMsg;
        // insertOrDeleteLikedPhoto toggles the row; LIKED_PHOTO_ADDED means it was added, anything
        // else that it was removed. The photo id fills both fields.
        if (photosDBHelper.insertOrDeleteLikedPhoto(new LikedPhotos(String.valueOf(photoId), String.valueOf(photoId))) == LikedPhotosDBHelper.LIKED_PHOTO_ADDED) {
            isLikedPhoto = true;
            toastMsg = R.string.loved_photos_added;
        } else {
            isLikedPhoto = false;
            toastMsg = R.string.loved_photos_removed;
        }

        Toast toast = Toast.makeText(FullScreenPhotoActivity.this, toastMsg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // Forces onCreateOptionsMenu to run again so the like tint follows the new isLikedPhoto.
        invalidateOptionsMenu();
    }

    private void saveAndShareImage() {
        // Fetches the HD bitmap again from the same URL and passes it to shareBitmap under the
        // photo id. The spinner is hidden even if sharing throws an IOException.
        showProgressBar(R.string.sharing_photo);

        UIUtils.getFullScreenImageFromGlide(fullScreenPhotoUrl, new BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                try {
                    CommonUtils.shareBitmap(FullScreenPhotoActivity.this, String.valueOf(photoId), bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public void setWallpaper(final MenuItem item) {
        // A request after a successful set only shows a toast and does not fetch anything.
        if (isWallpaperSet) {
            Toast.makeText(getApplicationContext(), R.string.wallpaper_already_set, Toast.LENGTH_SHORT).show();
        } else {
            showProgressBar(R.string.setting_wallpaper);

            UIUtils.getFullScreenImageFromGlide(fullScreenPhotoUrl, new BitmapLoadListener() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap) {
                    // setBitmap writes the wallpaper on a new thread, and the UI changes are
                    // posted back through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            wallpaperManager = WallpaperManager.getInstance(FullScreenPhotoActivity.this);
                            try {
                                wallpaperManager.setBitmap(bitmap);
                                wallpaperManager.suggestDesiredDimensions(DeviceUtil.getScreenWidth(), DeviceUtil.getRealScreenHeight());

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
                                        progressBar.setVisibility(View.GONE);

                                        // Changes the tapped item's icon directly. isWallpaperSet
                                        // keeps that icon when onCreateOptionsMenu rebuilds the
                                        // menu.
                                        item.setIcon(R.drawable.detail_btn_apply_ok);
                                        UIUtils.setTint(item.getIcon(), getResources().getColor(R.color.green));

                                        showAutoHideActionBar();
                                        isWallpaperSet = true;
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
                                        // On failure isWallpaperSet stays false, so the action can
                                        // be tried again.
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    }).start();
                }
            });
        }
    }

    private void showProgressBar(int loadingMsg) {
        tvLoadingMsg.setText(loadingMsg);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A push launch opens MainActivity and finishes this screen. Otherwise the activity
        // finishes after reversing any shared-element transition.
        if (isFromPush) {
            Intent intent = new Intent(FullScreenPhotoActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            supportFinishAfterTransition();
        }
    }

    public void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Assigns the inherited actionBar that BaseActivity's show, hide and auto-hide helpers
        // use.
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        showAutoHideActionBar();
    }

    public void showAutoHideActionBar() {
        // Shows the bar and the system UI, then schedules the auto-hide for 10 seconds later.
        super.showActionBar();
        autoHideActionBar();
    }

    @Override
    public void onNetworkConnected() {
        super.onNetworkConnected();
        // Every connect event rebuilds fullScreenPhotoUrl and requests the HD photo again.
        setFullScreenPhoto();
    }

    @Override
    public void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        // Hides the spinner when the connection drops; the preview image or any HD image already
        // shown stays visible.
        progressBar.setVisibility(View.GONE);
    }
}
