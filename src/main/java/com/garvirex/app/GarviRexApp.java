/*
 * Application subclass that, when the process starts, stores itself in a static field and builds
 * one Cloudinary client from the URL configured in the app context. Other code reaches both
 * through getInstance() and getCloudinary(), which return null until onCreate has run.
 */
package com.garvirex.app;

import android.support.multidex.MultiDexApplication;

import com.cloudinary.Cloudinary;
import com.cloudinary.android.Utils;
import com.garvirex.utils.VuLog;

public class GarviRexApp extends MultiDexApplication
{
	private static final String TAG = GarviRexApp.class.getSimpleName();

	private static GarviRexApp instance;

	public Cloudinary getCloudinary() {
		return cloudinary;
	}

	public static GarviRexApp getInstance()
	{
		return instance;
	}
	private Cloudinary cloudinary;

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		initCloudinary();
	}

	private void initCloudinary() {
		cloudinary = new Cloudinary(Utils.cloudinaryUrlFromContext(this));
		VuLog.i(TAG, "Cloudinary initialized");
	}

}
