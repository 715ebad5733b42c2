/*
 * Shows one order's details. init reads the order id from the launching intent and the saved token
 * and user id. initListenerAddData then requests the order from BaseModel on an IO thread and
 * fills the bound views on the main thread. The order number from that response is kept in a field
 * so the copy button can put it on the clipboard. Request errors appear as a toast, and a null
 * response leaves every view as laid out.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.OrderDetail;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtil;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity {
    /**
     * Set in init and read by getOrderDetail. orderNumber stays null until a detail response
     * arrives, and the copy button reads it only at click time.
     */
    private String token,userId, orderId,orderNumber;

    @BindView(R.id.name_tv)
    TextView receiverTv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.address_tv)
    TextView receiveAddrTv;

    @BindView(R.id.goods_image)
    RoundedImageView goodsImage;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.leave_msg_tv)
    TextView leaveMsgTv;

    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.copy_order_number_tv)
    TextView copyOrderNumberTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;

    /**
     * Bound to the goods_amount_tv view, but filled with the order's pay price.
     */
    @BindView(R.id.goods_amount_tv)
    TextView payPriceTv;
    @BindView(R.id.total_cost_tv)
    TextView totalPayTv;
    @BindView(R.id.transport_feee_tv)
    TextView transportFeeTv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Source of the order-detail request made in getOrderDetail.
     */
    BaseModel model = new BaseModel();

    /**
     * The token, user id and order id stored here are what getOrderDetail sends, so they must be
     * set before initListenerAddData starts the request.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("订单详情");

        // orderId is null if the launching intent has no "orderId" extra; it is passed to the
        // request unchanged.
        orderId = getIntent().getStringExtra("orderId");
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
    }

    @Override
    protected void initListenerAddData() {
        getOrderDetail(orderId);
        copyOrderNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever orderNumber holds at the moment of the click, which is the value
                // from the last detail response.
                Utils.copyContentToClipboard(orderNumber,mContext);
                ToastUtils.showLong(mContext,"已复制到剪贴板");
            }
        });
    }

    /**
     * Runs the request on an IO thread and delivers results on the main thread, so onNext and
     * onError can touch views. The error transformer turns failures into the ResponeThrowable that
     * onError receives.
     */
    private void getOrderDetail(String orderId){
        model.getOrderDetail(token,userId,orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<OrderDetail>())
                .subscribe(new BaseObserver<OrderDetail>() {

                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (orderDetail!=null){
                            receiverTv.setText(orderDetail.getConsignee());
                            mobileTv.setText(orderDetail.getPhoneNumber());

                            // The four address parts are joined with no separator, so province,
                            // city, district and street run together as one string.
                            receiveAddrTv.setText(orderDetail.getProvince()+orderDetail.getCity()+orderDetail.getDistrict()+orderDetail.getDetailAddress());
                            // Kept for the copy button as well as shown.
                            orderNumber = orderDetail.getOrderNumber();
                            orderNumberTv.setText(orderDetail.getOrderNumber());
                            // A null note is shown as empty text; otherwise appending "" turns
                            // the note into a string for setText.
                            leaveMsgTv.setText(orderDetail.getNoteInfo()==null ? "" : orderDetail.getNoteInfo()+"");
                            payTimeTv.setText(orderDetail.getPayTime());

                            String imgUrl =orderDetail.getGoodsPicture();
                            // Loads the goods picture URL into the rounded image, scaled with
                            // fitCenter.
                            Glide.with(mContext).load(imgUrl).fitCenter().into(goodsImage);
                            goodsNameTv.setText(orderDetail.getGoodsName());

                            // Codes 1 to 4 each pick one of four payment-method labels; any other
                            // code leaves the view's text unchanged.
                            int payType = orderDetail.getPayType();
                            if (payType == 1){
                             payTypeTv.setText("钱包支付");
                            }else if (payType==2){
                                payTypeTv.setText("支付宝支付");
                            }else if (payType==3){
                                payTypeTv.setText("微信支付");
                            }else if (payType==4){
                                payTypeTv.setText("银行卡支付");
                            }

                            orderTimeTv.setText(orderDetail.getTime());
                            // Each amount is shown as returned with the yuan sign in front, e.g. a
                            // value of 12.5 reads ￥12.5.
                            payPriceTv.setText("￥"+orderDetail.getPayPrice());
                            totalPayTv.setText("￥"+orderDetail.getTotalPrice());
                            transportFeeTv.setText("￥"+orderDetail.getFreightPrice());

                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // Shows the message carried by the wrapped error as a short toast, and the
                        // views keep their layout text.
                        ToastUtil.shortToast(mContext,responeThrowable.getMsg());
                    }
                });
    }

}
