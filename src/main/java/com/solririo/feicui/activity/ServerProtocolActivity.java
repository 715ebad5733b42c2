/*
 * Shows the user agreement page from mUrl in a WebView. init sets the title, and
 * initListenerAddData configures the WebView settings, installs a client that steers some links,
 * and then loads the page.
 */
package com.solririo.feicui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;

/**
 * 注册协议
 */
public class ServerProtocolActivity extends BaseActivity {

    @BindView(R.id.protocol_web_view)
    WebView userProtocolWeb;
    /**
     * Loaded when the screen opens, and loaded again whenever a link starting with "intent" or
     * "youku" is caught.
     */
    String mUrl = "http://www.agreement-site.example/agreement";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("用户协议");
    }

    @Override
    protected void initListenerAddData() {
        //支持javascript
        userProtocolWeb.getSettings().setJavaScriptEnabled(true);
        // DOM storage and the database are enabled next to JavaScript so page scripts that store
        // data can run.
        userProtocolWeb.getSettings().setDomStorageEnabled(true);
        userProtocolWeb.getSettings().setDatabaseEnabled(true);
        // 取消滚动条
        userProtocolWeb.setVerticalScrollBarEnabled(false);

        userProtocolWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        userProtocolWeb.getSettings().setSupportZoom(true);// 设置可以支持缩放

        // 设置缓存模式
        userProtocolWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // SINGLE_COLUMN reflows the content into one column at the view's width.
        userProtocolWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // With overview mode the page is first shown zoomed out to fit its width.
        userProtocolWeb.getSettings().setLoadWithOverviewMode(true);

        userProtocolWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // intent: 或 youku 开头的地址不交给 WebView，重新加载协议页
                if (url.startsWith("intent") || url.startsWith("youku")) {
                    view.loadUrl(mUrl);
                    return true;
                } else {
                    // Other links go to the default handling, which lets the WebView load them
                    // itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissHUD(); // 隐藏progressBar
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The HUD is hidden on a load error as well, so it does not stay up after a failed
                // load.
                dismissHUD();
            }
        });

        // 使用软件渲染
        if (Build.VERSION.SDK_INT >= 11) {
            // A software layer stops hardware acceleration for this view only. setLayerType first
            // appeared in API 11, which is why the version check is there.
            userProtocolWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        userProtocolWeb.loadUrl(mUrl);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
