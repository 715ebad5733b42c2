/*
 * All entries end in show, which uses the application context so that no toast holds on to an
 * activity.
 */
package com.solririo.feicui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts, shown on the main thread whichever thread asks. */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    static void show(Context context, String msg, int duration) {
        Context app = context.getApplicationContext();
        // On the main thread the toast is shown at once. Any other thread posts it to the main
        // looper, since a Toast needs a thread with a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, msg, duration).show());
        }
    }
}
