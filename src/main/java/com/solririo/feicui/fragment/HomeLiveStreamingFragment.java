/*
 * Builds the home live-streaming tab: a banner carousel, three promotion images, three featured
 * room slots and a paged grid of live rooms, each filled from its own backend request made through
 * baseModel. Every request subscribes on an IO scheduler and delivers on the main thread, where
 * its observer writes into the bound views. The token and user id must be read from preferences
 * before the first request, since each request sends both. Pull-to-refresh clears the paging state
 * and reissues all four requests, while load-more asks for the next grid page. Tapping a room
 * opens LivePullStreamActivity with that room serialized into the intent, first through a password
 * dialog when the room has a password.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.enums.ConversationType;

import com.bumptech.glide.Glide;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AboutQualificationActivity;
import com.solririo.feicui.activity.AboutUSActivity;
import com.solririo.feicui.activity.AdvBannerActivity;
import com.solririo.feicui.activity.LivePullStreamActivity;
import com.solririo.feicui.activity.SettledSolriRioActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.AdvBanner;
import com.solririo.feicui.bean.Advertisement;
import com.solririo.feicui.bean.LiveRoom;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.DurationBlocker;
import com.solririo.feicui.utils.RDZLog;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：首页直播Fragment
 */
public class HomeLiveStreamingFragment extends BaseFragment {
    /**
     * Carousel filled by getBanner with one picture per banner entry; initListenerAddData clips it
     * to a rounded outline.
     */
    @BindView(R.id.adv_banner)
    XBanner banner;

    /**
     * First of three promotion images, loaded from the first entry of the "indexAd" list; its
     * click opens a fixed screen whatever picture is shown.
     */
    @BindView(R.id.advertisement1_img)
    RoundedImageView advertisement1Img;
    /**
     * Second promotion image, loaded only when the "indexAd" list has at least two entries.
     */
    @BindView(R.id.advertisement2_img)
    RoundedImageView advertisement2Img;
    /**
     * Third promotion image, loaded only when the "indexAd" list has at least three entries.
     */
    @BindView(R.id.advertisement3_img)
    RoundedImageView advertisement3Img;

    //三个直播间模块
    @BindView(R.id.live_room1_img)
    RoundedImageView live1RoomImg;

    //当前直播状态-图标
    @BindView(R.id.living1_stream_img)
    AnimatedGifImageView live1AnimatedFit;

    //当前直播状态-图标
    @BindView(R.id.live1_resting_img)
    ImageView live1Resting;
    /**
     * Set to the live or resting text for the first featured room, alongside the matching icon
     * visibility.
     */
    @BindView(R.id.live1_status_tv)
    TextView live1StatusTv;

    /**
     * Shows the first featured room's online user count followed by the viewing suffix, for
     * example 12 becomes "12观看".
     */
    @BindView(R.id.online1_number_tv)
    TextView online1NumberTv;

    /**
     * Host avatar of the first featured room; only the one-room case gives it a default error
     * drawable.
     */
    @BindView(R.id.live1_host_img)
    RoundedImageView liveHost1Img;
    /**
     * Nickname of the first featured room's host.
     */
    @BindView(R.id.live1_nick_name_tv)
    TextView live1NickNameTv;
    /**
     * Address text of the first featured room.
     */
    @BindView(R.id.live1_address_tv)
    TextView live1AddressTv;
    /**
     * Room title of the first featured slot; with three rooms it can be replaced by a fixed title,
     * see the size-three branch of getThreeLiveRoom.
     */
    @BindView(R.id.live1_name_tv)
    TextView live1RoomNameTv;

    //直播2
    @BindView(R.id.live_room2_img)
    RoundedImageView live2RoomImg;
    /**
     * Animated live icon for the second featured slot; shown when that room's isLiving value is 2
     * and hidden when it is 1.
     */
    @BindView(R.id.living2_stream_img)
    AnimatedGifImageView live2AnimatedFit;
    /**
     * Resting icon for the second slot, the counterpart of live2AnimatedFit.
     */
    @BindView(R.id.live2_resting_img)
    ImageView live2Resting;
    /**
     * Live or resting label for the second featured slot.
     */
    @BindView(R.id.live2_status_tv)
    TextView live2StatusTv;

    /**
     * Online count of the second featured room with the viewing suffix.
     */
    @BindView(R.id.online2_number_tv)
    TextView online2NumberTv;

    /**
     * Host avatar of the second featured room.
     */
    @BindView(R.id.live2_host_img)
    RoundedImageView liveHost2Img;
    /**
     * Nickname of the second featured room's host.
     */
    @BindView(R.id.live2_nick_name_tv)
    TextView live2NickNameTv;
    /**
     * Address text of the second featured room.
     */
    @BindView(R.id.live2_address_tv)
    TextView live2AddressTv;
    /**
     * Room title of the second featured slot, written without any substitution.
     */
    @BindView(R.id.live2_name_tv)
    TextView live2RoomNameTv;


