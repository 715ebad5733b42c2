package com.solririo.feicui.adapter;

/**
 * Co-host video list of the RTC screens. The screens keep a field of this type and hand its
 * listener to nobody yet; only the listener type is used.
 */
public class ChartUserAdapter {

    /** Mirror or inspect a remote user's video (flag: camera or screen track). */
    public interface OnSubConfigChangeListener {
        void onFlipView(String uid, int flag, boolean flip);

        void onShowVideoInfo(String uid, int flag);
    }
}
