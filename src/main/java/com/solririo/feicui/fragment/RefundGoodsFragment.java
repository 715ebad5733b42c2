/*
 * Shows the merchant's return-and-refund requests in pages of ten, loaded through
 * BaseModel.getAfterSaleOrder and appended to orderTaskList. One CommonAdapter, created when the
 * first rows arrive, shows that same list. The page field counts from 0. Pull-to-refresh clears
 * the list and reloads page 0, while load-more asks for page + 1. A sticky StringEvent sets
 * orderTime, and flag 2 restarts the list. Each row shows a status from isRefund, and pending rows
 * offer refuse and agree actions. When an action succeeds, the list refreshes.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.OrderDetailActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.RefundOrder;
import com.solririo.feicui.bean.StringEvent;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.CancelOrderDialog;
import com.solririo.feicui.view.CustomGridView;
import com.solririo.feicui.view.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退货退款: after-sale return-and-refund requests (AfterSaleType 3) for the day in orderTime, ten
 * per page; the merchant agrees to or refuses pending ones. The second tab of AfterSaleActivity.
 */
public class RefundGoodsFragment extends BaseFragment {
    /** After-sale type of this tab (refund is 2, exchange 4). */
    private static final int AFTER_SALE_TYPE = 3;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    /**
     * The adapter is null until the first load that returns rows. It shows orderTaskList itself,
     * so any change to that list needs notifyDataSetChanged.
     */
    CommonAdapter<RefundOrder> commonAdapter;
    BaseModel model = new BaseModel();
    private String token;
    /**
     * The adapter's backing list, which also backs click lookups. Rows are appended in the order
     * their pages arrive.
     */
    private List<RefundOrder> orderTaskList = new ArrayList<>();
    /**
     * The last page that returned rows, counting from 0. A load that is empty or fails leaves it
     * unchanged.
     */
    private int page = 0;
    /**
     * The day that bounds the query. When it is null, getGoodsOrder sends null for both bounds, so
     * no time range is applied.
     */
    private String orderTime;

