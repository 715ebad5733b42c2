// Stand-in for Tencent Bugly (its native library ships for Arm only, no x86_64, and it installs a global crash handler reporting to a server): only the members this app calls.
package com.tencent.bugly.crashreport;

import android.content.Context;

/** Records the init call; installs no handler and reports nothing. */
public class CrashReport {
    private static String appId;
    private static boolean debug;
    private static UserStrategy strategy;

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) { }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }

        public boolean isUploadProcess() { return uploadProcess; }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        CrashReport.strategy = strategy;
    }

    /** The app id given to initCrashReport, null before (for tests). */
    public static String getInitAppId() { return appId; }
    public static boolean isInitDebug() { return debug; }
    public static UserStrategy getInitStrategy() { return strategy; }
}
