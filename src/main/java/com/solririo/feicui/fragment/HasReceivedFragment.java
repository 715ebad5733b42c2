/*
 * Shows a paged list of orders in a pull-to-refresh list, each row labelled with a fixed received
 * status. Orders are loaded through BaseModel with the token and user id read from SpUtils.
 * initData reads those values, styles the list and requests page 0, then wires the refresh
 * listener; refresh and load-more move the shared page counter and call getGoodsOrder again. Each
 * page is appended to goodsOrderList, which both the adapter and item clicks read, and a
 * request-generation counter drops responses that a refresh has made stale. Tapping a row opens
 * the order details, and each row's contact button fetches a service id and opens a chat with it.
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
 * @Package: com.solririo.feicui.fragment
 * @ClassName: HasReceivedFragment
 * @description: (已收货)
 */
public class HasReceivedFragment extends BaseFragmentRefresh{
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    /**
     * Zero-based page index sent with every order request: refresh resets it to 0, load-more adds
     * 1, and a failed request from the current generation above page 0 takes the 1 back.
     */
    private int page = 0;
    /**
     * Bumped on every refresh; each request captures its value, and a response whose captured
     * value no longer matches is ignored.
     */
    private int requestGeneration = 0;
    private String token;
    private String userId;
    private CommonAdapter<GoodsOrder> commonAdapter;
    private BaseModel baseModel = new BaseModel();
    /**
     * All rows loaded since the last refresh; item clicks index into it by list position, so it
     * has to match what the adapter is showing.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_has_received;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        isFirst = false;
        // Read once per initData; every later request reuses these values, so they must be set
        // before getGoodsOrder runs.
        token = SpUtils.getString(mContext,"Token");
        userId = SpUtils.getString(mContext,"uid");
        commonListView.setDivider(mContext.getResources().getDrawable(R.drawable.light_gray));
        commonListView.setDividerHeight(10);
        // The first page is requested before the listener exists, so a pull gesture cannot start a
        // competing request during this call.
        getGoodsOrder();
        smartRefreshListener();
    }

    private void smartRefreshListener(){
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page, generation and list are reset before the request, so page-0 rows land in
                // an empty list and replies to older requests are discarded.
                page = 0;
                requestGeneration++;
                goodsOrderList.clear();
                if(commonAdapter != null){
                    // Without this the ListView would keep drawing rows that were just removed
                    // from the list.
                    commonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder();
                // Called right after the request starts, so the indicator stops without waiting
                // for the response; the same holds for finishLoadMore.
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; if it fails, onError rolls it back so the next
                // load-more asks for the same page again.
                page++;
                getGoodsOrder();
                refreshlayout.finishLoadMore();
            }
        });
    }

    /*获取订单信息*/
    private void getGoodsOrder(){
        // Snapshot of the generation this request belongs to, checked in both callbacks.
        final int generation = requestGeneration;
        baseModel.getOrderList(token,userId, 4,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsOrder>>(){
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Example: load-more moves page from 1 to 2 and the request fails, so page
                        // returns to 1 and the next load-more requests page 2 again; an error from
                        // a pre-refresh request leaves page untouched.
                        if(generation == requestGeneration && page > 0){
                            page--;
                        }
                        ToastUtils.showShort(mContext,throwable.getMsg());
                    }

                    @Override
                    public void onNext(List<GoodsOrder> orderList) {
                        super.onNext(orderList);
                        // Example: a load-more for page 3 is in flight when the user refreshes;
                        // its generation is 0 but requestGeneration is now 1, so its rows are not
                        // appended to the fresh list.
                        if(generation != requestGeneration){
                            return;
                        }
                        // A non-empty page is appended and the adapter is refreshed over the whole
                        // accumulated list. A null or empty page leaves existing rows on screen;
                        // the empty-data text appears only when nothing has been loaded at all.
                        if(orderList != null && 0 != orderList.size()){
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(orderList);
                            // The adapter is built only on the first non-empty page; later pages
                            // reuse it and rely on notifyDataSetChanged.
                            if(commonAdapter == null){
                                commonAdapter = new CommonAdapter<GoodsOrder>(mContext,goodsOrderList,R.layout.item_goods_order) {
                                    @Override
                                    public void convert(ViewHolder holder, GoodsOrder orders) {
                                        holder.setText(R.id.order_time_tv,orders.getTime());
                                        holder.setText(R.id.order_number_tv,"订单编号："+orders.getOrderNumber());
                                        holder.setText(R.id.goods_name_tv,orders.getGoodsName());
                                        holder.setText(R.id.pay_price_tv,"￥"+orders.getPayPrice());
                                        // The payment countdown and the pay button are hidden for
                                        // every row in this list.
                                        holder.setVisible(R.id.pay_remain_time_layout,false);
                                        TextView orderStatusTv = holder.getConvertView().findViewById(R.id.order_status_tv);
                                        holder.setOnClickListener(R.id.contacts_server_tv, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Each tap starts its own request for the service
                                                // id.
                                                getPlatformServer();
                                            }
                                        });
                                        RoundedImageView goodsImageIv = holder.getConvertView().findViewById(R.id.goods_image);
                                        Glide.with(mContext).load(orders.getGoodsPicture()).into(goodsImageIv);
                                        TextView toPayForTv = holder.getConvertView().findViewById(R.id.to_pay_for_tv);
                                        orderStatusTv.setText("已收货");
                                        toPayForTv.setVisibility(View.GONE);
                                    }
                                };
                                commonListView.setAdapter(commonAdapter);
                            }
                            commonAdapter.notifyDataSetChanged();
                            // Clicks read goodsOrderList by position, so the detail screen gets
                            // the id of the row that was tapped.
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtra("orderId",goodsOrderList.get(position).getOrderId());
                                    startActivity(intent);
                                }
                            });
                        }else if(goodsOrderList.size() <= 0){
                            mSmartRefreshLayout.setVisibility(View.GONE);
                            nullDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /*获取平台客服id*/
    private void getPlatformServer(){
        baseModel.getPlatformServer(token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver(){
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext,throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        // A null result becomes an empty string, so no chat screen is opened.
                        String targetId = result == null ? "":result.toString();
                        if(!TextUtils.isEmpty(targetId)){
                            Intent intent = new Intent(mContext,ChatActivity.class);
                            intent.putExtra("targetId",targetId);
                            intent.putExtra("ServerType",2);
                            intent.putExtra("targetAppKey","YOUR_CHAT_APP_KEY");
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
