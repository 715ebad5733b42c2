/*
 * Shows the account details for paying an order by bank card or Alipay transfer. init sets the
 * title and a green right-hand label. initListenerAddData fills in the order number and price from
 * the Intent, then requests payment details with the stored token and uid. Results come back on
 * the main thread. On success the JSON fields fill the text views and the label gets a click
 * handler that opens an SMS containing those details. On failure only a toast is shown.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardTransferActivity extends BaseActivity {

    /**
     * All eight views are assigned by BankCardTransferActivity_ViewBinding.
     */
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.price_amount_tv)
    TextView orderPriceTv;
    @BindView(R.id.zhifubao_name_tv)
    TextView zhifubaoNmeTv;
    @BindView(R.id.zhifubao_account_tv)
    TextView zhifubaoAccountTv;
    @BindView(R.id.bankcard_user_tv)
    TextView bankCardUserTv;
    @BindView(R.id.bankcard_name_tv)
    TextView bankcardNameTv;
    @BindView(R.id.bankcard_branch_tv)
    TextView bandCardBranchTv;
    @BindView(R.id.bankcard_number_tv)
    TextView bankCardNumberTv;

    /**
     * Used only for the payment-details request.
     */
    private BaseModel baseModel = new BaseModel();

    /**
     * rightTv receives its click listener only later, inside onNext.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("银行转账");
        rightTv.setText("发送到手机");
        rightTv.setTextColor(mContext.getResources().getColor(R.color.green));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_account;
    }

    @Override
    protected void initListenerAddData() {
        // orderNumber is null when the extra is absent; orderPrice falls back to 0.
        String orderNumber = getIntent().getStringExtra("orderNumber");
        double orderPrice = getIntent().getDoubleExtra("orderPrice", 0);

        orderNumberTv.setText(orderNumber);
        // The double is appended as is, so 100 shows "￥100.0" and 128.5 shows "￥128.5".
        orderPriceTv.setText("￥" + orderPrice);
        String token = SpUtils.getString(mContext, "Token");
        // Read from SpUtils under the key "uid"; it is used only as a request argument.
        final String uid = SpUtils.getString(mContext, "uid");
        baseModel.getBankCardPayInfo(token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // A null result becomes "", which makes the JSONObject constructor throw
                        // JSONException. The catch below handles it, so the views stay unchanged
                        // and no listener is set.
                        String jsonString = (o == null) ? "" : o.toString();
                        try {
                            JSONObject valuesJobj = new JSONObject(jsonString);
                            // optString yields "" for missing keys, so an absent field shows as
                            // empty text rather than failing.
                            final String aliPayAccount = valuesJobj.optString("aliPayAccount");
                            final String aliPayAccountName = valuesJobj.optString("aliPayAccountName");
                            final String bankName = valuesJobj.optString("bankName");
                            final String bankCardAccountName = valuesJobj.optString("bankCardAccountName");
                            final String bankCardNumber = valuesJobj.optString("bankCardNumber");
                            final String bankBranch = valuesJobj.optString("bankBranch");
                            zhifubaoNmeTv.setText(aliPayAccountName);
                            zhifubaoAccountTv.setText(aliPayAccount);
                            bankCardUserTv.setText(bankCardAccountName);
                            bankcardNameTv.setText(bankName);
                            bankCardNumberTv.setText(bankCardNumber);
                            bandCardBranchTv.setText(bankBranch);
                            // The listener captures the six final values. Each onNext replaces the
                            // previous listener.
                            rightTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The recipient is an empty string. The body lists Alipay
                                    // name, Alipay account, bank account name, bank, branch and
                                    // card number, one per line in that order.
                                    Utils.sendSmsWithBody(mContext, "", "支付宝户名：" + aliPayAccountName +
                                            "\n支付宝账号：" + aliPayAccount +
                                            "\n银行账户：" + bankCardAccountName +
                                            "\n银行：" + bankName +
                                            "\n支行：" + bankBranch +
                                            "\n卡号：" + bankCardNumber);

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // Only a toast is shown; the views keep whatever text they already had.
                        Toast.makeText(mContext, "获取转账信息失败", Toast.LENGTH_SHORT).show();
                    }
                });


    }


}
