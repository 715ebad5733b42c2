/*
 * Groups one user's id, name, two flip flags and a camera and a screen SophonSurfaceView as public
 * fields.
 */
package com.solririo.feicui.bean;

import org.webrtc.sdk.SophonSurfaceView;

public class ChartUserBean {
    public String mUserId;
    public String mUserName;
    public boolean mIsCameraFlip;
    public boolean mIsScreenFlip;
    public SophonSurfaceView mCameraSurface;
    public SophonSurfaceView mScreenSurface;
}
