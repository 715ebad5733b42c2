// Stand-in for azhon AppUpdate (not served on Maven Central here; downloads and installs an APK): only the members this app calls.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
