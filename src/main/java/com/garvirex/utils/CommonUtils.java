package com.garvirex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.cloudinary.Transformation;
import com.garvirex.R;
import com.garvirex.app.GarviRexApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CommonUtils {
    private static final String TAG = CommonUtils.class.getSimpleName();

    private static final String KEY_PHOTO_VIEW_COUNT = "key_photo_view_count";
    private static final String KEY_IS_APP_RATED = "key_is_app_rated";
    /**
     * HD photo views after which the rate-us dialog is offered.
     */
    public static final int PHOTO_VIEWS_BEFORE_RATE_US = 10;

    public static String getAppVersionName() {
        Context context = GarviRexApp.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            VuLog.e(TAG, "version name not found: " + e);
            return "";
        }
    }

    /**
     * URL of the photo with this public id on the app's Cloudinary, filling width x height.
     */
    public static String getCloudinaryImageUrl(String photoId, int width, int height) {
        return GarviRexApp.getInstance().getCloudinary().url()
                .transformation(new Transformation().width(width).height(height).crop("fill"))
                .generate(photoId);
    }

    public static void incrementPhotoViewCount() {
        SharedPrefUtils.putPref(KEY_PHOTO_VIEW_COUNT, SharedPrefUtils.getPref(KEY_PHOTO_VIEW_COUNT, 0) + 1);
    }

    /**
     * Shows the rate-us dialog once enough HD photos were viewed and the user has not rated the
     * app yet; returns whether it was shown.
     */
    public static boolean showRateUsDialogIfConditionSatisfies(final Activity activity) {
        if (SharedPrefUtils.getPref(KEY_PHOTO_VIEW_COUNT, 0) < PHOTO_VIEWS_BEFORE_RATE_US
                || SharedPrefUtils.getPref(KEY_IS_APP_RATED, false)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_us, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPrefUtils.putPref(KEY_IS_APP_RATED, true);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
        return true;
    }

    /**
     * Saves the bitmap as a JPEG in the app's cache and offers it to other apps with ACTION_SEND.
     */
    public static void shareBitmap(Activity activity, String photoId, Bitmap bitmap) throws IOException {
        File imagesDir = new File(activity.getCacheDir(), "images");
        imagesDir.mkdirs();
        File file = new File(imagesDir, photoId + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }

        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_photo)));
    }
}
