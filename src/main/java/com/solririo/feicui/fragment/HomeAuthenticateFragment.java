/*
 * Shows the treasure-appraisal home tab: a banner with rounded corners, two running counters, a
 * list of community appraisal posts and a list of live rooms, each loaded by its own RxJava
 * request from one BaseModel. Every request sends the token and uid read from SpUtils, runs on the
 * io scheduler, delivers on the main thread, passes through HttpServiceInstance.ErrorTransformer
 * and ends once destroySignal emits in onDestroy. One page counter drives paging for both lists:
 * pull-to-refresh resets it to 0 and clears both lists, load-more raises it, and a failed request
 * for the current non-zero page lowers it again. Tapping a live room opens the player, and a room
 * with a password asks for it first.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.enums.ConversationType;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AdvBannerActivity;
import com.solririo.feicui.activity.AuthenticateCommunityActivity;
import com.solririo.feicui.activity.AuthenticateMethodActivity;
import com.solririo.feicui.activity.LivePullStreamActivity;
import com.solririo.feicui.activity.MyAuthenticateReportActivity;
import com.solririo.feicui.activity.PictureAuthenticateActivity;
import com.solririo.feicui.activity.PictureDisplayActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.base.CircleImageView;
import com.solririo.feicui.bean.AdvBanner;
import com.solririo.feicui.bean.IndentifyCommunity;
import com.solririo.feicui.bean.IndentifyNumber;
import com.solririo.feicui.bean.LiveRoom;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.AnimatedGifImageView;
import com.solririo.feicui.view.CustomGridView;
import com.solririo.feicui.view.ListViewForScrollView;
import com.solririo.feicui.view.LiveRoomPasswordInputDialog;
import com.solririo.feicui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/***
 * 宝物鉴定
 */
public class HomeAuthenticateFragment extends BaseFragment {

