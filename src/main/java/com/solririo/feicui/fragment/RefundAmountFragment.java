/*
 * Shows a paged, pull-to-refresh list of after-sale orders fetched with status 2, and switches to
 * an empty-state text when nothing has loaded. Loading starts in initListenerAddData with the
 * stored token. Refresh, load-more and the sticky filter event all go through getGoodsOrder, which
 * appends each non-empty page to orderTaskList and records that page's number. The same list backs
 * the row adapter and item clicks, so clearing it before a reload keeps click positions aligned
 * with the rows on screen. Rows whose isRefund is 2 offer reject (after a confirm dialog) and
 * agree buttons, which send an after-sale action and then trigger a refresh.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Event delivery is tied to the fragment's lifetime: it is registered in initListenerAddData and
 * unregistered in onDestroy.
 */
public class RefundAmountFragment extends BaseFragment {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Stays null until the first non-empty page arrives, which is why onRefresh checks it before
     * notifying.
     */
    CommonAdapter<RefundOrder> commonAdapter;
    /**
     * One model instance serves the list request and both row actions.
     */
    BaseModel model = new BaseModel();
    /**
     * Read once in initListenerAddData and reused by every request, including those started by the
     * filter event and the row buttons.
     */
    private String token;
    /**
     * Accumulates rows across pages. The adapter is built over this same instance, so addAll
     * followed by a notify is enough to update the list, and item clicks index straight into it.
     */
    private List<RefundOrder> orderTaskList = new ArrayList<>();
    /**
     * Zero-based page number. Refresh resets it to 0 and load-more advances it once a page arrives.
     */
    private int page = 0;
    /**
     * Only the filter event sets this. If no event has arrived before the first load, no date
     * range is sent.
     */
    private String orderTime;

    /**
     * The event is sticky, so one posted before this fragment registered is still delivered on
     * registration, on the main thread. Flag 1 (this tab) reloads from the first page for that
     * day.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventupdate(StringEvent event) {
        Log.e("xx", "筛选更新");
        // Stored even when the flag is not 1, so a later refresh or load-more uses the new day
        // although no reload happens now.
        orderTime = event.getSelectTime();
        if (event.getFlag() == 1) { //筛选
            page = 0;
            // Clearing first makes the reply replace the old rows instead of being appended after
            // them.
            orderTaskList.clear();
            getGoodsOrder(token, 2, page);
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        // Registration comes after the token is read because a pending sticky event may be
        // delivered during register and call getGoodsOrder with that token.
        EventBus.getDefault().register(this);
        getGoodsOrder(token, 2, page);
        smartRefreshListener();
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The ListView is given no header views here, so position maps one-to-one onto
                // orderTaskList.
                intent.putExtra("orderId", orderTaskList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Wires pull-down to a reload from page 0 and pull-up to a fetch of the next page.
     */
    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                orderTaskList.clear();
                if (commonAdapter != null) {
                    // Notifying right after the clear shows the emptied list while the first page
                    // is being requested.
                    commonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder(token, 2, page);
                // Called right after the request starts, so the indicator closes without waiting
                // for the reply.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is not advanced here; onNext sets it only when the page has rows.
                // After page 2 has loaded, load-more asks for 3; if page 3 is empty or fails, page
                // stays 2 and the next pull asks for 3 again.
                getGoodsOrder(token, 2, page + 1);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in initListenerAddData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_ing;
    }

