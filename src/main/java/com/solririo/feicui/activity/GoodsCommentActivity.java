/*
 * Lists the user comments of one goods item in pages of ten, with pull-to-refresh and load-more.
 * The item id arrives as the goodsInfoId intent extra. queryUserComments sends it with the stored
 * token and the current page to BaseModel on an IO thread, and handles the reply on the main
 * thread. The page counter and userCommentLists carry state between calls: refresh resets both,
 * load-more advances the page and an error steps it back. Each row's reply button opens
 * ReplayContentActivity, and coming back from it triggers a reload.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.UserComment;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.CustomGridView;
import com.solririo.feicui.view.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentActivity extends BaseActivity {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;


    BaseModel baseModel=new BaseModel();

    private int goodsInfoId;
    private float mRating;
    private String startTime = "";
    private String endTime = "";
    /**
     * Zero-based page index sent with each request; refresh sets it to 0 and each load-more adds
     * one.
     */
    private int page = 0;
    private int commentScore;

    /**
     * Holds all comments loaded so far, across pages; the list adapter is built over it.
     */
    private List<UserComment> userCommentLists = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("评价");
        // A missing extra gives 0. The query below passes a score of 0 and literal time arguments
        // of its own, while later refreshes pass the commentScore, startTime and endTime fields.
        goodsInfoId = getIntent().getIntExtra("goodsInfoId", 0);
        //商品评论接口
        queryUserComments(goodsInfoId, 0, ",", "");
    }


    @Override
    protected void initListenerAddData() {

        smartRefreshListener();
    }

    /**
     * 商品评论
     */
    private void smartRefreshListener() {

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 0 and clears first, so the new reply is not appended to the old
                // rows.
                page = 0;
                userCommentLists.clear();
                // instanceof is false while the list has no adapter, so nothing is notified before
                // the first page loads.
                if (commonListView.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) commonListView.getAdapter()).notifyDataSetChanged();
                }
                queryUserComments(goodsInfoId, commentScore, startTime, endTime);
                // The indicator is closed as soon as the request is sent, not when its reply
                // arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: from page 1 this asks for page 2; if that fails, onError sets page back
                // to 1, so the next swipe asks for page 2 again.
                page++;
                queryUserComments(goodsInfoId, commentScore, startTime, endTime);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 商品评论查询
     * @param i
     * @param commentScore
     * @param startTime
     * @param endTime
     */
    private void queryUserComments(int i, int commentScore, String startTime, String endTime) {

        // The token stored under the key Token is read again on every call.
        String token = SpUtils.getString(mContext, "Token");
        // Both callers pass goodsInfoId as i, and the page size is fixed at 10. Work runs on the
        // IO scheduler and results are observed on the main thread, because the callbacks change
        // views.
        baseModel.getUserComments(token, i, commentScore, startTime, endTime, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<UserComment>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (page > 0) {
                            page--;
                        }
                        ToastUtils.showShort(mContext, e.getMsg());
                        // The empty state appears only when nothing has loaded; a failing later
                        // page leaves the rows already shown.
                        if (userCommentLists.size() <= 0) {
                            nullDataTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onNext(List<UserComment> list) {
                        super.onNext(list);
                        // The first non-empty page puts an adapter on the list, built over all
                        // comments loaded so far; later pages notify that adapter.
                        if (list.size() > 0) {
                            userCommentLists.addAll(list);
                            // Example: page 0 returns 10 comments, the list holds 10 and this new
                            // adapter is set; page 1 returns 4, the list holds 14 and the adapter
                            // set earlier is notified instead.
                            CommonAdapter<UserComment> commonAdapter = new CommonAdapter<UserComment>(mContext, userCommentLists, R.layout.item_user_comment) {
                                @Override
                                public void convert(ViewHolder holder, UserComment userComment) {
                                    holder.setText(R.id.user_name_tv, userComment.getNickName());
                                    holder.setText(R.id.comment_time_tv, userComment.getTime());

                                    // Replying opens ReplayContentActivity with the comment's id
                                    // under the key orderId. Request code 3001 is what
                                    // onActivityResult checks to reload.
                                    holder.setOnClickListener(R.id.replay_btn, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            int requestCode=3001;
                                            Intent replayCommentIntent = new Intent(mContext, ReplayContentActivity.class);
                                            replayCommentIntent.putExtra("orderId", userComment.getId());
                                            startActivityForResult(replayCommentIntent,requestCode);
                                        }
                                    });
                                    RatingBar ratingBar = holder.getConvertView().findViewById(R.id.start_count_ratingbar);
                                    ratingBar.setRating(userComment.getScore());
                                    CustomGridView commentImageGrid = holder.getConvertView().findViewById(R.id.comment_image_grid);
                                    holder.setText(R.id.comment_content_tv, userComment.getContent());
                                    holder.setText(R.id.goods_name_tv, userComment.getGoodsInfoName());

                                    // Rows are reused, so each convert builds a new image adapter
                                    // for this comment's picture URLs instead of keeping the
                                    // previous row's.
                                    List<String> pictures = userComment.getPictures();
                                    CommonAdapter<String> strCommonAdapter = new CommonAdapter<String>(mContext, pictures, R.layout.item_comment_image) {
                                        @Override
                                        public void convert(ViewHolder holder, String s) {
                                            ImageView imageView = holder.getConvertView().findViewById(R.id.goods_img);
                                            // Decoded bitmaps go to the disk cache as resources
                                            // and are decoded as ARGB_8888, which gives full color
                                            // with alpha.
                                            Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                    .format(DecodeFormat.PREFER_ARGB_8888)

                                                    .load(s).into(imageView);
                                        }
                                    };
                                    strCommonAdapter.notifyDataSetChanged();
                                    commentImageGrid.setAdapter(strCommonAdapter);
                                }
                            };
                            commonAdapter.notifyDataSetChanged();
                            if (commonListView.getAdapter() instanceof BaseAdapter) {
                                ((BaseAdapter) commonListView.getAdapter()).notifyDataSetChanged();
                            } else {
                                commonListView.setAdapter(commonAdapter);
                            }
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        }else {
                            // An empty page after earlier pages keeps the loaded rows; the
                            // empty-state text shows only when no rows are loaded at all.
                            if (userCommentLists.size()<=0){
                                nullDataTv.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @OnClick({})
    void onClick(View view) {

                }
    /**
     * 回复
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts. autoRefresh goes through the onRefresh handler above, so the
        // list reloads from page 0.
        if (requestCode==3001){
            mSmartRefreshLayout.autoRefresh();
        }


    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }
}
