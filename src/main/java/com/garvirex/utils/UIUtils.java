package com.garvirex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garvirex.R;
import com.garvirex.app.GarviRexApp;
import com.garvirex.listener.BitmapLoadListener;

import java.util.Random;

/**
 * Static UI helpers. Only one progress dialog is tracked at a time.
 */
public class UIUtils {

    private static ProgressDialog progressDialog;
    
    /**
     * Converts dp to pixels
     */
    public static int convertDpToPixel(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / DENSITY_DEFAULT (160) gives the scale factor. For example, 8dp at 480dpi is
        // 8 * 3 = 24px. Any fraction is truncated.
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return (int) px;
    }

    /**
     * Displays a progress dialog
     */
    public static void showProgressDialog(Context context) {
        if (context != null) {
            // Any earlier dialog is dismissed first, so it is not left on screen without a reference.
            UIUtils.hideProgressDialog();

            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(true);
            progressDialog.show();

        }
    }

    /**
     * Hides the progress dialog
     */
    public static void hideProgressDialog() {
        // Exceptions from dismiss(), such as a dialog whose window is already gone, are swallowed.
        // The reference is cleared either way.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
        }
        progressDialog = null;
    }

    /**
     * Gets the width available for each card
     */
    public static int getHomeCardWidth() {
        int deviceScreenWidth = DeviceUtil.getScreenWidthInPixels();
        int columns = GarviRexApp.getInstance().getResources().getInteger(R.integer.columns);
        // Integer division drops the remainder. For example, 1080 / 3 columns = 360px.
        return deviceScreenWidth / columns;
    }

    /**
     * Gets the height available for each card
     */
    public static int getHomeCardHeight() {
        int deviceScreenHeightInPixels = DeviceUtil.getRealScreenHeight();
        int deviceScreenWidthInPixels = DeviceUtil.getScreenWidthInPixels();
        // The card keeps the screen's proportions. For example, on a 1080x1920 screen with 3
        // columns: 360 * (1920/1080 ≈ 1.78) ≈ 640px.
        float cardAspectRatio = (float)deviceScreenHeightInPixels / (float)deviceScreenWidthInPixels;
        return (int)(getHomeCardWidth() * cardAspectRatio);
    }

    /**
     * Gets a random color from the colors array
     */
    public static int getNextRandomColor() {
        String[] array = GarviRexApp.getInstance().getResources().getStringArray(R.array.colorsArray);
        int min = 0;
        int max = array.length - 1;
        Random r = new Random();
        // nextInt(length) yields an index from 0 to length-1. Every entry must be a string that
        // Color.parseColor accepts.
        int index = r.nextInt(max - min + 1) + min;
        return Color.parseColor(array[index]);
    }

    /**
     * Applies a tint to a drawable(compat)
     */
    public static Drawable setTint(Drawable d, int color) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * The bitmap is decoded at screen size and skips Glide's memory cache. The listener is called
     * only on success; a failed load produces no callback.
     */
    public static void getFullScreenImageFromGlide(String url, final BitmapLoadListener bitmapLoadListener) {
        Glide.with(GarviRexApp.getInstance())
                .load(url)
                .asBitmap()
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>(DeviceUtil.getScreenWidth(),
                        DeviceUtil.getRealScreenHeight()) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        bitmapLoadListener.onBitmapLoaded(resource);
                    }
                });
    }
}
