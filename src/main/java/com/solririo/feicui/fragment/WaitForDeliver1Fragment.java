/*
 * Lists integral orders for the stored token and uid in a pull-to-refresh list. It loads them page
 * by page from getIntegralOrderList and appends each page to goodsOrderList, which the adapter
 * reads. initData loads page 0 and installs the refresh and load-more listener. The listener and
 * the response callbacks share page and requestGeneration, so a refresh discards answers to
 * requests started before it. Tapping a row opens IntegralOrderDetailActivity with its order id,
 * and each row's contact button goes through getPlatformServer to open ChatActivity. Responses
 * that arrive after the fragment has left its activity do nothing.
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
import com.solririo.feicui.activity.IntegralOrderDetailActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragmentRefresh;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.IntegralOrder;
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
 * description :待发货
 */
public class WaitForDeliver1Fragment extends BaseFragmentRefresh {
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;

    /**
     * Read once in initData from SpUtils and sent with every request.
     */
    private String token;
    private String userId;
    /**
     * Zero-based page index. onRefresh resets it, onLoadMore advances it, and onError steps it
     * back after a failed load-more.
     */
    private int page = 0;
    /**
     * Only a refresh bumps it. When a request's captured copy no longer matches, its result is
     * stale. Example: page 1 is loading at generation 0, a refresh sets generation 1, and the
     * page-1 result is discarded.
     */
    private int requestGeneration = 0;
    private BaseModel baseModel = new BaseModel();
    /**
     * Created on the first non-empty page and never replaced afterwards.
     */
    private CommonAdapter<IntegralOrder> commonAdapter;
    private List<IntegralOrder> goodsOrderList = new ArrayList<>();

    @Override
    protected void initView() {
        // init is empty, so all view setup happens in initData.
        init();
    }

    public void init() {

    }


    @Override
    protected void initData() {
        isFirst=false;
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        // Gray divider, 10 pixels high, between rows.
        commonListView.setDivider(mContext.getResources().getDrawable(R.drawable.light_gray));
        commonListView.setDividerHeight(10);
        // Page 0 is requested first, and then the pull listener is installed.
        getGoodsOrder();
        smartRefreshListener();
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page and bumping the generation before the request makes the new call
                // fetch page 0 and turns any request still in flight into a stale one.
                page = 0;
                requestGeneration++;
                // Emptying the list and notifying at once removes the old rows, so an empty first
                // page afterwards shows the empty text.
                goodsOrderList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder();
                // Ends the animation right after the request is sent, without waiting for its
                // result.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onError moves it back if this page fails.
                page = page + 1;
                getGoodsOrder();
                refreshLayout.finishLoadMore();
            }
        });
    }


    private void getGoodsOrder() {
        final int generation = requestGeneration;
        // Requests a page with the fixed argument 2 and the current page. The call runs on the IO
        // scheduler, and its result comes back on the main thread.
        baseModel.getIntegralOrderList(token, userId, 2, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<IntegralOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // A failure shows a toast. A failed load-more steps the page number back so
                        // the same page is asked for again; the list keeps its current values.
                        if (generation == requestGeneration && page > 0) {
                            page = page - 1;
                        }
                        // The toast appears for every failure, including stale ones.
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(List<IntegralOrder> goodsOrders) {
                        super.onNext(goodsOrders);
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Skips all view work once the fragment is no longer attached to an
                        // activity.
                        if(getActivity()==null){
                            return;
                        }
                        // An empty page hides the list only if nothing is loaded yet. An empty
                        // later page leaves the rows as they are.
                        if (goodsOrders.size() == 0) {
                            if (goodsOrderList.size() <= 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(goodsOrders);
                            // The adapter is built over the shared list once and then notified for
                            // each non-empty page, so the rows cover every loaded page.
                            if (commonAdapter == null) {
                                // The adapter wraps goodsOrderList itself, so later addAll calls
                                // appear after notifyDataSetChanged.
                                commonAdapter = new CommonAdapter<IntegralOrder>(mContext, goodsOrderList, R.layout.item_integral_order) {
                                    @Override
                                    public void convert(ViewHolder holder, IntegralOrder datas) {
                                        holder.setText(R.id.order_time_tv, datas.getTime());//下单时间
                                        holder.setText(R.id.order_number_tv, "订单编号：" + datas.getOrderNumber());
                                        holder.setText(R.id.goods_name_tv, datas.getGoodsName());//商品名称
                                        // The option button of item_integral_order is hidden on
                                        // every row.
                                        holder.setVisible(R.id.option_tv, false);
                                        holder.setOnClickListener(R.id.contact_server_tv, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                getPlatformServer();
                                            }
                                        });
                                        RoundedImageView goodsImage = holder.getConvertView().findViewById(R.id.goods_image);
                                        Glide.with(mContext).load(datas.getGoodsPicture()).into(goodsImage);
                                    }
                                };
                                // setAdapter runs only when the adapter is created; later pages
                                // reach the list through the notify below.
                                commonListView.setAdapter(commonAdapter);
                            }
                            commonAdapter.notifyDataSetChanged();
                            // Set again on every non-empty page, replacing the previous listener
                            // with an identical one. The order is looked up by position in
                            // goodsOrderList at click time.
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext, IntegralOrderDetailActivity.class);
                                    intent.putExtra("orderId", goodsOrderList.get(position).getOrderId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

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
                    public void onNext(Object o) {
                        super.onNext(o);
                        // A reply that arrives after the fragment detaches opens no chat.
                        if(getActivity()==null){
                            return;
                        }
                        // A null reply becomes an empty string, and an empty id starts nothing.
                        String id = o == null ? "" : o.toString();
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("targetId", id);
                            intent.putExtra("ServerType", 2);
                            intent.putExtra("targetAppKey", "YOUR_APP_KEY");
                            mContext.startActivity(intent);
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // The fragment_wait_for_deliver layout must contain the three ids bound above, or binding
        // fails.
        return R.layout.fragment_wait_for_deliver;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
