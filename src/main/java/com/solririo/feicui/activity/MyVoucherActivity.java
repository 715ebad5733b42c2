/*
 * Shows the signed-in user's coupons in a pull-to-refresh list and returns the tapped coupon's
 * price and id to the calling screen. The stored token and user id are read first, then
 * getMyVouchers fetches coupons off the main thread and handles the result on it. A non-empty
 * reply gets a fresh adapter, an empty reply shows the empty-state text, and a failure shows a
 * toast. Refresh and load-more both call the same getMyVouchers request again.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.GoodsCoupon;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.view.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherActivity extends BaseActivity {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView mCommonLisetView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;

    private int page = 0;
    /**
     * Both start empty and are filled from SpUtils in initListenerAddData before any request sends
     * them.
     */
    private String token = "";
    private String userId = "";
    BaseModel baseModel = new BaseModel();
    private ArrayList<GoodsCoupon> goodsCoupons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的优惠券");
    }

    @Override
    protected void initListenerAddData() {
        // These must be read before getMyVouchers runs, because the request sends the two fields
        // as they stand at that moment.
        token = SpUtils.getString(mContext,"Token");
        userId = SpUtils.getString(mContext, "uid");
        getMyVouchers();
        smartRefreshListener();
    }

    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh sets page back to 0 and empties goodsCoupons before asking for
                // the list again.
                page = 0;
                goodsCoupons.clear();
                getMyVouchers();
                // The indicator is stopped as soon as the request has started, without waiting for
                // the reply.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances page by one and repeats the same request, ending its
                // indicator the same way.
                page++;
                getMyVouchers();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getMyVouchers() {
        // The call runs on the io scheduler and delivers to the main thread, where the views below
        // are changed; failures arrive in onError.
        baseModel.getUserCoupon(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsCoupon>>())
                .subscribe(new BaseObserver<List<GoodsCoupon>>() {
                    @Override
                    public void onNext(final List<GoodsCoupon> lists) {
                        super.onNext(lists);
                        // Each non-empty reply builds a new adapter over that reply's own list and
                        // replaces the old one, so only the latest reply's rows are shown.
                        if (lists.size() > 0) {
                            CommonAdapter<GoodsCoupon> adapter = new CommonAdapter<GoodsCoupon>(mContext,
                                    lists, R.layout.item_my_voucher) {
                                @Override
                                public void convert(ViewHolder holder, GoodsCoupon goodsCoupon) {
                                    holder.setText(R.id.voucher_name_tv, goodsCoupon.getName());
                                    holder.setText(R.id.limit_time_tv, "有效期至" + goodsCoupon.getEndTime());
                                    TextView priceTv = holder.getConvertView().findViewById(R.id.voucher_price_tv);
                                    // Row parity picks the price background: positions 0 and 2 get
                                    // the blue image and position 1 gets the pink one.
                                    if (holder.getPosition() % 2 == 0) {
                                        priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_blue_voucher));
                                    } else {
                                        priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_pink_voucher));
                                    }
                                    priceTv.setText("￥" + goodsCoupon.getPrice());
                                    holder.setText(R.id.is_user_tv, "适用于示例App");
                                    holder.setTextColor(R.id.is_user_tv, R.color.gray);
                                }
                            };
                            adapter.notifyDataSetChanged();
                            mCommonLisetView.setAdapter(adapter);
                            nullDataTv.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            nullDataTv.setVisibility(View.VISIBLE);
                            // The refresh layout stays visible so a pull can request the list
                            // again; the rows of an earlier response go.
                            mCommonLisetView.setAdapter(null);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        // The listener is set again on every reply and captures that reply's list,
                        // so a tapped position indexes the rows currently shown.
                        mCommonLisetView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                GoodsCoupon goodsCoupon = lists.get(position);
                                Intent intent = new Intent();
                                intent.putExtra("voucherPrice", goodsCoupon.getPrice());
                                intent.putExtra("voucherId", goodsCoupon.getId());
                                // The chosen coupon goes back to the caller under the extras
                                // "voucherPrice" and "voucherId", and the screen closes.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }

                    // Errors are reported with a short message; the list and empty-state views
                    // keep their previous state.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        Toast.makeText(mContext, "优惠券加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