    /** Flag 2 is this tab's filter: reload from the first page for the chosen day. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventupdate(StringEvent event) {
        // orderTime is stored whatever the event's flag is. An event meant for another tab still
        // changes the range that this tab's next refresh or load-more uses.
        orderTime = event.getSelectTime();
        // Only flag 2 reloads this tab. It resets to page 0 and drops the loaded rows before
        // requesting.
        if (event.getFlag() == 2) {
            page = 0;
            orderTaskList.clear();
            getGoodsOrder(token, page);
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListenerAddData() {
        // The token is read once here and reused by every list request and every agree or refuse
        // action.
        token = SpUtils.getString(mContext, "Token");
        // Registering before the first load means a pending sticky StringEvent can set orderTime
        // first, so the initial request already uses that day.
        EventBus.getDefault().register(this);
        getGoodsOrder(token, page);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                orderTaskList.clear();
                // The list is cleared before notifying the adapter, so old rows disappear while
                // the new page 0 request runs. Until the first rows arrive there is no adapter to
                // notify.
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder(token, page);
                // The refresh indicator finishes at once, not when the response arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This asks for the page after the last loaded one without changing page. Only a
                // non-empty reply advances it. For example, with page 0 this requests 1. Ten rows
                // make page 1, while an empty reply keeps page 0, so the next load-more asks for 1
                // again.
                getGoodsOrder(token, page + 1);
                refreshLayout.finishLoadMore();
            }
        });
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The position indexes orderTaskList directly, because the adapter shows that list
                // in the same order. The extra "orderId" carries the row's id.
                intent.putExtra("orderId", orderTaskList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // This unregisters the subscription made in initListenerAddData. Without it, EventBus
        // would keep a reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // This reuses the fragment_delivery_ing layout. It must contain mSmartRefreshLayout,
        // common_list_view and null_data_tv for binding to work.
        return R.layout.fragment_delivery_ing;
    }

    private void getGoodsOrder(String token, int page) {
        // The page size is 10. The range covers the whole of orderTime's day: a day D is sent as
        // "D 00:00:00" to "D 23:59:59".
        model.getAfterSaleOrder(token, AFTER_SALE_TYPE, orderTime == null ? null : orderTime + " 00:00:00", orderTime == null ? null : orderTime + " 23:59:59", page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<RefundOrder>>())
                .subscribe(new BaseObserver<List<RefundOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(List<RefundOrder> orders) {
                        // An empty reply shows the empty-state text only if nothing is loaded yet.
                        // For example, a refresh that clears the list and then gets no rows shows
                        // the text, while an empty load-more keeps the rows already shown.
                        if (orders.size() == 0) {
                            if (orderTaskList.size() <= 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        nullDataTv.setVisibility(View.GONE);
                        orderTaskList.addAll(orders);
                        // The lambda's page parameter shadows the field, so this moves the field
                        // to the page that just returned rows.
                        RefundGoodsFragment.this.page = page;
                        if (commonAdapter == null) {
                            commonAdapter = new CommonAdapter<RefundOrder>(mContext, orderTaskList, R.layout.item_refund_order) {
                                @Override
                                public void convert(ViewHolder holder, RefundOrder refundOrder) {
                                    bindRow(holder, refundOrder);
                                }
                            };
                            commonListView.setAdapter(commonAdapter);
                        }
                        // This runs on both the first fill and later appends, so new rows always
                        // appear.
                        commonAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * This is called from convert for each visible row. Rows are recycled, so every status branch
     * sets the buttons' visibility again, and the tags are reset before the branches run.
     */
    private void bindRow(ViewHolder holder, RefundOrder refundOrder) {
        holder.setText(R.id.order_number_tv, "订单编号：" + refundOrder.getOrderNumber());
        holder.setText(R.id.goods_name_tv, refundOrder.getGoodsSpecificationsInfoName());
        holder.setText(R.id.applyfor_name_tv, refundOrder.getNickName());
        holder.setText(R.id.applyfor_reason_tv, refundOrder.getNoteInfo());
        holder.setText(R.id.applyfor_time_tv, refundOrder.getTime());
        // The row shows two amounts: what the order paid (payPrice) and what the request refunds
        // (price).
        holder.setText(R.id.goods_info_tv, "订单支付金额￥" + refundOrder.getPayPrice());
        holder.setText(R.id.pay_price_tv, "退款金额￥" + refundOrder.getPrice());
        RoundedImageView goodsSpecificationImg = holder.getConvertView().findViewById(R.id.goods_specification_img);
        // A null or empty picture skips the Glide load, so no request is made for it.
        if (!TextUtils.isEmpty(refundOrder.getGoodsSpecificationsInfoPicture())) {
            Glide.with(mContext).load(refundOrder.getGoodsSpecificationsInfoPicture()).into(goodsSpecificationImg);
        }
        CustomGridView imageGridView = holder.getConvertView().findViewById(R.id.refund_image_grid);
        // Each bind builds a new grid adapter over this request's picture list. The grid always
        // shows the current row's pictures.
        imageGridView.setAdapter(new CommonAdapter<String>(mContext, refundOrder.getPictures(), R.layout.item_refund_image) {
            @Override
            public void convert(ViewHolder holder, String path) {
                RoundedImageView imageView = holder.getConvertView().findViewById(R.id.refund_goods_img);
                Glide.with(mContext).load(path).into(imageView);
            }
        });

        TextView orderStatusTv = holder.getConvertView().findViewById(R.id.order_status_tv);
        RelativeLayout goodsOperationLayout = holder.getConvertView().findViewById(R.id.goods_operation_layout);
        TextView refuseTV = holder.getConvertView().findViewById(R.id.refuse_tv);
        TextView agreeTV = holder.getConvertView().findViewById(R.id.agree_tv);
        // The tags hold the row's order. The listeners read them when clicked, so a recycled view
        // acts on the order it shows now.
        refuseTV.setTag(refundOrder);
        agreeTV.setTag(refundOrder);
        // The colour and the operation layout are reset on every bind, so a recycled row cannot
        // keep another row's state.
        orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
        goodsOperationLayout.setVisibility(View.VISIBLE);
        // isRefund 2 is pending and is the only state with actions. 3, 4 and 5 map to closed by
        // user, done, and refused. Any other value leaves the status text as it was.
        if (refundOrder.getIsRefund() == 2) {
            orderStatusTv.setText("待处理");
            refuseTV.setVisibility(View.VISIBLE);
            agreeTV.setVisibility(View.VISIBLE);
            refuseTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refusing asks for confirmation first. Agreeing, below, acts at once.
                    final CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(mContext);
                    cancelOrderDialog.setContentText("是否拒绝该订单的请求？");
                    cancelOrderDialog.setOnClickCancelListener(new CancelOrderDialog.OnClickCancelListener() {
                        @Override
                        public void onClick() {
                            cancelOrderDialog.dismiss();
                        }
                    });
                    cancelOrderDialog.setOnClickConfirmListener(new CancelOrderDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            // State 2 refuses the request. This runs only from the dialog's
                            // confirm button.
                            afterSaleAction(((RefundOrder) refuseTV.getTag()).getId(), 2, "拒绝成功");
                        }
                    });
                    cancelOrderDialog.show();
                }
            });
            agreeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State 1 agrees. The order id comes from the tag as it is at click time.
                    afterSaleAction(((RefundOrder) agreeTV.getTag()).getId(), 1, "操作成功");
                }
            });
        } else {
            refuseTV.setVisibility(View.GONE);
            agreeTV.setVisibility(View.GONE);
            if (refundOrder.getIsRefund() == 3) {
                orderStatusTv.setText("用户关闭");
            } else if (refundOrder.getIsRefund() == 4) {
                orderStatusTv.setText("操作成功");
            } else if (refundOrder.getIsRefund() == 5) {
                orderStatusTv.setText("商家已拒绝");
            }
        }
    }

    /** State 1 agrees, 2 refuses; on success the list reloads so the row shows its new status. */
    private void afterSaleAction(int id, int state, String okText) {
        // The same stored token authorizes this action as authorizes the list requests. The id is
        // the after-sale order's id, taken from RefundOrder.getId().
        model.afterSaleAction(token, id, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showShort(mContext, okText);
                        // autoRefresh triggers the onRefresh listener above, which clears the list
                        // and reloads page 0. The changed row then shows its new status.
                        mSmartRefreshLayout.autoRefresh();
                        if (state == 2) {
                            // Only a refusal posts this sticky String. Because it is sticky,
                            // subscribers that register later still receive it.
                            EventBus.getDefault().postSticky("updateWaitForPay");
                        }
                    }
                });
    }
}
