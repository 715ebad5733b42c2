/*
 * Shows a web page whose address comes from a server configuration request. initListenerAddData
 * does all the work: it sets the title, reads the stored token, configures the WebView, shows a
 * loading HUD and sends the request on an IO thread. Results are delivered on the main thread. On
 * a non-null result the response is mapped to AuthenticateMethod, a URL is built from its article
 * address and loaded into the WebView. On error the HUD is dismissed and a failure toast appears.
 */
package com.solririo.feicui.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.AuthenticateMethod;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthenticateMethodActivity extends BaseActivity {

    /**
     * Assigned by AuthenticateMethodActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.my_key_web)
    WebView myKeyWeb;

    /**
     * Source of the configuration request made in initListenerAddData.
     */
    BaseModel baseModel = new BaseModel();
    /**
     * Read from SpUtils under the key "Token" and passed only to the configuration request, not
     * into the page URL.
     */
    private String token;
    /**
     * Built in onNext. It stays null if parsing the response throws, and loadUrl then receives
     * that null.
     */
    private String mUrl;
    /**
     * Left empty; all setup happens in initListenerAddData.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenticate_method;
    }

    @Override
    protected void initListenerAddData() {
        setTitle();
        titleTv.setText("鉴定妙招");
        token = SpUtils.getString(mContext, "Token");
        WebSettings wSet = myKeyWeb.getSettings();

        wSet.setJavaScriptEnabled(true);        // 设置WebView属性,  
        // 运行执行js脚本  
        wSet.setSupportZoom(true);
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setDomStorageEnabled(true);
        myKeyWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);     //关闭webview中缓存
        myKeyWeb.setVerticalScrollBarEnabled(false); //垂直不显示
        myKeyWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        myKeyWeb.getSettings().setLoadWithOverviewMode(true);
        myKeyWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        myKeyWeb.getSettings().setAllowFileAccess(false);
        // Automatic image loading is on for KitKat (API 19) and later and switched off below it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            myKeyWeb.getSettings().setLoadsImagesAutomatically(true);
        } else {
            myKeyWeb.getSettings().setLoadsImagesAutomatically(false);
        }
        //android 5.0 以上默认不支持Mixed Content(Mixed Content是指HTTPS请求中嵌套HTTP请求的一种场景)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 an HTTPS page may also load HTTP resources.
            myKeyWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The HUD is dismissed only in onError or in onNext when the result is non-null, so a null
        // result leaves it showing.
        showHUD("正在加载");
        // The "0" and "treasureAticle" arguments go with the token. The ErrorTransformer is
        // composed before the BaseObserver subscribes.
        baseModel.getAppConfiguration(token, "0","treasureAticle")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        if (o != null) {
                            dismissHUD();
                            try {
                                // The result is serialized to JSON text and parsed back, so
                                // whatever object the observer receives becomes a typed
                                // AuthenticateMethod.
                                AuthenticateMethod authenticateMethod = JSONObject.parseObject(JSONObject.toJSONString(o), AuthenticateMethod.class);
                                // Token and UserId are the literal "0". For example, an article
                                // address "page" gives "page?Token=0&UserId=0", and a null address
                                // gives "null?Token=0&UserId=0".
                                mUrl = authenticateMethod.getTreasureAticle() + "?Token=" + "0" + "&UserId=" + "0";
                                Log.e("xx", "加载url=" + mUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // With a plain WebViewClient set, link navigation stays inside this
                            // WebView instead of being handed to another app.
                            myKeyWeb.setWebViewClient(new WebViewClient());
                            myKeyWeb.loadUrl(mUrl);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        dismissHUD();
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
