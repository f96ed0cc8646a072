package com.garvirex.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.garvirex.app.GarviRexApp;

/**
 * Screen sizes in pixels, read from the default display.
 */
public class DeviceUtil {

    public static int getScreenWidthInPixels() {
        return getDisplayMetrics(false).widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidthInPixels();
    }

    /**
     * The whole display's height, system bars included.
     */
    public static int getRealScreenHeight() {
        return getDisplayMetrics(true).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(boolean real) {
        WindowManager windowManager = (WindowManager) GarviRexApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (real) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }
}
