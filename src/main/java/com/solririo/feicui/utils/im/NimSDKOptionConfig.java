/*
 * Gives the path of a nim folder under the app cache, e.g. …/cache/nim; the folder itself is not
 * created here.
 */
package com.solririo.feicui.utils.im;

import android.content.Context;

public class NimSDKOptionConfig {

    public static String getAppCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/nim";
    }
}
