// Stand-in for the Alipay SDK (a billing host that is not there): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** No Alipay app and no payment host here: every payment comes back unpaid, as cancelled. */
public class PayTask {
    public static final String RESULT_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) { this.activity = activity; }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "支付宝客户端不在此处，未支付 (Alipay app not present)");
        return result;
    }
}
