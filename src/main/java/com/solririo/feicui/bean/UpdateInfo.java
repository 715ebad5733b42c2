/*
 * Describes the newest published version: its int version code, a download URL, release notes, and
 * an int flag for whether the update is mandatory.
 */
package com.solririo.feicui.bean;

/**
 * 版本更新: newest version code, its apk url and notes; isMandatoryUpdate is 0/1.
 */
public class UpdateInfo {

    /**
     * This is an int, so it can be compared numerically with the installed version code.
     */
    private int versionCode;
    private String downLoadUrl;
    private String updateInfo;
    /**
     * This is an int flag rather than a boolean, so callers test its value directly.
     */
    private int isMandatoryUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public int getIsMandatoryUpdate() {
        return isMandatoryUpdate;
    }

    public void setIsMandatoryUpdate(int isMandatoryUpdate) {
        this.isMandatoryUpdate = isMandatoryUpdate;
    }
}
