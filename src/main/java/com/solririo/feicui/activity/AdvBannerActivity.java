/*
 * Shows an advertisement page in a WebView, loading the URL passed in the "URL" intent extra. init
 * sets the title first, then initListenerAddData configures the view for JavaScript, no caching,
 * wide-viewport scaling and a hardware layer, installs a WebViewClient and loads the page. A
 * loading indicator covers the page until the client reports a finished page, an error or a link
 * tap.
 */
package com.solririo.feicui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.utils.SpUtils;

/**
 * 广告位详情
 */

public class AdvBannerActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView userProtocolWeb;
    private String token;
    private BaseModel baseModel = new BaseModel();
    /**
     * This is null if the launching intent carried no "URL" extra, and it is loaded unchanged at
     * the end of initListenerAddData.
     */
    private String mUrl;

    @Override
    protected void init(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setTitle();
        titleTv.setText("广告位详情");
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        mUrl = getIntent().getStringExtra("URL");
        userProtocolWeb.getSettings().setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, every load is fetched from the network rather than from the cache.
        userProtocolWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 和setLoadWithOverviewMode搭配使用，当加载的图片很大的情况下，会自动缩放至目标大小
        userProtocolWeb.getSettings().setUseWideViewPort(true);
        userProtocolWeb.setVerticalScrollBarEnabled(false);

        // 支持缩放
        userProtocolWeb.getSettings().setSupportZoom(true);
        // 自适应屏幕
        userProtocolWeb.getSettings().setUseWideViewPort(true);
        userProtocolWeb.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport, overview mode opens the page zoomed out so that its
        // width fits the screen.
        userProtocolWeb.getSettings().setLoadWithOverviewMode(true);
        userProtocolWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        userProtocolWeb.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置自动加载图片
            userProtocolWeb.getSettings().setLoadsImagesAutomatically(true);
        } else {
            userProtocolWeb.getSettings().setLoadsImagesAutomatically(false);
        }
        // 该方法代表Webview在安卓5.0及以上版本（实质是安卓系统内嵌网页的内核）默认不支持Https混合Http的内容，该方法可回复Https混合Http的内容加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            userProtocolWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Each of the three callbacks below dismisses this indicator, so a failed load does not
        // leave it showing.
        showHUD("正在加载");
        userProtocolWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 当有新连接的时候，在同一个浏览框内打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The indicator is also hidden here, because an intercepted link starts no new
                // load and so is never followed by onPageFinished.
                dismissHUD();
                // Tapped links with the "intent" or "youku" scheme are reported as handled without
                // loading. Anything else goes to the default handling.
                if (url.startsWith("intent") || url.startsWith("youku")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);

                }
            }


            /**
             *  所有网页，加载完成之后执行本方法。
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissHUD();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissHUD();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 开启硬件加速
            userProtocolWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // The client is set before this call so that the first page's callbacks reach it.
        userProtocolWeb.loadUrl(mUrl);

    }

    /**
     * The page is reloaded every time the activity pauses, before the pause is passed on to the
     * base class.
     */
    @Override
    protected void onPause() {
        //刷新界面
        userProtocolWeb.reload();
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a WebView with id web_view, which the binding requires.
        return R.layout.activity_user_protocol;
    }
}
