/*
 * Reads and writes typed values in the private preferences file feicui. Getters without a default
 * return an empty string or 0 for a missing key. Each put goes through apply, which updates the
 * in-memory values at once and writes to disk in the background, so a get right after a put
 * already sees the new value.
 */
package com.solririo.feicui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The session values, in one preferences file. */
public class SpUtils {

    private static final String NAME = "feicui";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    /**
     * There is no overload without a default here, so each caller decides what a missing flag
     * means; userIsLogin passes false.
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