    //直播3
    @BindView(R.id.live_room3_img)
    RoundedImageView live3RoomImg;
    /**
     * Animated live icon for the third featured slot; only the three-room response fills this
     * slot.
     */
    @BindView(R.id.living3_stream_img)
    AnimatedGifImageView live3AnimatedFit;
    /**
     * Resting icon for the third slot, shown when isLiving is 1.
     */
    @BindView(R.id.live3_resting_img)
    ImageView live3Resting;
    /**
     * Live or resting label for the third featured slot.
     */
    @BindView(R.id.live3_status_tv)
    TextView live3StatusTv;

    /**
     * Online count of the third featured room with the viewing suffix.
     */
    @BindView(R.id.online3_number_tv)
    TextView online3NumberTv;

    /**
     * Host avatar of the third featured room.
     */
    @BindView(R.id.live3_host_img)
    RoundedImageView liveHost3Img;
    /**
     * Nickname of the third featured room's host.
     */
    @BindView(R.id.live3_nick_name_tv)
    TextView live3NickNameTv;
    /**
     * Address text of the third featured room.
     */
    @BindView(R.id.live3_address_tv)
    TextView live3AddressTv;
    /**
     * Room title of the third featured slot.
     */
    @BindView(R.id.live3_name_tv)
    TextView live3RoomNameTv;
    //直播网格
    @BindView(R.id.home_live_list_grid)
    CustomGridView liveListGridView;
    @BindView(R.id.home_live_list_view)
    ListViewForScrollView homeLiveListView;

    /**
     * Read from preferences under the keys "Token" and "uid" in initListenerAddData and passed to
     * every request; they are never re-read, so a refresh reuses the values from fragment setup.
     */
    private String token, userId;
    /**
     * Source of the observables for banners, promotion images, the paged room list and the three
     * featured rooms.
     */
    private BaseModel baseModel = new BaseModel();
    /**
     * Stays null until the first non-empty page arrives, which is why onRefresh checks it before
     * notifying; each later non-empty page replaces it with a new adapter over the same
     * liveRoomList.
     */
    private CommonAdapter<LiveRoom> liveRoomAdapter;
    /**
     * Index of the last grid page that returned rows. It starts at 0, and load-more requests page
     * + 1 but only onNext assigns it, so an empty page leaves it unchanged. Example: after page 0
     * loads, load-more asks for page 1; if page 1 comes back empty, page stays 0 and the next
     * load-more asks for page 1 again.
     */
    private int page = 0;
    /**
     * Accumulates rows from every loaded page in arrival order; the adapter renders it and the
     * grid click looks rows up in it by position, so both rely on the list and the grid staying in
     * the same order. Refresh clears it.
     */
    private List<LiveRoom> liveRoomList = new ArrayList<>();

    /**
     * Cancelled and set to null in both onDestroyView and onDestroy; the null checks let whichever
     * runs second skip the cancel.
     */
    private Timer mTimer = new Timer();

    /**
     * Hosts both pull-to-refresh and load-more; its listener is installed by smartRefreshListener.
     */
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * One instance shared by the grid click and the three-room slot clicks that enter a room
     * without a password; when block() returns true the click is dropped and only a log line is
     * written.
     */
    private DurationBlocker blocker = new DurationBlocker(1500);

    /**
     * Supplies the layout resource for this fragment to BaseFragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_livestream;
    }

    /**
     * Left empty; all view wiring and data loading happen in initListenerAddData.
     */
    @Override
    protected void initView(View view) {
    }

