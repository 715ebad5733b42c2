/*
 * Lists identification-community posts in a pull-to-refresh list with paging. initListenerAddData
 * reads the token and uid from preferences, fetches page 0 and installs the refresh listener. Each
 * fetch runs on an IO thread and delivers its result on the main thread. Pages are appended to
 * identifyCommunityList, which the list adapter reads. Refresh clears the list and restarts at
 * page 0, load-more moves to the next page, and a failed fetch steps the page back. Each row shows
 * the author, the text, the category, an optional expert reply, a level badge and a picture grid
 * whose images open full-screen.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.base.CircleImageView;
import com.solririo.feicui.bean.IndentifyCommunity;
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
 * 鉴定社区
 */

public class AuthenticateCommunityActivity extends BaseActivity {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    private String token;
    private BaseModel baseModel = new BaseModel();
    private String userId;
    /**
     * This is the zero-based index of the last requested page. onLoadMore raises it before
     * fetching, and onError lowers it again but never below 0.
     */
    private int page=0;
    /**
     * Holds every page fetched since the last refresh. The list adapter is notified of it after
     * each non-empty response.
     */
    private List<IndentifyCommunity> identifyCommunityList=new ArrayList<>();
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("鉴定社区");
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        getTreasureCommunityList();
        smartRefreshListener();
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list and notifying the adapter before the fetch removes the old
                // rows at once, so stale posts are not shown while page 0 loads.
                page = 0;
                identifyCommunityList.clear();
                if (commonListView.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) commonListView.getAdapter()).notifyDataSetChanged();
                }
                getTreasureCommunityList();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 0 and 1 are shown, page becomes 2. If that request fails,
                // onError sets it back to 1, so the next load-more asks for page 2 again.
                page += 1;
                getTreasureCommunityList();
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * 鉴定圈
     */
    private void getTreasureCommunityList() {
        // The first load, every refresh and every load-more go through this call, and page decides
        // which slice is fetched. The transformer turns failures into the ResponeThrowable that
        // onError receives.
        baseModel.getTreasureCommunityList(token, userId, 0, 0,0, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<IndentifyCommunity>>())
                .subscribe(new BaseObserver<List<IndentifyCommunity>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // The guard keeps page from going negative when page 0 fails, as on the
                        // first load or on a refresh.
                        if (page > 0) {
                            page -= 1;
                        }
                        Toast.makeText(mContext, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<IndentifyCommunity> data) {
                        super.onNext(data);
                        // There are three outcomes. New items are appended and shown. An empty
                        // page with nothing loaded shows the no-data text. An empty page after
                        // earlier pages keeps the existing rows visible.
                        if (data.size() > 0) {
                            identifyCommunityList.addAll(data);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            // An adapter over the whole accumulated list is set on the first
                            // non-empty page; later pages notify the existing one.
                            CommonAdapter<IndentifyCommunity> commonAdapter = new CommonAdapter<IndentifyCommunity>(mContext, identifyCommunityList, R.layout.item_indentify_community) {

                                @Override
                                public void convert(ViewHolder holder, IndentifyCommunity item) {
                                    CircleImageView userHead =holder. getConvertView().findViewById(R.id.user_head);
                                    Glide.with(mContext).load(item.getUserPicture()).into(userHead);
                                    holder.setText(R.id.describe_content_tv, item.getContent());
                                    holder.setText(R.id.comment_time_tv, item.getTime());
                                    holder.setText(R.id.goods_category_tv, item.getCategoryName());
                                    // Rows can be reused, so the reply layout is explicitly hidden
                                    // when there is no reply instead of being left as before.
                                    String replyContent = item.getReplyContent();
                                    if (!TextUtils.isEmpty(replyContent)) {
                                        holder.setVisible(R.id.replay_content_layout, true);
                                        holder.setText(R.id.expert_replay_content_tv, replyContent);

                                    } else {
                                        holder.setVisible(R.id.replay_content_layout, false);
                                    }
                                    ImageView userLevel = holder.getConvertView().findViewById(R.id.user_level_img);
                                    int level = item.getUserLevel();
                                    // Levels 0 to 3 each map to a badge icon, and any other level
                                    // leaves the image view untouched here.
                                    if (level == 0) {
                                        userLevel.setImageDrawable(mContext.getDrawable(R.drawable.icon_cuiyou));
                                    } else if (level == 1) {
                                        userLevel.setImageDrawable(mContext.getDrawable(R.drawable.icon_laotie));
                                    } else if (level == 2) {
                                        userLevel.setImageDrawable(mContext.getDrawable(R.drawable.icon_dasheng));
                                    } else if (level == 3) {
                                        userLevel.setImageDrawable(mContext.getDrawable(R.drawable.icon_zhizhun));
                                    }
                                    holder.setText(R.id.user_name_tv, item.getNickName());
                                    // The click listener below captures this list, so the tapped
                                    // index and the whole list go to PictureDisplayActivity as the
                                    // "position" and "enlargeImage" extras.
                                    ArrayList<String> pictures = item.getPictures();
                                    CustomGridView childGridview = holder.getConvertView().findViewById(R.id.indentify_image_grid);
                                    // A new picture adapter is built on every row binding, so the
                                    // grid always shows the current item's pictures.
                                    CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, item.getPictures(), R.layout.item_indentity_image) {

                                        @Override
                                        public void convert(ViewHolder holder, String item) {
                                            RoundedImageView bannerImage = holder.getConvertView().findViewById(R.id.image);
                                            Glide.with(mContext).load(item).into(bannerImage);
                                        }

                                    };


                                    commonAdapter.notifyDataSetChanged();

                                    childGridview.setAdapter(commonAdapter);
                                    childGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(mContext, PictureDisplayActivity.class);
                                            intent.putExtra("position", position);
                                            intent.putStringArrayListExtra("enlargeImage", pictures);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };
                            // An adapter that is already set reads the same identifyCommunityList,
                            // so notifying it is enough to show the appended page. In that case
                            // the adapter built above is not used.
                            if (commonListView.getAdapter() instanceof BaseAdapter) {
                                ((BaseAdapter) commonListView.getAdapter()).notifyDataSetChanged();
                            } else {
                                commonAdapter.notifyDataSetChanged();
                                commonListView.setAdapter(commonAdapter);
                            }

                        } else if (identifyCommunityList.size() == 0) {
                            mSmartRefreshLayout.setVisibility(View.GONE);
                            nullDataTv.setVisibility(View.VISIBLE);
                        } else {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        }
                    }

                });
    }



    @Override
    protected int getLayoutId() {
        // This layout must contain mSmartRefreshLayout, common_list_view and null_data_tv, all of
        // which the binding requires.
        return R.layout.activity_authenticate_communtity;
    }

}
