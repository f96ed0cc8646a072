/*
 * Null-tolerant string comparison and containment helpers that log any exception, swallow it and
 * return false instead.
 */
package com.garvirex.utils;

import android.text.TextUtils;

public class ViuTextUtils {
    private static final String TAG = ViuTextUtils.class.getSimpleName() + "#";

    /**
     * Compares ignoring case, and null and empty count as equal to each other. For example,
     * equals(null, "") is true while equals("a", null) is false.
     */
    public static boolean equals(String str1, String str2) {
        boolean isEqual = false;
        try {
            if (!TextUtils.isEmpty(str1)) {
                isEqual = str1.equalsIgnoreCase(str2);
            } else if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)){
                isEqual = true;
            }
        } catch (Exception e) {
            VuLog.d(TAG, "@Equals..exception: " + e + " str1: " + str1 + " str2: " + str2);
            e.printStackTrace();
        }
        return isEqual;
    }

    public static boolean equals(Object obj1, Object obj2){
        boolean isEquals = false;
        // A null obj1 gives false even when obj2 is also null. Otherwise both are turned into
        // strings by concatenation, so a null obj2 becomes the text "null".
        if(obj1 != null){
            try {
                isEquals = equals("" + obj1, "" + obj2);
            } catch (Exception e) {
                VuLog.d(TAG, "@Contains-str..exception: " + e + " obj1: " + obj1 + " obj2: " + obj2);
                e.printStackTrace();
            }
        }
        return isEquals;
    }

    public static boolean contains(String obj1, Object obj2){
        boolean contains = false;
        if(obj1!= null && obj2 != null){
            try {
                // Matching here is case-sensitive, unlike equals.
                contains = obj1.contains("" + obj2);
            } catch (Exception e) {
                VuLog.d(TAG, "@Contains-str..exception: " + e + " obj1: " + obj1 + " obj2: " + obj2);
                e.printStackTrace();
            }
        }
        return contains;
    }
}
