/*
 * Builds a WebView whose constructors all pass their context through getFixedContext first. On API
 * levels 21 and 22, that means the WebView gets a context made from a new, empty Configuration
 * instead of the caller's own context. On every other API level the caller's context is used
 * unchanged.
 */
package com.solririo.feicui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 处理 WebView 在安卓 5.x 上的兼容性问题
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    /**
     * Static, because it is called inside the super(...) arguments, before the instance exists.
     */
    private static Context getFixedContext(Context context) {
        // The range covers API 21 and 22 only; API 23 and above fall through to the original
        // context.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23)
            return context.createConfigurationContext(new Configuration());
        return context;
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }
}
