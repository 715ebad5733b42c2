/*
 * Shows the points-mall goods for the user in a grid, with pull-to-refresh and load-more. The
 * request sends the token and user id that init reads from shared preferences, so init must run
 * before any fetch. Each response is appended to integralMallLists. That list backs a newly built
 * adapter and is also where item clicks look up the goods id to open the detail screen. Refresh
 * and load-more both clear that list and fetch again. Errors and empty results show the empty-data
 * text.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.IntegralMall;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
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

/**
 * 积分商城
 *
 */

public class IntegralMallActivity extends BaseActivity {

    /**
     * Read from the "Token" preference in init and sent with every goods request.
     */
    private String token;
    private String userId;
    /**
     * Model that issues the goods request and returns it as an observable.
     */
    private BaseModel mallModel = new BaseModel();

    /**
     * Reset to 0 on refresh and raised by one on each load-more.
     */
    private int page = 0;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.integral_mall_list_grid)
    CustomGridView commonListView;
    /**
     * Shared by the adapter and the click handler, so a grid position is also an index into this
     * list.
     */
    private List<IntegralMall> integralMallLists = new ArrayList<>();
    /**
     * Stays null until the first non-empty response, which is why the other branches check it
     * before notifying.
     */
    CommonAdapter<IntegralMall> commonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("积分商城");
        token = (String) SpUtils.getString(mContext, "Token");
        userId = (String) SpUtils.getString(mContext, "uid");
    }


    @Override
    protected void initListenerAddData() {
        getIntegralMallGoods();
        smartRefreshListener();
    }


    private void getIntegralMallGoods() {
        // The network call runs on the io scheduler and results arrive on the main thread, so the
        // handlers below can touch views directly.
        mallModel.getIntegralMallGoods(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<IntegralMall>>())
                .subscribe(new BaseObserver<List<IntegralMall>>() {

                    @Override
            public void onNext(List<IntegralMall> integralMallList) {
                super.onNext(integralMallList);

                // A non-empty response is appended rather than swapped in, so callers that want a
                // fresh list must clear it first, as both refresh handlers do.
                if (integralMallList.size() > 0) {
                    integralMallLists.addAll(integralMallList);
                    nullDataTv.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    // A new adapter is built on every non-empty response and wraps the whole
                    // accumulated list, not just the new page.
                    commonAdapter = new CommonAdapter<IntegralMall>(mContext, integralMallLists, R.layout.item_integralmall_goods) {
                        @Override
                        public void convert(ViewHolder holder, IntegralMall item) {
                            RoundedImageView goodsImg = holder.getConvertView().findViewById(R.id.goods_img);
                            Glide.with(mContext).load(item.getGoodsPicture()).into(goodsImg);

                            holder.setText(R.id.goods_name_tv, item.getGoodsName());
                            // The price gets the points suffix, so a price of 500 shows as
                            // "500积分".
                            holder.setText(R.id.need_integral_tv, item.getGoodsPrice() + "积分");

                        }
                    };
                    commonAdapter.notifyDataSetChanged();
                    commonListView.setAdapter(commonAdapter);


                    /**
                     * 点击进入积分商品详情
                     */
                    commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Items whose goods id is empty do nothing on click; otherwise the id
                            // goes to the detail screen as the "goodsId" extra.
                            if (!TextUtils.isEmpty(integralMallLists.get(position).getIntegralGoodsId())) {
                                Intent intent = new Intent(mContext, IntegralGoodsDetailActivity.class);
                                intent.putExtra("goodsId", integralMallLists.get(position).getIntegralGoodsId());
                                Log.e("xx", "积分商品id:" + integralMallLists.get(position).getIntegralGoodsId());
                                startActivity(intent);

                            }

                        }
                    });


                } else if (integralMallLists.size() == 0) {
                    // The refresh layout stays visible so a pull can request the goods again;
                    // the grid drops the rows a refresh cleared.
                    nullDataTv.setVisibility(View.VISIBLE);
                    // Null when no non-empty response has ever arrived, so there is no grid to
                    // update.
                    if (commonAdapter != null) {
                        commonAdapter.notifyDataSetChanged();
                    }
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                }


            }

            // The adapter is refreshed so rows cleared by a refresh disappear, and the empty text
            // appears only if nothing is left to show.
            @Override
            public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                if (integralMallLists.size() == 0) {
                    nullDataTv.setVisibility(View.VISIBLE);
                }
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void smartRefreshListener() {
        //下拉刷新  上拉加载
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request keeps the response from being added after the old
                // rows.
                page = 0;
                integralMallLists.clear();
                getIntegralMallGoods();
                // Called right after the request starts, so the indicator closes without waiting
                // for the response.
                refreshLayout.finishRefresh();//传入false表示刷新失败

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Load-more also empties the list, so the next response replaces what was shown
                // instead of adding to it.
                integralMallLists.clear();
                getIntegralMallGoods();
                refreshLayout.finishLoadMore();//传入false表示加载失败
            }
        });

    }
}
