/*
 * Confirms a points-mall redemption for goods whose id, image, name and price arrive in the
 * starting intent. When listeners are set up it asks the server for the user's default address.
 * The user can also pick another address through ReceiveAddrActivity, and the result returns
 * through onActivityResult. Both paths fill the same address views and set userAddressId.
 * Submitting is refused until that id exists. It then sends the goods id, address id and trimmed
 * note, and the screen closes on a successful response.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.AddressEntity;
import com.solririo.feicui.bean.ProductOrderInfo;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 积分商城  -确认订单（立即兑换）
 *
 */

public class IntegralOrderConfirmActivity extends BaseActivity {
    private String token;
    private String userId;

    private String goodsImgUrl;
    private String goodsName;
    /**
     * Read with a default of 0, so a missing extra shows "0积分".
     */
    private int goodsPrice;
    private String goodsId;
    private String orderNumber;
    /**
     * Starts from the intent extra, defaulting to 0, and is replaced by the id in a successful
     * submit response.
     */
    private int orderId;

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

    private int payType = 1;
    private String noteInfo;

    private BaseModel baseModel = new BaseModel();
    /**
     * Request code that onActivityResult matches to recognise the address picker's reply.
     */
    private final int REQUEST_RECEIVE_ADDRESS = 1000;
    /**
     * Null until an address is known. It holds the numeric address id as text and gates
     * submission.
     */
    private String userAddressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_order_confirm;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("确认订单");

        token = (String) SpUtils.getString(mContext, "Token");
        userId = (String) SpUtils.getString(mContext, "uid");

        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        goodsImgUrl = intent.getStringExtra("goodsImageUrl");
        goodsPrice = intent.getIntExtra("goodsPrice", 0);
        goodsName = intent.getStringExtra("goodsName");
        orderId = intent.getIntExtra("orderId", 0);

        // Falls back to the app icon when the image fails to load.
        Glide.with(mContext).load(goodsImgUrl).error(R.drawable.icon_app).into(goodsImage);
        goodsNameTv.setText(goodsName);
        payPriceTv.setText(goodsPrice + "积分");
        RDZLog.i("商品id:" + goodsId);
    }

    @Override
    protected void initListenerAddData() {

        submitOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The note is captured before the address check, so it is stored even when
                // submission is refused.
                noteInfo = leaveMsgEdt.getText().toString().trim();

                if (TextUtils.isEmpty(userAddressId)) {
                    ToastUtils.showShort(mContext, "请先选择收货地址");
                    return;
                }
                submitOrderInfo();
            }
        });

        selectAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, ReceiveAddrActivity.class);
                // Tells the address screen which caller started it. The pick comes back under
                // REQUEST_RECEIVE_ADDRESS.
                intent1.putExtra("tag", "OrderConfirmActivity");
                startActivityForResult(intent1, REQUEST_RECEIVE_ADDRESS);
            }
        });

        // Runs after both listeners are wired, so a submit before the reply arrives is refused for
        // lack of an address.
        getDefaultAddress();

    }

    /**
     * 获取默认收货地址
     */
    private void getDefaultAddress() {
        baseModel.getDefaultAddress(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<Object>())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                        ToastUtils.showShort(mContext, responeThrowable.getMsg());

                    }

                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        // The reply is untyped, so it is written out as JSON with fastjson and
                        // parsed back as an AddressEntity. For example, a map holding an id of 42
                        // becomes userAddressId "42".
                        if (object != null) {

                            try {
                                String addressEnJson = JSONObject.toJSONString(object);
                                AddressEntity addressEntity = JSONObject.parseObject(addressEnJson, AddressEntity.class);

                                userAddressId = addressEntity.getUserAddressId() + "";

                                selectAddressTv.setVisibility(View.GONE);
                                receiverNameTv.setText(addressEntity.getConsignee());
                                mobileTv.setText(addressEntity.getPhoneNumber());
                                // Province, city, district and street are joined with no
                                // separators.
                                detailAddressTv.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getDistrict() + addressEntity.getDetailAddress());

                            } catch (Exception e) {

                                // A parse failure is only printed, and the address views and id
                                // stay as they were.
                                e.printStackTrace();
                            }
                        }
                    }
                });


    }


    /**
     * 提交积分订单
     */
    private void submitOrderInfo() {

        // Sends the current userAddressId and noteInfo, which the submit click has just checked
        // and captured.
        baseModel.integralImmediately(token, userId, goodsId, userAddressId, noteInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<ProductOrderInfo>())
                .subscribe(new BaseObserver<ProductOrderInfo>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(ProductOrderInfo productOrderInfo) {
                        super.onNext(productOrderInfo);
                        if (productOrderInfo != null) {
                            // The activity finishes right after this, so the stored id is not used
                            // again on this screen.
                            orderId = productOrderInfo.getOrderId();
                            ToastUtils.showShort(mContext, "订单提交成功");
                            finish();

                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, and the result code is ignored.
        // The picked address arrives as a serializable extra under "Address".
        if (requestCode == REQUEST_RECEIVE_ADDRESS && data != null) {
            AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("Address");
            userAddressId = addressEntity.getUserAddressId() + "";
            selectAddressTv.setVisibility(View.GONE);
            receiverNameTv.setText(addressEntity.getConsignee());
            mobileTv.setText(addressEntity.getPhoneNumber());
            detailAddressTv.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getDistrict() + addressEntity.getDetailAddress());

        }
    }
}
