/*
 * Shows the details of one points order. init reads the order id from the launching intent and the
 * saved token and user id. initListenerAddData then requests the order and wires the copy button.
 * The response fills the bound text views and the goods image on the main thread, and the order
 * number is kept in a field so the copy button can put it on the clipboard later.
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
import com.solririo.feicui.bean.IntegralOrderDetail;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtil;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntegralOrderDetailActivity extends BaseActivity {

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
    @BindView(R.id.express_number_tv)
    TextView expressNumberTv;
    @BindView(R.id.copy_order_number_tv)
    TextView copyOrderNumberTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.goods_amount_tv)
    TextView payPriceTv;
    @BindView(R.id.note_info_tv)
    TextView noteInfoTv;

    /**
     * Set only in onNext, so it stays null until the detail response arrives and a copy tap before
     * then passes null.
     */
    private String orderNumber;

    BaseModel model = new BaseModel();

    private String orderId;
    private String token, userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_order_detail;
    }

    @Override
    protected void initListenerAddData() {
        // Relies on init having already set orderId, token and userId; otherwise the request is
        // built with null values.
        getOrderDetail(orderId);
        copyOrderNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyContentToClipboard(orderNumber, mContext);
                ToastUtils.showLong(mContext, "已复制到剪贴板");
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("积分订单详情");
        // Null if the launching intent carried no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
        token=SpUtils.getString(mContext, "Token");
        userId=SpUtils.getString(mContext, "uid");
    }

    private void getOrderDetail(String orderId) {
        // The request runs on the IO scheduler and delivers results on the main thread, which the
        // view updates in onNext need; ErrorTransformer turns failures into the ResponeThrowable
        // handled in onError.
        model.getIntegralOrderDetail(token,userId,orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<IntegralOrderDetail>() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // A failure only shows a toast, and the views keep their layout defaults.
                        ToastUtil.shortToast(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(IntegralOrderDetail list) {
                        // A null body leaves every view unchanged.
                        if (list != null) {
                            receiverTv.setText(list.getConsignee());
                            mobileTv.setText(list.getPhoneNumber());
                            // The four parts are joined with no separator, and Java string
                            // concatenation turns any null part into the text "null".
                            receiveAddrTv.setText(list.getProvince()+list.getCity()+list.getDistrict()+ list.getDetailAddress());
                            orderNumber = list.getOrderNumber();
                            // The view named for an express number is given the order number.
                            expressNumberTv.setText(orderNumber);
                            String picUrl = list.getGoodsPicture();
                            Glide.with(mContext).load(picUrl).fitCenter().into(goodsImage);
                            goodsNameTv.setText(list.getGoodsName());
                            orderStatusTv.setText("");
                            orderTimeTv.setText(list.getReceiptTime());
                            // A total price of 12.5, for example, shows as "￥12.5".
                            payPriceTv.setText("￥"+list.getTotalPrice());
                            noteInfoTv.setText(list.getNoteInfo());
                        }
                    }
                });
    }

}