    /**
     * Registers for events, reads the stored credentials, then starts the four requests and wires
     * the static click handlers. The credentials must be assigned before the request calls because
     * each request reads token and userId when it is built. The responses arrive later on the main
     * thread in no fixed order, so no request may depend on another's result.
     */
    @Override
    protected void initListenerAddData() {
        // Paired with the unregister in onDestroy, not onDestroyView, so events still arrive while
        // the view is destroyed but the fragment lives; the handler touches mSmartRefreshLayout at
        // that point.
        EventBus.getDefault().register(this);

        // Both values come from SpUtils before any request is built; the requests below send
        // whatever these return.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        // Banner and promotion requests run independently of the room requests; a failure in one
        // does not stop the others.
        getBanner();
        getAdvertisementPictures();
        /**
         * 智能刷新控件
         */
        smartRefreshListener();
        // First grid page: state 0, tag 1 and the field page, which is 0 here; load-more and
        // refresh reuse the same state and tag.
        getLiveRoomList(0, 1, page);
        // Fills the three featured slots; the branch taken depends on how many rooms come back.
        getThreeLiveRoom();

        // Each promotion image opens a fixed activity; the picture loaded into it does not affect
        // the target.
        advertisement1Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettledSolriRioActivity.class);
                startActivity(intent);
            }
        });

        // The second promotion image always opens AboutQualificationActivity.
        advertisement2Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AboutQualificationActivity.class);
                startActivity(intent);
            }
        });

        // The third promotion image always opens AboutUSActivity.
        advertisement3Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AboutUSActivity.class);
                startActivity(intent);
            }
        });

        // Gives the carousel a rounded-rectangle outline of radius 20 pixels over its current
        // width and height; the outline is computed from the view each time it is queried, so it
        // follows size changes.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        // Without enabling clip-to-outline the outline would only shape shadows; this makes the
        // banner's content itself draw with rounded corners.
        banner.setClipToOutline(true);

    }

    /**
     * Installs one listener that handles both gestures. Refresh rebuilds all four sections from
     * page 0; load-more only requests the next grid page and appends to liveRoomList.
     */
    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page and clearing the list before the request makes page 0 replace the
                // grid contents instead of being appended after the old rows.
                page = 0;
                liveRoomList.clear();
                // Notifying the existing adapter empties the grid at once, before the new page
                // arrives; the adapter is null if no page has ever returned rows.
                if (liveRoomAdapter != null) {
                    liveRoomAdapter.notifyDataSetChanged();
                }
                // Banner, featured rooms and promotion images are requested again alongside the
                // grid; each overwrites its own views when it returns.
                getBanner();
                getThreeLiveRoom();
                getAdvertisementPictures();

                getLiveRoomList(0, 1, page);
                // The refresh animation is ended right away, not when the requests return, so the
                // spinner does not reflect request completion.
                refreshLayout.finishRefresh();//结束刷新动画
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for page + 1 without changing the field; onNext for that request sets page
                // only if rows come back, so the grid appends and paging advances together.
                getLiveRoomList(0, 1, page + 1);
                // As with refresh, the load-more indicator closes immediately rather than when the
                // page arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests the "indexBanner" placement, turns the returned entries into a list of picture URLs
     * for the carousel and attaches a click handler that acts on the entry's type.
     * ErrorTransformer routes failures to onError as a ResponeThrowable with a code and message.
     */
    private void getBanner() {
        baseModel.getAdvBanner(token, userId, "indexBanner")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<AdvBanner>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // A code of 200 reaching onError is treated as no error and shows nothing.
                        if (throwable.getCode() == 200) {

                        } else {
                            // Only this exact token-error message sends the user back to login
                            // through MainActivity; any other message is shown as a short toast.
                            if (throwable.getMsg().equals("Token有误 UserId只能传0")) {
                                // getActivity returns null once the fragment is detached, so the
                                // redirect is skipped then, while the re-login toast still runs.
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
                        // The base observer runs first, then this handler fills the carousel.
                        super.onNext(advBanners);

                        // A null or empty response returns early, so the carousel keeps whatever
                        // it showed before.
                        if (advBanners != null && advBanners.size() > 0) {
                        } else {
                            return;
                        }
                        // URLs are collected in response order so index i of imgesUrl matches
                        // index i of advBanners; the click handler below relies on that alignment.
                        final List<String> imgesUrl = new ArrayList<>();
                        if (advBanners != null) {
                            for (int i = 0; i < advBanners.size(); i++) {
                                imgesUrl.add(advBanners.get(i).getPicture());
                            }
                        } else {
                            return;
                        }

                        // Redundant after the checks above but keeps an empty URL list from
                        // reaching the carousel.
                        if (imgesUrl != null && imgesUrl.size() > 0) {
                        } else {
                            return;
                        }
                        //加载广告图片
                        banner.setData(imgesUrl, null);//第二个参数为提示文字资源集合
                        // For each page the carousel asks this adapter to load the URL at that
                        // position; fitCenter scales the picture to fit without stretching it.
                        banner.setmAdapter(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                Glide.with(getActivity())
                                        .load(imgesUrl.get(position))
                                        .fitCenter()// 保持本身不拉伸，顶满其中一边
                                        .into((ImageView) view);
                            }
                        });

                        // Page changes use the Depth transformer from the carousel library.
                        banner.setPageTransformer(Transformer.Depth);//效果为由远及近，渐变
                        //XBanner中的Item点击事件。
                        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                            @Override
                            public void onItemClick(XBanner banner, int position) {
                                // Logs the tapped position under tag "xx" for debugging.
                                Log.e("xx", "点击的位置=" + position);
                                // The tapped entry is read from advBanners of this response by the
                                // same index as its URL.
                                int type = advBanners.get(position).getType();
                                Log.e("xx", "点击的位置type=" + type);

                                String text = advBanners.get(position).getText();
                                // Only type 1 opens AdvBannerActivity, passing the entry's text
                                // under the "URL" extra; any other type does nothing when tapped.
                                if (type == 1) {
                                    Intent intent = new Intent(mContext, AdvBannerActivity.class);
                                    intent.putExtra("URL", text);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Requests the "indexAd" placement and loads up to three pictures into the fixed promotion
     * images by index. Example: a list of two entries fills the first and second images, and the
     * third keeps its previous picture.
     */
    private void getAdvertisementPictures() {
        baseModel.getAdvertisements(token, userId, "indexAd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<Advertisement>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // As with the banner, code 200 in onError is silent.
                        if (throwable.getCode() == 200) {

                        } else {
                            // mContext can be null once the fragment is detached; returning avoids
                            // showing a toast with no context.
                            if (mContext == null) {
                                return;
                            }

                            // Here the token-error message only shows the re-login toast; unlike
                            // getBanner it does not open the login screen.
                            if (throwable.getMsg().equals("Token有误 UserId只能传0")) {
                                ToastUtils.showLong(mContext, "请重新登录");
                            } else {
                                ToastUtils.showShort(mContext, throwable.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(List<Advertisement> list) {
                        super.onNext(list);
                        // Stops when the fragment has no context, since Glide needs one to load
                        // images.
                        if (mContext == null) {
                            return;
                        }
                        // A null or empty list leaves all three images as they were.
                        if (list != null && list.size() > 0) {
                            Glide.with(mContext)
                                    .load(list.get(0).getPicture())
                                    .into(advertisement1Img);
                            if (list.size() > 1) {
                                Glide.with(mContext)
                                        .load(list.get(1).getPicture())
                                        .into(advertisement2Img);
                            }
                            if (list.size() > 2) {
                                Glide.with(mContext)
                                        .load(list.get(2).getPicture())
                                        .into(advertisement3Img);
                            }
                        }
                    }
                });
    }

    /**
     * Requests one grid page with the given state, tag and page and the fixed "0" argument, then
     * appends the rows and rebinds the grid. The page parameter shadows the field and is final so
     * the observer can copy it into the field once rows arrive.
     */
    private void getLiveRoomList(int state, int tag, final int page) {
        baseModel.getLiveStreamRoomList(token,
                userId,
                "0", state, tag, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<LiveRoom>>() {
                    @Override
                    public void onNext(List<LiveRoom> list) {
                        super.onNext(list);
                        // Returns when detached, since the adapter and Glide calls below need
                        // mContext.
                        if (mContext != null) {
                        } else {
                            return;
                        }

                        // An empty page returns before the field is updated, so paging does not
                        // advance past the last page with data.
                        if (list != null && list.size() > 0) {

                        } else {
                            return;
                        }

                        // Copies the requested page index into the field only now that rows exist,
                        // so the next load-more asks for the following page.
                        HomeLiveStreamingFragment.this.page = page;
                        // Appends to the shared list; after a refresh the list was cleared first,
                        // so page 0 starts it fresh.
                        liveRoomList.addAll(list);
                        // A new adapter is built over liveRoomList on every non-empty page;
                        // convert binds one LiveRoom into one row of item_live_stream_room.
                        liveRoomAdapter = new CommonAdapter<LiveRoom>(mContext, liveRoomList, R.layout.item_live_stream_room) {
                            @Override
                            public void convert(ViewHolder holder, LiveRoom item) {
                                // The first picture is used as the row background, falling back to
                                // the error drawable when loading fails; the room needs at least
                                // one picture entry.
                                RoundedImageView backgroundImg = holder.getConvertView().findViewById(R.id.live_background_img);
                                Glide.with(mContext)
                                        .load(item.getPicture().get(0))
                                        .error(R.drawable.bg_live_default_error)
                                        .into(backgroundImg);

                                AnimatedGifImageView livingImg = holder.getConvertView().findViewById(R.id.living_stream_img);
                                // The animated icon is set on every bind, before its visibility is
                                // decided below.
                                livingImg.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                                // isLiving 2 shows the live icon and text and hides the resting
                                // icon, 1 does the reverse; for any other value neither branch
                                // runs and the row keeps whatever state its view already had.
                                if (item.getIsLiving() == 2) {
                                    livingImg.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.live_resting_img, false);
                                    holder.setText(R.id.live_status_tv, "直播中");
                                } else if (item.getIsLiving() == 1) {
                                    livingImg.setVisibility(View.GONE);
                                    holder.setVisible(R.id.live_resting_img, true);
                                    holder.setText(R.id.live_status_tv, "休息中");
                                }

                                TextView onlineNumberTv = holder.getConvertView().findViewById(R.id.online_number_tv);
                                LinearLayout onlineNumberLayout = holder.getConvertView().findViewById(R.id.online_number_layout);
                                // mutate gives this row's background its own drawable state, so
                                // setting alpha 127, about half of 255, does not change other
                                // views sharing the same drawable.
                                onlineNumberLayout.getBackground().mutate().setAlpha(127);

                                // Example: 12 online users shows "12观看".
                                onlineNumberTv.setText(item.getOnlineUserNumber() + "观看");

                                //设置圆形头像
                                RoundedImageView hostImg = holder.getConvertView().findViewById(R.id.live_host_img);
                                // Host avatar falls back to the default header drawable when
                                // loading fails.
                                Glide.with(mContext)
                                        .load(item.getUserPicture())
                                        .error(R.drawable.icon_default_header)
                                        .into(hostImg);

                                holder.setText(R.id.live_nick_name_tv, item.getNickName());
                                holder.setText(R.id.live_address_tv, item.getAddress());
                                // When the MyApplication flag is set, a room whose name contains
                                // the marker text checked here is shown with a fixed substitute
                                // title; otherwise, or when the flag is false, the room's own name
                                // is shown.
                                if (MyApplication.isHuaWei) {
                                    if (item.getName().contains("研发测试")) {
                                        holder.setText(R.id.live_room_name_tv, "缅甸翡翠代购");
                                    } else {
                                        holder.setText(R.id.live_room_name_tv, item.getName());
                                    }
                                } else {
                                    holder.setText(R.id.live_room_name_tv, item.getName());
                                }
                            }
                        };
                        // Notify runs before the adapter is attached to the grid; the setAdapter
                        // call that follows is what makes the grid show the new adapter.
                        liveRoomAdapter.notifyDataSetChanged();
                        liveListGridView.setAdapter(liveRoomAdapter);
                        // The click listener is replaced on every page load; it looks the tapped
                        // room up in liveRoomList by position.
                        liveListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                final LiveRoom lineRoom = liveRoomList.get(position);
                                final String livePassWord = lineRoom.getPassWord();
                                // Rooms without a password go straight to the player, guarded by
                                // blocker; the room is serialized under "LiveRoom" and the
                                // conversation type is chatroom.
                                if (TextUtils.isEmpty(livePassWord)) {
                                    if (blocker.block()) {
                                        RDZLog.i("点击阻拦~！！");
                                        return;
                                    }
                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("LiveRoom", lineRoom);
                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    // For password rooms a dialog is shown; cancel does nothing,
                                    // and confirm opens the player only when the typed text equals
                                    // the room password exactly, otherwise a wrong-password toast
                                    // appears. This path does not consult blocker.
                                    LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "房间密码");
                                    dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    });
                                    dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                        @Override
                                        public void onClick(String password) {
                                            if (password.equals(livePassWord)) {
                                                Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("LiveRoom", lineRoom);
                                                intent.putExtra("conversationType", ConversationType.chatroom);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            } else {
                                                ToastUtils.showShort(mContext, "密码输入错误");
                                            }
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // Shows the server message unless the fragment is detached, the code is
                        // 200, or the message is the token-error text, which is handled elsewhere.
                        if (mContext != null && e.getCode() != 200 && !e.getMsg().equals("Token有误 UserId只能传0")) {
                            ToastUtils.showShort(mContext, e.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests the featured rooms and fills the three fixed slots. Exactly one branch runs, chosen
     * by the list size: 1, 2 or 3; an empty list returns early, and a list longer than three
     * matches no branch, so nothing is updated. Each branch installs click handlers on all three
     * slot images, replacing earlier ones.
     */
    private void getThreeLiveRoom() {
        baseModel.getHomeThreeRoomList(token,
                userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<LiveRoom>>() {
                    @Override
                    public void onNext(List<LiveRoom> list) {
                        super.onNext(list);
                        // Returns when the fragment is detached from its activity, before any view
                        // or Glide call.
                        if (getActivity() != null) {
                        } else {
                            return;
                        }
                        if (list != null && list.size() > 0) {
                        } else {
                            return;
                        }

                        // One room: slot one shows it, and slots two and three keep their old
                        // content. Slot one's background uses picture index 1, so the room needs
                        // at least two picture entries.
                        if (list.size() == 1) {
                            final LiveRoom liveRoom = list.get(0);
                            Glide.with(mContext)
                                    .load(liveRoom.getPicture().get(1))
                                    .into(live1RoomImg);

                            //当前直播状态-图标
                            live1AnimatedFit.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                            // Same rule as the grid rows: 2 means live, 1 means resting, any other
                            // value leaves the slot as it was.
                            if (liveRoom.getIsLiving() == 2) {
                                live1Resting.setVisibility(View.GONE);
                                live1StatusTv.setText("直播中");
                                live1AnimatedFit.setVisibility(View.VISIBLE);
                            } else if (liveRoom.getIsLiving() == 1) {
                                live1Resting.setVisibility(View.VISIBLE);
                                live1StatusTv.setText("休息中");
                                live1AnimatedFit.setVisibility(View.GONE);
                            }
                            online1NumberTv.setText(liveRoom.getOnlineUserNumber() + "观看");

                            Glide.with(mContext)
                                    .load(liveRoom.getUserPicture())
                                    .error(R.drawable.icon_default_header)
                                    .into(liveHost1Img);
                            live1NickNameTv.setText(liveRoom.getNickName());
                            live1AddressTv.setText(liveRoom.getAddress());
                            live1RoomNameTv.setText(liveRoom.getName());

                            // Slot one opens the player directly when the room has no password,
                            // otherwise after the password dialog; this one-room branch does not
                            // use blocker.
                            live1RoomImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String livePassWord = liveRoom.getPassWord();
                                    if (TextUtils.isEmpty(livePassWord)) {
                                        Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("LiveRoom", liveRoom);
                                        intent.putExtra("conversationType", ConversationType.chatroom);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "房间密码");
                                        dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                        dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                            @Override
                                            public void onClick(String password) {
                                                if (password.equals(livePassWord)) {
                                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("LiveRoom", liveRoom);
                                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else {
                                                    ToastUtils.showShort(mContext, "密码输入错误");
                                                }
                                            }
                                        });
                                        dialog.show();
                                    }

                                }
                            });

                            // With one room, slots two and three still open the player, but with a
                            // null "LiveRoom" extra.
                            live2RoomImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("LiveRoom", null);
                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });

                            live3RoomImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("LiveRoom", null);
                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }


                        // Two rooms: a null second entry returns before any slot is touched.
                        if (list.size() == 2) {
                            if (list.get(1) != null) {
                            } else {
                                return;
                            }
                            final LiveRoom liveRoom1 = list.get(0);
                            // Slot one again uses the second picture entry, so that room needs at
                            // least two pictures.
                            Glide.with(mContext)
                                    .load(liveRoom1.getPicture().get(1))
                                    .into(live1RoomImg);

                            //当前直播状态-图标
                            live1AnimatedFit.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                            if (liveRoom1.getIsLiving() == 2) {
                                live1Resting.setVisibility(View.GONE);
                                live1StatusTv.setText("直播中");
                                live1AnimatedFit.setVisibility(View.VISIBLE);
                            } else if (liveRoom1.getIsLiving() == 1) {
                                live1Resting.setVisibility(View.VISIBLE);
                                live1StatusTv.setText("休息中");
                                live1AnimatedFit.setVisibility(View.GONE);
                            }
                            online1NumberTv.setText(liveRoom1.getOnlineUserNumber() + "观看");

                            // In this branch the host avatars have no error drawable, unlike the
                            // one-room case.
                            Glide.with(mContext)
                                    .load(liveRoom1.getUserPicture())
                                    .into(liveHost1Img);
                            live1NickNameTv.setText(liveRoom1.getNickName());
                            live1AddressTv.setText(liveRoom1.getAddress());
                            live1RoomNameTv.setText(liveRoom1.getName());

                            // The second room fills slot two; its status views are set before its
                            // background and animated icon are loaded.
                            final LiveRoom liveRoom2 = list.get(1);
                            //当前直播状态-图标
                            if (liveRoom2.getIsLiving() == 2) {
                                live2Resting.setVisibility(View.GONE);
                                live2StatusTv.setText("直播中");
                                live2AnimatedFit.setVisibility(View.VISIBLE);
                            } else if (liveRoom2.getIsLiving() == 1) {
                                live2Resting.setVisibility(View.VISIBLE);
                                live2StatusTv.setText("休息中");
                                live2AnimatedFit.setVisibility(View.GONE);
                            }
                            // Slot two's background uses picture index 0 and falls back to the
                            // default header drawable when loading fails.
                            Glide.with(mContext)
                                    .load(liveRoom2.getPicture().get(0))
                                    .error(R.drawable.icon_default_header)
                                    .into(live2RoomImg);

                            // The animated icon is assigned after the visibility was decided
                            // above; it does not change that visibility.
                            live2AnimatedFit.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                            online2NumberTv.setText(liveRoom2.getOnlineUserNumber() + "观看");

                            Glide.with(mContext)
                                    .load(liveRoom2.getUserPicture())
                                    .into(liveHost2Img);
                            live2NickNameTv.setText(liveRoom2.getNickName());
                            live2AddressTv.setText(liveRoom2.getAddress());
                            live2RoomNameTv.setText(liveRoom2.getName());


                            // Slot one's click uses the same password flow as the one-room branch,
                            // without blocker.
                            live1RoomImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String livePassWord = liveRoom1.getPassWord();
                                    if (TextUtils.isEmpty(livePassWord)) {
                                        Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("LiveRoom", liveRoom1);
                                        intent.putExtra("conversationType", ConversationType.chatroom);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "房间密码");
                                        dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                        dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                            @Override
                                            public void onClick(String password) {
                                                if (password.equals(livePassWord)) {
                                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("LiveRoom", liveRoom1);
                                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else {
                                                    ToastUtils.showShort(mContext, "密码输入错误");
                                                }
                                            }
                                        });
                                        dialog.show();
                                    }

                                }
                            });

                            // Slot two reads the password of its own room at click time and
                            // follows the same direct-or-dialog flow.
                            live2RoomImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String livePassWord = liveRoom2.getPassWord();
                                    if (TextUtils.isEmpty(livePassWord)) {
                                        Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("LiveRoom", liveRoom2);
                                        intent.putExtra("conversationType", ConversationType.chatroom);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "房间密码");
                                        dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                        dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                            @Override
                                            public void onClick(String password) {
                                                if (password.equals(livePassWord)) {
                                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("LiveRoom", liveRoom2);
                                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else {
                                                    ToastUtils.showShort(mContext, "密码输入错误");
                                                }
                                            }
                                        });
                                        dialog.show();
                                    }

                                }
                            });

                            // With two rooms, slot three opens the player with a null "LiveRoom"
                            // extra.
                            live3RoomImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("LiveRoom", null);
                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }

                        // Three rooms: a null third entry returns before any slot is touched. This
                        // is the only branch that guards slot clicks with blocker, uses the
                        // "输入房间密码" dialog title and applies the title substitution to slot one.
                        if (list.size() == 3) {
                            if (list.get(2) != null) {
                            } else {
                                return;
                            }

                            final LiveRoom liveRoom1 = list.get(0);
                            // Slot one uses picture index 1 here as in the other branches; slots
                            // two and three use index 0.
                            Glide.with(mContext)
                                    .load(liveRoom1.getPicture().get(1))
                                    .into(live1RoomImg);

                            //当前直播状态-图标
                            live1AnimatedFit.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                            if (liveRoom1.getIsLiving() == 2) {
                                live1StatusTv.setText("直播中");
                                live1Resting.setVisibility(View.GONE);
                                live1AnimatedFit.setVisibility(View.VISIBLE);
                            } else if (liveRoom1.getIsLiving() == 1) {
                                live1Resting.setVisibility(View.VISIBLE);
                                live1StatusTv.setText("休息中");
                                live1AnimatedFit.setVisibility(View.GONE);
                            }
                            online1NumberTv.setText(liveRoom1.getOnlineUserNumber() + "观看");

                            Glide.with(mContext)
                                    .load(liveRoom1.getUserPicture())
                                    .into(liveHost1Img);
                            live1NickNameTv.setText(liveRoom1.getNickName());
                            live1AddressTv.setText(liveRoom1.getAddress());

                            // The same flag-dependent title substitution as the grid rows, applied
                            // only to slot one; slots two and three always show the room's own
                            // name.
                            if (MyApplication.isHuaWei) {
                                if (liveRoom1.getName().contains("研发测试")) {
                                    live1RoomNameTv.setText("缅甸翡翠代购");
                                } else {
                                    live1RoomNameTv.setText(liveRoom1.getName());
                                }
                            } else {
                                live1RoomNameTv.setText(liveRoom1.getName());
                            }

                            final LiveRoom liveRoom2 = list.get(1);
                            //当前直播状态-图标
                            if (liveRoom2.getIsLiving() == 2) {
                                live2Resting.setVisibility(View.GONE);
                                live2StatusTv.setText("直播中");
                                live2AnimatedFit.setVisibility(View.VISIBLE);
                            } else if (liveRoom2.getIsLiving() == 1) {
                                live2Resting.setVisibility(View.VISIBLE);
                                live2StatusTv.setText("休息中");
                                live2AnimatedFit.setVisibility(View.GONE);
                            }
                            // Slot two has no error drawable for its background in this branch.
                            Glide.with(mContext)
                                    .load(liveRoom2.getPicture().get(0))
                                    .into(live2RoomImg);
                            live2AnimatedFit.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                            online2NumberTv.setText(liveRoom2.getOnlineUserNumber() + "观看");

                            Glide.with(mContext)
                                    .load(liveRoom2.getUserPicture())
                                    .into(liveHost2Img);
                            live2NickNameTv.setText(liveRoom2.getNickName());
                            live2AddressTv.setText(liveRoom2.getAddress());
                            live2RoomNameTv.setText(liveRoom2.getName());

                            final LiveRoom liveRoom3 = list.get(2);
                            //当前直播状态-图标
                            if (liveRoom3.getIsLiving() == 2) {
                                live3Resting.setVisibility(View.GONE);
                                live3StatusTv.setText("直播中");
                                live3AnimatedFit.setVisibility(View.VISIBLE);
                            } else if (liveRoom3.getIsLiving() == 1) {
                                live3Resting.setVisibility(View.VISIBLE);
                                live3StatusTv.setText("休息中");
                                live3AnimatedFit.setVisibility(View.GONE);
                            }
                            // Slot three's background falls back to the default header drawable
                            // when loading fails.
                            Glide.with(mContext)
                                    .load(liveRoom3.getPicture().get(0))
                                    .error(R.drawable.icon_default_header)
                                    .into(live3RoomImg);

                            // The animated icon for slot three is set after its visibility has
                            // been chosen.
                            live3AnimatedFit.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                            online3NumberTv.setText(liveRoom3.getOnlineUserNumber() + "观看");

                            Glide.with(mContext)
                                    .load(liveRoom3.getUserPicture())
                                    .into(liveHost3Img);
                            live3NickNameTv.setText(liveRoom3.getNickName());
                            live3AddressTv.setText(liveRoom3.getAddress());
                            live3RoomNameTv.setText(liveRoom3.getName());


                            // Each slot's click reads its room's password at click time; the
                            // passwordless path is dropped while blocker reports a block, the
                            // password path is not.
                            live1RoomImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String livePassWord = liveRoom1.getPassWord();
                                    if (TextUtils.isEmpty(livePassWord)) {
                                        if (blocker.block()) {
                                            RDZLog.i("点击阻拦~！！");
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("LiveRoom", liveRoom1);
                                        intent.putExtra("conversationType", ConversationType.chatroom);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "输入房间密码");
                                        dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                        dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                            @Override
                                            public void onClick(String password) {
                                                if (password.equals(livePassWord)) {
                                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("LiveRoom", liveRoom1);
                                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else {
                                                    ToastUtils.showShort(mContext, "密码输入错误");
                                                }
                                            }
                                        });
                                        dialog.show();
                                    }
                                }
                            });

                            // Same flow for slot two, bound to liveRoom2 captured from this
                            // response.
                            live2RoomImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String livePassWord = liveRoom2.getPassWord();

                                    if (TextUtils.isEmpty(livePassWord)) {
                                        if (blocker.block()) {
                                            RDZLog.i("点击阻拦~！！");
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("LiveRoom", liveRoom2);
                                        intent.putExtra("conversationType", ConversationType.chatroom);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "输入房间密码");
                                        dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                        dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                            @Override
                                            public void onClick(String password) {
                                                if (password.equals(livePassWord)) {
                                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("LiveRoom", liveRoom2);
                                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else {
                                                    ToastUtils.showShort(mContext, "密码输入错误");
                                                }
                                            }
                                        });
                                        dialog.show();
                                    }

                                }
                            });

                            // Same flow for slot three, bound to liveRoom3 captured from this
                            // response.
                            live3RoomImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String livePassWord = liveRoom3.getPassWord();

                                    if (TextUtils.isEmpty(livePassWord)) {
                                        if (blocker.block()) {
                                            RDZLog.i("点击阻拦~！！");
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("LiveRoom", liveRoom3);
                                        intent.putExtra("conversationType", ConversationType.chatroom);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        LiveRoomPasswordInputDialog dialog = new LiveRoomPasswordInputDialog(mContext, "输入房间密码");
                                        dialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                        dialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                            @Override
                                            public void onClick(String password) {
                                                if (password.equals(livePassWord)) {
                                                    Intent intent = new Intent(mContext, LivePullStreamActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("LiveRoom", liveRoom3);
                                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else {
                                                    ToastUtils.showShort(mContext, "密码输入错误");
                                                }
                                            }
                                        });
                                        dialog.show();
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // Same filter as the grid request: no toast when detached, for code 200 or
                        // for the token-error message.
                        if (mContext != null && e.getCode() != 200 && !e.getMsg().equals("Token有误 UserId只能传0")) {
                            ToastUtils.showShort(mContext, e.getMsg());
                        }
                    }
                });
    }

    /**
     * Receives String events on the main thread. "startLiveSuccess" starts the refresh animation,
     * which runs onRefresh through the installed listener and so reloads every section, and then
     * requests the featured rooms once more directly; "stopPush" and any other string do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if (event.equals("startLiveSuccess")) {
            Log.e("xx", "首页更新直播列表1");
            mSmartRefreshLayout.autoRefresh();

            getThreeLiveRoom();
        } else if (event.equals("stopPush")) {
        }
    }

    /**
     * The timer is released with the view; the null check and reset let onDestroy skip it
     * afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Unregisters from EventBus here, matching the registration made during setup, then releases
     * the timer if onDestroyView has not already done so.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
