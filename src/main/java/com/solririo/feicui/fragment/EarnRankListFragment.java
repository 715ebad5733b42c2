/*
 * Shows a paged ranking of users and their accumulated cash, fetched through BaseModel.getRankList
 * with the stored token and uid. initListenerAddData loads page 0 and installs the refresh and
 * load-more handlers. Refresh resets the shared page counter and load-more advances it, and both
 * then call getEarnRankList again. Each non-empty result is appended to inviteDataList, which the
 * adapter reads directly, so the adapter is built once and afterwards only notified. The first
 * three rows show medal icons, the other rows load the user's picture, and an empty-state text
 * appears while nothing has loaded.
 */
package com.solririo.feicui.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.base.CircleImageView;
import com.solririo.feicui.bean.InviteData;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.view.ListViewForScrollView;
import com.solririo.feicui.view.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EarnRankListFragment extends BaseFragment {

    @BindView(R.id.common_list_view)
    ListViewForScrollView mCommonListView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Issues the network request for each page.
     */
    BaseModel baseModel = new BaseModel();
    private String token;
    private String userId;
    /**
     * Zero-based page index sent with each request: refresh sets it to 0, load-more adds one, and
     * a failed request takes that step back.
     */
    private int page = 0;
    /**
     * Rows from every page loaded so far. The adapter holds this same list object, so it is only
     * cleared or appended to in place and never reassigned.
     */
    private List<InviteData> inviteDataList = new ArrayList<>();


    @Override
    protected void initListenerAddData() {
        // Both values must be read before the first request, because getEarnRankList sends them
        // with every call.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        getEarnRankList();
        smartRefreshListener();
    }

    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the new request keeps the ListView's row count
                // equal to the now-empty list, so old rows are not drawn while page 0 loads.
                inviteDataList.clear();
                if (mCommonListView.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) mCommonListView.getAdapter()).notifyDataSetChanged();
                }
                page = 0;
                getEarnRankList();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this page fails, onError lowers the counter again. For example, page 2 fails
                // and the counter drops back to 1, so the next load-more asks for page 2 again.
                page++;
                getEarnRankList();
                refreshLayout.finishLoadMore();
            }
        });
    }


    private void getEarnRankList() {
        // The request runs on the io scheduler and delivers results on the main thread, so the
        // callbacks below can touch views.
        baseModel.getRankList(token, userId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<InviteData>>()).subscribe(new BaseObserver<List<InviteData>>() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {
                // The guard keeps the counter from going below zero when the failed request was
                // for page 0.
                if (page > 0) {
                    page--;
                }
                // The empty text is shown only if the fragment is still attached and no rows have
                // loaded, so a failed later page leaves earlier rows on screen.
                if (getActivity() != null && EarnRankListFragment.this.inviteDataList.size() == 0) {
                    nullDataTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(List<InviteData> inviteDataList) {
                super.onNext(inviteDataList);
                // If the fragment has been detached, the response is dropped and neither views nor
                // the list are touched.
                if (getActivity() == null) {
                    return;
                }

                if (inviteDataList.size() > 0) {
                    EarnRankListFragment.this.inviteDataList.addAll(inviteDataList);
                    nullDataTv.setVisibility(View.GONE);
                    Log.e("xx","排行榜数据="+EarnRankListFragment.this.inviteDataList.size());
                    // The adapter is created on the first non-empty page. Later pages have already
                    // been added to the shared list, so a notify is enough.
                    if (mCommonListView.getAdapter() == null) {
                        CommonAdapter<InviteData> commonAdapter = new CommonAdapter<InviteData>(mContext, EarnRankListFragment.this.inviteDataList, R.layout.item_rank_list) {
                            @Override
                            public void convert(final ViewHolder helper, InviteData item) {
                                helper.setText(R.id.nick_name_tv, item.getNickName());
                                helper.setText(R.id.rebate_amount_tv, "￥" + item.getAccumulatedCash());
                                CircleImageView userPhotoImg = helper.getConvertView().findViewById(R.id.user_photo_img);
                                // Rows are recycled, and non-medal rows force a 40x40 size. The
                                // tag keeps the size this view had when first seen, and restoring
                                // it lets a view reused for rows 0 to 2 return to its layout size;
                                // for example, a view last used for row 5 at 40x40 gets its
                                // first-seen size back when it shows row 0.
                                int[] originalSize = (int[]) userPhotoImg.getTag(R.id.user_photo_img);
                                if (originalSize == null) {
                                    originalSize = new int[]{userPhotoImg.getLayoutParams().width, userPhotoImg.getLayoutParams().height};
                                    userPhotoImg.setTag(R.id.user_photo_img, originalSize);
                                }
                                userPhotoImg.getLayoutParams().width = originalSize[0];
                                userPhotoImg.getLayoutParams().height = originalSize[1];
                                userPhotoImg.setLayoutParams(userPhotoImg.getLayoutParams());
                                // Cancels any picture load still pending for this recycled view,
                                // so a late image cannot replace a medal.
                                Glide.with(mContext).clear(userPhotoImg);
                                // The top three ranks show a medal icon instead of the user's photo
                                if (helper.getPosition() == 0) {
                                    userPhotoImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_rank_first));
                                } else if(helper.getPosition() == 1) {
                                    userPhotoImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_rank_second));
                                } else if(helper.getPosition() == 2) {
                                    userPhotoImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_rank_third));
                                }else {
                                    ViewGroup.LayoutParams layoutParams = userPhotoImg.getLayoutParams();
                                    // LayoutParams sizes are in pixels, so this sets 40 pixels,
                                    // not density-independent units.
                                    layoutParams.width = 40;
                                    layoutParams.height = 40;
                                    userPhotoImg.setLayoutParams(layoutParams);
                                    // icon_app is shown if the picture cannot be loaded.
                                    Glide.with(mContext).load(item.getPicture()).error(R.drawable.icon_app).into(userPhotoImg);
                                }

                            }
                        };
                        mCommonListView.setAdapter(commonAdapter);
                    } else {
                        ((BaseAdapter) mCommonListView.getAdapter()).notifyDataSetChanged();
                    }
                } else {
                    // An empty page keeps the rows from earlier pages visible and shows the empty
                    // text only when the list holds nothing at all.
                    if(EarnRankListFragment.this.inviteDataList.size()==0){
                        nullDataTv.setVisibility(View.VISIBLE);
                    }else {
                        nullDataTv.setVisibility(View.GONE);
                    }
                }


            }
        });
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain the three views that the binding class looks up by id.
        return R.layout.fragment_invite_data;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView(View rootView) {

    }
}
