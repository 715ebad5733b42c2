// Stand-in for JPush / JCore (not served here): only the members this app calls, working in-process.
package cn.jpush.android.api;

import android.content.Context;

/** No push service is reachable here: these calls do nothing. */
public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
