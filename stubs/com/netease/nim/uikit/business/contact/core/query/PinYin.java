// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls, working in-process.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** The UIKit's contact search reads a pinyin table; nothing here searches contacts, so there is no table to load. */
public class PinYin {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean validate() {
        return initialized;
    }
}
