/*
 * Video view that takes exactly the size its measure specs offer.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 按测量规格的默认尺寸铺满的 VideoView
 */
public class CustomerVideoView extends VideoView {
    public CustomerVideoView(Context context) {
        super(context);
    }

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 gives the spec size under EXACTLY or AT_MOST and 0 under
        // UNSPECIFIED. Each axis is set on its own, so the video's aspect ratio has no effect on
        // the view's size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),//调整surfaceview的大小
                getDefaultSize(0, heightMeasureSpec));
    }
}
