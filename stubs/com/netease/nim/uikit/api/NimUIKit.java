// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls, working in-process.
package com.netease.nim.uikit.api;

import android.content.Context;

public class NimUIKit {
    private static UIKitOptions options;
    private static String account = "";

    public static void init(Context appContext, UIKitOptions uiKitOptions) {
        options = uiKitOptions == null ? new UIKitOptions() : uiKitOptions;
    }

    public static void loginSuccess(String acc) {
        setAccount(acc);
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }
}
