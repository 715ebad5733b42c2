// Stand-in for com.sj.emoji (not served here): only the members this app calls.
package com.sj.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Draws one emoji in a square of the given size (in px), whatever the text size around it. */
public class EmojiSpan extends ReplacementSpan {
    private final String emoji;
    private final int size;

    public EmojiSpan(String emoji, int size) {
        this.emoji = emoji;
        this.size = size;
    }

    public String getEmoji() {
        return emoji;
    }

    public int getSize() {
        return size;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt own = paint.getFontMetricsInt();
            int extra = size - (own.descent - own.ascent);
            fm.ascent = own.ascent - Math.max(extra, 0);
            fm.descent = own.descent;
            fm.top = Math.min(own.top, fm.ascent);
            fm.bottom = own.bottom;
        }
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(size * 0.8f);
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(emoji, x + size / 2f, y, p);
    }
}
