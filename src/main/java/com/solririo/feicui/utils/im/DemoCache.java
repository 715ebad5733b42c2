/*
 * Holds static values for the IM code: the application context, which Preferences uses to reach
 * its file, and the current account. Both are null until set, so setContext has to run before any
 * Preferences call.
 */
package com.solririo.feicui.utils.im;

import android.content.Context;

/** The NetEase IM context and the account logged in. */
public class DemoCache {

    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }
}
