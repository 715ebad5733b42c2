/*
 * Keeps at most one MediaPlayer and ties it to the surface lifecycle. The display is attached at
 * once when the surface exists, or later in surfaceCreated, and surfaceDestroyed releases the
 * player.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that plays one video with its own MediaPlayer: the source is set first, playStart
 * prepares and starts it, pause/restart toggle it and stopPlay releases the player.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private MediaPlayer mMediaPlayer;
    private Context mContext;
    private Uri mUri;
    /**
     * True between surfaceCreated and surfaceDestroyed; playStart reads it to decide whether a
     * display can be attached now.
     */
    private boolean mSurfaceReady;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setDataSourceUri(Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /** Prepares the source set last and starts it once prepared. */
    public void playStart() {
        // Releasing first means a repeated call restarts from scratch instead of keeping two
        // players.
        stopPlay();
        if (mUri == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnInfoListener(mOnInfoListener);
        player.setOnPreparedListener(mp -> {
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            // The outer listener is told in any case, but only the current player is started; one
            // replaced before it finished preparing is not.
            if (mp == mMediaPlayer) {
                mp.start();
            }
        });
        try {
            player.setDataSource(mContext, mUri);
            // Without a surface yet, surfaceCreated attaches the display later.
            if (mSurfaceReady) {
                player.setDisplay(getHolder());
            }
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("MySurfaceView", "cannot play " + mUri, e);
            // Any setup failure releases the half-made player and leaves mMediaPlayer null.
            stopPlay();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void playOnPause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void playReStart() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    /** Stops and releases the player; playStart makes a new one. */
    public void stopPlay() {
        MediaPlayer player = mMediaPlayer;
        // Clearing the field before release means it never holds a released player.
        mMediaPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // Losing the surface releases the player; playback needs a new playStart afterwards.
        stopPlay();
    }
}
