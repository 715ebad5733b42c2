// Stand-in for azhon AppUpdate (not served on Maven Central here; downloads and installs an APK): only the members this app calls.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.IOException;

/**
 * Records what was asked instead of downloading. download() with a version code newer than the
 * app's shows a plain dialog with the description and an "升级" button; pressing it reports to the
 * download listener that no download can be made here.
 */
public class DownloadManager {
    private static DownloadManager last;

    private final Context context;
    private String apkName, apkUrl, apkDescription;
    private int smallIcon, apkVersionCode;
    private boolean showNewerToast = true;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private AlertDialog dialog;

    private DownloadManager(Context context) { this.context = context; }

    public static DownloadManager getInstance(Context context) { return new DownloadManager(context); }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }
    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }
    public DownloadManager setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
    public DownloadManager setShowNewerToast(boolean b) { showNewerToast = b; return this; }
    public DownloadManager setConfiguration(UpdateConfiguration c) { configuration = c; return this; }
    public DownloadManager setApkVersionCode(int code) { apkVersionCode = code; return this; }
    public DownloadManager setApkDescription(String d) { apkDescription = d; return this; }

    public void download() {
        last = this;
        if (apkVersionCode <= appVersionCode()) {
            if (showNewerToast) Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        boolean forced = configuration.isForcedUpgrade();
        dialog = new AlertDialog.Builder(context)
                .setMessage(apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", (d, which) -> upgrade())
                .setOnCancelListener(d -> click(OnButtonClickListener.CANCEL))
                .create();
        dialog.show();
    }

    private void upgrade() {
        click(OnButtonClickListener.UPGRADE);
        OnDownloadListener l = configuration.getOnDownloadListener();
        if (l != null) {
            l.start();
            l.error(new IOException("no download here: " + apkUrl));
        }
    }

    private void click(int id) {
        OnButtonClickListener l = configuration.getButtonClickListener();
        if (l != null) l.onButtonClick(id);
    }

    private long appVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The manager whose download() was called last (for tests). */
    public static DownloadManager getLastInstance() { return last; }

    public String getApkName() { return apkName; }
    public String getApkUrl() { return apkUrl; }
    public int getApkVersionCode() { return apkVersionCode; }
    public String getApkDescription() { return apkDescription; }
    public AlertDialog getDialog() { return dialog; }
}
