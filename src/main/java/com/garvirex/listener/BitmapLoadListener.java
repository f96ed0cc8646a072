/*
 * Callback that receives a decoded Bitmap once an asynchronous image load finishes.
 */
package com.garvirex.listener;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
