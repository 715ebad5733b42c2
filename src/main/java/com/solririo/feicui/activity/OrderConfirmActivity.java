/*
 * Confirms a single-item order and hands the buyer to a payment channel. init reads the goods and
 * order details from the launching Intent and shows them, and initListenerAddData wires the submit
 * and address controls and loads the default address into userAddressId. On submit the checked
 * radio sets payType; unless orderType is 2, addOrderInfo creates the order to get orderId, then
 * payOrderSubmit fetches orderNumber and routes to WeChat, Alipay or the transfer screen. Each
 * request subscribes on the io scheduler and delivers on the main thread, and WeChat and Alipay
 * outcomes post a sticky "updateOrderStatus" string through EventBus.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.AddressEntity;
import com.solririo.feicui.bean.OrderPayInfo;
import com.solririo.feicui.bean.PayResult;
import com.solririo.feicui.bean.ProductOrderInfo;
import com.solririo.feicui.http.ExceptionHandler.ResponeThrowable;
import com.solririo.feicui.http.HttpServiceInstance.ErrorTransformer;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单界面
 */

public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.select_address_layout)
    RelativeLayout selectAddressLayout;
    @BindView(R.id.select_address)
    TextView selectAddressTv;
    @BindView(R.id.name_tv)
    TextView receiverNameTv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    @BindView(R.id.goods_image)
    RoundedImageView goodsImage;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.goods_total_price_tv)
    TextView payPriceTv;
    @BindView(R.id.leave_msg_edt)
    EditText leaveMsgEdt;
    @BindView(R.id.recharge_type_radgroup)
    RadioGroup rechargeTypeRad;
    @BindView(R.id.wechat_pay)
    RadioButton wechatPayRad;
    @BindView(R.id.ali_pay)
    RadioButton aliPayRad;
    @BindView(R.id.bankcard_pay)
    RadioButton bankcardPayRad;
    @BindView(R.id.many_times_pay)
    RadioButton manTimesPayRad;
    @BindView(R.id.submit_order_tv)
    TextView submitOrderTv;


    /**
     * Read from SpUtils under key "Token" in init and sent with every BaseModel request, together
     * with userId from key "uid".
     */
    private String token;
    private String userId;
    /**
     * Passed unchanged to addOrderInfo; it is null when the Intent has no "liveRoomId" extra.
     */
    private String liveRoomId;
    /**
     * Defaults to 0; the value 2 makes submit skip order creation and pay the orderId taken from
     * the Intent.
     */
    private int orderType = 0;
    /**
     * Defaults to 0 when the Intent has no "goodsId" extra.
     */
    private int goodsId;
    private String goodsImgUrl;
    private String goodsName;
    /**
     * Shown as both item price and pay price, and passed to the transfer screen as "orderPrice".
     */
    private double goodsPrice;
    /**
     * Starts from the Intent extra (default 0) and is overwritten by addOrderInfo's response;
     * payOrderSubmit sends whatever value it holds at that moment.
     */
    private int orderId;    //订单ID
    /**
     * Set only in payOrderSubmit's success callback, so both pay-data requests must run after it.
     */
    private String orderNumber; //订单者交易号

    /**
     * Only changed when a listed radio is checked, so with none checked the previous value,
     * initially 1, is used.
     */
    private int payType = 1;  //1为微信支付、2为支付宝支付、3为银行卡、4为多次转账
    /**
     * One model instance serves all five network requests.
     */
    private BaseModel baseModel = new BaseModel();
    /**
     * Stays 0 until the default address loads or an address is picked, and addOrderInfo sends it
     * as it is.
     */
    private int userAddressId;  //用户地址Id
    /**
     * Captured from the message box on each submit click.
     */
    private String noteInfo;
    /**
     * Request code that onActivityResult matches to recognise the address picker's reply.
     */
    private final int REQUEST_RECEIVE_ADDRESS = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    /**
     * Missing int and double extras fall back to 0. The price is concatenated as a double, so a
     * goodsPrice of 99 displays as "￥99.0".
     */
    @Override
    protected void init(Bundle savedInstance) {
        setTitle();
        titleTv.setText("确认订单");
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        Intent intent = getIntent();
        goodsId = intent.getIntExtra("goodsId", 0);
        goodsImgUrl = intent.getStringExtra("goodsImageUrl");
        goodsPrice = intent.getDoubleExtra("goodsPrice", 0);
        goodsName = intent.getStringExtra("goodsName");
        liveRoomId = intent.getStringExtra("liveRoomId");
        orderType = intent.getIntExtra("orderType", 0);
        orderId = intent.getIntExtra("orderId", 0);
        //加载数据
        Glide.with(mContext)
                .load(goodsImgUrl)
                .error(R.drawable.icon_app)
                .into(goodsImage);
        // A failed image load shows icon_app instead.
        goodsNameTv.setText(goodsName);
        goodsPriceTv.setText("￥" + goodsPrice);
        payPriceTv.setText("￥" + goodsPrice);

    }

    @Override
    protected void initListenerAddData() {
        submitOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every click, so edits made after an earlier failed submit are sent.
                noteInfo = leaveMsgEdt.getText().toString().trim();
                // getCheckedRadioButtonId returns -1 when nothing is checked, which matches no
                // branch.
                if (rechargeTypeRad.getCheckedRadioButtonId() == R.id.wechat_pay) {
                    payType = 1;
                } else if (rechargeTypeRad.getCheckedRadioButtonId() == R.id.ali_pay) {
                    payType = 2;
                } else if (rechargeTypeRad.getCheckedRadioButtonId() == R.id.bankcard_pay) {
                    payType = 3;
                    // Bank card and multi-transfer both open the same screen with the order
                    // number and price once the order submission below returns the number.
                } else if (rechargeTypeRad.getCheckedRadioButtonId() == R.id.many_times_pay) {
                    payType = 4;
                }
                // With orderType 2 no order is created and payment starts straight from the
                // Intent's orderId.
                if (orderType != 2) {
                    addOrderInfo();
                } else {
                    payOrderSubmit();
                }
            }
        });

        selectAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReceiveAddrActivity.class);
                intent.putExtra("tag", "OrderConfirmActivity");
                // The reply arrives in onActivityResult under REQUEST_RECEIVE_ADDRESS.
                startActivityForResult(intent, REQUEST_RECEIVE_ADDRESS);
            }
        });
        // Runs once during setup; an address picked later replaces what this fills in.
        getDefaultAddress();
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        // Fetches the user's default address and fills the receiver fields with it.
        baseModel.getDefaultAddress(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ResponeThrowable e) {
                        String errMsg = e.getMsg();
                        ToastUtils.showShort(mContext, errMsg);
                    }

                    @Override
                    public void onNext(Object o) {
                        // A null response changes nothing, leaving userAddressId at 0 and the
                        // placeholder visible.
                        super.onNext(o);
                        if (o != null) {
                            try {
                                // The untyped response is serialised back to JSON text and parsed
                                // into AddressEntity; a parse failure is printed and swallowed,
                                // leaving the fields as they were.
                                AddressEntity addressEntity = JSONObject.parseObject(JSONObject.toJSONString(o), AddressEntity.class);
                                userAddressId = addressEntity.getUserAddressId();
                                // Hides the placeholder prompt once real receiver details are
                                // shown.
                                selectAddressTv.setVisibility(View.GONE);
                                receiverNameTv.setText(addressEntity.getConsignee());
                                mobileTv.setText(addressEntity.getPhoneNumber());
                                // Parts are joined with no separator, e.g. province "A", city "B",
                                // district "C", detail "D" show as "ABCD".
                                detailAddressTv.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getDistrict() + addressEntity.getDetailAddress());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 提交有的商品订单获取订单ID
     */
    private void addOrderInfo() {
        // Creates the order and, on success, stores orderId and chains payOrderSubmit, so payment
        // follows creation directly; a null response ends the flow without a message.
        baseModel.addOrderInfo(token, userId, goodsId, userAddressId, orderType, liveRoomId, noteInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ErrorTransformer<>())
                .subscribe(new BaseObserver<ProductOrderInfo>() {
                    @Override
                    public void onError(ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(ProductOrderInfo productOrderInfo) {
                        super.onNext(productOrderInfo);
                        if (productOrderInfo != null) {
                            orderId = productOrderInfo.getOrderId();
                            payOrderSubmit();
                        }
                    }
                });
    }

    /**
     * 支付订单交易号获取
     */
    private void payOrderSubmit() {
        // Requests the trade number for orderId, then dispatches on payType, which was fixed at
        // the click that started the chain.
        baseModel.payOrderSubmit(token, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ErrorTransformer<>())
                .subscribe(new BaseObserver<OrderPayInfo>() {
                    @Override
                    public void onError(ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(OrderPayInfo orderPayInfo) {
                        super.onNext(orderPayInfo);
                        if (orderPayInfo != null) {
                            // orderNumber is what both pay channels send to fetch their signed
                            // data. Types 3 and 4 open the transfer screen with it.
                            orderNumber = orderPayInfo.getOrderNumber();
                            if (payType == 1) {
                                getWeChatPayData();
                            } else if (payType == 2) {
                                getAliPayData();
                            } else if (payType == 3 || payType == 4) {
                                // This screen stays open while the transfer screen is shown.
                                Intent intent = new Intent(mContext, BankCardTransferActivity.class);
                                intent.putExtra("orderNumber", orderNumber);
                                intent.putExtra("orderPrice", goodsPrice);
                                startActivity(intent);
                            }
                        }
                    }
                });

    }

    /**
     * 微信支付数据获取
     */
    private void getWeChatPayData() {
        // Fetches WeChat pay parameters for orderNumber and splits them out of the response's text
        // form.
        baseModel.getWeChatPayData(token, userId, 0, orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        String data = (o == null ? "" : o.toString());
                        Log.e("xx", "微信支付返回值=" + data);
                        if (!TextUtils.isEmpty(data)) {
                            // After braces are removed and the text is split on commas, seven
                            // entries are read in fixed order: package, appId, sign, partnerId,
                            // prepayId, nonceStr, timestamp, each taking the part after "=".
                            String[] wxPayRes = data.replace("{", "").replace("}", "").split(",");
                            Log.e("xx", data);
                            // The package value itself contains "=", so parts 1 and 2 are
                            // rejoined; an entry "package=a=b" splits to ["package","a","b"] and
                            // rebuilds "a=b".
                            String packageValue = wxPayRes[0].split("=")[1] + "=" + wxPayRes[0].split("=")[2];
                            String appId = wxPayRes[1].split("=")[1];
                            String sign = wxPayRes[2].split("=")[1];
                            String partnerId = wxPayRes[3].split("=")[1];
                            String prepayId = wxPayRes[4].split("=")[1];
                            String nonceStr = wxPayRes[5].split("=")[1];
                            String timeStamp = wxPayRes[6].split("=")[1];
                            wechatPay(packageValue, appId, sign, partnerId, prepayId, nonceStr, timeStamp);
                        }
                    }
                });
    }

    /**
     * 微信支付行为
     */
    private void wechatPay(String packageValue, String appId, String sign, String partnerId, String prepayId, String nonceStr, String timeStamp) {
        // Does nothing but show a toast when WeChat is not installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (Utils.isWeChatAvailable(mContext)) {
            // The appId from the response is registered before the request is sent.
            msgApi.registerApp(appId);
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;
            Log.e("xx","微信请求支付==="+request.checkArgs());
            // The request is sent before checkArgs decides whether this screen closes.
            msgApi.sendReq(request);
            // The sticky update event is posted in both branches, but the screen finishes only
            // when the request's arguments pass checkArgs.
            if (request.checkArgs()){
                //修改我的订单界面列表状态
                EventBus.getDefault().postSticky("updateOrderStatus");
                finish();
            }else {
                EventBus.getDefault().postSticky("updateOrderStatus");
            }
        } else {
            ToastUtils.showShort(mContext, "请先安装微信客户端");
        }
    }

    /**
     * 支付宝支付数据获取
     */
    private void getAliPayData() {
        // The response text is the signed order string handed to the Alipay SDK, and payment
        // starts only if Alipay is installed.
        baseModel.getAliPayData(token, userId, orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        String data = (o == null ? "" : o.toString());
                        if (Utils.checkAliPayInstalled(mContext)) {
                            aliPay(data);
                        } else {
                            ToastUtils.showShort(mContext, "请先安装支付宝客户端");
                        }
                    }
                });
    }

    /**
     * 支付宝支付行为
     */
    public void aliPay(final String payStr) {
        // payV2 blocks until the payment finishes, so it runs on a new thread and returns its
        // result map through payHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderConfirmActivity.this);
                Map<String, String> result = alipay.payV2(payStr, true);
                Message msg = payHandler.obtainMessage(0, result);
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created with no looper while the activity is constructed on the main thread, so
     * handleMessage runs on the main thread where views and finish are usable.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Success shows a toast, posts the update event and finishes; cancel shows a toast and
            // posts the event but stays open; any other status is only logged.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            Log.e("xx", "支付返回状态===" + payResult.getMemo());
            if (payResult.isSuccess()) {
                ToastUtils.showShort(mContext, "支付成功");
                //修改我的订单界面列表状态
                EventBus.getDefault().postSticky("updateOrderStatus");
                finish();
            } else if (payResult.isCancel()) {
                ToastUtils.showShort(mContext, "支付取消");
                EventBus.getDefault().postSticky("updateOrderStatus");

            }
        }
    };

    /**
     * Only the request code and a non-null data Intent are checked; the picked address replaces
     * the default one for the next submit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECEIVE_ADDRESS && data != null) {
            AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("Address");
            userAddressId = addressEntity.getUserAddressId();
            selectAddressTv.setVisibility(View.GONE);
            receiverNameTv.setText(addressEntity.getConsignee());
            mobileTv.setText(addressEntity.getPhoneNumber());
            detailAddressTv.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getDistrict() + addressEntity.getDetailAddress());
        }
    }
}
