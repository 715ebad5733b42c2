/*
 * Shows the live-stream tab: a rounded advertising banner on top and a paged list of live rooms
 * below, both fetched through BaseModel with RxJava on the io scheduler and delivered on the main
 * thread. The root view is inflated once in onCreate and handed back by onCreateView, so the
 * ButterKnife-bound views, the refresh listener and the first requests already exist before any
 * view is attached. Pull-to-refresh resets the shared page counter and room list, load-more
 * advances the counter, and EventBus strings about starting or stopping a push stream trigger a
 * refresh. Tapping a room opens the pull-stream screen, behind a password dialog when the room has
 * a password.
 */
package com.solririo.feicui.fragment;

import android.content.Context;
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
import butterknife.Unbinder;

import cn.jpush.im.android.api.enums.ConversationType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AdvBannerActivity;
import com.solririo.feicui.activity.LivePullStreamActivity;
import com.solririo.feicui.activity.LivePushStreamActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.AdvBanner;
import com.solririo.feicui.bean.LiveRoom;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.AnimatedGifImageView;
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

public class NavigationLiveStreamFragment extends BaseFragment1 {

    /**
     * Inflated in onCreate rather than in onCreateView and kept for the fragment's life, so the
     * same view tree is returned each time the view is requested.
     */
    private View mRootView;
    private Unbinder unBinder;
    /**
     * Read once from SpUtils in onCreate; token and userId go with every request, and liveRoomId
     * decides whether the start-live button is shown.
     */
    private String token,userId,liveRoomId;

