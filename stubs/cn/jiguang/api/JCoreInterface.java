// Stand-in for JPush / JCore (not served here): only the members this app calls, working in-process.
package cn.jiguang.api;

import android.content.Context;

/** No push service is reachable here: these calls do nothing. */
public class JCoreInterface {
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
