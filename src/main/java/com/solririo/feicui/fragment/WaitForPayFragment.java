/*
 * Lists the orders fetched with 1 as the order-list argument, page by page, using a count-down
 * adapter. It offers pull-to-refresh and load-more, and tapping a row opens the order's detail.
 * initListenerAddData reads the token and user id, fetches page 0 and attaches the listener.
 * Replies go into one shared list under the same page-index and refresh-generation rules as the
 * deliver list. When the view is destroyed, the adapter's timers are cancelled.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.activity.OrderDetailActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.adapter.CountDownTimerAdapter;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.GoodsOrder;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WaitForPayFragment extends BaseFragment {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;

    CommonAdapter<GoodsOrder> commonAdapter;

    BaseModel model = new BaseModel();
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();
    private String token;
    private String userId;
    /**
     * Zero-based page index. It is reset by refresh, raised by load-more and lowered again when a
     * current-generation request fails.
     */
    private int page = 0;
    /**
     * Copied by each request when it starts. A reply is used only if this value has not changed
     * since, so a refresh discards older replies.
     */
    private int requestGeneration = 0;
    /**
     * Created once, on the first non-empty page. Later pages and refreshes reuse it, which keeps
     * every timer it creates cancellable from onDestroyView.
     */
    private CountDownTimerAdapter countDownTimerAdapter;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_waitfor_getgoods;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListenerAddData() {
        // Both ids must be set before getGoodsOrder, which sends them with the request.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        getGoodsOrder();
        smartRefreshListener();

    }


    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // The generation is bumped before clearing, and the clear is notified before page
                // 0 is fetched, so stale replies are dropped and no cleared rows are drawn.
                requestGeneration++;
                goodsOrderList.clear();
                if (countDownTimerAdapter != null) {
                    countDownTimerAdapter.notifyDataSetChanged();
                }
                getGoodsOrder();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getGoodsOrder();
                // This ends the load-more state right after the next page is requested, so later
                // pages can still be loaded.
                refreshLayout.finishLoadMore();

            }
        });
    }

    private void getGoodsOrder() {
        // Taken when the request starts. For example, a page-2 reply arriving after a refresh
        // carries an old generation and is ignored in onNext.
        final int generation = requestGeneration;
        model.getOrderList(token, userId, 1, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Only a current-generation failure above page 0 steps the index back, so
                        // the next load-more retries that page.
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
                        // Null and empty replies skip this branch and change nothing but the
                        // empty-state check below.
                        if (goodsOrders != null && goodsOrders.size() != 0) {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(goodsOrders);
                            // One adapter is set for the first non-empty page and notified for
                            // later ones, so it holds every timer to cancel.
                            if (countDownTimerAdapter == null) {
                                countDownTimerAdapter = new CountDownTimerAdapter(mContext, goodsOrderList);
                                commonListView.setAdapter(countDownTimerAdapter);
                            }
                            countDownTimerAdapter.notifyDataSetChanged();
                            // Set again on every non-empty page, replacing the previous listener.
                            // Each one reads the current goodsOrderList by position.
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtra("orderId", goodsOrderList.get(position).getOrderId());
                                    startActivity(intent);
                                }
                            });


                        } else {
                            // The empty message appears only when no orders are loaded at all. An
                            // empty later page keeps the existing rows.
                            if (goodsOrderList.size() <= 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timers are stopped together with the view, since the adapter outlives it on this
        // fragment.
        if (countDownTimerAdapter != null) {
            countDownTimerAdapter.cancelAllTimers();
        }
    }
}
