/*
 * Passes each launching intent to the shared WeChat API object, which calls back onReq or onResp;
 * only onResp acts.
 */
package com.solririo.feicui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solririo.feicui.base.AppConstant;
import com.solririo.feicui.bean.WXEntryEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调：WeChat opens this screen after sign-in; an accepted SendAuth answer hands its code to the login screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstant.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the running activity is reused for a new
        // callback.
        setIntent(intent);
        AppConstant.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied or non-auth answers post nothing, so the subscriber receives no event.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WXEntryEvent(((SendAuth.Resp) resp).code));
        }
        // Finishing after every answer keeps this screen from staying over the app.
        finish();
    }
}
