/*
 * Decodes a raw GIF into a Movie and keeps redrawing it: onDraw picks the frame from elapsed
 * uptime, scales it to fit centred, then schedules the next draw. Without a usable movie it draws
 * as a plain ImageView.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** An ImageView that plays a GIF from a raw resource, looping. */
public class AnimatedGifImageView extends ImageView {

    public enum TYPE {
        FIT_CENTER
    }

    private Movie mMovie;
    private long mStart;

    public AnimatedGifImageView(Context context) {
        super(context);
    }

    public AnimatedGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatedGif(int rawResourceId, TYPE type) {
        InputStream is = getResources().openRawResource(rawResourceId);
        try {
            mMovie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // Zero marks the clock as unstarted, so the next draw plays from the first frame.
        mStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null || mMovie.width() == 0 || mMovie.height() == 0) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mStart == 0) {
            mStart = now;
        }
        // A GIF with no duration counts as one second, which keeps the modulo from dividing by
        // zero; e.g. 2500 ms elapsed with duration 1000 gives frame time 500.
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        mMovie.setTime((int) ((now - mStart) % duration));
        float sx = (float) getWidth() / mMovie.width();
        float sy = (float) getHeight() / mMovie.height();
        // The smaller factor keeps the whole frame inside the view; e.g. a 100x50 GIF in a 300x300
        // view gets s = 3, drawn 300x150 and shifted down 75.
        float s = Math.min(sx, sy);
        canvas.save();
        canvas.translate((getWidth() - mMovie.width() * s) / 2, (getHeight() - mMovie.height() * s) / 2);
        canvas.scale(s, s);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        // About 25 frames a second.
        postInvalidateDelayed(40);
    }
}
