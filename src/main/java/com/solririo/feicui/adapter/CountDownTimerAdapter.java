/*
 * Lists goods orders in an AdapterView, binding each GoodsOrder's text, picture and payment status
 * into a recycled row that holds its views in a ViewHolder. Orders awaiting payment (flag 1) get a
 * per-row CountDownTimer until their expire time, kept in a SparseArray keyed by the row's
 * remaining-time TextView. Rebinding a recycled row cancels that row's previous timer first, and
 * cancelAllTimers stops every stored timer. The contact button fetches a platform service id over
 * the network and opens ChatActivity with it.
 */
package com.solririo.feicui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.ChatActivity;
import com.solririo.feicui.activity.OrderConfirmActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.GoodsOrder;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 描述：倒数计时
 */

public class CountDownTimerAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsOrder> mDatas;
    /**
     * Keyed by remainTimeTv.hashCode(): a recycled row keeps its TextView, so the key finds the
     * timer that was last writing into that row.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Read once in the constructor from SpUtils; later changes to the stored values are not seen
     * by this adapter.
     */
    private String token, userId;
    private BaseModel baseModel = new BaseModel();

    public CountDownTimerAdapter(Context context, List<GoodsOrder> list) {
        this.mContext = context;
        this.mDatas = list;
        this.countDownCounters = new SparseArray<>();
        this.token = SpUtils.getString(mContext, "Token");
        this.userId = SpUtils.getString(mContext, "uid");
    }

    /**
     * Timers keep ticking until cancelled, so this stops each stored one; the entries remain in
     * the map.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public int getCount() {
        // A null list is shown as empty, so getView is only called when mDatas is non-null.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mDatas ? "null" : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its views looked up only once, then cached as the tag;
        // recycled rows reuse the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_order, null);
            viewHolder = new ViewHolder();
            viewHolder.orderTimeTv = (TextView) convertView.findViewById(R.id.order_time_tv);
            viewHolder.orderNumberTv = (TextView) convertView.findViewById(R.id.order_number_tv);
            viewHolder.goodsNameTv = convertView.findViewById(R.id.goods_name_tv);
            viewHolder.goodsImage = convertView.findViewById(R.id.goods_image);
            viewHolder.orderStatusTv = convertView.findViewById(R.id.order_status_tv);
            viewHolder.remainTimeTv = convertView.findViewById(R.id.remain_time_tv);
            viewHolder.contactsServerTv = convertView.findViewById(R.id.contacts_server_tv);
            viewHolder.payPriceTv = convertView.findViewById(R.id.pay_price_tv);
            viewHolder.toPayForTv = convertView.findViewById(R.id.to_pay_for_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsOrder goodsOrder = mDatas.get(position);
        viewHolder.orderTimeTv.setText(goodsOrder.getTime());
        viewHolder.orderNumberTv.setText("订单编号：" + goodsOrder.getOrderNumber());
        viewHolder.goodsNameTv.setText(goodsOrder.getGoodsName());
        viewHolder.payPriceTv.setText("￥" + goodsOrder.getPayPrice());
        Glide.with(mContext).load(goodsOrder.getGoodsPicture()).into(viewHolder.goodsImage);
        int flag = goodsOrder.getFlag();
        // Reattached on every bind; the handler uses no per-order data, so recycled rows all
        // behave the same.
        viewHolder.contactsServerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPlatformServer();
            }
        });
        // The anonymous listener and timer below capture this final copy of the holder.
        final ViewHolder finalViewHolder = viewHolder;
        // Flags 1 to 4 mean awaiting payment, awaiting shipment, awaiting receipt and received.
        // Any other flag leaves the status text and pay-button visibility from whatever order the
        // recycled row showed before.
        if (flag == 1) {
            viewHolder.orderStatusTv.setText("待付款");
            viewHolder.toPayForTv.setVisibility(View.VISIBLE);
            // Opens order confirmation with this order's data; orderId is converted with
            // Integer.parseInt, so a non-numeric id throws on click.
            viewHolder.toPayForTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                    intent.putExtra("goodsId", goodsOrder.getGoodsId());
                    intent.putExtra("goodsImageUrl", goodsOrder.getGoodsPicture());
                    intent.putExtra("goodsPrice", goodsOrder.getPayPrice());
                    intent.putExtra("goodsName", goodsOrder.getGoodsName());
                    intent.putExtra("liveRoomId",goodsOrder.getLiveRoomId());
                    intent.putExtra("orderType",goodsOrder.getOrderType());
                    intent.putExtra("orderId", Integer.parseInt(goodsOrder.getOrderId()));
                    mContext.startActivity(intent);
                }
            });
        } else if (flag == 2) {
            viewHolder.orderStatusTv.setText("待发货");
            viewHolder.toPayForTv.setVisibility(View.GONE);
        } else if (flag == 3) {
            viewHolder.orderStatusTv.setText("待收货");
            viewHolder.toPayForTv.setVisibility(View.GONE);
        } else if (flag == 4) {
            viewHolder.orderStatusTv.setText("已收货");
            viewHolder.toPayForTv.setVisibility(View.GONE);
        }

        // Cancelling before the new bind stops a timer started for an earlier order from
        // overwriting this row's text.
        CountDownTimer cdt = countDownCounters.get(viewHolder.remainTimeTv.hashCode());
        if (null != cdt) {
            cdt.cancel();
        }
        // Only an order still to be paid (flag 1) counts down or times out.
        convertView.findViewById(R.id.pay_remain_time_layout).setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        // expireTime must match this pattern; on ParseException the stack trace is printed and the
        // remaining-time text keeps its previous content.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(goodsOrder.getExpireTime());
            long times = date.getTime();
            // Example: an expire time 90 seconds in the future gives millis of about 90000; one
            // already past gives a negative value and takes the timeout branch.
            final long millis = times - System.currentTimeMillis();
            // 如果millis为负数，那么这个就是倒计时已结束
            if (flag == 1 && millis > 0) {
                CountDownTimer countDownTimer = new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int second = (int) millisUntilFinished / 1000;
                        // Splits the remaining milliseconds into units. For 90061000 ms: day = 1,
                        // the remainder 3661000 gives hour = 1, min = (3661000 - 3600000) / 60000
                        // = 1, s = 61000 % 60000 = 1000, shown as "1天1小时1分钟1秒".
                        long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                        long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long min = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                        long s = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) % (1000 * 60);
                        // The day part is shown only when at least one full day remains.
                        if (day > 0) {
                            finalViewHolder.remainTimeTv.setText(day + "天" + hour + "小时" + min + "分钟" + s / 1000 + "秒");
                        } else {
                            finalViewHolder.remainTimeTv.setText(hour + "小时" + min + "分钟" + s / 1000 + "秒");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Only the time text and pay button change; the status still reads
                        // awaiting payment until the row is bound again, when the timeout branch
                        // applies.
                        finalViewHolder.remainTimeTv.setText("00:00:00");
                        finalViewHolder.toPayForTv.setVisibility(View.GONE);
                    }
                }.start();
                // Stored so a later bind of this row, or cancelAllTimers, can stop it.
                countDownCounters.put(finalViewHolder.remainTimeTv.hashCode(), countDownTimer);
            } else if (flag == 1) {
                finalViewHolder.remainTimeTv.setText("00:00:00");
                finalViewHolder.orderStatusTv.setText("支付超时");
                finalViewHolder.toPayForTv.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    //联系客服
    private void getPlatformServer() {
        // The request runs on the io scheduler and results arrive on the main thread;
        // ErrorTransformer turns failures into ResponeThrowable for onError.
        baseModel.getPlatformServer(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Failures are only reported as a short toast; nothing else happens.
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The response's string form is taken as the chat target id; a null or
                        // empty result opens no chat.
                        String platFormId = o == null ? "" : o.toString();
                        if (!TextUtils.isEmpty(platFormId)) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("targetId", platFormId);
                            // ServerType 2 and the app key are passed to ChatActivity with the
                            // target id.
                            intent.putExtra("ServerType", 2);
                            intent.putExtra("targetAppKey","YOUR_APP_KEY");
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Holds the views looked up once per inflated row and stored as its tag.
     */
    public static class ViewHolder {
        public RoundedImageView goodsImage;
        public TextView orderTimeTv;
        public TextView orderNumberTv;
        public TextView goodsNameTv;
        public TextView orderStatusTv;
        public TextView remainTimeTv;
        public TextView contactsServerTv;
        public TextView payPriceTv;
        public TextView toPayForTv;
    }
}
