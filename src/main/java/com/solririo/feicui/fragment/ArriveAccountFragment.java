/*
 * Shows a paged, pull-to-refresh list of the user's goods orders, where each row can confirm
 * receipt or open a chat with platform service. initData reads the stored token and uid, installs
 * the refresh listener and triggers a refresh. onRefresh and onLoadMore then call getGoodsOrder,
 * which appends each page to goodsOrderList and builds the adapter on the first non-empty page.
 * Row buttons call confirmOrder or getPlatformServer, and a successful confirmation starts a new
 * refresh from page 0. Each request runs on the io scheduler and reports back on the main thread.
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
 * 到账记录
 */

public class ArriveAccountFragment extends BaseFragmentRefresh {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Read in initData and sent with every request; they are null until initData has run.
     */
    private String token, userId;
    /**
     * Null until the first non-empty page arrives, which is why onRefresh checks it before
     * notifying.
     */
    private CommonAdapter<GoodsOrder> commonAdapter;
    /**
     * Zero-based page index sent with each order request. Refresh resets it to 0, load-more adds
     * one, and a failed request takes that step back.
     */
    private int page = 0;
    private BaseModel baseModel = new BaseModel();
    /**
     * The single list the adapter reads. Refresh clears it and each page is appended to it, so it
     * is changed in place and never replaced.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {
        isFirst = false;
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        // Rows are separated by a 10-pixel band drawn with the light_gray drawable.
        commonListView.setDivider(mContext.getResources().getDrawable(R.drawable.light_gray));
        commonListView.setDividerHeight(10);
        // The listener has to be installed before autoRefresh, so that the refresh it starts
        // reaches onRefresh and loads page 0.
        smartRefreshListener();
        mSmartRefreshLayout.autoRefresh();
    }

    //刷新监听
    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page and empties the list, notifying the adapter so old rows
                // disappear before the new first page arrives.
                page = 0;
                goodsOrderList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 0 and 1 loaded, page becomes 2 and page 2 is requested; if
                // that call fails, onError sets it back to 1.
                page++;
                getGoodsOrder();
                refreshLayout.finishLoadMore();
            }
        });
    }

    //获取订单列表
    private void getGoodsOrder() {
        // The fixed 3 and the current page go out with the credentials. Failures reach onError as
        // a ResponeThrowable whose message is toasted.
        baseModel.getOrderList(token, userId, 3, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Takes back the load-more increment, so the next load-more asks for the
                        // same page again; page 0 stays 0.
                        if (page > 0) {
                            page--;
                        }
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(List<GoodsOrder> goodsOrders) {
                        super.onNext(goodsOrders);
                        // An empty reply with nothing loaded yet replaces the list area with the
                        // no-data text. An empty reply after earlier pages changes nothing on
                        // screen, and page keeps its incremented value.
                        if (goodsOrders.size() == 0) {
                            if (goodsOrderList.size() <= 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any non-empty page makes the list visible again and hides the
                            // no-data text, in case an earlier empty reply had hidden it.
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(goodsOrders);
                            // The adapter over this list is built and attached once; later
                            // non-empty replies only notify it.
                            if (commonAdapter == null) {
                                commonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                    @Override
                                    public void convert(ViewHolder helper, final GoodsOrder item) {
                                        // Rows are recycled, so the texts, the button tag and the
                                        // click listeners are set again from item on every call.
                                        helper.setText(R.id.order_time_tv, item.getTime());
                                        helper.setText(R.id.order_number_tv, "订单编号：" + item.getOrderNumber());
                                        helper.setText(R.id.goods_name_tv, item.getGoodsName());
                                        helper.setText(R.id.pay_price_tv, "￥" + item.getPayPrice());
                                        helper.setVisible(R.id.pay_remain_time_layout, false);
                                        final TextView statusTv = helper.getConvertView().findViewById(R.id.order_status_tv);
                                        helper.setOnClickListener(R.id.contacts_server_tv, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getPlatformServer();
                                            }
                                        });
                                        RoundedImageView goodsImage = helper.getConvertView().findViewById(R.id.goods_image);
                                        Glide.with(mContext).load(item.getGoodsPicture()).into(goodsImage);
                                        TextView payTv = helper.getConvertView().findViewById(R.id.to_pay_for_tv);
                                        // The button carries its row's order, so the click handler
                                        // reads the order shown in that row now, not one from an
                                        // earlier bind.
                                        payTv.setTag(item);
                                        int flag = item.getFlag();
                                        payTv.setText("确认收货");
                                        payTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The order id arrives as a string; a value that is
                                                // not a decimal int throws NumberFormatException
                                                // here.
                                                int orderId = Integer.parseInt(((GoodsOrder) v.getTag()).getOrderId());
                                                confirmOrder(orderId);
                                            }
                                        });
                                        // The button is shown only for flag 3. Flags outside
                                        // 1–4 leave the status text and button visibility untouched.
                                        if (flag == 1) {
                                            statusTv.setText("待付款");
                                            payTv.setVisibility(View.GONE);
                                        } else if (flag == 2) {
                                            statusTv.setText("待发货");
                                            payTv.setVisibility(View.GONE);
                                        } else if (flag == 3) {
                                            statusTv.setText("待收货");
                                            payTv.setVisibility(View.VISIBLE);
                                        } else if (flag == 4) {
                                            statusTv.setText("已收货");
                                            payTv.setVisibility(View.GONE);
                                        }
                                    }
                                };
                                commonListView.setAdapter(commonAdapter);
                            }
                            // Notifies even just after attaching, so rows appended from later
                            // pages are shown.
                            commonAdapter.notifyDataSetChanged();
                            // Set again on every non-empty reply. It reads goodsOrderList at click
                            // time, so position i indexes the current list, and the order id goes
                            // to OrderDetailActivity as a string.
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtra("orderId", goodsOrderList.get(i).getOrderId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

    //获取平台客服信息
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
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        // A null or empty reply opens nothing and shows no message; otherwise the
                        // reply's text becomes the chat target id.
                        String serverId = obj == null ? "" : obj.toString();
                        if (!TextUtils.isEmpty(serverId)) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("targetId", serverId);
                            intent.putExtra("ServerType", 2);
                            intent.putExtra("targetAppKey", "YOUR_CHAT_APP_KEY");
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    //确认收货
    private void confirmOrder(int orderId) {
        baseModel.confirmReceiveGoods(token, userId, orderId)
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
                        String orderState = o == null ? "" : o.toString();
                        ToastUtils.showShort(mContext, "收货成功");
                        // autoRefresh leads to onRefresh, which rebuilds the list from page 0 with
                        // the server's current data.
                        mSmartRefreshLayout.autoRefresh();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the three ids bound in ArriveAccountFragment_ViewBinding.
        return R.layout.fragment_income_detail;
    }

    /**
     * Empty hook called from initView.
     */
    public void init() {
    }
}
