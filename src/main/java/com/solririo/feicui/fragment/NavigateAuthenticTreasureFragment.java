/*
 * Shows the appraisal tab of the main screen: an image banner, two running totals, a pageable list
 * of live rooms and a pageable list of community posts, each filled by its own BaseModel request.
 * onCreate inflates and binds the layout once and fires all four requests, and onCreateView only
 * hands back that cached view. Every request runs on the io scheduler, delivers on the main thread
 * and stops when destroySignal emits in onDestroy. The two lists share the page field:
 * pull-to-refresh resets it to 0 and clears both lists, load-more increments it and fetches the
 * next page of both, and a failed later page rolls it back once.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

/**
 * Extends BaseFragment1, which supplies the mContext field that onCreate assigns.
 */
public class NavigateAuthenticTreasureFragment extends BaseFragment1 {
    /**
     * View fields filled by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy, so they are usable only between those two calls.
     */
    @BindView(R.id.authenticate_number_tv)
    TextView authenticateNumberTv;
    @BindView(R.id.cumulative_customer_tv)
    TextView authenticateCustomerNumberTv;
    @BindView(R.id.authenticate_live_list_view)
    ListViewForScrollView authenticateListView;
    @BindView(R.id.treasure_banner)
    XBanner banner;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.community_list_view)
    ListViewForScrollView communityListView;

    /**
     * Handle returned by ButterKnife.bind; calling unbind clears the view fields and the click
     * listeners on the four image buttons.
     */
    private Unbinder unBinder;
    /**
     * Emits once, in onDestroy; each request chain has takeUntil on it, so responses arriving
     * after that are dropped instead of touching views that unbind has set to null.
     */
    private final PublishSubject<Object> destroySignal = PublishSubject.create();

    /**
     * Read from SpUtils once in onCreate and sent with every request; refresh does not read them
     * again.
     */
    private String token;
    private String userId;
    private View mRootView;
    /**
     * Zero-based page index shared by the live-room and community requests: onRefresh sets it to
     * 0, onLoadMore adds 1, and the onError handlers subtract 1 when a later page fails.
     */
    private int page = 0;
    private BaseModel baseModel = new BaseModel();
    /**
     * Accumulated rows of each list: every successful page is appended, and onRefresh empties them
     * before page 0 is requested again.
     */
    private List<IndentifyCommunity> identifyCommunityList = new ArrayList<>();
    private List<LiveRoom> liveRoomList = new ArrayList<>();

    /**
     * The whole view is built here rather than in onCreateView, so the layout, its bindings and
     * the first four requests exist once per fragment instance even if onCreateView runs again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("xx", "底部导航——鉴宝");
        mContext = getActivity();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final ViewGroup mViewGroup = getActivity().findViewById(R.id.main_view);
        // main_view is passed only so the root gets layout parameters; attachToRoot false leaves
        // it detached for onCreateView to return.
        mRootView = inflater.inflate(R.layout.fragment_navigate_authentic_treasure, mViewGroup, false);
        // Binding has to come before the request calls and smartRefreshListener, which use bound
        // fields such as banner and mSmartRefreshLayout.
        unBinder = ButterKnife.bind(this, mRootView);
        View imageView = mRootView.findViewById(R.id.back_img);

        // Hides the back arrow of the title bar included in this layout and sets the title text.
        imageView.setVisibility(View.GONE);
        TextView textView = mRootView.findViewById(R.id.title_tv);
        textView.setText("鉴宝");

        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        // The four requests are independent and may complete in any order; each fills only its own
        // views.
        getBanner();
        getTreasureCommunityList();
        getTreasureNumbers();
        // type 0 and typeId 2 are passed unchanged to getLiveStreamRoomList; page is still 0 here.
        getLiveRoomList(0, 2, page);


        // Rounds the banner with a 20 px corner radius, using the view's width and height at the
        // moment the outline is requested.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });

        // Without clipToOutline the outline would shape only the shadow; with it the banner pages
        // themselves are drawn with rounded corners.
        banner.setClipToOutline(true);

        smartRefreshListener();
    }

    /**
     * Returns the view built in onCreate, which always runs before onCreateView, so mRootView is
     * non-null here; inflater and container are not used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        final ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    /**
     * Cleanup is in onDestroy rather than onDestroyView, matching where the view was built.
     */
    @Override
    public void onDestroy() {
        // The signal is sent first so pending responses are cut off before unbind below sets the
        // view fields to null.
        destroySignal.onNext(Boolean.TRUE);
        // unBinder is null only if onCreate never reached the bind call; unbind itself throws if
        // called a second time.
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Each of the four image buttons opens its own activity with no extras; clicks reach this
     * method through the debouncing listeners set up by the binding class.
     */
    @OnClick({R.id.picture_authenticate_img,
            R.id.authenticate_coup_img,
            R.id.authenticate_community_img,
            R.id.authenticate_report_img})
    void onClick(View view) {
        if (view.getId() == R.id.picture_authenticate_img) {
            Intent intent = new Intent(mContext, PictureAuthenticateActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.authenticate_coup_img) {

            Intent intent = new Intent(mContext, AuthenticateMethodActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.authenticate_community_img) {

            Intent intent = new Intent(mContext, AuthenticateCommunityActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.authenticate_report_img) {

            Intent intent = new Intent(mContext, MyAuthenticateReportActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 下拉刷新和加载更多监听
     */
    private void smartRefreshListener() {
        // One listener serves both gestures; each handler finishes the spinner right away without
        // waiting for the requests, so it closes before new data arrives.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads all four sections; page returns to 0 before the list requests so
                // both of them ask for the first page.
                page = 0;
                getTreasureNumbers();
                getBanner();
                // Clearing before the request keeps page 0 from being appended after the old rows;
                // the current adapter is notified so the list view redraws right after the clear.
                identifyCommunityList.clear();
                if (communityListView.getAdapter() instanceof CommonAdapter) {
                    ((CommonAdapter<?>) communityListView.getAdapter()).notifyDataSetChanged();
                }
                getTreasureCommunityList();
                liveRoomList.clear();
                if (authenticateListView.getAdapter() instanceof CommonAdapter) {
                    ((CommonAdapter<?>) authenticateListView.getAdapter()).notifyDataSetChanged();
                }
                getLiveRoomList(0, 2, page);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches the next page of both lists but not the banner or totals.
                // Example: after two load-mores page is 2, so both requests ask for page 2 and
                // append its rows after those of pages 0 and 1.
                page++;
                getTreasureCommunityList();
                getLiveRoomList(0, 2, page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 根据banner标志获取相应用户的banner
     */
    private void getBanner() {
        // checkBanner is the banner flag sent to getAdvBanner; on success the picture of each
        // AdvBanner feeds the XBanner, and its type and text decide what a tap does.
        baseModel.getAdvBanner(token, userId, "checkBanner")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<AdvBanner>>())
                .takeUntil(destroySignal)
                .subscribe(new BaseObserver<List<AdvBanner>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // A code of 200 is ignored here; any other code shows a toast, and one
                        // exact server message about the token also triggers
                        // MainActivity.toLoginAct and a re-login toast.
                        if (e.getCode() != 200) {
                            String msg = e.getMsg();
                            if (msg.equals("Token有误 UserId只能传0")) {
                                // The cast assumes the host is MainActivity; when the fragment is
                                // detached the redirect is skipped but the toast still shows.
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).toLoginAct();
                                }
                                ToastUtils.showLong(mContext, "请重新登录");
                            } else {
                                ToastUtils.showShort(mContext, e.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(List<AdvBanner> advBannerList) {
                        super.onNext(advBannerList);
                        // Both checks guard against a response that arrives while the fragment is
                        // detached or its views are no longer bound.
                        if (getActivity() != null) {
                            if (banner != null) {
                                List<String> imagesUrl = new ArrayList<>();
                                if (advBannerList != null) {
                                    for (int i = 0; i < advBannerList.size(); i++) {
                                        imagesUrl.add(advBannerList.get(i).getPicture());
                                    }
                                }
                                // With no pictures the banner keeps its previous data and adapter,
                                // though the page duration and click listener below are still set.
                                if (imagesUrl.size() > 0) {
                                    banner.setData(imagesUrl, null);
                                    //设置适配器
                                    banner.setmAdapter(new XBanner.XBannerAdapter() {

                                        @Override
                                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                                            // Loads the URL at the page's position with center
                                            // crop; imagesUrl belongs to this response, so it
                                            // matches the list that setData was given.
                                            Glide.with(getActivity())
                                                    .load(imagesUrl.get(position))
                                                    .centerCrop()
                                                    .into((ImageView) view);
                                        }
                                    });
                                    //设置切页的动画
                                    banner.setPageTransformer(Transformer.Depth);
                                }

                                //切换页面的时间
                                banner.setPageChangeDuration(1000);
                                // 设置banner上的点击事件
                                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(XBanner banner, int position) {
                                        Log.e("xx", "点击的位置=" + position);
                                        // position indexes advBannerList directly, which lines up
                                        // with imagesUrl because one URL was added per entry, in
                                        // order.
                                        int type = advBannerList.get(position).getType();
                                        Log.e("xx", "点击的位置type=" + type);
                                        String text = advBannerList.get(position).getText();
                                        // 如果是链接就跳转
                                        if (type == 1) {
                                            // For type 1 the entry's text is passed on as the URL
                                            // extra; other types do nothing on tap.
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

    /**
     * @Description:统计鉴宝次数和用户数
     */
    private void getTreasureNumbers() {
        // The totals come back untyped; onError is empty, so a failed request leaves the previous
        // numbers on screen.
        baseModel.getTreasureNumbers(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<Object>())
                .takeUntil(destroySignal)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                    }

                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        if (object != null) {
                            // The untyped response is serialized with fastjson and parsed again to
                            // map its fields onto IndentifyNumber.
                            String jsonString = JSONObject.toJSONString(object);
                            IndentifyNumber indentifyNumber = JSONObject.parseObject(jsonString, IndentifyNumber.class);
                            int cumulativeNumber = indentifyNumber.getCumulativeNumber();
                            int cumulativeUserNumber = indentifyNumber.getCumulativeUserNumber();
                            // Concatenating with an empty string yields a CharSequence; passing
                            // the bare int would select setText(int) and treat the number as a
                            // string resource id.
                            authenticateNumberTv.setText("" + cumulativeNumber);
                            authenticateCustomerNumberTv.setText("" + cumulativeUserNumber);
                        }
                    }
                });
    }

    /**
     * @Description:获取直播间列表
     */
    private void getLiveRoomList(int type, int typeId, int page) {
        // The parameter page shadows the field: it is the page this request asked for, and onError
        // compares it with the field to decide on a rollback.
        baseModel.getLiveStreamRoomList(token, userId, "0", type, typeId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<LiveRoom>>())
                .takeUntil(destroySignal)
                .subscribe(new BaseObserver<List<LiveRoom>>() {
                    @Override
                    public void onNext(List<LiveRoom> list) {
                        super.onNext(list);
                        // An empty or null page changes nothing: no rows are added and the current
                        // adapter and click listener stay.
                        if (list != null && list.size() > 0) {
                            liveRoomList.addAll(list);
                            // A new adapter over the whole accumulated liveRoomList replaces the
                            // old one after each successful page, so rows of earlier pages stay in
                            // the list.
                            CommonAdapter<LiveRoom> adapter = new CommonAdapter<LiveRoom>(mContext, liveRoomList, R.layout.item_live_stream_room) {
                                @Override
                                public void convert(ViewHolder holder, LiveRoom liveRoom) {
                                    RoundedImageView liveBackgroundImg = holder.getConvertView().findViewById(R.id.live_background_img);
                                    List<String> picture = liveRoom.getPicture();
                                    // The second picture URL is used as the room background; if
                                    // loading fails Glide shows bg_live_default_error instead.
                                    Glide.with(mContext)
                                            .load(picture.get(1))
                                            .error(R.drawable.bg_live_default_error)
                                            .into(liveBackgroundImg);
                                    AnimatedGifImageView livingStreamImg = holder.getConvertView().findViewById(R.id.living_stream_img);
                                    // The GIF is set on every bind; only its visibility depends on
                                    // the live state below.
                                    livingStreamImg.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                                    // 2：直播中  1：为休息中
                                    if (liveRoom.getIsLiving() == 2) {
                                        livingStreamImg.setVisibility(View.VISIBLE);
                                        holder.setVisible(R.id.live_resting_img, false);
                                        holder.setText(R.id.live_status_tv, "直播中");
                                    } else if (liveRoom.getIsLiving() == 1) {
                                        livingStreamImg.setVisibility(View.GONE);
                                        holder.setVisible(R.id.live_resting_img, true);
                                        holder.setText(R.id.live_status_tv, "休息中");
                                    }

                                    TextView onlineNumberTv = holder.getConvertView().findViewById(R.id.online_number_tv);
                                    LinearLayout onlineNumberLayout = holder.getConvertView().findViewById(R.id.online_number_layout);
                                    // Shows the room's real online user count followed by the
                                    // viewer label.
                                    onlineNumberTv.setText(liveRoom.getRealOnlineUserNumber() + "人观看");

                                    RoundedImageView liveHostImg = holder.getConvertView().findViewById(R.id.live_host_img);
                                    Glide.with(mContext)
                                            .load(liveRoom.getUserPicture())
                                            .into(liveHostImg);
                                    holder.setText(R.id.live_nick_name_tv, liveRoom.getNickName());
                                    holder.setText(R.id.live_address_tv, liveRoom.getAddress());
                                    holder.setText(R.id.live_room_name_tv, liveRoom.getName());
                                }
                            };
                            adapter.notifyDataSetChanged();
                            authenticateListView.setAdapter(adapter);

                            // The click listener is set again with each page; it reads
                            // liveRoomList by position, which matches the rows because the adapter
                            // was built over that same list.
                            authenticateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    LiveRoom liveRoom = liveRoomList.get(position);
                                    final String livePassWord = liveRoom.getPassWord();
                                    //如果有密码，先验证密码，通过后才能进入到直播间
                                    if (!TextUtils.isEmpty(livePassWord)) {
                                        // The typed text goes to the confirm listener; the cancel
                                        // listener does nothing here.
                                        final LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "输入房价密码");
                                        dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                            @Override
                                            public void onClick() {
                                            }
                                        });
                                        dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                            @Override
                                            public void onClick(String passWord) {
                                                // Exact string match: on mismatch only a toast is
                                                // shown and the room is not opened, on match the
                                                // room opens the same way as one without a password.
                                                if (!passWord.equals(livePassWord)) {
                                                    ToastUtils.showShort(mContext, "密码输入错误");
                                                } else {
                                                    // LivePullStreamActivity receives the whole LiveRoom
                                                    // as a Serializable under the key LiveRoom, plus the
                                                    // chatroom conversation type.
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
                                        // Same launch as the password branch, used when the room's
                                        // password is null or empty.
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

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // Rolls back only when the failed page is above 0 and is still the current
                        // page. Example: load-more moves page from 2 to 3 and both requests fail;
                        // whichever onError runs first sees 3 == 3 and sets page to 2, the other
                        // then sees 3 != 2 and leaves it, so the next load-more asks for page 3
                        // again.
                        if (page > 0 && page == NavigateAuthenticTreasureFragment.this.page) {
                            NavigateAuthenticTreasureFragment.this.page--;
                            ToastUtils.showShort(mContext, e.getMsg());
                        }
                    }
                });
    }

    /**
     * @Description:获取鉴宝社区列表
     */
    private void getTreasureCommunityList() {
        // requestPage records the page this request was made for, because the field may change
        // before the response arrives.
        final int requestPage = page;
        // The three zero arguments are passed unchanged; page is read here, at call time.
        baseModel.getTreasureCommunityList(token, userId, 0, 0, 0, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<IndentifyCommunity>>())
                .takeUntil(destroySignal)
                .subscribe(new BaseObserver<List<IndentifyCommunity>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // Same rollback rule as the live-room list: failures of page 0, or of a
                        // page already superseded, change nothing and show no toast.
                        if (requestPage > 0 && requestPage == page) {
                            page--;
                            ToastUtils.showShort(mContext, e.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<IndentifyCommunity> list) {
                        super.onNext(list);
                        // Same append-and-rebuild pattern as the live-room list; an empty or null
                        // page leaves the list as it is.
                        if (list != null && list.size() > 0) {
                            identifyCommunityList.addAll(list);
                            CommonAdapter<IndentifyCommunity> adapter = new CommonAdapter<IndentifyCommunity>(mContext, identifyCommunityList, R.layout.item_indentify_community) {
                                @Override
                                public void convert(ViewHolder holder, IndentifyCommunity indentifyCommunity) {
                                    //用户头像
                                    CircleImageView userHead = holder.getConvertView().findViewById(R.id.user_head);
                                    Glide.with(mContext)
                                            .load(indentifyCommunity.getUserPicture())
                                            .into(userHead);
                                    //评论内容
                                    holder.setText(R.id.describe_content_tv, indentifyCommunity.getContent());
                                    //评论时间
                                    holder.setText(R.id.comment_time_tv, indentifyCommunity.getTime());
                                    //商品类别
                                    holder.setText(R.id.goods_category_tv, indentifyCommunity.getCategoryName());
                                    //专家回复的具体内容
                                    String replyContent = indentifyCommunity.getReplyContent();
                                    // The expert reply block is shown only for a non-empty reply
                                    // and hidden otherwise.
                                    if (!TextUtils.isEmpty(replyContent)) {
                                        holder.setVisible(R.id.replay_content_layout, true);
                                        holder.setText(R.id.expert_replay_content_tv, replyContent);
                                    } else {
                                        holder.setVisible(R.id.replay_content_layout, false);
                                    }
                                    //根据评论专家的等级设置相应的等级图标
                                    ImageView userLevelImg = holder.getConvertView().findViewById(R.id.user_level_img);
                                    // Levels 0 to 3 map to four badge icons; any other level sets
                                    // no icon in this call.
                                    int commentUserLevel = indentifyCommunity.getUserLevel();
                                    if (commentUserLevel == 0) {
                                        userLevelImg.setImageDrawable(mContext.getDrawable(R.drawable.icon_cuiyou));
                                    } else if (commentUserLevel == 1) {
                                        userLevelImg.setImageDrawable(mContext.getDrawable(R.drawable.icon_laotie));
                                    } else if (commentUserLevel == 2) {
                                        userLevelImg.setImageDrawable(mContext.getDrawable(R.drawable.icon_dasheng));
                                    } else if (commentUserLevel == 3) {
                                        userLevelImg.setImageDrawable(mContext.getDrawable(R.drawable.icon_zhizhun));
                                    }
                                    //用户的昵称
                                    holder.setText(R.id.user_name_tv, indentifyCommunity.getNickName());

                                    //鉴宝图片网格展示
                                    CustomGridView gridView = holder.getConvertView().findViewById(R.id.indentify_image_grid);
                                    // 存放图片的数组
                                    ArrayList<String> treasureImages = indentifyCommunity.getPictures();


                                    // Each post gets its own grid adapter over its picture list,
                                    // built again on every bind of the row.
                                    CommonAdapter<String> adapter1 = new CommonAdapter<String>(mContext, indentifyCommunity.getPictures(), R.layout.item_indentity_image) {
                                        @Override
                                        public void convert(ViewHolder holder, String imageUrl) {
                                            RoundedImageView image = holder.getConvertView().findViewById(R.id.image);
                                            Glide.with(mContext)
                                                    .load(imageUrl)
                                                    .into(image);
                                        }
                                    };
                                    adapter1.notifyDataSetChanged();
                                    gridView.setAdapter(adapter1);
                                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The viewer gets the tapped index and the post's full
                                            // picture list, so it can open at that picture and
                                            // page through the rest.
                                            Intent intent = new Intent(mContext, PictureDisplayActivity.class);
                                            intent.putExtra("position", position);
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
                });
    }
}
