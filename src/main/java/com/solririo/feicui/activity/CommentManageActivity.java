/*
 * Lists the signed-in user's comments under three filters and pages through them. The rating bar
 * turns its star value into a whole score, and the two date pickers fill the start and end date
 * strings. The query button, a pull-to-refresh and a return from the reply screen each clear the
 * held rows and load page 0 again, while pulling up loads the next page. Every load goes through
 * queryUserComments, which reads the shared page, commentScore, startTime and endTime fields and
 * appends the rows it gets to userCommentLists. The list adapter is attached once over that same
 * list, and later loads only notify it.
 */
package com.solririo.feicui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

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
import java.util.Calendar;
import java.util.List;

/**
 * 用户评论界面
 *
 */
public class CommentManageActivity extends BaseActivity {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView   nullDataTv;
    @BindView(R.id.select_start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.select_end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.start_level_ratingbar)
    RatingBar commentRatingbar;

    /**
     * Network model shared by every query from this screen.
     */
    BaseModel baseModel = new BaseModel();
    /**
     * Zero-based page index sent with each request. Refresh and query reset it to 0, load-more
     * raises it, and a failed load lowers it again.
     */
    private int               page                = 0;
    /**
     * Every row loaded so far. The list adapter is built over this same list, so clearing or
     * appending here changes what it shows after a notify.
     */
    private List<UserComment> userCommentLists    = new ArrayList<>();
    /**
     * Filter dates as year-month-day text. Both stay null until a picker sets them.
     */
    private String            startTime, endTime;
    /**
     * Scratch parts for the date text. Both pickers share them and overwrite them on each pick.
     */
    private String mouth1, day1;
    private float  mRating;
    /**
     * Whole-star filter score sent with each query. It starts at 0.
     */
    private int    commentScore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("评价管理");
    }

    @Override
    protected void initListenerAddData() {

        //评分监听
        commentRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Half stars fall to the whole star below, so 3.5 gives 3 and 5.0 gives 5. A value
                // that matches none of the branches keeps the previous score.
                mRating = commentRatingbar.getRating();
                if (mRating == 0) {
                    commentScore = 0;
                } else if (mRating == 1.0f || mRating == 1.5) {
                    commentScore = 1;
                } else if (mRating == 2.0f || mRating == 2.5) {
                    commentScore = 2;
                } else if (mRating == 3.0f || mRating == 3.5) {
                    commentScore = 3;
                } else if (mRating == 4.0f || mRating == 4.5) {
                    commentScore = 4;
                } else if (mRating == 5.0f) {
                    commentScore = 5;
                }
                Log.e("xx", "选择星星数：" + mRating);
            }
        });


        // Pull-to-refresh and load-more both go through the listener set up here.
        smartRefreshListener();



    }

    /**
     * Refresh clears the rows and sets page to 0 before loading. Load-more raises page first,
     * because queryUserComments reads the field rather than an argument.
     */
    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                userCommentLists.clear();
                if (commonListView.getAdapter() != null) {
                    ((CommonAdapter<?>) commonListView.getAdapter()).notifyDataSetChanged();
                }
                queryUserComments(0, commentScore, startTime, endTime);
                // The spinner stops at once, without waiting for the request to return.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                queryUserComments(0, commentScore, startTime, endTime);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Handles the two date fields and the query button. Each picker opens on today's date.
     */
    @OnClick({R.id.select_start_time_tv, R.id.select_end_time_tv, R.id.comment_query_btn})
    void onClick(View view) {
        if (view.getId() == R.id.select_start_time_tv) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker months start at 0, so month index 2 becomes "03" and a day of 5
                    // becomes "05", giving text of the form year-03-05.
                    if ((monthOfYear + 1) <= 9) {
                        mouth1 = "0" + (monthOfYear + 1);
                    } else {
                        mouth1 = String.valueOf((monthOfYear + 1));
                    }
                    if (dayOfMonth <= 9) {
                        day1 = "0" + dayOfMonth;
                    } else {
                        day1 = String.valueOf(dayOfMonth);
                    }
                    startTime = String.valueOf(year) + "-" + mouth1 + "-" + day1;
                    // Only the field and its label change here. No query runs until the button is
                    // pressed.
                    startTimeTv.setText(startTime);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (view.getId() == R.id.select_end_time_tv) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Same padding as the start picker, but the result is written to endTime.
                    if ((monthOfYear + 1) <= 9) {
                        mouth1 = "0" + (monthOfYear + 1);
                    } else {
                        mouth1 = String.valueOf((monthOfYear + 1));
                    }
                    if (dayOfMonth <= 9) {
                        day1 = "0" + dayOfMonth;
                    } else {
                        day1 = String.valueOf(dayOfMonth);
                    }
                    endTime = String.valueOf(year) + "-" + mouth1 + "-" + day1;
                    endTimeTv.setText(endTime);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (view.getId() == R.id.comment_query_btn) {
            // Restarts at the first page and drops the rows already held.
            page = 0;
            userCommentLists.clear();
            if (commonListView.getAdapter() != null) {
                ((CommonAdapter<?>) commonListView.getAdapter()).notifyDataSetChanged();
            }
            // Type is always 0 here. The score and dates come from the current filter fields.
            queryUserComments(0, commentScore, startTime, endTime);
        }
    }

    /**
     * 查询用户评价
     */
    private void queryUserComments(int type, int score, String startTime, String endTime) {
        // The token comes from shared preferences under "Token". Each request asks for 10 rows of
        // the current page, runs on the io scheduler and delivers its result on the main thread.
        String token = SpUtils.getString(mContext, "Token");
        baseModel.getUserComments(token, type, score, startTime, endTime, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<UserComment>>() {

                    @Override
                    public void onNext(List<UserComment> commentList) {
                        super.onNext(commentList);
                        // A non-empty page is appended to the held rows, shows the list and hides
                        // the empty-data text.
                        if (commentList.size() > 0) {
                            userCommentLists.addAll(commentList);
                            // The first non-empty page attaches an adapter over the whole
                            // accumulated list; later pages notify the attached one.
                            CommonAdapter<UserComment> userCommentAdapter = new CommonAdapter<UserComment>(mContext, userCommentLists, R.layout.item_user_comment) {
                                @Override
                                public void convert(ViewHolder holder, final UserComment userComment) {
                                    holder.setText(R.id.user_name_tv, userComment.getNickName());
                                    holder.setText(R.id.comment_time_tv, userComment.getTime());
                                    holder.setOnClickListener(R.id.replay_btn, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Request code 3001 is the one onActivityResult
                                            // checks. The comment's id travels under the "orderId"
                                            // key.
                                            startActivityForResult(new Intent(mContext, ReplayContentActivity.class).putExtra("orderId", userComment.getId()), 3001);
                                        }
                                    });

                                    RatingBar countRatingBar = (RatingBar) holder.getConvertView().findViewById(R.id.start_count_ratingbar);
                                    countRatingBar.setRating((float) userComment.getScore());
                                    String content = userComment.getContent();
                                    CustomGridView gridView = (CustomGridView) holder.getConvertView().findViewById(R.id.comment_image_grid);
                                    holder.setText(R.id.comment_content_tv, content);
                                    holder.setText(R.id.goods_name_tv, userComment.getGoodsInfoName());
                                    List<String> images = userComment.getPictures();
                                    // A fresh image adapter is made for each bound row, over that
                                    // comment's picture list.
                                    CommonAdapter<String> commentImgAdapter = new CommonAdapter<String>(mContext, images, R.layout.item_comment_image) {
                                        @Override
                                        public void convert(ViewHolder holder, String imgUrl) {
                                            ImageView goods_img = (ImageView) holder.getConvertView().findViewById(R.id.goods_img);
                                            // Pictures load as bitmaps with ARGB_8888 decoding,
                                            // and the decoded result is kept in Glide's disk
                                            // cache.
                                            Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                                    format(DecodeFormat.PREFER_ARGB_8888).load(imgUrl).into(goods_img);
                                        }
                                    };
                                    commentImgAdapter.notifyDataSetChanged();
                                    gridView.setAdapter(commentImgAdapter);
                                }
                            };
                            // A new adapter is built on every non-empty page but is attached only
                            // when the list has none. Otherwise the attached adapter, already
                            // backed by userCommentLists, is notified.
                            if (commonListView.getAdapter() == null) {
                                userCommentAdapter.notifyDataSetChanged();
                                commonListView.setAdapter(userCommentAdapter);
                            } else {
                                ((CommonAdapter<?>) commonListView.getAdapter()).notifyDataSetChanged();
                            }
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);

                        } else {
                            // An empty page shows the empty-data text only when no rows are held,
                            // so an empty load-more leaves the loaded rows visible.
                            if (userCommentLists.size() <= 0){
                                nullDataTv.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (page > 0) {
                            page--;
                        }
                        // The error's message is shown as a toast.
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        if (userCommentLists.size() <= 0) {
                            nullDataTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the reply screen, whatever its result code, reloads the list from page 0
        // through the refresh listener.
        if (requestCode == 3001) {
            mSmartRefreshLayout.autoRefresh();
        }
    }
}
