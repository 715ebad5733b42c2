/*
 * Adds no behaviour to ViewPager; its two constructors only pass through, for creation from code
 * or from a layout.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The app's pager for tab pages. */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
