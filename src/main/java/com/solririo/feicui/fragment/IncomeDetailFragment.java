/*
 * Shows a paged list of goods orders for the stored user, loaded with pull-to-refresh and
 * load-more. initData reads the token and uid, sets the list divider and starts an automatic
 * refresh. The refresh and load-more callbacks set the page index and call getGoodsOrder, which
 * appends each response to goodsOrderList and shows it through one lazily built adapter. From each
 * row the user can open the platform customer-service chat through getPlatformServer, or confirm
 * receipt through confirmOrder, which reloads the whole list on success. Tapping a row opens the
 * order detail screen with that order's id.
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

public class IncomeDetailFragment extends BaseFragmentRefresh {


    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    /**
     * Zero-based page index sent with each order request: set to 0 on refresh, raised by one on
     * load-more, and lowered again when that request fails.
     */
    private int page = 0;
    private BaseModel baseModel = new BaseModel();

    private CommonAdapter<GoodsOrder> commonAdapter;

    /**
     * Rows from every page loaded since the last refresh, in arrival order; the adapter and the
     * row-click handler both read from this list.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();
    private String userId;
    /**
     * Token and user id are read from preferences in initData and passed with every request, so
     * initData must run before any load.
     */
    private String token;

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {
        isFirst = false;
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        // Rows are separated by a 10-pixel band of the light gray drawable.
        commonListView.setDivider(mContext.getResources().getDrawable(R.drawable.light_gray));
        commonListView.setDividerHeight(10);
        // The listener is attached before autoRefresh so that the refresh it triggers is handled
        // by onRefresh, which loads page 0.
        smartRefreshListener();
        mSmartRefreshLayout.autoRefresh();
    }

    public void init() {

    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over with page 0 and no rows, and the adapter is told at once
                // so the old rows disappear before the new request returns.
                page = 0;
                goodsOrderList.clear();
                if (commonAdapter != null) commonAdapter.notifyDataSetChanged();
                getGoodsOrder();
                // The request is asynchronous, so the refresh indicator closes right away rather
                // than when the rows arrive.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getGoodsOrder();
                // As with refresh, the indicator closes immediately and the new page is appended
                // when its response arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getGoodsOrder() {
        // The request runs on the IO scheduler and its result is observed on the main thread, so
        // onNext and onError can update views directly.
        baseModel.getOrderList(token, userId, 3, page).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<List<GoodsOrder>>()).
                subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // On failure the page goes back and the server message is toasted; rows
                        // and visibility stay as they were.
                        if (page > 0) {
                            // Example: load-more raises page from 2 to 3; if that fails, page
                            // returns to 2 and the next load-more asks for page 3 again. A failed
                            // refresh leaves page at 0.
                            page--;
                        }
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(List<GoodsOrder> goodsOrderlist) {
                        super.onNext(goodsOrderlist);

                        // An empty page shows the empty-data text only when nothing has been
                        // loaded yet; an empty later page leaves the existing rows and views
                        // untouched.
                        if (goodsOrderlist.size() == 0) {
                            if (goodsOrderList.size() <= 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any non-empty page makes the list visible again and hides the
                            // empty-data text.
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(goodsOrderlist);
                            // The adapter over the same accumulated list is built and set once;
                            // later pages only notify it, because setting an adapter returns the
                            // ListView to the top.
                            if (commonAdapter == null) {
                                commonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                    @Override
                                    public void convert(ViewHolder holder, GoodsOrder item) {
                                        // convert runs each time a row is bound, so every view it
                                        // sets must be set for every item; a view it leaves alone
                                        // keeps the value from the item last bound to that
                                        // recycled row.
                                        holder.setText(R.id.order_time_tv, item.getTime());
                                        holder.setText(R.id.order_number_tv, "订单编号：" + item.getOrderNumber());
                                        holder.setText(R.id.goods_name_tv, item.getGoodsName());
                                        holder.setText(R.id.pay_price_tv, "￥" + item.getPayPrice());

                                        // The remaining-payment-time area is hidden on every row.
                                        holder.setVisible(R.id.pay_remain_time_layout, false);

                                        final TextView orderStatusTv = holder.getConvertView().findViewById(R.id.order_status_tv);

                                        holder.setOnClickListener(R.id.contacts_server_tv, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {//联系客服
                                                getPlatformServer();
                                            }
                                        });

                                        RoundedImageView goodsRounded = holder.getConvertView().findViewById(R.id.goods_image);
                                        // Glide loads the goods picture asynchronously into this
                                        // row's rounded image view.
                                        Glide.with(mContext).load(item.getGoodsPicture()).into(goodsRounded);

                                        final TextView toPayForTv = holder.getConvertView().findViewById(R.id.to_pay_for_tv);
                                        // The current item is stored on the button, so the click
                                        // handler reads back the order from this binding and not
                                        // one bound earlier to the same recycled view.
                                        toPayForTv.setTag(item);

                                        int flag = item.getFlag();

                                        // The button always reads and acts as confirm-receipt; flag
                                        // only decides whether it shows: visible for 3, hidden
                                        // for 1, 2 and 4. Any other flag leaves the label and visibility
                                        // from the row's previous binding.
                                        toPayForTv.setText("确认收货");
                                        toPayForTv.setOnClickListener(new View.OnClickListener() {//订单待收货
                                            @Override
                                            public void onClick(View v) {
                                                GoodsOrder goodsOrder = (GoodsOrder) v.getTag();
                                                // The order id arrives as a string and must be a
                                                // decimal integer, because Integer.parseInt throws
                                                // NumberFormatException otherwise.
                                                int orderId = Integer.parseInt(goodsOrder.getOrderId());
                                                confirmOrder(orderId);//确认收货
                                            }
                                        });

                                        if (flag == 1) {//待付款
                                            orderStatusTv.setText("待付款");
                                            toPayForTv.setVisibility(View.GONE);
                                        } else if (flag == 2) {//待发货
                                            orderStatusTv.setText("待发货");
                                            toPayForTv.setVisibility(View.GONE);
                                        } else if (flag == 3) {//待收货
                                            orderStatusTv.setText("待收货");
                                            toPayForTv.setVisibility(View.VISIBLE);
                                        } else if (flag == 4) {
                                            orderStatusTv.setText("已收货");
                                            toPayForTv.setVisibility(View.GONE);
                                        }
                                    }
                                };
                                // setAdapter runs only here, on the first non-empty response.
                                commonListView.setAdapter(commonAdapter);
                            }
                            // Refreshes the rows after addAll; on the first response this also
                            // follows setAdapter.
                            commonAdapter.notifyDataSetChanged();

                            // The click handler is set again on every non-empty response. It uses
                            // position as an index into goodsOrderList, the list handed to the
                            // adapter, and passes that order's id to OrderDetailActivity under the
                            // key orderId.
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext,OrderDetailActivity.class);
                                    GoodsOrder goodsOrder = goodsOrderList.get(position);
                                    String orderId = goodsOrder.getOrderId();
                                    intent.putExtra("orderId",orderId);
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                });
    }


    //获取平台客服信息
    private void getPlatformServer() {
        // Asks for the platform customer-service contact; the string form of the response is used
        // as the chat target id.
        baseModel.getPlatformServer(token, userId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object s) {
                        super.onNext(s);
                        // A null or empty response opens nothing and shows no message. Otherwise
                        // ChatActivity starts with the target id, server type 2 and the target app
                        // key.
                        String appKey = s == null ? "" : s.toString();

                        if (!TextUtils.isEmpty(appKey)) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("targetId", appKey);//进来给客服发消息
                            intent.putExtra("ServerType", 2);//进来给平台客服回消息
                            intent.putExtra("targetAppKey", "YOUR_JPUSH_APP_KEY");
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    //确认收货
    private void confirmOrder(int orderId) {
        // Confirms receipt of one order; the response value is not used beyond the success toast.
        baseModel.confirmReceiveGoods(token, userId, orderId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {
                ToastUtils.showShort(mContext, e.getMsg());
            }

            @Override
            public void onNext(Object s) {
                super.onNext(s);
                String tips = s == null ? "" : s.toString();

                ToastUtils.showShort(mContext, "收货成功");
                // autoRefresh goes through onRefresh, so the list reloads from page 0 and the
                // confirmed order is read again with its current flag.
                mSmartRefreshLayout.autoRefresh();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain null_data_tv, mSmartRefreshLayout and common_list_view, because
        // the binding class requires all three.
        return R.layout.fragment_income_detail;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