    /**
     * The six view fields are set by HomeAuthenticateFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind, so they can only be used between those two points.
     */
    @BindView(R.id.cumulative_customer_tv)
    TextView authenticateCustomerNumberTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.community_list_view)
    ListViewForScrollView communityListView;
    @BindView(R.id.authenticate_live_list_view)
    ListViewForScrollView authenticateListView;
    @BindView(R.id.treasure_banner)
    XBanner banner;//广告栏
    @BindView(R.id.authenticate_number_tv)
    TextView authenticateNumberTv;//鉴定次数


    /**
     * One instance supplies the request Observable for all four loaders in this fragment.
     */
    private BaseModel baseModel = new BaseModel();
    /**
     * Both are read in initListenerAddData before any request is made, and every loader passes
     * both into its request.
     */
    private String token, userId;
    /**
     * Zero-based page index shared by the community list and the live-room list, so one load-more
     * advances both. Example: refresh sets 0, two load-mores make it 2, and a failed page-2
     * request brings it back to 1.
     */
    private int page = 0;
    /**
     * Collects live rooms across pages. The adapter built in getLiveRoomList shows this list
     * directly, and item clicks look rooms up in it by position.
     */
    private List<LiveRoom> liveRoomList = new ArrayList<>();
    /**
     * Collects community posts across pages and backs the adapter that getTreasureCommunityList
     * installs.
     */
    private List<IndentifyCommunity> identifyCommunityList = new ArrayList<>();
    /**
     * Emits once in onDestroy. Each request chain applies takeUntil to it, so responses that
     * arrive later are dropped and no longer reach the views.
     */
    private final PublishSubject<Object> destroySignal = PublishSubject.create();


    /**
     * Left empty: view setup and the first loads happen in initListenerAddData.
     */
    @Override
    protected void initView(View view) {

    }

    /**
     * The binding class looks up its views by id in this layout, so the two must keep matching
     * ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_authentic_treasure;
    }

    @Override
    protected void initListenerAddData() {

        // Credentials must be loaded first, because each loader called below puts token and userId
        // into its request.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        getTreasureCommunityList();
        getTreasureNumbers();
        // First live-room page. The values 0 and 2 go unchanged to
        // BaseModel.getLiveStreamRoomList, and page is still 0 here.
        getLiveRoomList(0, 2, page);
        getBanner();
        // Gives the banner a rounded-rectangle outline with a 20-pixel corner radius, worked out
        // from the view's current width and height each time the outline is asked for.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        // Clipping is switched on so the banner's content is cut to the rounded outline.
        banner.setClipToOutline(true);

        smartRefreshListener();


    }

    /***
     * 刷新加载事件
     */
    private void smartRefreshListener() {

        //上拉  下拉 刷新
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Starts again from page 0. Each list is cleared and its current adapter notified
            // before the new request, so old rows disappear at once and new results are added to
            // an empty list instead of after stale items.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                //刷新数据
                page = 0;
                getBanner();
                getTreasureNumbers();
                identifyCommunityList.clear();
                if (communityListView.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) communityListView.getAdapter()).notifyDataSetChanged();
                }
                getTreasureCommunityList();
                liveRoomList.clear();
                if (authenticateListView.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) authenticateListView.getAdapter()).notifyDataSetChanged();
                }
                getLiveRoomList(0, 2, page);

                // finishRefresh is called right away, not when the requests finish, so the refresh
                // indicator closes while data may still be loading.
                refreshlayout.finishRefresh();
            }

            // Raises the shared page and requests that page for both lists, adding the results to
            // what is already shown. If a request fails, its onError moves page back by one, so
            // the next load-more asks for the same page again.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                //上拉加载
                page++;
                getTreasureCommunityList();
                getLiveRoomList(0, 2, page);

                // As with refresh, the indicator is closed before the responses arrive.
                refreshlayout.finishLoadMore();

            }
        });
    }

    /***
     * 获取手机宝物直播间列表
     * @param pageIndex 请求的页码
     */
    private void getLiveRoomList(int showLivingBroad, int isLiving1, int pageIndex) {
        // The third argument is the fixed string "0", sent with the two filter values and the page
        // index. Each non-empty response is added to liveRoomList and a new CommonAdapter over the
        // whole list replaces the old one, so the ListView redraws from its first row. A null or
        // empty response changes nothing.
        baseModel.getLiveStreamRoomList(token, userId, "0", showLivingBroad, isLiving1, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .takeUntil(destroySignal)
                .subscribe(new BaseObserver<List<LiveRoom>>() {

                    @Override
                    public void onNext(List<LiveRoom> liveRooms) {
                        super.onNext(liveRooms);
                        if (mContext != null && liveRooms != null && liveRooms.size() > 0) {
                            liveRoomList.addAll(liveRooms);
                            CommonAdapter<LiveRoom> adapter = new CommonAdapter<LiveRoom>(mContext, liveRoomList, R.layout.item_live_stream_room) {

                                @Override
                                public void convert(ViewHolder holder, LiveRoom liveRoom) {

                                    RoundedImageView background_img = holder.getConvertView().findViewById(R.id.live_background_img);
                                    // The cover comes from the second entry of the room's picture
                                    // list, and the default error drawable is shown if loading
                                    // fails.
                                    Glide.with(mContext)
                                            .load(liveRoom.getPicture().get(1))
                                            .error(R.drawable.bg_live_default_error)
                                            .into(background_img);

                                    AnimatedGifImageView livingStreamImg = holder.getConvertView().findViewById(R.id.living_stream_img);
                                    // The animated indicator is set on every bind, and the status
                                    // branch below decides whether it is visible.
                                    livingStreamImg.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);


                                    // For isLiving values other than 1 and 2, none of the
                                    // indicator, the resting image or the status text is changed.
                                    if (liveRoom.getIsLiving() == 2) {//2 直播中，1 休息中
                                        livingStreamImg.setVisibility(View.VISIBLE);
                                        holder.setVisible(R.id.live_resting_img, false);
                                        holder.setText(R.id.live_status_tv, "直播中");
                                    } else if (liveRoom.getIsLiving() == 1) {
                                        livingStreamImg.setVisibility(View.GONE);
                                        holder.setVisible(R.id.live_resting_img, true);
                                        holder.setText(R.id.live_status_tv, "休息中");
                                    }

                                    TextView tv_Online_number = holder.getConvertView().findViewById(R.id.online_number_tv);
                                    LinearLayout onlineNumberTv = holder.getConvertView().findViewById(R.id.online_number_layout);
                                    // The viewer count is followed by a fixed suffix, so 35 is
                                    // shown as "35人观看".
                                    tv_Online_number.setText(liveRoom.getRealOnlineUserNumber() + "人观看");

                                    RoundedImageView live_host_img = holder.getConvertView().findViewById(R.id.live_host_img);
                                    Glide.with(mContext)
                                            .load(liveRoom.getUserPicture())
                                            .into(live_host_img);
                                    holder.setText(R.id.live_nick_name_tv, liveRoom.getNickName());
                                    holder.setText(R.id.live_address_tv, liveRoom.getAddress());
                                    holder.setText(R.id.live_room_name_tv, liveRoom.getName());


                                }
                            };
                            adapter.notifyDataSetChanged();
                            authenticateListView.setAdapter(adapter);
                            // The click listener is replaced on every response. It finds the room
                            // by position i in liveRoomList, the same list the adapter shows, so
                            // the positions match.
                            authenticateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                    LiveRoom liveRoom = liveRoomList.get(i);
                                    String livePassWord = liveRoom.getPassWord();
                                    // A room with a non-empty password opens a dialog first. A
                                    // null or empty password goes straight to the player.
                                    if (!TextUtils.isEmpty(livePassWord)){
                                        LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "房间密码");
                                        // Cancelling is given a listener that does nothing.
                                        dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                            @Override
                                            public void onClick() {
                                            }
                                        });
                                        dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                            @Override
                                            public void onClick(String text) {
                                                // The typed text must equal the room password
                                                // exactly. A mismatch only shows an error toast.
                                                if (!text.equals(livePassWord)) {
                                                    ToastUtils.showShort(mContext, "密码输入错误");
                                                } else {

                                                    // Opens LivePullStreamActivity with the Serializable
                                                    // LiveRoom under "LiveRoom" and conversationType set
                                                    // to chatroom. The no-password branch below builds
                                                    // the same Intent.
                                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("LiveRoom", liveRoom);
                                                    //聊天类型  聊天室
                                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);


                                                }

                                            }
                                        });
                                        dialog.show();
                                    }else {
                                        Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("LiveRoom", liveRoom);
                                        //聊天类型  聊天室
                                        intent.putExtra("conversationType", ConversationType.chatroom);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }

                                }
                            });


                        }
                    }

                    // page is moved back only if this request was for a later page and page has
                    // not changed since. Example: load-more sets page to 3 and the page-3 request
                    // fails, so page becomes 2 and the message is shown. If both lists fail on
                    // page 3, only the first failure handled moves page back, since the second no
                    // longer matches. A failure on page 0 shows nothing.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        if (pageIndex > 0 && pageIndex == page) {
                            page--;
                            ToastUtils.showShort(mContext, throwable.getMsg());
                        }
                    }
                });
    }

    /**
     * The binding class wires this to the four shortcut images. Each id starts its own activity
     * with no extras.
     */
    @OnClick({R.id.picture_authenticate_img, R.id.authenticate_coup_img, R.id.authenticate_community_img, R.id.authenticate_report_img})
    void onClick(View view) {
        if (view.getId() == R.id.picture_authenticate_img) {//拍照鉴定
            startActivity(new Intent(mContext, PictureAuthenticateActivity.class));
        } else if (view.getId() == R.id.authenticate_coup_img) {//鉴定方式
            startActivity(new Intent(mContext, AuthenticateMethodActivity.class));
        } else if (view.getId() == R.id.authenticate_community_img) {//鉴定社区
            startActivity(new Intent(mContext, AuthenticateCommunityActivity.class));
        } else if (view.getId() == R.id.authenticate_report_img) {//鉴定报告
            startActivity(new Intent(mContext, MyAuthenticateReportActivity.class));
        }
    }


    /****
     * 宝物鉴定社区
     */
    private void getTreasureCommunityList() {
        // Keeps the page this request is for, since page may change before the response arrives.
        // onError compares this copy with the current value, as getLiveRoomList does with its
        // parameter.
        final int requestPage = page;
        // The three zeros are passed unchanged to BaseModel.getTreasureCommunityList along with
        // the page.
        baseModel.getTreasureCommunityList(token, userId, 0, 0, 0, page
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .takeUntil(destroySignal)
                .subscribe(new BaseObserver<List<IndentifyCommunity>>() {
                    @Override
                    public void onNext(List<IndentifyCommunity> indentifyCommunities) {
                        super.onNext(indentifyCommunities);
                        // A non-empty result is added to identifyCommunityList, then a new adapter
                        // over the whole list is installed. An empty page changes nothing.
                        if (mContext != null && indentifyCommunities.size() > 0) {
                            identifyCommunityList.addAll(indentifyCommunities);

                            CommonAdapter<IndentifyCommunity> adapter = new CommonAdapter<IndentifyCommunity>(mContext, identifyCommunityList, R.layout.item_indentify_community) {
                                @Override
                                public void convert(ViewHolder holder, IndentifyCommunity item) {

                                    CircleImageView user_head = holder.getConvertView().findViewById(R.id.user_head);
                                    Glide.with(mContext)
                                            .load(item.getUserPicture())
                                            .into(user_head);


                                    holder.setText(R.id.describe_content_tv, item.getContent());
                                    holder.setText(R.id.comment_time_tv, item.getTime());
                                    holder.setText(R.id.goods_category_tv, item.getCategoryName());

                                    String replyContent = item.getReplyContent();
                                    // The expert reply block is shown only for a non-empty
                                    // replyContent and is hidden otherwise, so every row sets it
                                    // one way or the other.
                                    if (!TextUtils.isEmpty(replyContent)) {
                                        holder.setVisible(R.id.replay_content_layout, true);
                                        holder.setText(R.id.expert_replay_content_tv, replyContent);//回复的内容

                                    } else {
                                        holder.setVisible(R.id.replay_content_layout, false);
                                    }

                                    ImageView userLevelIg = holder.getConvertView().findViewById(R.id.user_level_img);
                                    // Levels 0 to 3 each map to a badge drawable. Any other level
                                    // leaves the ImageView's drawable as it was.
                                    int userLevel = item.getUserLevel();
                                    if (userLevel == 0) {
                                        userLevelIg.setImageDrawable(mContext.getDrawable(R.drawable.icon_cuiyou));
                                    } else if (userLevel == 1) {
                                        userLevelIg.setImageDrawable(mContext.getDrawable(R.drawable.icon_laotie));
                                    } else if (userLevel == 2) {
                                        userLevelIg.setImageDrawable(mContext.getDrawable(R.drawable.icon_dasheng));
                                    } else if (userLevel == 3) {
                                        userLevelIg.setImageDrawable(mContext.getDrawable(R.drawable.icon_zhizhun));
                                    }
                                    holder.setText(R.id.user_name_tv, item.getNickName());

                                    // Kept for the click listener. It is the same list the nested
                                    // grid shows, so grid position i picks the matching image.
                                    ArrayList<String> treasureImages = item.getPictures();
                                    CustomGridView treasureGidView = holder.getConvertView().findViewById(R.id.indentify_image_grid);


                                    // Each post gets its own grid adapter over its picture URLs,
                                    // built again every time the row is bound.
                                    CommonAdapter<String> adapter = new CommonAdapter<String>(mContext, item.getPictures(), R.layout.item_indentity_image) {
                                        @Override
                                        public void convert(ViewHolder holder, String item) {
                                            RoundedImageView treasureImage = holder.getConvertView().findViewById(R.id.image);
                                            Glide.with(mContext)
                                                    .load(item)
                                                    .into(treasureImage);
                                        }
                                    };
                                    adapter.notifyDataSetChanged();
                                    treasureGidView.setAdapter(adapter);

                                    // Opens PictureDisplayActivity with the tapped index under
                                    // "position" and the post's full URL list under
                                    // "enlargeImage".
                                    treasureGidView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            //i是指adapterView这个容器里面的子view的位置
                                            Intent intent = new Intent(mContext, PictureDisplayActivity.class);
                                            intent.putExtra("position", i);
                                            intent.putStringArrayListExtra("enlargeImage", treasureImages);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };
                            adapter.notifyDataSetChanged();
                            communityListView.setAdapter(adapter);

                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Same rollback rule as the live-room list, using the page saved when the
                        // request was made.
                        if (requestPage > 0 && requestPage == page) {
                            page--;
                            ToastUtils.showShort(mContext, throwable.getMsg());
                        }
                    }
                });
    }

    /***
     * 获取广告栏
     */
    private void getBanner() {
        // Requests banners with the fixed key "checkBanner". On success each banner's picture URL
        // is collected in list order. Only if at least one URL exists are they given to XBanner,
        // with a Glide loader, the Depth page transformer and a 1000 ms page change.
        baseModel.getAdvBanner(token, userId, "checkBanner")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .takeUntil(destroySignal)
                .subscribe(new BaseObserver<List<AdvBanner>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Only codes other than 200 are reported. One exact server message means
                        // the token was rejected: the host, cast to MainActivity, is sent to login
                        // and a long re-login toast is shown. Any other message is shown as a
                        // short toast.
                        if (throwable.getCode() != 200) {
                            if (throwable.getMsg().equals("Token有误 UserId只能传0")) {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).toLoginAct();
                                }
                                ToastUtils.showLong(mContext, "请重新登录");
                            } else {
                                ToastUtils.showShort(mContext, throwable.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(List<AdvBanner> advBanners) {
                        super.onNext(advBanners);
                        // banner becomes null after unbind, and the Glide loader below needs an
                        // activity, so both are checked first.
                        if (getActivity() != null && banner != null) {
                            List<String> imgesUrl = new ArrayList<>();
                            if (advBanners != null) {
                                for (int i = 0; i < advBanners.size(); i++) {
                                    imgesUrl.add(advBanners.get(i).getPicture());
                                }
                            }
                            if (imgesUrl.size() > 0) {
                                banner.setData(imgesUrl, null);
                                banner.setmAdapter(new XBanner.XBannerAdapter() {
                                    @Override
                                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                                        // Position indexes imgesUrl, which was filled in the same
                                        // order as advBanners, so the image and the clicked banner
                                        // match.
                                        Glide.with(getActivity()).load(imgesUrl.get(position))
                                                .centerCrop()
                                                .into((ImageView) view);
                                    }
                                });
                                banner.setPageTransformer(Transformer.Depth);
                                //设置banner翻页动画的时间  现在表示1秒
                                banner.setPageChangeDuration(1000);
                                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(XBanner banner, int position) {
                                        Log.e("xx", "点击的位置=" + position);
                                        // Only type 1 acts: its text goes to AdvBannerActivity as
                                        // "URL". Other types are just logged with their position.
                                        int type = advBanners.get(position).getType();
                                        Log.e("xx", "点击的位置type=" + type);
                                        String text = advBanners.get(position).getText();
                                        if (type == 1) {//类型1是跳转到wap
                                            Intent intent = new Intent(mContext, AdvBannerActivity.class);
                                            intent.putExtra("URL", text);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }


    /****
     * 宝物鉴定统计数字
     */
    private void getTreasureNumbers() {

        // The response comes as an untyped Object. fastjson writes it to JSON and parses it back
        // as IndentifyNumber to read the two counters. Errors are ignored, so the counters keep
        // their last text.
        baseModel.getTreasureNumbers(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .takeUntil(destroySignal)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        if (mContext != null && o != null) {
                            IndentifyNumber indentifyNumber = JSONObject.parseObject(JSONObject.toJSONString(o), IndentifyNumber.class);
                            int cumulativeNumber = indentifyNumber.getCumulativeNumber();//当前累计鉴定的次数
                            int cumulativeUserNumber = indentifyNumber.getCumulativeUserNumber();//当前累计客户数量
                            // Adding "" turns the int into text. The bare int would pick the
                            // setText(int) overload, which looks up a string resource by id.
                            authenticateNumberTv.setText(cumulativeNumber + "");
                            authenticateCustomerNumberTv.setText(cumulativeUserNumber + "");
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Emitting before super.onDestroy makes takeUntil end every pending request while the
        // fragment is still being torn down.
        destroySignal.onNext(Boolean.TRUE);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
