/*
 * Shows a paged list of the user's goods orders (requested with 2 as the order-list argument) and
 * lets the user pull to reload, load further pages, open an order's detail or start a chat with
 * platform service. initData reads the token and user id, fetches page 0 and then attaches the
 * refresh and load-more listener. Each fetch runs on the io scheduler and its result is handled on
 * the main thread. Results are appended to one shared list that the adapter reads directly. A
 * generation counter, bumped on every refresh, makes any response to a request sent before the
 * latest refresh be ignored.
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

public class WaitForDeliverFragment extends BaseFragmentRefresh {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.common_list_view)
    ListView commonListView;

    /**
     * Created on the first non-empty page; after that it is only notified while the list view
     * still holds this same instance.
     */
    private CommonAdapter<GoodsOrder> commonAdapter;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Both ids are read from preferences in initData and are null until then, so no request may be
     * sent before initData.
     */
    private String token;
    private String userId;
    private BaseModel baseModel = new BaseModel();
    /**
     * The adapter is built over this same instance, so clearing or appending here followed by a
     * notify is all the screen needs.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();
    /**
     * Zero-based page index sent with each request: refresh sets it to 0, load-more raises it by
     * one and a current-generation failure lowers it again.
     */
    private int page = 0;
    /**
     * A request copies this value when it starts and handles its reply only if the value is
     * unchanged, so pages from before a refresh never mix into the new list.
     */
    private int requestGeneration = 0;

    public void init() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_for_deliver;
    }


    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {
        isFirst = false;
        // Must run before getGoodsOrder, which sends these values with the request.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        commonListView.setDivider(mContext.getResources().getDrawable(R.drawable.light_gray));
        // ListView takes divider height in pixels, so the gap is 10 px and does not scale with
        // screen density.
        commonListView.setDividerHeight(10);
        // The first page is requested before the listener is attached, so a pull can only start
        // once that request is in flight.
        getGoodsOrder();
        smartRefreshListener();
    }

    private void smartRefreshListener() {

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset order matters: the generation bump drops replies still pending, and the
                // notify stops the view from drawing rows that were just cleared, before page 0 is
                // fetched again.
                page = 0;
                requestGeneration++;
                goodsOrderList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder();
                // The refresh indicator ends as soon as the request is sent, without waiting for
                // its reply.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before the request and is stepped back if the request
                // fails, so the next load-more asks for the same page again.
                page++;
                getGoodsOrder();
                refreshLayout.finishLoadMore();

            }
        });
    }

    /**
     * Fetches page `page` on the io scheduler and handles the result on the main thread. A
     * non-empty page is appended and the adapter is notified, or built over the whole list when
     * the list view does not have it yet.
     */
    private void getGoodsOrder() {
        // Captured at call time. For example, if a load-more starts at generation 0 and the user
        // refreshes (generation 1), the late reply compares 0 with 1 and is dropped.
        final int generation = requestGeneration;
        baseModel.getOrderList(token, userId, 2, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // The page is stepped back only for the current generation and only above
                        // 0. A stale failure after a refresh therefore leaves the reset page at 0.
                        if (generation == requestGeneration && page > 0) {
                            page--;
                        }
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }


                    @Override
                    public void onNext(List<GoodsOrder> goodsOrders) {
                        super.onNext(goodsOrders);
                        if (generation != requestGeneration) {
                            return;
                        }
                        // A null or empty reply adds nothing and does not advance any state beyond
                        // the page already set by the caller.
                        if (goodsOrders != null && goodsOrders.size() != 0) {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(goodsOrders);
                            // Normal path for later pages: the adapter already reads
                            // goodsOrderList, so a notify shows the appended rows.
                            if (commonAdapter != null && commonListView.getAdapter() == commonAdapter) {
                                commonAdapter.notifyDataSetChanged();
                                return;
                            }
                            // A new adapter is built over the same list instance when the list
                            // view has none, so it always shows every page loaded so far.
                            commonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                @Override
                                public void convert(ViewHolder holder, GoodsOrder goodsOrder) {
                                    holder.setText(R.id.order_time_tv, goodsOrder.getTime());
                                    holder.setText(R.id.order_number_tv, "订单编号：" + goodsOrder.getOrderNumber());
                                    holder.setText(R.id.goods_name_tv, goodsOrder.getGoodsName());
                                    holder.setText(R.id.pay_price_tv, "￥" + goodsOrder.getPayPrice());
                                    // The remaining-time area of the shared row layout is always
                                    // hidden in this list.
                                    holder.setVisible(R.id.pay_remain_time_layout, false);
                                    TextView orderStatusTV = holder.getConvertView().findViewById(R.id.order_status_tv);
                                    RoundedImageView iconImg = holder.getConvertView().findViewById(R.id.goods_image);
                                    Glide.with(mContext).load(goodsOrder.getGoodsPicture()).into(iconImg);
                                    TextView toPayForTV = holder.getConvertView().findViewById(R.id.to_pay_for_tv);
                                    toPayForTV.setTag(goodsOrder);
                                    // Only flags 1 to 4 set the label. Flag 1 also shows the pay
                                    // view, and flags 2 to 4 hide it. Any other flag sets neither
                                    // the label nor the pay view's visibility in this method.
                                    int flag = goodsOrder.getFlag();
                                    if (flag == 1) {
                                        orderStatusTV.setText("待付款");
                                        toPayForTV.setVisibility(View.VISIBLE);

                                    } else if (flag == 2) {
                                        orderStatusTV.setText("待发货");
                                        toPayForTV.setVisibility(View.GONE);

                                    } else if (flag == 3) {
                                        orderStatusTV.setText("待收货");
                                        toPayForTV.setVisibility(View.GONE);

                                    } else if (flag == 4) {
                                        orderStatusTV.setText("已收货");
                                        toPayForTV.setVisibility(View.GONE);
                                    }

                                    // Every row's contact view asks the server for the service id
                                    // on each tap. No row data is passed.
                                    holder.setOnClickListener(R.id.contacts_server_tv, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getPlatformServer();
                                        }
                                    });


                                }

                            };
                            commonAdapter.notifyDataSetChanged();
                            // The item listener is set together with the adapter, so it is only in
                            // place once at least one order has loaded.
                            commonListView.setAdapter(commonAdapter);
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    // The position is used directly as an index into
                                    // goodsOrderList, the list the adapter draws from.
                                    intent.putExtra("orderId", goodsOrderList.get(position).getOrderId());
                                    startActivity(intent);
                                }
                            });

                        } else {
                            // The empty state replaces the list only when nothing is loaded at
                            // all. An empty later page leaves the rows already shown untouched.
                            if (goodsOrderList.size() <= 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);

                            }

                        }
                    }
                });
    }

    /**
     * Looks up the platform service id and opens a chat with it. Failures only show the error
     * message as a toast.
     */
    private void getPlatformServer() {
        baseModel.getPlatformServer(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object platformServerId) {
                        super.onNext(platformServerId);
                        // A null reply becomes the empty string, so the check below covers both
                        // null and empty ids.
                        String platformServerIdStr = "";
                        if (platformServerId != null) {
                            platformServerIdStr = platformServerId.toString();
                        }
                        // The chat opens only for a non-empty id. Otherwise the tap has no visible
                        // effect.
                        if (!TextUtils.isEmpty(platformServerIdStr)) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("targetId", platformServerIdStr);
                            intent.putExtra("ServerType", 2);
                            intent.putExtra("targetAppKey", "YOUR_CHAT_APP_KEY");
                            mContext.startActivity(intent);

                        }
                    }
                });

    }

    /**
     * Adds nothing to the base teardown. The order list, page and generation stay on the fragment
     * instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
