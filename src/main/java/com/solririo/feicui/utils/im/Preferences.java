/*
 * Stores the IM account and token in the private file nim_login, reached through DemoCache's
 * context. Each getter returns null when nothing was saved. Each save goes through apply, so a
 * following get sees the value at once.
 */
package com.solririo.feicui.utils.im;

import android.content.Context;
import android.content.SharedPreferences;

/** The NetEase IM login, kept in the IM context's preferences (set up by DemoCache.setContext). */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        sp().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        return sp().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        sp().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return sp().getString(KEY_USER_TOKEN, null);
    }

    /**
     * DemoCache.getContext is null until DemoCache.setContext runs, so every method here depends
     * on that call coming first.
     */
    private static SharedPreferences sp() {
        return DemoCache.getContext().getSharedPreferences("nim_login", Context.MODE_PRIVATE);
    }
}
