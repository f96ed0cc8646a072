/*
 * Reads and writes the number of photos on Cloudinary through SharedPrefUtils under one preference
 * key. It falls back to 64 until a value has been stored.
 */
package com.garvirex.datamanager;

import com.garvirex.utils.SharedPrefUtils;

public class PhotosDataManager {

	private static final String KEY_NO_OF_PHOTOS_ON_CLOUDINARY = "key_no_of_photos_on_cloudinary";
	public static final int DEFAULT_PHOTOS_COUNT = 64;

	public static int getNumberOfPhotosOnCloudinary() {
		return SharedPrefUtils.getPref(KEY_NO_OF_PHOTOS_ON_CLOUDINARY, DEFAULT_PHOTOS_COUNT);
	}

	public static void setNumberOfPhotosOnCloudinary(int number_of_photos) {
		SharedPrefUtils.putPref(KEY_NO_OF_PHOTOS_ON_CLOUDINARY, number_of_photos);
	}


}
