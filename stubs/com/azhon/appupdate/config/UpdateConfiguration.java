// Stand-in for azhon AppUpdate (not served on Maven Central here; downloads and installs an APK): only the members this app calls.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    /**
     * The log, install-page, notification and dialog-look settings are stored without getters and
     * change nothing, unlike AppUpdate, where they shape logging, the notification and the dialog.
     */
    private boolean enableLog, jumpInstallPage, showNotification, forcedUpgrade;
    private int dialogImage, dialogButtonColor, dialogButtonTextColor;
    private OnButtonClickListener buttonClickListener;
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean b) { enableLog = b; return this; }
    public UpdateConfiguration setJumpInstallPage(boolean b) { jumpInstallPage = b; return this; }
    public UpdateConfiguration setDialogImage(int resId) { dialogImage = resId; return this; }
    public UpdateConfiguration setDialogButtonColor(int color) { dialogButtonColor = color; return this; }
    public UpdateConfiguration setDialogButtonTextColor(int color) { dialogButtonTextColor = color; return this; }
    public UpdateConfiguration setShowNotification(boolean b) { showNotification = b; return this; }
    public UpdateConfiguration setForcedUpgrade(boolean b) { forcedUpgrade = b; return this; }
    public UpdateConfiguration setButtonClickListener(OnButtonClickListener l) { buttonClickListener = l; return this; }
    public UpdateConfiguration setOnDownloadListener(OnDownloadListener l) { onDownloadListener = l; return this; }

    public boolean isForcedUpgrade() { return forcedUpgrade; }
    public OnButtonClickListener getButtonClickListener() { return buttonClickListener; }
    public OnDownloadListener getOnDownloadListener() { return onDownloadListener; }
}
