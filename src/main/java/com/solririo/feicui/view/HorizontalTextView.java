/*
 * Marks a TextView as focused at all times so that TextView behaviour which checks focus, such as
 * marquee scrolling, acts as if the view held focus.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HorizontalTextView extends AppCompatTextView {

    public HorizontalTextView(Context context) {
        super(context);
    }

    public HorizontalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写一下isFocused方法
     */
    @Override
    public boolean isFocused() {
        // Only changes what this method returns; it does not take focus away from other views.
        return true;  //只是让文字获取焦点。
    }
}
