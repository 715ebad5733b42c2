// Stand-in for Fresco (native image pipeline; the app displays with Picasso, no Drawee view is used): only the members this app calls.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static boolean initialized;

    /** No pipeline to start here. */
    public static void initialize(Context context) { initialized = true; }

    public static boolean hasBeenInitialized() { return initialized; }
}
