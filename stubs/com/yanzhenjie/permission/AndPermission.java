// Stand-in for AndPermission 1.x (the served AAR needs the old support library beside androidx): only the members this app calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decides from the permissions the process holds (Context.checkSelfPermission) and answers at once:
 * no system prompt is shown, so what is not granted already is reported as denied.
 */
public class AndPermission {
    private AndPermission() { }

    public static boolean hasPermission(Context context, List<String> permissions) {
        return denied(context, permissions).isEmpty();
    }

    public static boolean hasPermission(Context context, String... permissions) {
        return hasPermission(context, Arrays.asList(permissions));
    }

    public static Request with(Activity activity) { return new ActivityRequest(activity); }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    private static final class ActivityRequest implements Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];
        private Object listener;

        ActivityRequest(Activity activity) { this.activity = activity; }

        @Override public Request requestCode(int requestCode) { this.requestCode = requestCode; return this; }
        @Override public Request permission(String... permissions) { this.permissions = permissions; return this; }
        @Override public Request callback(Object listener) { this.listener = listener; return this; }

        @Override
        public void start() {
            if (!(listener instanceof PermissionListener)) return;
            List<String> asked = Arrays.asList(permissions);
            List<String> denied = denied(activity, asked);
            if (denied.isEmpty()) ((PermissionListener) listener).onSucceed(requestCode, new ArrayList<>(asked));
            else ((PermissionListener) listener).onFailed(requestCode, denied);
        }
    }
}
