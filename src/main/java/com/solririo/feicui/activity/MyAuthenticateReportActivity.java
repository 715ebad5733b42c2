/*
 * Shows the signed-in user's own appraisal posts as a paged list with pull-to-refresh and
 * load-more. initListenerAddData reads the token and user id from shared preferences, requests the
 * first page, then attaches the refresh listener. Every request goes through
 * getTreasureCommunityList, which appends each non-empty page to identifyCommunityList and
 * rebuilds the list adapter over it. The page field is shared state: refresh resets it to 0 and
 * clears the list, load-more increments it, and a failed request steps it back. Each row shows
 * text, an avatar, a level badge, an optional expert reply and a nested image grid that opens
 * PictureDisplayActivity.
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

public class MyAuthenticateReportActivity extends BaseActivity {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    private  String userId;
    /**
     * Supplies the observable that getTreasureCommunityList subscribes to for each page.
     */
    private BaseModel baseModel = new BaseModel();
    /**
     * Holds every page loaded since the last refresh; each new adapter is built over this same
     * list, so its contents are exactly the rows shown.
     */
    private List<IndentifyCommunity> identifyCommunityList = new ArrayList<>();
    /**
     * Zero-based page sent with each request; besides choosing the page, a value above 0 tells the
     * response handler to restore the scroll position.
     */
    private int page = 0;//当前页码
    /**
     * Set in initListenerAddData, so getTreasureCommunityList must not run before that method has
     * read it.
     */
    private String token;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenticate_communtity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的鉴宝");
    }

    @Override
    protected void initListenerAddData() {
        // Both values are read before the first request because getTreasureCommunityList passes
        // them straight to the request.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext,"uid");
        getTreasureCommunityList();
        smartRefreshListener();
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page and clearing the list makes the next response replace the old
                // rows instead of being appended after them.
                page = 0;
                identifyCommunityList.clear();
                // The instanceof check covers the case where no page has loaded yet and no adapter
                // is set; otherwise the current adapter is told its backing list was emptied.
                if (commonListView.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) commonListView.getAdapter()).notifyDataSetChanged();
                }
                getTreasureCommunityList();
                //结束下拉刷新
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 0 is shown, a load-more asks for page 1; if that fails,
                // onError puts the counter back to 0.
                page++;
                getTreasureCommunityList();
                //结束上拉加载
                refreshLayout.finishLoadMore();
            }
        });
    }


    private void getTreasureCommunityList() {

        // Only token, userId and page change between calls; the other three arguments are
        // constant. Work runs on the IO scheduler and results come back on the main thread, so the
        // callbacks below can touch views.
        baseModel.getTreasureCommunityList(token,userId,0,0,1,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<IndentifyCommunity>>() {
                    @Override
                    public void onNext(List<IndentifyCommunity> identifyCommunities) {
                        super.onNext(identifyCommunities);
                        // Three cases: a non-empty page is appended and rendered; an empty page
                        // with nothing loaded shows the empty-data text; an empty page after
                        // earlier data (say page 2 after two full pages) keeps the list visible as
                        // it was.
                        if (identifyCommunities.size()> 0){
                            identifyCommunityList.addAll(identifyCommunities);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            // A new adapter is made for each response, but it wraps the same
                            // accumulated list, so all earlier pages stay in it.
                            CommonAdapter<IndentifyCommunity> adapter = new CommonAdapter<IndentifyCommunity>(mContext
                                    ,identifyCommunityList,R.layout.item_indentify_community) {
                                @Override
                                public void convert(final ViewHolder holder, IndentifyCommunity data) {
                                    CircleImageView userHeadView = holder.getConvertView().findViewById(R.id.user_head);
                                    //内容
                                    holder.setText(R.id.describe_content_tv,data.getContent());

                                    holder.setText(R.id.comment_time_tv,data.getTime());
                                    holder.setText(R.id.goods_category_tv,data.getCategoryName());
                                        //鉴宝回复
                                    String replayContent = data.getReplyContent();
                                    // The reply layout is hidden or shown on every bind, because
                                    // row views are reused and would otherwise keep the state of
                                    // the row they last showed.
                                    if (!TextUtils.isEmpty(replayContent)){
                                        holder.setVisible(R.id.replay_content_layout,true);
                                        holder.setText(R.id.expert_replay_content_tv,replayContent);
                                    }

                                    else holder.setVisible(R.id.replay_content_layout,false);

                                    Glide.with(mContext).load(data.getUserPicture()).into(userHeadView);


                                    ImageView userLevelImg = holder.getConvertView().findViewById(R.id.user_level_img);
                                    int userLevel = data.getUserLevel();
                                    // Levels 0 to 3 map to four badge images; any other value sets
                                    // no image.
                                    if (userLevel == 0){
                                        userLevelImg.setImageDrawable(mContext.getDrawable(R.drawable.icon_cuiyou));
                                    }
                                    else if (userLevel == 1) {
                                        userLevelImg.setImageDrawable(mContext.getDrawable(R.drawable.icon_laotie));
                                    } else if (userLevel == 2) {
                                        userLevelImg.setImageDrawable(mContext.getDrawable(R.drawable.icon_dasheng));
                                    } else if (userLevel == 3) {
                                        userLevelImg.setImageDrawable(mContext.getDrawable(R.drawable.icon_zhizhun));
                                    }

                                    holder.setText(R.id.user_name_tv,data.getNickName());
                                    //显示多图
                                    final ArrayList<String > treasureImages = data.getPictures();

                                    CustomGridView indentifyImageGrid = holder.getConvertView().findViewById(R.id.indentify_image_grid);
                                    // Each row gets its own grid adapter over that post's picture
                                    // URLs, one rounded image per URL.
                                    CommonAdapter<String> imageAdapter = new CommonAdapter<String>(mContext,data.getPictures()
                                            ,R.layout.item_indentity_image) {
                                        @Override
                                        public void convert(ViewHolder holder, String data) {
                                            RoundedImageView imageView = holder.getConvertView().findViewById(R.id.image);
                                            Glide.with(mContext).load(data).into(imageView);

                                        }
                                    };
                                    imageAdapter.notifyDataSetChanged();
                                    indentifyImageGrid.setAdapter(imageAdapter);
                                    // A tap opens the full-screen viewer with the tapped index and
                                    // the whole URL list, so it starts on the picture that was
                                    // touched.
                                    indentifyImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(mContext,PictureDisplayActivity.class);
                                            intent.putExtra("position",position);
                                            intent.putStringArrayListExtra("enlargeImage",treasureImages);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };

                            // setAdapter returns the list to the top, so the first visible row and
                            // its pixel offset are saved first; e.g. row 12 at -30 px is restored
                            // after a load-more.
                            int firstPosition = commonListView.getFirstVisiblePosition();
                            View firstChild = commonListView.getChildAt(0);
                            int firstTop = firstChild == null ? 0 : firstChild.getTop();
                            adapter.notifyDataSetChanged();
                            commonListView.setAdapter(adapter);
                            // On page 0 (first load or refresh) no restore is done and the list
                            // starts at the top.
                            if (page > 0) {
                                commonListView.setSelectionFromTop(firstPosition, firstTop);
                            }
                        }else if (identifyCommunityList.size() == 0){
                            // The empty-data text replaces the list only when no page has ever
                            // returned rows.
                            mSmartRefreshLayout.setVisibility(View.GONE);
                            nullDataTv.setVisibility(View.VISIBLE);
                        }else {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        }

                    }

                    // Failures leave the list and the empty-data text as they were; the page counter
                    // steps back so the same page is requested again.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // The guard keeps the counter from going below 0 when the first page
                        // fails.
                        if (page > 0) {
                            page--;
                        }
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
