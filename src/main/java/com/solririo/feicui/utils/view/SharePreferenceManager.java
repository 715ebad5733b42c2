/*
 * Stores login values (user name, password, avatar path) as strings in one private
 * SharedPreferences file named in init. init must run first, or every setter silently does
 * nothing.
 */
package com.solririo.feicui.utils.view;

import android.content.Context;
import android.content.SharedPreferences;

/** The JMessage login cache. */
public class SharePreferenceManager {

    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setCachedUsername(String username) {
        put("cached_username", username);
    }

    public static void setCachedPsw(String psw) {
        put("cached_psw", psw);
    }

    public static void setCachedAvatarPath(String path) {
        put("cached_avatar_path", path);
    }

    /**
     * apply updates the in-memory values at once and writes them to disk in the background, so the
     * caller never waits on storage.
     */
    private static void put(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }
}
