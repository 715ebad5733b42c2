/*
 * Lists after-sale orders in a pull-to-refresh list with load-more paging. initListenerAddData
 * reads the saved token, requests page 0 and wires the refresh listeners. Each non-empty response
 * is appended to orderTaskList, and a new CommonAdapter over that list renders every order's
 * number, item count, price and a status chosen from isRefund and flag. Refresh resets page to 0
 * and clears the list before refetching, while load-more increments page, so rows accumulate page
 * by page. An empty response while nothing is loaded hides the list and shows the empty-data text.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.activity.OrderDetailActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.OrderTask;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货订单
 */
public class AllAfterSaleFragment extends BaseFragment {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    /**
     * Source of the after-sale order requests; one instance serves every page.
     */
    BaseModel model = new BaseModel();
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Rebuilt on every non-empty response, each time over the same orderTaskList; null until the
     * first one, hence the check in onRefresh.
     */
    CommonAdapter<OrderTask> commonAdapter;
    private String token;
    /**
     * Accumulates all loaded pages and is cleared only by onRefresh; item clicks index into it by
     * list position.
     */
    private List<OrderTask> orderTaskList = new ArrayList<>();
    /**
     * Zero-based page sent with each request: reset to 0 on refresh, incremented on load-more.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_task;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListenerAddData() {
        // Registers with the default EventBus; onDestroyView and onDestroy both unregister.
        EventBus.getDefault().register(this);
        // The token saved under "Token" is read once here and reused by every later page request.
        token = SpUtils.getString(mContext, "Token");
        // Every request from this fragment passes status 0.
        getGoodsOrder(token, 0, page);
        smartRefreshListener();
        // Row positions map directly into orderTaskList, which the adapter also renders, so the
        // tapped row's order id reaches OrderDetailActivity.
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", orderTaskList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches one page of ten after-sale orders on the IO thread and handles the result on the
     * main thread. Errors go through ErrorTransformer and surface in onError.
     */
    private void getGoodsOrder(String token, int status, int page) {
        model.getAfterSaleOrder(token, status, "", "", page, 10)
                .subscribeOn(Schedulers.io())               //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())  //主线程显示数据
                .compose(new HttpServiceInstance.ErrorTransformer<List<OrderTask>>())//错误
                .subscribe(new BaseObserver<List<OrderTask>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // On error only a toast is shown; the list, page and views stay as they
                        // were.
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(List<OrderTask> orderTaskList2) {
                        super.onNext(orderTaskList2);
                        // Only a non-empty page is appended; for example, a page of 10 after 20
                        // loaded rows gives 30 rows.
                        if (orderTaskList2.size() > 0) {
                            orderTaskList.addAll(orderTaskList2);
                            // A fresh adapter over the whole accumulated list is built and set on
                            // each response, so the view shows every loaded page, not just the
                            // latest one.
                            commonAdapter = new CommonAdapter<OrderTask>(mContext, orderTaskList, R.layout.item_refund_order) {
                                @Override
                                public void convert(com.solririo.feicui.view.ViewHolder holder, OrderTask orderTask) {
                                    holder.setText(R.id.order_number_tv, "订单编号：" + orderTask.getOrderNumber());
                                    List<OrderTask.OrderGoodsInfo> orderGoodsInfoList = orderTask.getOrderGoodsInfos();
                                    // The item count is the sum of buyNumber over the order's
                                    // goods; for example, quantities 2 and 3 show 共计5件.
                                    int num = 0;
                                    for (int i = 0; i < orderGoodsInfoList.size(); i++) {
                                        num = num + orderGoodsInfoList.get(i).getBuyNumber();
                                    }
                                    holder.setText(R.id.goods_info_tv, "共计" + num + "件商品合计：");
                                    holder.setText(R.id.pay_price_tv, "￥" + orderTask.getPayPrice1());
                                    TextView statusTv = (TextView) holder.getConvertView().findViewById(R.id.order_status_tv);
                                    RelativeLayout relativeLayout = (RelativeLayout) holder.getConvertView().findViewById(R.id.goods_operation_layout);
                                    TextView payForTv = (TextView) holder.getConvertView().findViewById(R.id.to_pay_for_tv);
                                    // The order is kept as the button's tag so a click handler can
                                    // read it back from the view.
                                    payForTv.setTag(orderTask);
                                    // Status is chosen in order: isRefund 2 first, then flag 2, 3,
                                    // 4 or 5. Any other flag sets nothing, so the status views
                                    // keep whatever they last held.
                                    if (orderTask.getIsRefund() == 2) {
                                        statusTv.setText("待处理");
                                        statusTv.setTextColor(mContext.getResources().getColor(R.color.red));
                                        relativeLayout.setVisibility(View.VISIBLE);
                                        // A pending refund shows the operation area but hides its
                                        // action button.
                                        payForTv.setVisibility(View.GONE);
                                    } else if (orderTask.getFlag() == 2) {
                                        statusTv.setText("待处理");
                                        statusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));
                                        relativeLayout.setVisibility(View.VISIBLE);
                                        // Flag 2 shows the operation area with the button labeled
                                        // 同意.
                                        payForTv.setText("同意");
                                        payForTv.setVisibility(View.VISIBLE);
                                        payForTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                    } else if (orderTask.getFlag() == 3) {
                                        statusTv.setText("待收货");
                                        statusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));
                                        // Flags 3 to 5 hide the whole operation area, so the
                                        // button inside needs no separate visibility change.
                                        relativeLayout.setVisibility(View.GONE);
                                    } else if (orderTask.getFlag() == 4) {
                                        statusTv.setText("已完成");
                                        statusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));
                                        relativeLayout.setVisibility(View.GONE);
                                    } else if (orderTask.getFlag() == 5) {
                                        statusTv.setText("已取消");
                                        statusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));
                                        relativeLayout.setVisibility(View.GONE);
                                    }
                                }
                            };
                            commonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(commonAdapter);
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtra("orderId", orderTaskList.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                            // Any non-empty page shows the list again and hides the empty-data
                            // text.
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        } else if (orderTaskList.size() <= 0) {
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
                // Page and list are reset before refetching. The old adapter is notified so it
                // stops showing the removed rows until the new response builds a new one.
                page = 0;
                orderTaskList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder(token, 0, page);
                // The indicator is finished right away, not when the asynchronous response
                // arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page; its rows are appended after the existing ones.
                page += 1;
                getGoodsOrder(token, 0, page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
