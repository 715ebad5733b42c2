// Stand-in for Baidu Map SDK (not served on Maven Central here; native map engine): only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

/** Records the set-up calls; there is no map engine to start. */
public class SDKInitializer {
    private static boolean agreePrivacy, initialized;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) { agreePrivacy = agree; }

    /** Refused, as by the SDK, until the privacy agreement was set. */
    public static void initialize(Context context) {
        if (!agreePrivacy) throw new IllegalStateException("SDKInitializer: setAgreePrivacy(context, true) must be called first");
        initialized = true;
    }

    public static void setCoordType(CoordType type) { coordType = type; }
    public static CoordType getCoordType() { return coordType; }
    public static boolean isInitialized() { return initialized; }
}
