/*
 * Shows an about page in a WebView whose address comes from the server. initListenerAddData
 * configures the WebView, shows a loading HUD, and requests the app configuration for the key
 * aboutus on an IO thread. The reply is handled on the main thread, converted to an AboutUS bean,
 * and its URL is loaded into the WebView. The HUD is hidden on request error, on a non-null reply,
 * and when the page finishes or fails to load, and the page reloads each time the activity pauses.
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

import com.alibaba.fastjson.JSONObject;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.AboutUS;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutUSActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView userProtocolWeb;
    private BaseModel baseModel = new BaseModel();
    private String token;
    /**
     * Set only from the server reply, so it stays null until a reply has been parsed.
     */
    private String mUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //开启窗口硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setTitle();
        titleTv.setText("关于我们");
    }

    @Override
    protected void initListenerAddData() {
        // The token is read from shared preferences under the key Token each time this method runs
        // and is sent with the configuration request.
        token = SpUtils.getString(mContext,"Token");
        userProtocolWeb.getSettings().setJavaScriptEnabled(true);
        userProtocolWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自适应屏幕
        userProtocolWeb.getSettings().setUseWideViewPort(true);
        //设置是否显示垂直滚动条:
        userProtocolWeb.setVerticalScrollBarEnabled(false);
        userProtocolWeb.getSettings().setMediaPlaybackRequiresUserGesture(false);
        userProtocolWeb.getSettings().setSupportZoom(true);
        userProtocolWeb.getSettings().setUseWideViewPort(true);
        userProtocolWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        userProtocolWeb.getSettings().setLoadWithOverviewMode(true);
        userProtocolWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        userProtocolWeb.getSettings().setAllowFileAccess(false);
        // On API 19 and above, images load together with the page; below that, automatic image
        // loading is turned off.
        if (Build.VERSION.SDK_INT >= 19) {
            userProtocolWeb.getSettings().setLoadsImagesAutomatically(true);
        } else {
            userProtocolWeb.getSettings().setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, a page served over https may also load http resources.
            userProtocolWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // This HUD is dismissed on request error and on a non-null reply, and again by the
        // WebViewClient when the page finishes or fails.
        showHUD("正在加载");

        //跳转链接
        baseModel.getAppConfiguration(token,"0","aboutus")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>(){
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        dismissHUD();
                    }

                    @Override
                    public void onNext(Object hintResult) {
                        super.onNext(hintResult);
                        // On a null result nothing further happens and the WebView is left
                        // untouched.
                        if (hintResult!= null) {
                            dismissHUD();
                            try {
                                // The untyped result is serialized back to JSON and parsed as
                                // AboutUS; if that throws, the stack trace is printed and mUrl
                                // keeps its previous value.
                                AboutUS data = JSONObject.parseObject(JSONObject.toJSONString(hintResult), AboutUS.class);
                                mUrl = data.getAboutus();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // The client is installed before loadUrl so that its start, finish and
                            // error callbacks apply to this load.
                            userProtocolWeb.setWebViewClient(new WebViewClient(){
                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Checks the clicked url: "intent" and "youku" links are
                                    // marked as handled without loading, all others go to
                                    // default handling.
                                    if (!url.startsWith("intent")&&!url.startsWith("youku")){
                                        return super.shouldOverrideUrlLoading(view, url);
                                    } else {
                                        return true;
                                    }
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                    dismissHUD();
                                }

                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                    super.onReceivedError(view, errorCode, description, failingUrl);
                                    //加载失败隐藏进度条
                                    dismissHUD();
                                }
                            });
                            // Renders the WebView into a hardware layer, alongside the
                            // window-level hardware acceleration flag set in init.
                            if (Build.VERSION.SDK_INT >= 11){
                                userProtocolWeb.setLayerType(View.LAYER_TYPE_HARDWARE,null);
                            }
                            //加载Url
                            userProtocolWeb.loadUrl(mUrl);
                        }
                    }
                });
    }

    /**
     * Reloads the current page each time the activity pauses, before the superclass handles the
     * pause.
     */
    @Override
    protected void onPause() {
        userProtocolWeb.reload();
        super.onPause();
    }
}
