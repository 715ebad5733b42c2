/*
 * Lists the live rooms the user follows, loaded through getMyFocusLiveRoomList with the stored
 * token and uid. Tapping a room opens LivePullStreamActivity with the room serialized in a bundle
 * and the chatroom conversation type. Every non-null response is appended to liveRoomList, a new
 * adapter is set over that list, and the tap handler is replaced by one that asks for the password
 * when the room has one. Refresh clears the list and requests page 0 again. Load-more only
 * advances the counter and reports no more data, so only the first request's rows are ever shown.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.enums.ConversationType;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.LivePullStreamActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.LiveRoom;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.AnimatedGifImageView;
import com.solririo.feicui.view.LiveRoomPasswordInputDialog;
import com.solririo.feicui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FocusedLiveRoomFragment extends BaseFragment {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Page index sent with the request; refresh sets it back to 0.
     */
    private int page = 0;
    private String token;
    private String userId;
    private BaseModel baseModel = new BaseModel();
    /**
     * Rows currently shown. The adapter reads this list, and the tap handlers use a tapped
     * position as an index into it.
     */
    private List<LiveRoom> liveRoomList = new ArrayList<>();


    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        getLiveRoomList();
        smartRefreshListener();

        // This first tap handler opens a room without any password check. It is replaced as soon
        // as a non-null response arrives.
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveRoom liveRoom = liveRoomList.get(position);
                Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("LiveRoom", liveRoom);
                // These are the same extras used on the password path below: the room is stored
                // under key "LiveRoom" and the conversation type is chatroom.
                intent.putExtra("conversationType", ConversationType.chatroom);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // The list is cleared before the new request, so the response replaces the old
                // rows instead of being appended after them. The notify keeps the ListView's row
                // count equal to the emptied list.
                liveRoomList.clear();
                if (commonListView.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) commonListView.getAdapter()).notifyDataSetChanged();
                }
                getLiveRoomList();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // No request is made here, so the incremented page is never fetched.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }


    private void getLiveRoomList() {
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can update views.
        baseModel.getMyFocusLiveRoomList(token, userId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<LiveRoom>>()).subscribe(new BaseObserver<List<LiveRoom>>() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {
                // On failure only a toast is shown; the list, adapter and visibility stay as they
                // were.
                ToastUtils.showShort(mContext, "加载失败");
            }

            @Override
            public void onNext(List<LiveRoom> liveRoomList) {
                super.onNext(liveRoomList);
                // A null response is ignored, so visibility, adapter and tap handler keep their
                // previous state.
                if (liveRoomList != null) {
                    FocusedLiveRoomFragment.this.liveRoomList.addAll(liveRoomList);
                    // Visibility is decided after the rows are appended. For example, a refresh
                    // clears 5 rows, the server returns 0, the size is 0, and the empty text
                    // replaces the list.
                    if (FocusedLiveRoomFragment.this.liveRoomList.size() == 0) {
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        nullDataTv.setVisibility(View.VISIBLE);
                    } else {
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        nullDataTv.setVisibility(View.GONE);
                    }
                    // A new adapter is built for every response, all over the same shared list.
                    CommonAdapter<LiveRoom> liveRoomCommonAdapter = new CommonAdapter<LiveRoom>(mContext, FocusedLiveRoomFragment.this.liveRoomList, R.layout.item_live_stream_room) {
                        @Override
                        public void convert(ViewHolder helper, LiveRoom item) {
                            RoundedImageView liveBackgroundImg = helper.getConvertView().findViewById(R.id.live_background_img);
                            // The background uses the second entry of getPicture(), and
                            // bg_live_default_error is shown if it cannot be loaded.
                            Glide.with(mContext).load(item.getPicture().get(1)).error(R.drawable.bg_live_default_error).into(liveBackgroundImg);
                            AnimatedGifImageView livingStreamImg = helper.getConvertView().findViewById(R.id.living_stream_img);
                            livingStreamImg.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                            TextView liveStatusTv = helper.getConvertView().findViewById(R.id.live_status_tv);
                            // A value of 2 shows the live animation, and a value of 1 shows the
                            // resting icon in its place.
                            if (item.getIsLiving() == 2) {//正在直播
                                liveStatusTv.setText("正在直播");
                                livingStreamImg.setVisibility(View.VISIBLE);
                                helper.setVisible(R.id.live_resting_img, false);
                            } else if (item.getIsLiving() == 1) {//休息
                                liveStatusTv.setText("休息中");
                                livingStreamImg.setVisibility(View.GONE);
                                helper.setVisible(R.id.live_resting_img, true);
                            }
                            TextView onlineNumberTv = helper.getConvertView().findViewById(R.id.online_number_tv);
                            LinearLayout onlineNumberLayout = helper.getConvertView().findViewById(R.id.online_number_layout);
                            // The viewer count is shown followed by the suffix "人观看".
                            onlineNumberTv.setText(item.getRealOnlineUserNumber() + "人观看");
                            RoundedImageView liveHostImg = helper.getConvertView().findViewById(R.id.live_host_img);
                            Glide.with(mContext).load(item.getUserPicture()).into(liveHostImg);
                            helper.setText(R.id.live_nick_name_tv, item.getNickName());
                            helper.setText(R.id.live_address_tv, item.getAddress());
                            helper.setText(R.id.live_room_name_tv, item.getName());
                        }
                    };
                    liveRoomCommonAdapter.notifyDataSetChanged();
                    commonListView.setAdapter(liveRoomCommonAdapter);

                    // Password-protected rooms ask for the password before entering
                    commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            LiveRoom liveRoom = FocusedLiveRoomFragment.this.liveRoomList.get(position);
                            // The password is declared final so the confirm listener below can
                            // capture it.
                            final String livePassWord = liveRoom.getPassWord();
                            // A null or empty password opens the room directly, without the
                            // dialog.
                            if (!TextUtils.isEmpty(livePassWord)) {
                                LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "房间密码");
                                dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                                dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                    @Override
                                    public void onClick(String password) {
                                        // The comparison is exact and case-sensitive. A wrong
                                        // entry only shows a toast and does not open the room.
                                        if (!password.equals(livePassWord)) {
                                            ToastUtils.showShort(mContext, "密码输入错误");
                                        } else {
                                            Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("LiveRoom", liveRoom);
                                            intent.putExtra("conversationType", ConversationType.chatroom);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                dialog.show();
                            } else {
                                Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("LiveRoom", liveRoom);
                                intent.putExtra("conversationType", ConversationType.chatroom);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        // This layout is shared with FocuseIntelligentFragment and holds the refresh layout, the
        // list and the empty text.
        return R.layout.fragment_waitfor_getgoods;
    }

    @Override
    protected void initView(View rootView) {

    }
}
