/*
 * Displays a remote privacy-policy page in a WebView under the title 隐私策略. initListenerAddData
 * sets up scripting, storage, zoom and no-cache loading. It installs a client that stops links
 * starting with "intent" or "youku" by reloading the main page instead, and that clears the HUD
 * when a load ends or fails. load() reads the device's ANDROID_ID, passes it to a page script
 * function getDeviceID, and records in a flag whether the call returned a value.
 */
package com.solririo.feicui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;

public class PrivacyStrategyActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView userProtocolWeb;
    /**
     * Loaded at start and again whenever a blocked link is clicked.
     */
    private String mUrl ="http://www.privacy-site.example/private";
    /**
     * Set only from the getDeviceID callbacks in load().
     */
    private  boolean flag_get_deviceid = false;
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("隐私策略");
    }

    @Override
    protected void initListenerAddData() {
        userProtocolWeb.getSettings().setJavaScriptEnabled(true);//支持js
        userProtocolWeb.getSettings().setDomStorageEnabled(true);
        userProtocolWeb.getSettings().setDatabaseEnabled(true);
        userProtocolWeb.setVerticalScrollBarEnabled(false); //垂直不显示滚动
        //支持通过js打开新窗口
        userProtocolWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        userProtocolWeb.getSettings().setSupportZoom(true);//支持放大缩小
        userProtocolWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存
        // A wide viewport with overview mode starts the page zoomed out to fit the screen width.
        userProtocolWeb.getSettings().setUseWideViewPort(true);
        userProtocolWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        userProtocolWeb.getSettings().setLoadWithOverviewMode(true);
        userProtocolWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL was handled, so the blocked link itself
                // is never loaded.
                if (url.startsWith("intent") || url.startsWith("youku")) {
                    view.loadUrl(mUrl);
                } else {
                    // The default returns false, letting the WebView load the link in place.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissHUD();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Failure also ends the HUD, so either outcome of a load closes it.
                dismissHUD();

            }
        });
        if (Build.VERSION.SDK_INT >= 11)
            userProtocolWeb.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
        userProtocolWeb.loadUrl(mUrl);

    }

    /**
     * evaluateJavascript must be called on the UI thread and needs API 19. For example, an ID of
     * abc123 becomes javascript:getDeviceID('abc123').
     */
    public void load() {
        String deviceID = "";
        try {
            deviceID = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            // If reading the ID throws, the script is still called with the initial value before
            // the Throwable is rethrown.
            final String webCmd = String.format("javascript:getDeviceID('" + deviceID + "')");
            userProtocolWeb.evaluateJavascript(webCmd, new ValueCallback<String>() {

                @Override
                public void onReceiveValue(String value) {
                    // The callback runs on the UI thread with the script's result as JSON text.
                    if (value != null)
                        flag_get_deviceid = true;
                }
            });
            throw e;
        }
        final String webCmd = String.format("javascript:getDeviceID('" + deviceID + "')");
        userProtocolWeb.evaluateJavascript(webCmd, new ValueCallback<String>() {

            @Override
            public void onReceiveValue(String value) {
                if (value != null)
                    flag_get_deviceid = true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }
}
