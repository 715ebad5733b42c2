/*
 * Logs at info level under the fixed tag feicui unless a tag is given. A null message is logged as
 * the text null.
 */
package com.solririo.feicui.utils;

import android.util.Log;

public class RDZLog {

    private static final String TAG = "feicui";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
