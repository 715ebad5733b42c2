/*
 * Turns a raw string map of payment results into three fields, then reports success or
 * cancellation by comparing the stored status code against fixed strings.
 */
package com.solririo.feicui.bean;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    /**
     * 判断resultStatus 为9000则代表支付成功
     */
    private String resultStatus;
    /**
     * 同步返回需要验证的信息
     */

    private String result;
    /**
     * 判断resultStatus 为非“9000”则代表可能支付失败
     */

    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Copies only the values of the keys resultStatus, result and memo; other keys are ignored. A
     * null map returns early and leaves all three fields null.
     */
    public PayResult(Map<String, String> rawResult) {

        if (rawResult == null) {

            return;

        }
        for (String key : rawResult.keySet()) {

                if (TextUtils.equals(key, "resultStatus")) {

                    resultStatus = rawResult.get(key);

                } else if (TextUtils.equals(key, "result")) {

                    result = rawResult.get(key);

                } else if (TextUtils.equals(key, "memo")) {

                    memo = rawResult.get(key);

                }
            }
    }

    /**
     * @see #resultStatus
     */

    public boolean isSuccess() {
        // TextUtils.equals accepts null, so a missing status yields false here instead of
        // throwing.
        return TextUtils.equals("9000", resultStatus);

    }
    /*
    支付取消
     */
    public boolean isCancel() {
        // Uses the same null-tolerant comparison as isSuccess, against a different code.
        return TextUtils.equals("6001", resultStatus);

    }
}