    private Context mContext;
    private BaseModel baseModel=new BaseModel();
    /**
     * page is shared by the refresh, load-more and response callbacks, and the response callbacks
     * roll it back when a requested page yields nothing.
     */
    private int page=0,pageSize=10;
    /**
     * Accumulates rooms across pages; only onRefresh clears it, and the item click handler reads
     * it directly so positions line up with the adapter built over it.
     */
    private List<LiveRoom> liveRoomList=new ArrayList<>();
    private Timer mTimer = new Timer();
    private CommonAdapter<LiveRoom> adapter;
    @BindView(R.id.adv_banner)
    XBanner banner;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.navigation_live_list_view)
    ListViewForScrollView navigationLiveListView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here lets string events reach the fragment even before its view exists;
        // onCreateView registers again after onDestroyView has unregistered.
        EventBus.getDefault().register(this);

        mContext=getActivity();
        // Passing false attaches nothing: main_view only supplies layout parameters, and the view
        // is attached later when onCreateView returns it.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_navigate_livestream, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
        mRootView.findViewById(R.id.back_img).setVisibility(View.GONE);
        TextView titleTv = mRootView.findViewById(R.id.title_tv);
        titleTv.setText("直播");
        ImageView startLiveImg=mRootView.findViewById(R.id.right_img);

        // Binding has to come before smartRefreshListener and the banner setup below, since both
        // use the bound fields.
        unBinder= ButterKnife.bind(this, mRootView);

        token = SpUtils.getString(mContext,"Token");
        userId = SpUtils.getString(mContext,"uid");
        liveRoomId = SpUtils.getString(mContext,"room_id");


        smartRefreshListener();

        getBanner();
        // getLiveRoomList takes pageSize, sortStatus and page in that order, so the two zeros are
        // pageSize and sortStatus and the first request is for page 0.
        getLiveRoomList(0,0,page);


        // A stored room_id of "0" hides the start-live button; any other value shows it and makes
        // it open the push-stream screen.
        if (!liveRoomId.equals("0")){
            startLiveImg.setVisibility(View.VISIBLE);
            startLiveImg.setImageResource(R.drawable.icon_start_live);
            startLiveImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, LivePushStreamActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            startLiveImg.setVisibility(View.GONE);
        }

        // Clips the banner to a rounded rectangle with a 20-pixel corner radius, computed from the
        // view's current size; setClipToOutline is what makes the clipping take effect.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // 被切为圆角矩形，x坐标， y坐标，矩形宽度，矩形高度，角圆角半径
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        banner.setClipToOutline(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if one subscriber is registered twice, hence the check; it matters
        // because onDestroyView unregisters while the fragment itself can survive and create its
        // view again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A View can have only one parent, so the reused root is detached from any previous
        // container first; adding it again while still attached would throw an
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }


    /**
     * Loads the index banner; the picture URL list built in onNext keeps the same order as
     * advBanners, so one position indexes both lists in the image loader and in the click
     * listener.
     */
    private void getBanner(){

        baseModel.getAdvBanner(token,userId,"indexBanner").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<AdvBanner>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Only non-200 codes are reported: the exact token-error message sends the
                        // user to login through MainActivity and shows a long toast, while any
                        // other message is shown as a short toast.
                        if (throwable.getCode()!=200){
                            if (throwable.getMsg().equals("Token有误 UserId只能传0")){
                                if (getActivity()!=null){
                                    ((MainActivity)getActivity()).toLoginAct();
                                }
                                ToastUtils.showLong(mContext,"请重新登录");
                            }else {
                                ToastUtils.showShort(mContext,throwable.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(List<AdvBanner> advBanners) {
                        super.onNext(advBanners);
                        // Skips all view work once the fragment is detached, since the request can
                        // finish after the user has left.
                        if (getActivity()!=null){
                            List<String> imgesUrl = new ArrayList<>();
                            if (advBanners != null && advBanners.size() > 0) {
                                for (int loop = 0; loop < advBanners.size(); loop++) {
                                    imgesUrl.add(advBanners.get(loop).getPicture());
                                }
                                if (imgesUrl.size()>0) {
                                    try {
                                        //设置图片地址，以及小圆点的图片地址集合list
                                        banner.setData(imgesUrl, null);
                                        //设置如何显示数据
                                        banner.setmAdapter(new XBanner.XBannerAdapter() {
                                            @Override
                                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                                try {
                                                    //此处适用Glide加载图片
                                                    Glide.with(getActivity())
                                                            .load(imgesUrl.get(position))
                                                            .fitCenter()
                                                            .into(((ImageView) view));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        //设置动画
                                        banner.setPageTransformer(Transformer.Depth);
                                        // Only type 1 banners react to taps: their text is passed
                                        // as the URL extra to AdvBannerActivity, and other types
                                        // do nothing.
                                        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(XBanner banner, int position) {
                                                Log.e("xx","点击的位置="+position);
                                                int type=advBanners.get(position).getType();
                                                Log.e("xx","点击的位置type="+type);
                                                String advUrl=advBanners.get(position).getText();
                                                if (type==1){
                                                    Intent intent=new Intent(mContext, AdvBannerActivity.class);
                                                    intent.putExtra("URL",advUrl);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Requests one page of rooms, appends non-empty results to liveRoomList and then builds a
     * fresh adapter over the whole accumulated list on every successful response.
     */
    private void getLiveRoomList(int pageSize,int sortStatus,int page){
        baseModel.getLiveStreamRoomList(token,userId,"0",pageSize,sortStatus,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<LiveRoom>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Undoes the load-more increment only for a response to the page that is
                        // still current. For example, load-more moves page from 0 to 1, the
                        // request for 1 fails, page returns to 0 and the next load-more asks for 1
                        // again; if a refresh has reset page to 0 meanwhile, 1 differs from 0 and
                        // nothing changes. Page 0 is never decremented.
                        if (page > 0 && page == NavigationLiveStreamFragment.this.page) {
                            NavigationLiveStreamFragment.this.page--;
                        }
                        // The token-error message is not toasted here; the banner request handles
                        // that case.
                        if (throwable.getCode()!=200 && !throwable.getMsg().equals("Token有误 UserId只能传0")){
                            ToastUtils.showShort(mContext,throwable.getMsg());
                        }
                    }
                    @Override
                    public void onNext(final List<LiveRoom> liveRooms) {
                        super.onNext(liveRooms);
                        // unbind in onDestroy nulls navigationLiveListView, so this guards against
                        // responses arriving after destruction.
                        if (getActivity()==null || navigationLiveListView==null){
                            return;
                        }
                        Log.e("xx","直播列表更新");
                        if (liveRooms != null && liveRooms.size() > 0) {
                            liveRoomList.addAll(liveRooms);
                            adapter=new CommonAdapter<LiveRoom>(mContext,liveRoomList,R.layout.item_live_stream_room) {
                                @Override
                                public void convert(ViewHolder holder, LiveRoom liveRoom) {

                                    RoundedImageView liveBgImg=holder.getConvertView().findViewById(R.id.live_background_img);
                                    // The background uses the second entry of the room's picture
                                    // list and falls back to the error drawable when loading
                                    // fails.
                                    Glide.with(mContext)
                                            .load(liveRoom.getPicture().get(1))
                                            .error(R.drawable.bg_live_default_error)
                                    .into(liveBgImg);

                                    AnimatedGifImageView livingStreamImg=holder.getConvertView().findViewById(R.id.living_stream_img);
                                    livingStreamImg.setAnimatedGif(R.raw.icon_living_stream, AnimatedGifImageView.TYPE.FIT_CENTER);
                                    // isLiving 2 shows the animated live badge and the live label;
                                    // 1 shows the static resting image and the resting label;
                                    // other values leave both views as they were.
                                    if (liveRoom.getIsLiving()==2){
                                        livingStreamImg.setVisibility(View.VISIBLE);
                                        holder.setVisible(R.id.live_resting_img,false);
                                        holder.setText(R.id.live_status_tv,"直播中");
                                    }else if (liveRoom.getIsLiving()==1){
                                        livingStreamImg.setVisibility(View.GONE);
                                        holder.setVisible(R.id.live_resting_img,true);
                                        holder.setText(R.id.live_status_tv,"休息中");
                                    }

                                    TextView onlineNumberTv=holder.getConvertView().findViewById(R.id.online_number_tv);
                                    LinearLayout onlineNumberLayout=holder.getConvertView().findViewById(R.id.online_number_layout);
                                    // mutate gives this item its own drawable state, so the half
                                    // alpha (127 of 255) does not spread to other views sharing
                                    // the same background.
                                    onlineNumberLayout.getBackground().mutate().setAlpha(127);
                                    onlineNumberTv.setText(liveRoom.getOnlineUserNumber()+"人观看");

                                    RoundedImageView liveHostImg=holder.getConvertView().findViewById(R.id.live_host_img);
                                    Glide.with(mContext)
                                            .load(liveRoom.getUserPicture())
                                            .error(R.drawable.icon_default_header)
                                            .into(liveHostImg);
                                    holder.setText(R.id.live_nick_name_tv,liveRoom.getNickName());
                                    holder.setText(R.id.live_address_tv,liveRoom.getAddress());
                                    holder.setText(R.id.live_room_name_tv,liveRoom.getName());
                                    // With MyApplication.isHuaWei set, a room whose name contains
                                    // the test marker text is shown under a fixed label instead;
                                    // in every other case the room name is shown.
                                    if (MyApplication.isHuaWei) {
                                        if (liveRoom.getName().contains("研发测试")){
                                            holder.setText(R.id.live_room_name_tv,"缅甸翡翠代购");
                                        }else {
                                            holder.setText(R.id.live_room_name_tv,liveRoom.getName());
                                        }

                                    }else {
                                        holder.setText(R.id.live_room_name_tv,liveRoom.getName());
                                    }
                                }
                            };
                            // The new adapter is notified and then set on the list view, replacing
                            // whatever adapter the previous page installed.
                            adapter.notifyDataSetChanged();
                            navigationLiveListView.setAdapter(adapter);
                            navigationLiveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Indexing liveRoomList works because the adapter was built
                                    // over that same list instance.
                                    final LiveRoom liveRoom=liveRoomList.get(position);
                                    final String livePassWord=liveRoom.getPassWord();
                                    // A null or empty password opens the room directly; otherwise
                                    // the typed text must equal it exactly before the same launch
                                    // happens.
                                    if (!TextUtils.isEmpty(livePassWord)){
                                        LiveRoomPasswordInputDialog liveRoomPasswordInputDialog=new LiveRoomPasswordInputDialog(mContext,"房间密码");
                                        liveRoomPasswordInputDialog.setOnClickCancelListener(new LiveRoomPasswordInputDialog.OnClickCancelListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                        liveRoomPasswordInputDialog.setOnClickConfirmListener(new LiveRoomPasswordInputDialog.OnClickConfirmListener() {
                                            @Override
                                            public void onClick(String pw) {
                                                if (!pw.equals(livePassWord)){
                                                    ToastUtils.showShort(mContext,"密码输入错误");
                                                }else {
                                                    // The room is passed serialized under the key
                                                    // LiveRoom, together with the chatroom conversation
                                                    // type, matching the no-password branch.
                                                    Intent intent=new Intent(mContext, LivePullStreamActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("LiveRoom",liveRoom);
                                                    intent.putExtra("conversationType", ConversationType.chatroom);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        liveRoomPasswordInputDialog.show();
                                    }else {
                                        Intent intent=new Intent(mContext, LivePullStreamActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("LiveRoom",liveRoom);
                                        intent.putExtra("conversationType", ConversationType.chatroom);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }




                                }
                            });
                        } else if (page > 0 && page == NavigationLiveStreamFragment.this.page) {
                            // An empty page triggers the same rollback as a failure, so repeated
                            // load-more past the end keeps asking for the same next page instead
                            // of counting upward.
                            NavigationLiveStreamFragment.this.page--;
                        }
                    }
                });
    }

    /**
     * Refresh resets page to 0, empties the list and notifies the old adapter so stale rows
     * vanish, then reloads the banner and the first page; both finish calls run at once, not when
     * the requests return.
     */
    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=0;
                liveRoomList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getBanner();
                getLiveRoomList(0,0,page);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before requesting; getLiveRoomList rolls it back if this page fails
                // or comes back empty.
                page++;
                getLiveRoomList(0,0,page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Delivered on the main thread, so calling autoRefresh is allowed; both recognised messages
     * run onRefresh through it, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if (msg.equals("startLiveSuccess")){//开播成功后刷新直播列表
            Log.e("xx","导航更新直播列表");
            mSmartRefreshLayout.autoRefresh();
        }else if (msg.equals("stopPush")){
            mSmartRefreshLayout.autoRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbind nulls the bound views, which the room-list callback checks before touching the
        // list.
        EventBus.getDefault().unregister(this);

        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery while no view exists; onCreateView registers again if a new view is
        // requested.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
