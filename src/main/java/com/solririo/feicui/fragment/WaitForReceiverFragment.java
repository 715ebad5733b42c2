/*
 * Shows a paged list of GoodsOrder records for the user whose token and id are saved in shared
 * preferences. Each row shows its order status and a receipt button, and the row can also open a
 * customer-service chat or an order detail screen. Pages are appended to one list behind a single
 * adapter. Pull-to-refresh clears that list and reloads from page 0, and load-more advances the
 * page. A generation counter shared by the refresh handler and the response callbacks discards
 * replies to requests made before the latest refresh. Confirming receipt triggers a refresh
 * afterwards.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.ChatActivity;
import com.solririo.feicui.activity.OrderDetailActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragmentRefresh;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.GoodsOrder;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WaitForReceiverFragment extends BaseFragmentRefresh {

    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;

    /**
     * Index of the next page to request, starting at 0. It is raised by load-more, reset by
     * refresh, and lowered again when a current-generation request fails.
     */
    private int page = 0;
    /**
     * Incremented by every refresh. A request remembers the value it was sent with, and its reply
     * is discarded if the value has moved on, so stale pages never mix with a fresh list.
     */
    private int requestGeneration = 0;
    /**
     * Set in initData. Every request depends on them, so no request may come first.
     */
    private String token, userId;
    private BaseModel baseModel = new BaseModel();

    /**
     * Backing list of the adapter. It is changed in place only, so the adapter created over it
     * keeps showing the current rows.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();
    private CommonAdapter<GoodsOrder> commonAdapter;

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_for_receiver;
    }


    public void init() {

    }

    @Override
    protected void initData() {
        isFirst = false;

        // Read once under the keys "Token" and "uid". Later changes to these values are not seen
        // here.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        commonListView.setDivider(mContext.getResources().getDrawable(R.drawable.light_gray));
        // The divider height is in pixels.
        commonListView.setDividerHeight(10);

        // The first page is loaded before the listener is registered. The listener handles only
        // later user gestures.
        getGoodsOrder();
        smartRefreshListener();
    }


    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the adapter told at once, so stale rows disappear before
                // the new page arrives.
                goodsOrderList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                page = 0;
                requestGeneration++;
                getGoodsOrder();
                // The refresh indicator closes right after the request is sent, not when its reply
                // comes back.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. If the request fails, onError
                // steps the page back.
                page++;
                getGoodsOrder();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 获取会员订单列表
     */
    private void getGoodsOrder() {
        final int generation = requestGeneration;
        // The request runs on the io scheduler with results on the main thread, so the callbacks
        // may update views and goodsOrderList without further switching. Failures arrive in
        // onError as ResponeThrowable.
        baseModel.getOrderList(token, userId, 3, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsOrder>>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // Example: load-more raises page from 2 to 3 and the request fails, so
                        // page returns to 2 and the next load-more retries 3. If a refresh
                        // happened meanwhile, the generation no longer matches and the page
                        // already reset to 0 stays 0.
                        if (generation == requestGeneration && page > 0) {
                            page--;
                        }
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(List<GoodsOrder> goodsOrders) {
                        super.onNext(goodsOrders);
                        if (generation != requestGeneration) {
                            return;
                        }
                        // A null reply and an empty reply are handled alike. Either one shows the
                        // empty-data text only while no rows are loaded at all.
                        if (goodsOrders != null && goodsOrders.size() != 0) {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);

                            // New rows are appended. The adapter is built over the whole list
                            // once and is notified of later changes.
                            goodsOrderList.addAll(goodsOrders);
                            // The adapter is built on the first non-empty page only. Later pages
                            // just notify it.
                            if (commonAdapter == null) commonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                @Override
                                public void convert(final com.solririo.feicui.view.ViewHolder holder, GoodsOrder item) {
                                    holder.setText(R.id.order_time_tv, item.getTime());
                                    holder.setText(R.id.order_number_tv, "订单编号：" + item.getOrderNumber());
                                    holder.setText(R.id.goods_name_tv, item.getGoodsName());
                                    holder.setText(R.id.pay_price_tv, "￥" + item.getPayPrice());
                                    // The remaining-payment-time block is hidden on every row.
                                    holder.setVisible(R.id.pay_remain_time_layout, false);
                                    TextView order_status_tv = (TextView) holder.getConvertView().findViewById(R.id.order_status_tv);
                                    holder.setOnClickListener(R.id.contacts_server_tv, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getPlatformServer();
                                        }
                                    });

                                    RoundedImageView item_image = holder.getConvertView().findViewById(R.id.goods_image);
                                    Glide.with(mContext).load(item.getGoodsPicture()).into(item_image);

                                    TextView sure_get_goods = (TextView) holder.getConvertView().findViewById(R.id.to_pay_for_tv);
                                    // The item is kept on the button and read back on click. Row
                                    // views are reused, so this always yields the order the view
                                    // currently displays.
                                    sure_get_goods.setTag(item);
                                    int flag = item.getFlag();
                                    sure_get_goods.setText("确认收货");
                                    sure_get_goods.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            GoodsOrder bean = (GoodsOrder) v.getTag();
                                            // getOrderId must hold a decimal integer string.
                                            // Otherwise parseInt throws NumberFormatException.
                                            int orderId = Integer.parseInt(bean.getOrderId());
                                            confirmOrder(orderId);
                                        }
                                    });
                                    // The flag picks the status text and whether the receipt
                                    // button shows. Flags 1 and 3 show the button, and flags 2 and
                                    // 4 hide it.
                                    if (flag == 1) {//1待付款
                                        order_status_tv.setText("待付款");
                                        sure_get_goods.setVisibility(View.VISIBLE);
                                    } else if (flag == 2) {//2待发货
                                        order_status_tv.setText("待发货");
                                        sure_get_goods.setVisibility(View.GONE);
                                    } else if (flag == 3) {//3待收货
                                        order_status_tv.setText("待收货");
                                        sure_get_goods.setVisibility(View.VISIBLE);
                                    } else if (flag == 4) {//4已收货
                                        order_status_tv.setText("已收货");
                                        sure_get_goods.setVisibility(View.GONE);
                                    }
                                }
                            };
                            commonAdapter.notifyDataSetChanged();
                            // The adapter is attached once and not set again as later pages
                            // arrive.
                            if (commonListView.getAdapter() != commonAdapter) commonListView.setAdapter(commonAdapter);
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    // The position maps straight into goodsOrderList, which is the
                                    // adapter's own list, so the opened order is the clicked row.
                                    intent.putExtra("orderId", goodsOrderList.get(position).getOrderId());
                                    startActivity(intent);
                                }
                            });
                        } else if (goodsOrderList.size() <= 0) {
                            mSmartRefreshLayout.setVisibility(View.GONE);
                            nullDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 获取官方客服
     */
    private void getPlatformServer() {
        baseModel.getPlatformServer(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // A null reply becomes an empty string. With an empty id no chat screen is
                        // opened and nothing is shown.
                        String server = o == null ? "" : o.toString();
                        if (!TextUtils.isEmpty(server)) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("targetId", server);
                            intent.putExtra("ServerType", 2);//2为官方客服
                            intent.putExtra("targetAppKey", "YOUR_CHAT_APP_KEY");//官方客服key
                            mContext.startActivity(intent);
                        }
                    }
                });
    }


    /**
     * 确认订单
     */
    private void confirmOrder(int orderId) {
        baseModel.confirmReceiveGoods(token, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        String s = o == null ? "" : o.toString();
                        ToastUtils.showShort(mContext, "收货成功");
                        // autoRefresh fires the refresh listener, which clears the list, bumps the
                        // generation and refetches from page 0.
                        mSmartRefreshLayout.autoRefresh();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
