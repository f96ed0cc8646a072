/*
 * Reads and writes settings in the app's default SharedPreferences, with an in-memory map in front
 * of string values only. String reads check the map first and fill it on a miss. String writes,
 * removal and clear keep the map in step. Int, boolean and string-set values always go straight to
 * storage. Every write is committed synchronously with commit() and then logged.
 */
package com.garvirex.utils;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garvirex.app.GarviRexApp;

import java.util.HashMap;
import java.util.Set;

public class SharedPrefUtils {
    public static final String TAG = SharedPrefUtils.class.getSimpleName();
    /**
     * Holds only non-empty strings, keyed by preference name. It is static, so all callers share
     * it. A value changed in storage by other code stays hidden behind a cached entry until
     * resetCache, removePref or clear drops it.
     */
    static HashMap<String, String> cache = new HashMap<>();

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(GarviRexApp.getInstance().getApplicationContext());
    }

    private static Editor getEditor() {
        SharedPreferences sp = getPreferences();
        return (sp != null) ? sp.edit() : null;
    }

    /**
     * An empty or null key returns defValue without touching storage or the cache. On a cache hit
     * storage is skipped, so defValue has no effect for keys already cached.
     */
    public static String getPref(String key, String defValue) {
        String retVal = defValue;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = getPreferences();
            if(sp != null) {
                String val;
                if (cache.containsKey(key)) { // use cached value if available, otherwise lookup SharedPreference
                    val = cache.get(key);
                } else {
                    val = sp.getString(key, defValue); // fetch using default key-val
                    // Only a stored, non-empty value is cached; a default is not.
                    if (!TextUtils.isEmpty(val) && sp.contains(key)) { // update cache if found Shared Preference
                        cache.put(key, val);
                    }
                }
                retVal = val;
            }
        }
        return retVal;
    }

    public static void putPref(String key, String val) {
        putPref(key, val, false);
    }

    /**
     * The secure flag only masks the value in the log line; the value itself is stored as given.
     */
    public static void putPref(String key, String val, boolean secure) {
        Editor spe = getEditor();
        if (spe != null && !TextUtils.isEmpty(key)) {
            spe.putString(key, val);
            if (!TextUtils.isEmpty(val)) {
                cache.put(key, val);
            } else {
                cache.remove(key);
            }
            spe.commit();
            VuLog.d(TAG, "added in SharedPref [ " + key + " : " + (secure ? "****" : val) + " ]");
        }
    }

    /**
     * Unlike the string overload, this neither checks the key for emptiness nor touches the cache.
     */
    public static void putPref(String key, Set<String> val) {
        Editor spe = getEditor();
        if (spe != null) {
            spe.putStringSet(key, val);
            spe.commit();
            VuLog.d(TAG, "added in SharedPref [ " + key + " : " + val + " ]");
        }
    }


    public static int getPref(String key, int defValue) {
        int retVal = defValue;
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            retVal = sp.getInt(key, defValue);
        }
        return retVal;
    }

    public static boolean getPref(String key, boolean defValue) {
        boolean retVal = defValue;
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            retVal = sp.getBoolean(key, defValue);
        }
        return retVal;
    }

    public static void putPref(String key, boolean val) {
        Editor spe = getEditor();
        if (spe != null && !TextUtils.isEmpty(key)) {
            spe.putBoolean(key, val);
            spe.commit();
            VuLog.d(TAG, "added in SharedPref [ " + key + " : " + val + " ]");
        }
    }

    public static void putPref(String key, int val) {
        Editor spe = getEditor();
        if (spe != null && !TextUtils.isEmpty(key)) {
            spe.putInt(key, val);
            spe.commit();
            VuLog.d(TAG, "added in SharedPref [ " + key + " : " + val + " ]");
        }
    }

    public static Set<String> getPrefStringSet(String key) {
        Set<String> val = null;
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            // Gives null, not an empty set, when the key is absent.
            val = sp.getStringSet(key, null);
        }
        return val;
    }

    public static void removePref(String key) {
        Editor spe = getEditor();
        if (spe != null && !TextUtils.isEmpty(key)) {
            spe.remove(key);
            spe.commit();
            cache.remove(key);
            VuLog.d(TAG, "removed from SharedPref [ " + key + " ]");
        }
    }

    public static void clear() {
        Editor spe = getEditor();
        if (spe != null){
            spe.clear();
            spe.commit();
            cache.clear();
            VuLog.d(TAG, "SharedPref cleared!");
        }
    }

    /**
     * Drops only the in-memory copies and leaves stored preferences untouched, so the next string
     * reads go back to storage.
     */
    public static void resetCache() {
        if(cache != null)
            cache.clear();
        VuLog.d(TAG, "SharedPref Cache cleared!");
    }

    public static boolean isTrue(String key, String defValue){
        return BooleanUtils.isTrue(getPref(key, defValue));
    }

    public static boolean isFalse(String key, String defValue){
        return !isTrue(key, defValue);
    }

    /**
     * Compares ignoring case through ViuTextUtils.equals. A missing key with an empty defValue
     * therefore matches a null or empty target.
     */
    public static boolean equals(String key, String defValue, String target) {
        String val = getPref(key, defValue);
        return ViuTextUtils.equals(val, target);
    }
}
