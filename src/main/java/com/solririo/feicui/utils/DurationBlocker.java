package com.solririo.feicui.utils;

import android.os.SystemClock;

/**
 * 点击拦截：同一时间窗内的重复点击被拦下
 */
public class DurationBlocker {

    private final long duration;
    private long lastTime;
    private boolean started;

    public DurationBlocker(int duration) {
        this.duration = duration;
    }

    /**
     * True when called again within the window since the last accepted call; otherwise records
     * this call's time and returns false.
     */
    public boolean block() {
        long now = SystemClock.uptimeMillis();
        if (started && now - lastTime < duration) {
            RDZLog.i("点击阻拦");
            return true;
        }
        started = true;
        lastTime = now;
        return false;
    }
}