    /**
     * The request covers the whole day from 00:00:00 to 23:59:59, or every day while no day is
     * chosen, with a page size of 10. It runs on the IO scheduler and delivers results on the
     * main thread.
     */
    private void getGoodsOrder(final String token, final int status, final int page) {
        // With orderTime D, the bounds are D + " 00:00:00" and D + " 23:59:59". While orderTime is
        // null, both bounds are sent as null.
        model.getAfterSaleOrder(token, status, orderTime == null ? null : orderTime + " 00:00:00", orderTime == null ? null : orderTime + " 23:59:59", page, 10)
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
                        super.onNext(orders);
                        // An empty page only shows the empty-state text when nothing has been
                        // accumulated. An empty load-more after earlier rows leaves the list as it
                        // is.
                        if (orders.size() == 0) {
                            if (orderTaskList.size() <= 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            orderTaskList.addAll(orders);
                            // The page parameter shadows the field, so this qualified assignment
                            // records the page just loaded; a successful load-more of page 3 sets
                            // the field to 3.
                            RefundAmountFragment.this.page = page;
                            // The adapter is built once over the accumulated list and notified
                            // on later pages.
                            if (commonAdapter == null) {
                                // convert runs each time a row is bound and fills every view from
                                // that row's RefundOrder.
                                commonAdapter = new CommonAdapter<RefundOrder>(mContext, orderTaskList, R.layout.item_refund_order) {
                                    @Override
                                    public void convert(ViewHolder holder, final RefundOrder refundOrder) {
                                        holder.setText(R.id.order_number_tv, "订单编号：" + refundOrder.getOrderNumber());
                                        holder.setText(R.id.goods_name_tv, refundOrder.getGoodsSpecificationsInfoName());
                                        holder.setText(R.id.applyfor_name_tv, refundOrder.getNickName());
                                        holder.setText(R.id.applyfor_reason_tv, refundOrder.getNoteInfo());
                                        holder.setText(R.id.applyfor_time_tv, refundOrder.getTime());
                                        holder.setOnClickListener(R.id.consult_with_tv, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                        RoundedImageView goodsSpecificationImg = holder.getConvertView().findViewById(R.id.goods_specification_img);
                                        // The image is only requested when a picture URL is
                                        // present.
                                        if (!TextUtils.isEmpty(refundOrder.getGoodsSpecificationsInfoPicture())) {
                                            Glide.with(mContext).load(refundOrder.getGoodsSpecificationsInfoPicture()).into(goodsSpecificationImg);
                                        }

                                        CustomGridView imageGridView = holder.getConvertView().findViewById(R.id.refund_image_grid);
                                        // A new grid adapter over this order's picture list is
                                        // built each time the row is bound.
                                        CommonAdapter<String> gridAdapter = new CommonAdapter<String>(mContext, refundOrder.getPictures(), R.layout.item_refund_image) {
                                            @Override
                                            public void convert(ViewHolder holder, String path) {
                                                RoundedImageView imageView = holder.getConvertView().findViewById(R.id.refund_goods_img);
                                                Glide.with(mContext).load(path).into(imageView);
                                            }
                                        };
                                        gridAdapter.notifyDataSetChanged();
                                        imageGridView.setAdapter(gridAdapter);


                                        refundOrder.getNumber();
                                        holder.setText(R.id.goods_info_tv, "订单支付金额￥" + refundOrder.getPayPrice());
                                        holder.setText(R.id.pay_price_tv, "退款金额￥" + refundOrder.getPrice());

                                        TextView orderStatusTv = (TextView) holder.getConvertView().findViewById(R.id.order_status_tv);
                                        RelativeLayout goodsOperationLayout = (RelativeLayout) holder.getConvertView().findViewById(R.id.goods_operation_layout);
                                        TextView refuseTV = (TextView) holder.getConvertView().findViewById(R.id.refuse_tv);
                                        TextView agreeTV = (TextView) holder.getConvertView().findViewById(R.id.agree_tv);
                                        // The tags hold the order currently bound to this row, and
                                        // rebinding overwrites them. The click handlers read the
                                        // id from the tag rather than from the convert argument.
                                        refuseTV.setTag(refundOrder);
                                        agreeTV.setTag(refundOrder);
                                        // Only isRefund 2 shows both buttons and attaches
                                        // handlers. Values 3, 4 and 5 set a status text and hide
                                        // both buttons. Any other value leaves these views as they
                                        // were.
                                        if (refundOrder.getIsRefund() == 2) {//退款订单
                                            orderStatusTv.setText("待处理");
                                            refuseTV.setText("拒绝");
                                            refuseTV.setVisibility(View.VISIBLE);
                                            agreeTV.setVisibility(View.VISIBLE);
                                            orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
                                            goodsOperationLayout.setVisibility(View.VISIBLE);
                                            // Reject asks for confirmation first; cancelling only
                                            // dismisses the dialog.
                                            refuseTV.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {//拒绝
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
                                                            //确定拒绝退款
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    int orderId = ((RefundOrder) refuseTV.getTag()).getId();
                                                                    // Action code 2 is sent from the reject path, and
                                                                    // the agree path sends 1.
                                                                    model.afterSaleAction(token, orderId, 2)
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
                                                                                    ToastUtils.showShort(mContext, "拒绝成功");
                                                                                    // autoRefresh fires onRefresh, which reloads from
                                                                                    // page 0 so the changed order shows its new state.
                                                                                    mSmartRefreshLayout.autoRefresh();
                                                                                    // A sticky String event is posted for other
                                                                                    // subscribers. This fragment's handler takes
                                                                                    // StringEvent, so it does not receive it.
                                                                                    EventBus.getDefault().postSticky("updateWaitForPay");
                                                                                }
                                                                            });
                                                                }
                                                            }).start();
                                                        }
                                                    });
                                                    cancelOrderDialog.show();
                                                }
                                            });

                                            // Agree sends its action straight away, without a
                                            // confirmation dialog.
                                            agreeTV.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            int orderId = ((RefundOrder) agreeTV.getTag()).getId();
                                                            model.afterSaleAction(token, orderId, 1)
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
                                                                            ToastUtils.showShort(mContext, "操作成功");
                                                                            // Unlike reject, a successful agree only refreshes
                                                                            // and posts no event.
                                                                            mSmartRefreshLayout.autoRefresh();
                                                                        }
                                                                    });
                                                        }
                                                    }).start();
                                                }
                                            });
                                        } else if (refundOrder.getIsRefund() == 3) {
                                            orderStatusTv.setText("用户关闭");
                                            orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
                                            goodsOperationLayout.setVisibility(View.VISIBLE);
                                            refuseTV.setVisibility(View.GONE);
                                            agreeTV.setVisibility(View.GONE);
                                        } else if (refundOrder.getIsRefund() == 4) {
                                            orderStatusTv.setText("操作成功");
                                            orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
                                            goodsOperationLayout.setVisibility(View.VISIBLE);
                                            refuseTV.setVisibility(View.GONE);
                                            agreeTV.setVisibility(View.GONE);
                                        } else if (refundOrder.getIsRefund() == 5) {
                                            orderStatusTv.setText("商家已拒绝");
                                            orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
                                            goodsOperationLayout.setVisibility(View.VISIBLE);
                                            refuseTV.setVisibility(View.GONE);
                                            agreeTV.setVisibility(View.GONE);
                                        }
                                    }
                                };
                                commonListView.setAdapter(commonAdapter);
                            }
                            // Runs on every non-empty page, so rows appended to the shared list
                            // appear whether the adapter was just created or already existed.
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
