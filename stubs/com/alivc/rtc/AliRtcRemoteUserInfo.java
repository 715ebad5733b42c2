// Stand-in for Aliyun RTC (not served on Maven Central here; needs an RTC server, camera and mic): only the members this app calls.
package com.alivc.rtc;

/** A user in the same channel as the engine that hands it out; canvases are those set with setRemoteViewConfig. */
public class AliRtcRemoteUserInfo {
    private final String userID;
    private final String displayName;
    AliRtcEngine.AliVideoCanvas cameraCanvas;
    AliRtcEngine.AliVideoCanvas screenCanvas;

    AliRtcRemoteUserInfo(String userID, String displayName) {
        this.userID = userID;
        this.displayName = displayName;
    }

    public String getUserID() { return userID; }
    public String getDisplayName() { return displayName; }
    public AliRtcEngine.AliVideoCanvas getCameraCanvas() { return cameraCanvas; }
    public AliRtcEngine.AliVideoCanvas getScreenCanvas() { return screenCanvas; }
}
