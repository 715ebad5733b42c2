/*
 * Lists the user's goods orders page by page and lets rows with flag 3 confirm receipt. initData
 * reads the token and user id, installs the refresh and load-more listener, then calls autoRefresh
 * so the first request runs through onRefresh. Each request reads the shared page counter, appends
 * its results to goodsOrderList and, on the first non-empty page, builds the CommonAdapter over
 * that list. A successful confirmOrder calls autoRefresh again, which reloads from page 0. Each
 * row's service link opens a chat through getPlatformServer, and tapping a row opens
 * OrderDetailActivity.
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
import com.solririo.feicui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 收益详情--商品订单列表
 */
public class FrozenIncomeFragment extends BaseFragmentRefresh {

    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;

    /**
     * Zero-based page sent with each request. onRefresh sets it to 0, onLoadMore increments it
     * before requesting, and onError steps it back by one while it is above 0.
     */
    private int page = 0;
    private BaseModel baseModel = new BaseModel();
    private CommonAdapter<GoodsOrder> commonAdapter;
    /**
     * Holds every order received since the last refresh. The adapter wraps this same list, so it
     * is cleared and appended in place, never replaced.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();

    /**
     * Both are read once in initData and passed to every request below.
     */
    private String token, userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail;
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {
        isFirst = false;
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        // setDividerHeight takes pixels, so rows are separated by a 10-pixel light_gray band.
        commonListView.setDivider(mContext.getResources().getDrawable(R.drawable.light_gray));
        commonListView.setDividerHeight(10);
        // The listener must be set before autoRefresh, because the first load happens only in
        // onRefresh.
        smartRefreshListener();
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Called from initView and empty, so all setup happens in initData.
     */
    public void init() {
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advancing first lets getGoodsOrder read the new page. If that request fails,
                // onError undoes it: a failed page 2 returns page to 1, so the next load-more asks
                // for 2 again.
                page++;
                getGoodsOrder();
                // Closes the load-more indicator at once; the request is asynchronous, so its rows
                // arrive afterwards.
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                // Emptying the shared list and notifying before the request clears the visible
                // rows at once. The page 0 result is then appended to an empty list rather than
                // after the old orders.
                goodsOrderList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder();
                refreshlayout.finishRefresh();
            }
        });
    }

    //查询商品订单列表
    private void getGoodsOrder() {
        // Fetches page 'page' with the fixed argument 3 on the IO scheduler and delivers on the
        // main thread, so onNext and onError may touch views. ErrorTransformer turns failures into
        // the ResponeThrowable that onError takes.
        baseModel.getOrderList(token, userId, 3, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsOrder>>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable r) {
                        // The guard keeps page at 0 when a refresh request fails, since no
                        // increment was made for it.
                        if (page > 0) {
                            page--;
                        }
                        ToastUtils.showShort(mContext, r.getMsg());

                    }

                    @Override
                    public void onNext(List<GoodsOrder> goodsOrder) {
                        super.onNext(goodsOrder);
                        // An empty page shows the empty-data text only when nothing has been
                        // loaded yet. After earlier pages it just marks the end and leaves the
                        // list as is.
                        if (goodsOrder.size() == 0) {
                            if (goodsOrderList.size() <= 0) {
                                nullDataTv.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                            return;
                        }
                        // A non-empty page undoes any empty state set by an earlier refresh.
                        nullDataTv.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        goodsOrderList.addAll(goodsOrder);
                        // The adapter is built over the accumulated list once; later pages only
                        // notify it.
                        if (commonAdapter != null && commonListView.getAdapter() != null) {
                            commonAdapter.notifyDataSetChanged();
                            return;
                        }
                        // Reached on the first non-empty page; each GoodsOrder is bound to one
                        // item_goods_order row.
                        commonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {

                            @Override
                            public void convert(ViewHolder holder, GoodsOrder goodsOrder) {

                                holder.setText(R.id.order_time_tv, goodsOrder.getTime());
                                holder.setText(R.id.order_number_tv, "订单编号：" + goodsOrder.getOrderNumber());
                                holder.setText(R.id.goods_name_tv, goodsOrder.getGoodsName());
                                holder.setText(R.id.pay_price_tv, "￥" + goodsOrder.getPayPrice());
                                // The remaining-payment-time block is hidden on every row.
                                holder.setVisible(R.id.pay_remain_time_layout, false);

                                TextView orderStatusTv = holder.getConvertView().findViewById(R.id.order_status_tv);
                                // The service link carries no order data; every row opens the same
                                // platform-service chat.
                                holder.setOnClickListener(R.id.contacts_server_tv, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getPlatformServer();
                                    }
                                });
                                RoundedImageView goodsImageIv = holder.getConvertView().findViewById(R.id.goods_image);
                                Glide.with(mContext).load(goodsOrder.getGoodsPicture()).into(goodsImageIv);
                                /**
                                 * flag 订单状态
                                 * 1：待付款
                                 * 2：待发货
                                 * 3：待收货
                                 * 4：已收货
                                 */
                                TextView toPayForTv = holder.getConvertView().findViewById(R.id.to_pay_for_tv);
                                // The click handler reads the order back from this tag, so a
                                // recycled row confirms the order it currently shows.
                                toPayForTv.setTag(goodsOrder);
                                int orderStatus = goodsOrder.getFlag();
                                toPayForTv.setText("确认收货");
                                toPayForTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        GoodsOrder orderStatus = (GoodsOrder) view.getTag();
                                        // getOrderId is a string parsed here; a non-numeric id
                                        // throws NumberFormatException before any request is made.
                                        int orderId = Integer.parseInt(orderStatus.getOrderId());
                                        confirmOrder(orderId);
                                    }
                                });
                                // Flag 3 shows the button, 1, 2 and 4 hide it; any other flag
                                // matches no case and leaves the status text and button visibility
                                // from the row's previous use.
                                switch (orderStatus) {
                                    case 1:
                                        orderStatusTv.setText("待付款");
                                        toPayForTv.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        orderStatusTv.setText("待发货");
                                        toPayForTv.setVisibility(View.GONE);

                                        break;
                                    case 3:
                                        orderStatusTv.setText("待收货");
                                        toPayForTv.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        orderStatusTv.setText("已收货");
                                        toPayForTv.setVisibility(View.GONE);
                                        break;
                                }

                            }
                        };
                        commonAdapter.notifyDataSetChanged();
                        // Once attached, getAdapter() is non-null, so every later page takes the
                        // notify-only branch above.
                        commonListView.setAdapter(commonAdapter);
                        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                // The position indexes goodsOrderList, the adapter's own backing
                                // list, so row n opens the n-th accumulated order.
                                intent.putExtra("orderId", goodsOrderList.get(position).getOrderId());
                                startActivity(intent);
                            }
                        });

                    }
                });
    }

    /**
     * 获取平台客服并打开聊天
     */
    private void getPlatformServer() {
        // Same thread setup as the order request. The result is an untyped Object whose string
        // form is used as the chat target id.
        baseModel.getPlatformServer(token, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<Object>())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable r) {
                        ToastUtils.showShort(mContext, r.getMsg());
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        String serverId = obj == null ? "" : obj.toString();    //直接转换
                        // A null result becomes an empty string, so a null or empty result skips
                        // the chat. Any other value's toString() is the target id.
                        if (!TextUtils.isEmpty(serverId)) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("targetId", serverId);
                            intent.putExtra("ServerType", 2);
                            intent.putExtra("targetAppKey", "YOUR_APP_KEY");
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    //确认收货
    private void confirmOrder(int orderId) {
        // Errors only show the server message and leave the list unchanged.
        baseModel.confirmReceiveGoods(token, userId, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<Object>())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable r) {
                        ToastUtils.showShort(mContext, r.getMsg());

                    }

                    @Override
                    public void onNext(Object goodsOrder) {
                        super.onNext(goodsOrder);
                        if (goodsOrder != null) {
                            String status = goodsOrder.toString();
                        }
                        ToastUtils.showShort(mContext, "收货成功");
                        // autoRefresh runs onRefresh, which resets page to 0 and reloads, so the
                        // list shows the orders as the server returns them after confirmation.
                        mSmartRefreshLayout.autoRefresh();

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
