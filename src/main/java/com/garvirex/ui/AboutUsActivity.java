/*
 * Shows the about screen: a toolbar with an up button, a tall background photo loaded through
 * Glide, and the app version name appended to a text view. onCreate sets up the toolbar before
 * setBackgroundImage runs. The up button is routed to onBackPressed.
 */
package com.garvirex.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvirex.R;
import com.garvirex.datamanager.PhotosDataManager;
import com.garvirex.utils.CommonUtils;
import com.garvirex.utils.DeviceUtil;

public class AboutUsActivity extends BaseActivity {
    private ImageView ivBgImage;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.about_us);

        setBackgroundImage();

        TextView tvVersionInfo = (TextView) findViewById(R.id.tvVersionInfo);
        tvVersionInfo.append(" " + CommonUtils.getAppVersionName());
    }

    private void setBackgroundImage() {
        ivBgImage = (ImageView) findViewById(R.id.iv_thumb);

        // The number of photos on Cloudinary is used as the photo id, so the background is the
        // photo whose id equals that count.
        String spotlightImageId = String.valueOf(PhotosDataManager.getNumberOfPhotosOnCloudinary());
        int spotlightWidth = DeviceUtil.getScreenWidthInPixels();
        // The height is 1.22 times the width and is truncated to an int; for example, a 1080 px
        // wide screen gives 1317 px (from 1317.6).
        int spotlightHeight = (int) (spotlightWidth * 1.22f);

        // The new height goes on the parent container, not on the ImageView, and requestLayout
        // applies it.
        View layout = (View) ivBgImage.getParent();
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = spotlightHeight;
        ivBgImage.requestLayout();

        // The URL asks for screen width by real screen height, not by the container height
        // computed above.
        String spotlightImageUrl = CommonUtils.getCloudinaryImageUrl(spotlightImageId, spotlightWidth, DeviceUtil.getRealScreenHeight());
        Glide.with(getApplicationContext()).load(spotlightImageUrl).
                priority(Priority.IMMEDIATE).
                skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                into(ivBgImage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow navigates back. Any other item falls through to the superclass, whose
        // result is returned.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
