/*
 * Frame layout that draws its children inside a rounded rectangle the size of the layout, with 8dp
 * corners.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solririo.feicui.utils.Utils;

public class FilletFrameLayout extends FrameLayout {
    public FilletFrameLayout(Context context) {
        super(context);
    }

    public FilletFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilletFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FilletFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 将子视图裁剪为 8dp 圆角
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the measured size, so it follows size changes.
        // The layout's own background is drawn before dispatchDraw and so is not clipped.
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), Utils.dip2px(getContext(), 8f),
                Utils.dip2px(getContext(), 8f), Path.Direction.CW);
        // Clipping must come before super.dispatchDraw, because only drawing done after clipPath
        // is cut to the rounded corners.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
