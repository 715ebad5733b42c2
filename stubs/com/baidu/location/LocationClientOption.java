// Stand-in for Baidu Location SDK (not served on Maven Central here; needs the device location and Baidu servers): only the members this app calls.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    /**
     * The notify, describe, POI, kill-process, cache and simulate-GPS flags are kept without
     * getters and change nothing, whereas the Baidu SDK applies them when it locates.
     */
    private boolean needAddress, openGps, locationNotify, needLocationDescribe, needPoiList,
            ignoreKillProcess = true, ignoreCacheException = true, enableSimulateGps;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean b) { needAddress = b; }
    public void setOpenGps(boolean b) { openGps = b; }
    public void setLocationNotify(boolean b) { locationNotify = b; }
    public void setIsNeedLocationDescribe(boolean b) { needLocationDescribe = b; }
    public void setIsNeedLocationPoiList(boolean b) { needPoiList = b; }
    public void setIgnoreKillProcess(boolean b) { ignoreKillProcess = b; }
    public void SetIgnoreCacheException(boolean b) { ignoreCacheException = b; }
    public void setEnableSimulateGps(boolean b) { enableSimulateGps = b; }

    public LocationMode getLocationMode() { return locationMode; }
    public String getCoorType() { return coorType; }
    public int getScanSpan() { return scanSpan; }
    public boolean isOpenGps() { return openGps; }
    public boolean isNeedAddress() { return needAddress; }
}
