/*
 * True only when AppConstant.wx_api exists and reports its app installed; the context argument is
 * not consulted.
 */
package com.solririo.feicui.utils;

import android.content.Context;

import com.solririo.feicui.base.AppConstant;

public class CommonUtils {

    public static boolean isWxAppInstalledAndSupported(Context context) {
        return AppConstant.wx_api != null && AppConstant.wx_api.isWXAppInstalled();
    }
}
