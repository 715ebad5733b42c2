// Stand-in for the Aliyun player (not served on Maven Central here; native streaming): only the members this app calls.
package com.alivc.player;

import android.content.Context;
import android.view.SurfaceView;

/** A player with no picture: it records the URL it was given and reports playing until stopped. */
public class AliVcMediaPlayer {
    public enum VideoScalingMode { VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING }

    private static boolean initialized;
    private final SurfaceView surfaceView;
    private String currentUrl;
    private boolean playing, destroyed;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    public static void init(Context context) { initialized = true; }

    /** Whether init was called (for tests). */
    public static boolean isInitialized() { return initialized; }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void prepareAndPlay(String url) {
        if (destroyed) return;
        currentUrl = url;
        playing = url != null && !url.isEmpty();
    }

    public void stop() { playing = false; }

    public void destroy() {
        playing = false;
        destroyed = true;
    }

    public void setVideoScalingMode(VideoScalingMode mode) { scalingMode = mode; }
    public VideoScalingMode getVideoScalingMode() { return scalingMode; }
    public boolean isPlaying() { return playing; }
    public String getCurrentUrl() { return currentUrl; }
    public SurfaceView getSurfaceView() { return surfaceView; }
}
