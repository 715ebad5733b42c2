/*
 * Makes the video player loop: when playback reaches the end, it lets the base class finish its
 * completion handling and then starts the same video again.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class JZVideoPlayerStandardLoopVideo extends JzvdStd {


    public JZVideoPlayerStandardLoopVideo(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //循环播放

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Runs after the base completion handling, so the restart always follows the normal
        // end-of-video steps.
        startVideo();
    }
}
