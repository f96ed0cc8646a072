package com.garvirex.utils;

public class BooleanUtils {
    /**
     * True only for "true", in any case; null and other text give false.
     */
    public static boolean isTrue(String value) {
        return Boolean.parseBoolean(value);
    }
}
