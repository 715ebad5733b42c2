/*
 * Shows a paged list of invited users, each row with a nickname and a photo, loaded with
 * pull-to-refresh and load-more. initListenerAddData reads the token and uid, requests page 0 and
 * then attaches the refresh listener, whose callbacks reset or advance the page and call
 * getInviteList again. Each response is appended to inviteDataList and shown through one adapter,
 * which is created on the first response and set on the ListView once.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.solririo.feicui.view.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InviteTaskFragment extends BaseFragment {


    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView mCommonListView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;


    private String userId;
    private String token;
    BaseModel baseModel = new BaseModel();
    /**
     * Zero-based page index: 0 on refresh, plus one on load-more, and minus one when that request
     * fails.
     */
    private int page = 0;

    private List<InviteData> inviteDataList = new ArrayList<>();
    private CommonAdapter<InviteData> commonAdapter;

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        // The first page is requested directly here rather than through autoRefresh; the listener
        // handles only the pulls that come later.
        getInviteList();
        smartRefreshListener();

    }


    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are cleared and the adapter notified before the reload, so the old rows are
                // gone before the response is appended.
                inviteDataList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                page = 0;
                getInviteList();
                // The indicator closes at once, and the rows arrive later through onNext.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getInviteList();
                refreshLayout.finishLoadMore();
            }
        });


    }


    private void getInviteList() {
        baseModel.getInviteList(token, userId, page).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<List<InviteData>>()).
                subscribe(new BaseObserver<List<InviteData>>() {
                    // On error the list keeps what it showed before and the failed page can be requested again.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        if (page > 0) {
                            // Example: load-more moves page from 1 to 2; on failure it goes back
                            // to 1 and a fixed failure toast is shown.
                            page--;
                        }
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<InviteData> inviteData) {
                        super.onNext(inviteData);

                        // A null response adds nothing, but the adapter is still refreshed over the
                        // existing rows.
                        if (inviteData != null) {
                            inviteDataList.addAll(inviteData);
                        }
                        // One adapter over the accumulated list is kept and notified on each response,
                        // so the ListView keeps its position.
                        if (commonAdapter == null) {
                        // Each row is bound from item_invite_list with the nickname and the photo.
                        commonAdapter = new CommonAdapter<InviteData>(mContext, inviteDataList, R.layout.item_invite_list) {
                            @Override
                            public void convert(ViewHolder holder, InviteData item) {
                                holder.setText(R.id.nick_name_tv, item.getNickName());

                                CircleImageView circleImageView = holder.getConvertView().findViewById(R.id.user_photo_img);
                                // If the picture fails to load, icon_app is shown in its place.
                                Glide.with(mContext).load(item.getPicture()).
                                        error(R.drawable.icon_app).into(circleImageView);
                            }
                        };
                        }
                        // Comparing against the ListView's current adapter makes the first
                        // response call setAdapter and every later one only notify.
                        if (mCommonListView.getAdapter() != commonAdapter) {
                            mCommonListView.setAdapter(commonAdapter);
                        } else {
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_data;
    }

}
