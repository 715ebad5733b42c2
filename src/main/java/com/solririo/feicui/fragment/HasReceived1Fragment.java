/*
 * Lists the user's integral orders page by page, requested with getIntegralOrderList and the fixed
 * argument 4. initData reads the token and user id, requests page 0 directly and then installs the
 * refresh and load-more listener. Each refresh bumps requestGeneration and each request captures
 * it, so responses begun before the latest refresh neither append to the reset list nor roll back
 * its page. Rows show time, number, name and picture and link to the platform-service chat;
 * tapping a row opens IntegralOrderDetailActivity.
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
 * Describe: 已收货的积分订单列表
 */
public class HasReceived1Fragment extends BaseFragmentRefresh {

    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;

    private int page = 0;
    /**
     * For example, a load-more for page 3 is in flight at generation 0 when the user refreshes.
     * Generation becomes 1 and page becomes 0, so the late page 3 result is dropped and its
     * failure leaves page at 0.
     */
    private int requestGeneration = 0;
    private BaseModel baseModel = new BaseModel();
    private CommonAdapter<IntegralOrder> commonAdapter;
    /**
     * Holds every order loaded since the last refresh; the adapter and the row click both read
     * this same list.
     */
    private List<IntegralOrder> goodsOrderList = new ArrayList<>();

    private String token, userId;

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
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        commonListView.setDivider(mContext.getResources().getDrawable(R.drawable.light_gray));
        commonListView.setDividerHeight(10);
        // The first page is requested directly, without the refresh indicator; the listener set
        // next only serves later pull and load-more gestures.
        getGoodsOrder();
        smartRefreshListener();
    }


    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                // Bumped before clearing, so any response still in flight for the old list is
                // discarded in onNext.
                requestGeneration++;
                goodsOrderList.clear();
                if (commonAdapter != null) commonAdapter.notifyDataSetChanged();
                getGoodsOrder();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so getGoodsOrder reads the next page; a failure
                // in this same generation steps it back.
                page++;
                getGoodsOrder();
                refreshlayout.finishLoadMore();
            }
        });
    }

    //查询积分订单列表
    private void getGoodsOrder() {
        // Captured per call and compared with the field in both callbacks to tell whether a
        // refresh happened after this request began.
        final int generation = requestGeneration;
        baseModel.getIntegralOrderList(token, userId, 4, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<IntegralOrder>>())
                .subscribe(new BaseObserver<List<IntegralOrder>>() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable r) {
                        // A stale failure leaves page alone, since its increment belonged to a
                        // list that a refresh has since replaced.
                        if (generation == requestGeneration && page > 0) page--;
                        ToastUtils.showShort(mContext, r.getMsg());

                    }

                    @Override
                    public void onNext(List<IntegralOrder> goodsOrder) {
                        super.onNext(goodsOrder);
                        if (generation != requestGeneration) {
                            return;
                        }
                        if (goodsOrder.size() == 0) {
                            // Shows the empty-data text only when the current generation has
                            // nothing loaded; a later empty page just ends loading.
                            if (goodsOrderList.size() <= 0) {
                                nullDataTv.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                            return;
                        }
                        nullDataTv.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        goodsOrderList.addAll(goodsOrder);
                        // Compares identity with the list view's current adapter, so the
                        // notify-only branch runs only while this exact adapter is attached.
                        if (commonAdapter != null && commonListView.getAdapter() == commonAdapter) {
                            commonAdapter.notifyDataSetChanged();
                            return;
                        }
                        // A new adapter is built over the accumulated list only when none is
                        // attached yet.
                        commonAdapter = new CommonAdapter<IntegralOrder>(mContext, goodsOrderList, R.layout.item_integral_order) {

                            @Override
                            public void convert(ViewHolder holder, IntegralOrder googsConfirmBean) {

                                holder.setText(R.id.order_time_tv, googsConfirmBean.getTime());
                                holder.setText(R.id.order_number_tv, "订单编号：" + googsConfirmBean.getOrderNumber());
                                holder.setText(R.id.goods_name_tv, googsConfirmBean.getGoodsName());
                                holder.setOnClickListener(R.id.contact_server_tv, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getPlatformServer();
                                    }
                                });
                                RoundedImageView goodsImageIv = holder.getConvertView().findViewById(R.id.goods_image);
                                Glide.with(mContext).load(googsConfirmBean.getGoodsPicture()).into(goodsImageIv);
                                // The option button is hidden on every row; the service link and
                                // the row tap are the only actions.
                                holder.setVisible(R.id.option_tv, false);

                            }
                        };
                        commonAdapter.notifyDataSetChanged();
                        commonListView.setAdapter(commonAdapter);
                        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                Intent intent = new Intent(mContext, IntegralOrderDetailActivity.class);
                                // Position indexes goodsOrderList, the adapter's backing list, so
                                // row n opens the n-th order loaded since the last refresh.
                                intent.putExtra("orderId", goodsOrderList.get(position).getOrderId());
                                startActivity(intent);
                            }
                        });

                    }
                });
    }


    /**
     * 获取平台客服并打开聊天
     */
    private void getPlatformServer() {
        baseModel.getPlatformServer(token, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<Object>())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable r) {
                        ToastUtils.showShort(mContext, r.getMsg());
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        String serverId = obj == null ? "" : obj.toString();    //直接转换
                        // A null or empty result skips the chat; any other value's toString() is
                        // used as the target id.
                        if (!TextUtils.isEmpty(serverId)) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("targetId", serverId);
                            intent.putExtra("ServerType", 2);
                            intent.putExtra("targetAppKey", "YOUR_APP_KEY");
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
