/*
 * Lists all goods orders for the saved user in a pull-to-refresh list with load-more paging. Each
 * page from getOrderList is appended to goodsOrderList behind a single CountDownTimerAdapter, and
 * tapping a row opens OrderDetailActivity with its order id. A requestGeneration counter,
 * incremented on every refresh, lets responses from before a refresh be dropped. A failed
 * load-more steps page back so that page is requested again. The adapter's timers are cancelled
 * when the view or the fragment is destroyed.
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

import org.greenrobot.eventbus.EventBus;

/**
 * 全部
 */
public class AllOrderFragment extends BaseFragment {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    BaseModel model = new BaseModel();
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    private String token;
    /**
     * All pages loaded since the last refresh, shared by the adapter and the click handler.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();
    /**
     * Zero-based page sent with the next request.
     */
    private int page = 0;
    /**
     * Incremented by each refresh; every request captures it at start so its callbacks can tell
     * whether a refresh has happened since.
     */
    private int requestGeneration = 0;
    /**
     * Created on the first non-empty page and only notified after that.
     */
    private CountDownTimerAdapter countDownTimerAdapter;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_task;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListenerAddData() {
        // Token and uid are read once from saved preferences and reused for every page.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        getGoodsOrder();
        smartRefreshListener();
    }

    private void getGoodsOrder() {
        // Both values are captured so the callbacks compare against the state at request time, not
        // values changed by later calls.
        final int generation = requestGeneration;
        final int requestedPage = page;
        model.getOrderList(token, userId, 0, page)
                .subscribeOn(Schedulers.io())               //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())  //主线程显示数据
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsOrder>>())//错误
                .subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        // Steps back only if this request is still current: same generation, no
                        // later page change, and not page 0. For example, load-more moves page 2
                        // to 3, the request fails, page returns to 2, and the next load-more asks
                        // for 3 again.
                        if (generation == requestGeneration && requestedPage == page && page > 0) {
                            page -= 1;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsOrder> goodsOrderList2) {
                        super.onNext(goodsOrderList2);
                        // A response issued before the latest refresh is ignored, so stale rows
                        // are not appended to the cleared list.
                        if (generation != requestGeneration) {
                            return;
                        }
                        if (goodsOrderList2 != null && goodsOrderList2.size() != 0) {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(goodsOrderList2);
                            // One adapter over the full accumulated list is set for the first page
                            // and notified for later ones, so all loaded pages stay visible.
                            if (countDownTimerAdapter == null) {
                                countDownTimerAdapter = new CountDownTimerAdapter(mContext, goodsOrderList);
                                commonListView.setAdapter(countDownTimerAdapter);
                            }
                            countDownTimerAdapter.notifyDataSetChanged();
                            // The listener is reattached on each page; it reads goodsOrderList at
                            // click time, so positions match the adapter.
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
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

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // Incrementing the generation makes any in-flight response get discarded instead
                // of appended after the clear.
                requestGeneration++;
                goodsOrderList.clear();
                if (countDownTimerAdapter != null) {
                    countDownTimerAdapter.notifyDataSetChanged();
                }
                getGoodsOrder();
                // The indicator is finished at once, not when the asynchronous response arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this page's request fails, onError undoes the increment.
                page += 1;
                getGoodsOrder();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        // The adapter is null if no non-empty page ever arrived, so there are no timers to cancel.
        if (countDownTimerAdapter != null) {
            countDownTimerAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimerAdapter != null) {
            countDownTimerAdapter.cancelAllTimers();
        }
    }
}
