package com.garvirex.utils;

import android.util.Log;

/**
 * The app's logging, over android.util.Log.
 */
public class VuLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
