/*
 * Holds the WeChat app id and the shared API handle created at startup.
 */
package com.solririo.feicui.base;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class AppConstant {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI wx_api;
}
