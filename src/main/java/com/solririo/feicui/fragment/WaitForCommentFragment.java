/*
 * Shows orders from getOrderList for the stored token and uid in a pull-to-refresh list, and marks
 * every row with the fixed status 待评价 and a button that opens PublishCommentActivity. initData
 * reads the token and uid, loads page 0 and then installs the refresh and load-more listener.
 * Every request goes through getGoodsOrder, which appends each page to goodsOrderList, the list
 * the adapter reads. The listener and the response callbacks share page and requestGeneration, so
 * a refresh can discard answers to requests started before it. The contact button on each row
 * calls getPlatformServer, which asks for a chat target and opens ChatActivity with it.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.solririo.feicui.activity.PublishCommentActivity;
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
 * description :待评论
 */
public class WaitForCommentFragment extends BaseFragmentRefresh {

    /**
     * Shown in place of the list when nothing has loaded. It is filled in by
     * WaitForCommentFragment_ViewBinding from the layout that getLayoutId returns.
     */
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;

    /**
     * Read once in initData and sent with every order and chat-target request; a refresh does not
     * read it again.
     */
    private String token;
    private String userId;
    /**
     * Zero-based page index sent with each order request. onLoadMore advances it before the
     * request, onRefresh resets it to 0, and a failed load-more steps it back.
     */
    private int page = 0;
    /**
     * Only onRefresh increments it. getGoodsOrder captures it, so a request begun before the
     * latest refresh is treated as stale. Example: page 2 is in flight at generation 0, the user
     * refreshes (generation 1, page 0), and the late page-2 result is dropped instead of being
     * appended to the new list.
     */
    private int requestGeneration = 0;
    private BaseModel baseModel = new BaseModel();
    /**
     * Null until the first non-empty page arrives.
     */
    private CommonAdapter<GoodsOrder> commonAdapter;
    /**
     * One list instance, shared with the adapter and the row-click listener. It is cleared and
     * appended to in place, never replaced, so the adapter always sees current data.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        isFirst = false;
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        // Gray divider, 10 pixels high, between orders.
        commonListView.setDivider(mContext.getResources().getDrawable(R.drawable.light_gray));
        commonListView.setDividerHeight(10);
        // Loads page 0 at once; pull gestures are handled only after smartRefreshListener installs
        // the listener.
        getGoodsOrder();
        smartRefreshListener();
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page and bumping the generation before the request makes the new call
                // fetch page 0 and marks every older request as stale.
                page = 0;
                requestGeneration++;
                // Clearing and notifying right away removes the old rows, so an empty first page
                // afterwards shows the empty view.
                goodsOrderList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder();
                // The refresh animation ends as soon as the request is sent, not when its data
                // arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; if it fails, onError steps page back, so the next
                // load-more asks for the same page again.
                page = page + 1;
                getGoodsOrder();
                refreshLayout.finishLoadMore();
            }
        });
    }


    private void getGoodsOrder() {
        // Captured before subscribing, so the callbacks can compare it with requestGeneration when
        // the result arrives.
        final int generation = requestGeneration;
        // Asks for a page of orders with the fixed argument 5 and the current page. The call runs
        // on the IO scheduler, and the result is delivered on the main thread after passing
        // through ErrorTransformer.
        baseModel.getOrderList(token, userId, 5, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // A failure shows a toast. A failed load-more steps the page number back so
                        // the same page is asked for again; the list keeps its current values.
                        if (generation == requestGeneration && page > 0) {
                            page = page - 1;
                        }
                        // The toast appears for every failure, stale or not.
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(List<GoodsOrder> goodsOrders) {
                        super.onNext(goodsOrders);
                        // Drops a page requested before the latest refresh, so it cannot mix into
                        // the fresh list.
                        if (generation != requestGeneration) {
                            return;
                        }
                        // A null or empty page hides the list only when nothing is loaded yet. An
                        // empty later page leaves the existing rows in place.
                        if (goodsOrders == null || goodsOrders.size() == 0) {
                            if (goodsOrderList.size() <= 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-empty page always brings the list back and hides the empty
                            // text shown earlier.
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(goodsOrders);
                            // The adapter is built over the shared list once and set on the
                            // ListView; later pages only notify it, so the rows always show the
                            // whole accumulated list.
                            if (commonAdapter != null && commonListView.getAdapter() == commonAdapter) {
                                commonAdapter.notifyDataSetChanged();
                                return;
                            }
                            // Reached on the first non-empty page, or when the ListView does not
                            // hold this adapter. The new adapter wraps the same goodsOrderList.
                            commonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                @Override
                                public void convert(ViewHolder holder, final GoodsOrder datas) {
                                    holder.setText(R.id.order_time_tv, datas.getTime());//下单时间
                                    holder.setText(R.id.order_number_tv, "订单编号：" + datas.getOrderNumber());
                                    holder.setText(R.id.goods_name_tv, datas.getGoodsName());//商品名称
                                    holder.setText(R.id.pay_price_tv, "￥" + datas.getPayPrice());
                                    // The payment-countdown section of item_goods_order is hidden
                                    // on every row of this list.
                                    holder.setVisible(R.id.pay_remain_time_layout, false);
                                    TextView orderStatusTv = holder.getConvertView().findViewById(R.id.order_status_tv);
                                    // The contact button does not use this order's data; it asks
                                    // the server for a chat target through getPlatformServer.
                                    holder.setOnClickListener(R.id.contacts_server_tv, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                           getPlatformServer();
                                        }
                                    });
                                    RoundedImageView goodsImage = holder.getConvertView().findViewById(R.id.goods_image);
                                    Glide.with(mContext).load(datas.getGoodsPicture()).into(goodsImage);
                                    // The to_pay_for_tv button of the shared layout is relabelled
                                    // 去评价 and shown as this row's way to write a review.
                                    TextView stateTv = holder.getConvertView().findViewById(R.id.to_pay_for_tv);
                                    stateTv.setText("去评价");
                                    stateTv.setTag(datas);
                                    orderStatusTv.setText("待评价");
                                    stateTv.setVisibility(View.VISIBLE);
                                    stateTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            // The whole GoodsOrder is passed as a Serializable
                                            // extra under the key goodsOrder.
                                            bundle.putSerializable("goodsOrder", datas);
                                            intent.putExtras(bundle);
                                            intent.setClass(mContext, PublishCommentActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };
                            // Notified before setAdapter; the ListView reads the full list when
                            // the adapter is attached.
                            commonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(commonAdapter);
                            // Looks up the order by position in goodsOrderList at click time, so
                            // it follows the current contents. Only the order id goes to
                            // OrderDetailActivity.
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtra("orderId", goodsOrderList.get(position).getOrderId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

    private void getPlatformServer() {
        // Asks for a chat target for the stored token and uid. The reply arrives untyped and is
        // read through toString.
        baseModel.getPlatformServer(token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext,throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // A null reply becomes an empty string, and an empty string opens nothing,
                        // so the press is ignored without a message.
                        String mobile =o==null?"":o.toString();
                        if(!TextUtils.isEmpty(mobile)){
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("targetId", mobile);
                            intent.putExtra("ServerType", 2);
                            intent.putExtra("targetAppKey", "YOUR_APP_KEY");
                            mContext.startActivity(intent);
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // The fragment_has_received layout must contain the three ids bound above, or binding
        // fails.
        return R.layout.fragment_has_received;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
