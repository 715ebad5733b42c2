/*
 * At startup, after the base setup, creates the WeChat API handle, stores it in AppConstant and
 * registers the app id with it.
 */
package com.solririo.feicui.base;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseApplication extends CoreApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConstant.wx_api = WXAPIFactory.createWXAPI(this, AppConstant.WX_APP_ID, true);
        AppConstant.wx_api.registerApp(AppConstant.WX_APP_ID);
    }
}
