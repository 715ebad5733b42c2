/*
 * Short toasts only, passed on to ToastUtils.show, which takes care of the thread and the context.
 */
package com.solririo.feicui.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void shortToast(Context context, String msg) {
        ToastUtils.show(context, msg, Toast.LENGTH_SHORT);
    }
}
