/*
 * Runs the anchor's side of a live broadcast: it fetches RTC push credentials from the backend,
 * creates an AliRtcEngine for local camera preview and joins the RTC channel when the start button
 * is tapped. Remote co-host video arrives through the engine notify callbacks and is placed in
 * mSurfaceContainer; getCameraUiShow swaps which picture fills the screen, keyed on
 * defaultSelfBigScreen and isRtcConnect. In parallel the activity joins a chat room and sends or
 * parses JSON text messages whose numeric "type" field selects comments, entry greetings, audience
 * counts, co-host requests and co-host hang-up. The shared fields xUserId, item, mConv and
 * mAliRtcEngine carry state between the popups, the chat handlers and the RTC callbacks, and
 * joinChannel needs the credential fields that getPushStreamInfo fills first.
 */
package com.solririo.feicui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.ChartUserAdapter;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.base.CircleImageView;
import com.solririo.feicui.bean.ChartUserBean;
import com.solririo.feicui.bean.ChatRoomMessage;
import com.solririo.feicui.bean.LiveStream;
import com.solririo.feicui.bean.OnlineUser;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtil;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.utils.event.ImageEvent;
import com.solririo.feicui.utils.keyboard.widget.FuncLayout;
import com.solririo.feicui.view.InviteRtcDialog;
import com.solririo.feicui.view.ListViewForScrollView;
import com.solririo.feicui.view.ViewHolder;
import com.solririo.feicui.view.WelcomeComeInDialog;
import com.minminaya.widget.GeneralRoundFrameLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.sdk.SophonSurfaceView;

/**
 * Also the touch listener of rootViewLayout and the FuncLayout keyboard listener; much of the chat
 * plumbing (toRoom, sendChatRoomMessage, yxCahtRoomId) is inherited from BaseUerImActivity.
 */
public class LivePushStreamActivity extends BaseUerImActivity implements FuncLayout.OnFuncKeyBoardListener, View.OnTouchListener {
    // 切换摄像头
    public static final int CAMERA = 0x3E9;
    // 切换为屏幕分享
    public static final int SCREEN = 0x3EA;
    // 请求码
    private static final int PERMISSION_REQ_ID = 2;
    // 查询视频信息的参数键值
    public static final String[] VIDEO_INFO_KEYS = new String[]{"Width", "Height", "FPS", "LossRate"};

    /**
     * onRequestPermissionsResult reads grantResults by index 0, 1 and 2, so the order and count of
     * entries here must stay in step with that check.
     */
    private static final String[] REQUESTED_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    private FrameLayout pushStreamChildLayout;
    private FrameLayout pushStreamMainLayout;
    private ImageView liveOptionImg;
    private RelativeLayout livePushOptionLayout;
    private RelativeLayout rootViewLayout;
    // 美颜
    private Button settingBeautifyBtn;

    //评论
    private ListView chatMsgListView;
    CommonAdapter<ChatRoomMessage> msgAdapter;

    //实际在线用户
    TextView realOnlineNumberTv;
    private PopupWindow realOnlineUserPop;
    // 选择直播选项
    private PopupWindow selectLiveOptionPop;
    // 选择美颜
    private PopupWindow selectLiveBeautifyPop;
    SmartRefreshLayout mSmartRefreshLayout;
    // 在线用户列表
    ListViewForScrollView ShoppingListView;
    // 没有数据
    TextView nullDataTv;

    /**
     * Starts as the "uid" preference but is replaced by the user id from the push-stream response;
     * it is then used for RTC authentication, backend calls and the "not yourself" checks in the
     * online-user list.
     */
    private String userId;
    private String nonce;
    // 服务器返回
    private String gslb;
    /**
     * Filled together with appId, nonce, gslb, pushToken and conferenceId from the LiveStream
     * response; all seven are handed to joinChannel, so starting the push before that response
     * arrives joins with null or zero values.
     */
    private long timestamp;
    private String pushToken;
    private String conferenceId;
    /**
     * Single entry point for every backend request in this screen; each call is run on the io
     * scheduler and observed on the main thread.
     */
    final private BaseModel baseModel = new BaseModel();
    // 推流方向  landscape : 横屏   portrait : 竖屏
    private String pusherDirection;
    // appId
    private String appId;
    // taskId
    private String taskId;
    // token
    private String token;
    // 直播间id
    private String liveRoomId;
    //聊天室Id
    private int chatRoomId;
    // 用户昵称
    private String nickName;
    // 用户类型
    private int userLevel;
    // 用户头像
    private String userPicture = "";
    // 底部选项布局
    LinearLayout liveOption1Layout;
    /**
     * Its measured height is reused as the bottom margin of mVideoLayout when the remote picture
     * is made full-screen, so the option bar stays uncovered.
     */
    LinearLayout liveOption2Layout;
    // 开启直播，停止直播
    Button startPushBtn;
    // 用户
    private String xUserId = "";
    // 是否为网易的SDK
    private boolean isYunXinSdk = true;

    //场景
    AliRtcEngine.AliRTCCameraType aliRTCCameraType;

    /**
     * Backing list of msgAdapter; showMsg and senShowGetMsg append to it and the clear-screen
     * button empties it.
     */
    List<ChatRoomMessage> messageList = new ArrayList<>();
    //实际在线人数
    int realOnlineNumber = 0;
    /**
     * Holds the latest online-user response after offline entries are removed; it is the list the
     * popup adapter renders.
     */
    List<OnlineUser> onlineUserList = new ArrayList<>();
    // 下线的人的列表
    List<OnlineUser> offlineUserList = new ArrayList<>();

    /**
     * Reset to 0 on pull-to-refresh and increased on load-more.
     */
    int page = 0;

    /**
     * Level taken from the most recent type 3 (entry) message; read by the welcome dialog built
     * right after it is set.
     */
    int vipLevel;

    // 等级会员进入直播间的欢迎界面（弹窗）
    WelcomeComeInDialog welcomeComeInDialog;

    // 连麦邀请弹窗
    private InviteRtcDialog inviteRtcDialog;

    //连麦布局
    private GeneralRoundFrameLayout mSurfaceContainer;
    /**
     * Wraps mSurfaceContainer; shown when a remote user comes online, hidden by removeData and
     * after a successful hang-up message, and resized by getCameraUiShow.
     */
    private LinearLayout mVideoLayout;

    private ChartUserAdapter mUserListAdapter;
    //阿里云
    private AliRtcEngine mAliRtcEngine = null;
    /**
     * Renders the local camera track; also the view shrunk to picture-in-picture when the remote
     * stream is made full-screen.
     */
    private SophonSurfaceView mLocalSurfaceView = null;
    private SurfaceHolder surfaceHolder;
    private TextView holdUpTv;

    // 美颜参数
    private AliRtcEngine.AliRtcBeautyConfig beautyConfig;

    private int screenWidth;
    private int screenHeight;

    /**
     * Set to true by SurfaceCallback when the local surface is destroyed.
     */
    private boolean surfaceViewDestroy;

    // 聊天消息中 img 标签的 src 为资源 id
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        // Resolves the src of each img tag as an integer resource id; a non-numeric src or an id
        // with no resource gives null instead of throwing, so a bad tag cannot break rendering of
        // the whole message.
        @Override
        public Drawable getDrawable(String source) {
            int resId;
            try {
                resId = Integer.parseInt(source);
            } catch (NumberFormatException e) {
                return null;
            }
            Drawable drawable;
            try {
                drawable = getResources().getDrawable(resId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
            if (drawable == null) {
                return null;
            }
            // A Drawable with empty bounds draws nothing, so the intrinsic size is applied for the
            // image to take space inside the text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    // 引擎事件回调
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        // Only the error code is passed on; processOccurError decides whether it ends the session.
        @Override
        public void onOccurError(int error) {
            processOccurError(error);
        }
    };

    /**
     * Reads the saved direction before the layout is returned, so the requested orientation is set
     * early; any value other than "landscape", including the "portrait" default for a missing key,
     * gives portrait.
     */
    @Override
    protected int getLayoutId() {
        // "横屏"  竖屏
        pusherDirection = SpUtils.getString(this, "PusherDirection", "portrait");
        if ("landscape".equals(pusherDirection)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        return R.layout.activity_livepush_stream;
    }

    /**
     * Runs the start-up sequence: register for chat and bus events, make the window draw under the
     * system bars, load the user profile from preferences, ask the server for push credentials,
     * bind views, then join chat and RTC once permissions are held.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        // 注册极光消息接收
        JMessageClient.registerEventReceiver(this);
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        //沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // On Lollipop and above the translucent flags are cleared and the layout is stretched
            // under the status and navigation bars with a transparent status bar, so the video
            // fills the screen.
            Window window = getWindow();
            // 首先是窗口实现透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 该flag属性针对DecorView
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);

        }


        // Each value here is captured once at start-up; later preference changes are not picked up
        // while the screen is open.
        userId = SpUtils.getString(mContext, "uid");
        // 头像
        userPicture = SpUtils.getString(mContext, "weChat_head");
        // token
        token = SpUtils.getString(mContext, "Token");
        // 用户昵称
        nickName = SpUtils.getString(mContext, "weChat_nickname");
        // 用户类型
        userLevel = SpUtils.getInt(mContext, "level");
        // 直播间Id
        liveRoomId = SpUtils.getString(mContext, "room_id");
        // 聊天室Id
        chatRoomId = SpUtils.getInt(mContext, "chatRoomId", 0);
        // Identifier of the NetEase chat room, used when muting, blacklisting and sending the
        // hang-up message through that SDK.
        yxCahtRoomId = SpUtils.getString(mContext, "yxchatRoomId");

        /***  获取推流地址 */
        getPushStreamInfo();

        // Views must be bound before any chat callback arrives, because showMsg writes into
        // msgAdapter and realOnlineNumberTv created here.
        initView();
        /***  动态申请权限*/
        if (    checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)
                && checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)
                && checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            // Created before any beauty slider can be moved, since the slider listeners write
            // straight into this config; the same setup is repeated in onRequestPermissionsResult
            // for the case where permissions were missing here.
            beautyConfig = new AliRtcEngine.AliRtcBeautyConfig();
            initChatRoom(chatRoomId);
            initYunXinIm();
            toRoom();
            // Asks the server to reset the room's online-user records when the anchor enters; the
            // response body is not read and errors are ignored.
            clearOnlineUser();
            Log.e("xx","初始化聊天室");
        }
    }


    /**
     * 加入云信im成功
     */
    @Override
    protected void joinYunXinImOK() {
        // Called when the NetEase chat login succeeds; builds the same type 3 entry message as
        // initChatRoom and sends it through the inherited sendChatRoomMessage together with a
        // plain display text.
        super.joinYunXinImOK();
        // 消息内容
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 3);
            jsonObject.put("userId", userId);
            jsonObject.put("liveRoomId", liveRoomId);
            jsonObject.put("name", nickName);
            jsonObject.put("level", userLevel);
            jsonObject.put("content", nickName + ":" + "进入直播间");
            jsonObject.put("userPicture", userPicture);
            jsonObject.put("onlineUserNumber", "");
            jsonObject.put("realOnlineUserNumber", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept in a field so the last entry-message JSON stays available to other methods of the
        // activity.
        sendMsgText = jsonObject.toString();

        sendChatRoomMessage(jsonObject.toString(), nickName + ":" + "进入直播间");
    }

    //进入链接后切换窗口
    private boolean isRtcConnect = false;


    // 清除在线用户
    private void clearOnlineUser() {
        // The response is only passed to BaseObserver and errors are dropped, so a failed reset
        // does not block the broadcast.
        baseModel.clearOnlineUser(token, userId, liveRoomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
            }

            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImageEvent event) {
        event.getFlag();
    }


    /*** 获取推流地址 */
    private void getPushStreamInfo() {

        // Fetches appId, nonce, gslb, timestamp, token, channel and user id for the RTC session;
        // on success it creates the engine and starts preview, but joining the channel waits for
        // the start button.
        baseModel.getRtcPushStreamAddress(userId, token, liveRoomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver<LiveStream>() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {
                // Errors carrying code 200 are treated as not worth showing; any other code shows
                // the server message.
                if (e.getCode() != 200) {
                    ToastUtils.showShort(mContext, e.getMsg());
                }
            }

            @Override
            public void onNext(LiveStream liveStream) {
                super.onNext(liveStream);
                if (null != liveStream) {
                    appId = liveStream.getAppId();
                    nonce = liveStream.getNonce();
                    taskId = liveStream.getTaskId();
                    // Only the first gslb entry is kept; joinChannel wraps it back into a
                    // one-element array.
                    gslb = liveStream.getGslb().get(0);
                    timestamp = Long.valueOf(liveStream.getTimestamp());
                    pushToken = liveStream.getToken();
                    conferenceId = liveStream.getChannelId();
                    // Overwrites the preference uid, so from here on self checks and RTC auth use
                    // the server's user id.
                    userId = liveStream.getUserId();
                    // The engine is created here only if it does not yet exist, so a second call
                    // coming from the permission callback does not build a second engine.
                    initRTCEngineAndStartPreview();
                }
            }
        });

    }


    /*** 切换大小画面 */

    private int defaultSelfBigScreen = 0; // 0：本地画面为大画面  1：远端画面为大画面

    /**
     * Tells the server which layout to use and, on success, swaps the on-screen roles of the local
     * and remote pictures; the swap depends only on defaultSelfBigScreen and isRtcConnect, not on
     * cameraType.
     */
    private void getCameraUiShow(String taskId, int cameraType) {

        baseModel.switchCameraUi(userId, token, taskId, cameraType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {
                if (e.getCode() != 200) {
                    ToastUtils.showShort(mContext, e.getMsg());
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);

                RDZLog.i("来了defaultSelfBigScreen：" + defaultSelfBigScreen);
                RDZLog.i("来了isRtcConnect：" + isRtcConnect);

                //本地流大切小   远端流小切大
                if (defaultSelfBigScreen == 0) {
                    // Without a connected co-host there is no remote surface to enlarge, and item
                    // could still be null, so nothing is moved and defaultSelfBigScreen stays 0.
                    if (isRtcConnect) {
                        defaultSelfBigScreen = 1;
                        // 避免遮挡
                        mLocalSurfaceView.setZOrderOnTop(true);
                        mLocalSurfaceView.setZOrderMediaOverlay(true);
                        // The local view becomes a 280 x 330 pixel inset, 30 pixels from the right
                        // and 160 from the bottom, placed on top of the other surface so the
                        // full-screen remote video does not hide it.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLocalSurfaceView.getLayoutParams();
                        layoutParams.width = 280;
                        layoutParams.height = 330;
                        layoutParams.rightMargin = 30;
                        layoutParams.bottomMargin = 160;
                        //画中画
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        mLocalSurfaceView.setLayoutParams(layoutParams);
                        mLocalSurfaceView.setBackground(new BitmapDrawable());


                        // item is the bean last stored by updateData; isRtcConnect is only set
                        // there when its mCameraSurface is non-null, so it is safe to use once the
                        // check above has passed.
                        item.mCameraSurface.setZOrderOnTop(false);
                        item.mCameraSurface.setZOrderMediaOverlay(false);

                        pushStreamChildLayout.bringChildToFront(livePushOptionLayout);
                        pushStreamChildLayout.updateViewLayout(livePushOptionLayout, livePushOptionLayout.getLayoutParams());


                        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) item.mCameraSurface.getLayoutParams();
                        layoutParams2.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams2.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams2.rightMargin = 0;
                        layoutParams2.bottomMargin = 0;
                        item.mCameraSurface.setLayoutParams(layoutParams2);
                        item.mCameraSurface.setBackground(new BitmapDrawable());
                        // mVideoLayout grows to fill its parent above the option bar, which lets
                        // the remote surface inside it cover the screen.
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mVideoLayout.getLayoutParams();
                        layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        // Uses the measured height of the option bar; if it has not been laid out
                        // yet this value is 0 and the video reaches the bottom edge.
                        layoutParams1.bottomMargin = liveOption2Layout.getMeasuredHeight();
                        layoutParams1.rightMargin = 0;
                        mVideoLayout.setLayoutParams(layoutParams1);


                        // The rounded container wraps its content again so its size follows the
                        // remote surface's new match-parent parameters.
                        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) mSurfaceContainer.getLayoutParams();
                        layoutParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams3.bottomMargin = 0;
                        mSurfaceContainer.setLayoutParams(layoutParams3);

                        // Bringing the local view to the front of its parent and relaying out
                        // makes the new picture-in-picture visible over the enlarged remote view.
                        pushStreamMainLayout.bringChildToFront(mLocalSurfaceView);
                        pushStreamMainLayout.updateViewLayout(mLocalSurfaceView, mLocalSurfaceView.getLayoutParams());
                    }
                } else {
                    // Reverse of the branch above: local video returns to full screen and the
                    // remote surface to the 280 x 330 inset.
                    if (isRtcConnect) {
                        defaultSelfBigScreen = 0;
                        // The child layout holding the option controls is raised first so the
                        // controls stay above the full-screen local video.
                        pushStreamMainLayout.bringChildToFront(pushStreamChildLayout);
                        pushStreamMainLayout.updateViewLayout(pushStreamChildLayout, pushStreamChildLayout.getLayoutParams());

                        pushStreamChildLayout.bringChildToFront(livePushOptionLayout);
                        pushStreamChildLayout.updateViewLayout(livePushOptionLayout, livePushOptionLayout.getLayoutParams());
                        item.mCameraSurface.setZOrderOnTop(true);
                        item.mCameraSurface.setZOrderMediaOverlay(true);

                        mLocalSurfaceView.setZOrderOnTop(false);
                        mLocalSurfaceView.setZOrderMediaOverlay(false);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLocalSurfaceView.getLayoutParams();
                        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        mLocalSurfaceView.setLayoutParams(layoutParams);
                        mLocalSurfaceView.setBackground(new BitmapDrawable());

                        item.mCameraSurface.setBackground(new BitmapDrawable());

                        // Same inset size as in updateData, but with a 10 pixel bottom margin
                        // inside mVideoLayout rather than the 160 used for the local inset.
                        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) item.mCameraSurface.getLayoutParams();
                        layoutParams2.width = 280;
                        layoutParams2.height = 330;
                        layoutParams2.rightMargin = 30;
                        layoutParams2.bottomMargin = 10;
                        item.mCameraSurface.setLayoutParams(layoutParams2);

                        // Shrinking mVideoLayout back to wrap-content stops it from covering the
                        // local video.
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mVideoLayout.getLayoutParams();
                        layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mVideoLayout.setLayoutParams(layoutParams1);


                    }
                }
            }
        });
    }


    /**
     * Returns true when the permission is held; otherwise asks for every entry of
     * REQUESTED_PERMISSIONS at once and returns false. Because init joins three calls with &&, the
     * first missing permission triggers the request and the later checks are skipped.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {

            // Requesting the whole array rather than the one permission means one system dialog
            // covers all three, and the result callback can index all three results.
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Only the code used by checkSelfPermission is handled; other request codes fall through
        // with no action.
        if (requestCode == PERMISSION_REQ_ID) {
            // Any one of the three denied closes the screen, since broadcasting needs microphone,
            // camera and storage together.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED
                    || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
            // Repeats the start-up work that init skipped while permissions were missing; unlike
            // init it also creates the engine directly, which is skipped if the credentials
            // response already did so.
            beautyConfig = new AliRtcEngine.AliRtcBeautyConfig();
            initChatRoom(chatRoomId);
            initYunXinIm();
            toRoom();
            clearOnlineUser();
            initRTCEngineAndStartPreview();
        }
    }


    /**
     * Binds views and adapters and attaches callbacks; it runs before permissions are known, so
     * nothing here touches the camera or the RTC engine.
     */
    private void initView() {

        // Root view that later receives this activity as touch listener in initListenerAddData.
        rootViewLayout = findViewById(R.id.push_root_view);

        // 推流父类布局
        pushStreamMainLayout = findViewById(R.id.push_stream_main_layout);

        // 推流选项
        livePushOptionLayout = findViewById(R.id.live_push_option_layout);

        // 推流阿里sdk
        mLocalSurfaceView = findViewById(R.id.sf_local_view);
        // 获取surface
        surfaceHolder = mLocalSurfaceView.getHolder();
        // 设置透明度
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // 设置surface内容控制
        surfaceHolder.addCallback(new SurfaceCallback());
        // 设置保持屏幕长亮
        surfaceHolder.setKeepScreenOn(true);


        // 推流父类布局
        pushStreamChildLayout = findViewById(R.id.push_child_layout);

        // Rounded frame into which updateData places the remote user's surface; tapping it swaps
        // large and small pictures.
        mSurfaceContainer = findViewById(R.id.chart_content_user_item_surface_container); // 渲染画布
        mVideoLayout = findViewById(R.id.chart_content_user_video_layout);

        holdUpTv = findViewById(R.id.host_hold_up_tv);

        // 开启直播，停止直播
        startPushBtn = findViewById(R.id.btnStartPush);

        // 美颜
        settingBeautifyBtn = findViewById(R.id.setting_beautify_btn);

        // 直播选项
        liveOptionImg = findViewById(R.id.live_option_img);

        // 下方普通模块
        liveOption1Layout = findViewById(R.id.live_option1_layout);

        // 下方选项模块
        liveOption2Layout = findViewById(R.id.live_option_layout);



        /***  评论 */
        //聊天室
        realOnlineNumberTv = findViewById(R.id.real_online_user_tv);
        // 210 of 255 keeps the audience-count badge mostly opaque over the video.
        realOnlineNumberTv.getBackground().setAlpha(210);

        // Renders each chat message as HTML: a level badge image, the sender name in green and the
        // text in white, with imageGetter resolving the badge.
        msgAdapter = new CommonAdapter<ChatRoomMessage>(mContext, messageList, R.layout.item_chatroom_conv) {
            @Override
            public void convert(ViewHolder holder, ChatRoomMessage message) {
                LinearLayout chatRootLayout = holder.getConvertView().findViewById(R.id.chat_root_layout);
                chatRootLayout.getBackground().setAlpha(100);
                String showText = message.getShowText();
                // The name is HTML-escaped so markup characters in a nickname appear literally
                // instead of changing the formatting.
                String userName = TextUtils.htmlEncode(message.getUserName() == null ? "" : message.getUserName());
                int userLevel = message.getVipLevel();
                TextView msgImgTxtContentTv = holder.getConvertView().findViewById(R.id.msg_img_txt_content_tv);
                // Level -1 is shown as the fixed room-rules notice instead of a user message.
                if (userLevel == -1) {
                    msgImgTxtContentTv.setText(Html.fromHtml("<font color=\"#FFFFFF\">欢迎进入直播间，严禁发布广告、联系方式等消息，请文明发言！</font>", imageGetter, null));
                } else {
                    // Levels 0 to 3 each pick a different badge resource id passed as the img src;
                    // any other level yields an empty string, so that row shows no text.
                    msgImgTxtContentTv.setText(Html.fromHtml(userLevel == 0 ? "<img src=\"2131231045\" />" + " <font color=\"#19A553\">" + userName + "：</font><font color=\"#FFFFFF\">" + showText + "</font>"
                            : userLevel == 1 ? "<img src=\"2131231083\" />" + " <font color=\"#19A553\">" + userName + "：</font><font color=\"#FFFFFF\">" + showText + "</font>"
                            : userLevel == 2 ? "<img src=\"2131231048\" />" + " <font color=\"#19A553\">" + userName + "：</font><font color=\"#FFFFFF\">" + showText + "</font>"
                            : userLevel == 3 ? "<img src=\"2131231183\" />" + " <font color=\"#19A553\">" + userName + "：</font><font color=\"#FFFFFF\">" + showText + "</font>" : "", imageGetter, null));
                }


            }
        };

        // 连麦的退出连麦
        holdUpTv.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the type 12 hang-up message for the user stored in xUserId, then
                        // marks the co-host link as gone so getCameraUiShow stops swapping
                        // layouts.
                        RDZLog.i("点了了退出连麦~！！！");
                        holdUpRtc(xUserId);
                        isRtcConnect = false;
                    }
                }
        );


        // Screen size is read once here; rotation later does not update it.
        screenWidth = Utils.getScreenWidth(mContext);
        screenHeight = Utils.getScreenHeight(mContext);

        // On Android 6.0 and above, writing system settings needs a special grant that the runtime
        // permission request cannot give, so the system settings page for this package is opened
        // when it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(mContext)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }


    }

    /**
     * 初始化引擎和开始预览
     */
    private void initRTCEngineAndStartPreview() {
        // 在创建engine前调用
        AliRtcEngine.setH5CompatibleMode(0);
        // 获取引擎实例
        if (mAliRtcEngine == null) {
            // Created once; stopPush and onDestroy set the field back to null, which lets a later
            // restart build a fresh engine.
            mAliRtcEngine = AliRtcEngine.getInstance(LivePushStreamActivity.this);

            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            // 默认1倍缩放
            mAliRtcEngine.setCameraZoom(1f, false, true);
            // Receives remote-user online, offline, publish and track notifications, which drive
            // the co-host view.
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
            // 设置采集场景属性
            mAliRtcEngine.setVideoProfile(AliRtcEngine.AliRtcVideoProfile.AliRTCSDK_Video_Profile_720_1280P_30, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth);
            // Configures and subscribes using the current userId, which is the server's id when
            // this runs from the credentials response.
            mAliRtcEngine.configRemoteCameraTrack(userId, true, true);
            mAliRtcEngine.subscribe(userId);
            // 显示本地画面
            initLocalView(mLocalSurfaceView);
            // 开启预览
            startPreview();


            // Logs the auth values that joinChannel will later send.
            RDZLog.i("鉴权信息=" + "appId" + appId
                    + "nonce===" + nonce + "gslb==" + gslb
                    + "timestamp=" + timestamp + "conferenceId==" + conferenceId + "userId==" + userId);
        }
    }


    /**
     * Used by the start button: after stop_live_tv has destroyed the engine this recreates it and
     * restarts preview, then joins with the stored credentials; if the engine still exists the
     * first call does nothing.
     */
    private void reStartPush() {
        initRTCEngineAndStartPreview();
        joinChannel(appId, nonce, gslb, timestamp, pushToken, conferenceId, userId);

    }

    @OnClick({R.id.live_option_img, R.id.switch_camera_btn, R.id.switch_screen_btn, R.id.setting_beautify_btn, R.id.close_beautify_tv, R.id.close_pusher_img, R.id.btnStartPush,
            R.id.stop_live_tv, R.id.clear_screen_tv, R.id.real_online_user_tv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            //直播选项
            case R.id.live_option_img:
                // The option popup is built once and reused; its listeners read fields at click
                // time, so later state changes still apply.
                if (null == selectLiveOptionPop) {
                    initLiveOptionPop();
                }
                selectLiveOptionPop.showAtLocation(liveOptionImg, Gravity.BOTTOM, 0, 0);
                break;
            //切换摄像头
            case R.id.switch_camera_btn:
                switchCamera();
                break;
            //横竖屏
            case R.id.switch_screen_btn:
                // Toggles between the two directions; only the engine's orientation mode changes,
                // not the activity orientation or the saved preference.
                if (pusherDirection.equals("landscape")) {
                    switchScreen("portrait");
                } else {
                    switchScreen("landscape");
                }
                break;
            //美颜
            case R.id.setting_beautify_btn:
                if (null == selectLiveBeautifyPop) {
                    initLiveBeautifyPop();
                }
                selectLiveBeautifyPop.showAtLocation(settingBeautifyBtn, Gravity.BOTTOM, 0, 0);
                break;
            //关闭美颜
            case R.id.close_beautify_tv:
                // Turns beauty off while keeping the current whitening and smoothing values in
                // beautyConfig, so moving a slider restores them.
                mAliRtcEngine.setBeautyEffect(false, beautyConfig);
                break;
            //停止直播
            case R.id.stop_live_tv:
                // Tears down the engine and leaves chat, then restores the bottom bar to its
                // pre-broadcast state with the start button visible.
                stopPush();
                startPushBtn.setVisibility(View.VISIBLE);
                liveOption1Layout.setVisibility(View.VISIBLE);
                liveOption2Layout.setVisibility(View.GONE);
                break;
            //开启直播
            case R.id.btnStartPush:
                // Without a network connection the start is refused before any chat or RTC work
                // begins.
                if (!Utils.netWorkisConnected(this)) {
                    ToastUtil.shortToast(this, getString(R.string.network_disconnected_hint));
                    return;
                }
                // 未进入聊天室时重新进入并重启推流
                if (!isInChatRoom) {
                    // The chat room may have been left by stopPush or never entered, so it is
                    // entered again before pushing resumes.
                    initChatRoom(chatRoomId);
                }
                reStartPush();

                break;
            case R.id.close_pusher_img:
                // A sticky event lets subscribers that register later still receive the stop
                // notice.
                EventBus.getDefault().postSticky("stopPush");
                stopPush();
                finish();
                break;
            case R.id.clear_screen_tv:
                // Only the local list is cleared; nothing is sent to the chat room.
                messageList.clear();
                if (null != msgAdapter) {
                    msgAdapter.notifyDataSetChanged();
                }
                break;
            // 在线用户
            case R.id.real_online_user_tv:
                // A new popup is built on every tap; it is shown only after the online-user
                // request returns successfully.
                initRealOnlineUserPop();
                break;
            default:
                break;

        }
    }


    // 在线用户列表
    private void initRealOnlineUserPop() {

        // Builds the audience popup, starts the first data request and wires pull-to-refresh and
        // load-more to the same request.
        View view = getLayoutInflater().inflate(R.layout.view_popup_online_user, null);
        mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout);

        // 在线用户列表展示
        ShoppingListView = view.findViewById(R.id.common_list_view);

        // 数据为空判断
        nullDataTv = view.findViewById(R.id.null_data_tv);

        // Focusable with a background drawable so a tap outside or the back key dismisses it.
        realOnlineUserPop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        realOnlineUserPop.setBackgroundDrawable(new BitmapDrawable());
        //动画
        realOnlineUserPop.setAnimationStyle(R.style.PickStyle);
        realOnlineUserPop.setOutsideTouchable(true);
        realOnlineUserPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //请求数据
        getRealOnlineUserList();

        // Listener wiring happens after the request is issued; both only touch this popup's views.
        smartRefreshListener();

    }

    // 刷新和加载
    private void smartRefreshListener() {
        // Refresh and load-more both reissue the same request; the isGetUserNum flag in
        // getRealOnlineUserList drops either one while a request is still pending.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page on a pull-down.
                page = 0;
                getRealOnlineUserList();
                // The spinner is finished right after the request is sent, not when the response
                // arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page counter before requesting.
                page++;
                getRealOnlineUserList();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void timerRunning() {
        super.timerRunning();
    }

    //开关
    boolean isGetUserNum;

    // 获取实际在线人数列表
    private void getRealOnlineUserList() {
        // Set while a request is in flight and cleared in both onNext and onError, so repeated
        // taps or refreshes cannot start overlapping requests.
        if (isGetUserNum) {//没有回调回来
            return;
        }
        isGetUserNum = true;
        baseModel.getLiveRoomOnlineUser(token, userId, liveRoomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver<List<OnlineUser>>() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {
                // Clearing the flag on error lets the next refresh try again.
                isGetUserNum = false;
            }

            @Override
            public void onNext(List<OnlineUser> onlineUsers) {
                super.onNext(onlineUsers);
                // 获取完成之后为false
                isGetUserNum = false;
                // Once the activity is finishing, the response is dropped so no popup is shown on
                // a closing window.
                if (isFinishing()) {
                    return;
                }
                RDZLog.i("在线列表：" + onlineUsers);
                // The previous result is dropped before the new list is copied in, so the list
                // mirrors only the latest response.
                if (onlineUserList.size() > 0) {
                    onlineUserList.clear();
                }
                if (null != onlineUsers) {
                    if (onlineUsers.size() > 0) {
                        onlineUserList.addAll(onlineUsers);
                        nullDataTv.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        // 收集已下线的用户
                        for (OnlineUser onlineUser : onlineUserList) {
                            // Entries whose getOnline() returns 1 are collected into
                            // offlineUserList and then removed from onlineUserList; for example a
                            // response of five users with two such entries leaves three and the
                            // badge shows 观众：3.
                            if (onlineUser.getOnline() == 1) {
                                offlineUserList.add(onlineUser);
                            }
                        }

                        // 移除下线的人的列表
                        onlineUserList.removeAll(offlineUserList);

                        // The badge count here comes from the list itself; type 8 chat messages
                        // overwrite it with the server's realOnlineUserNumber.
                        realOnlineNumberTv.setText("观众：" + onlineUserList.size());
                        // A fresh adapter is made for each response over the shared
                        // onlineUserList; each row's buttons capture the row's user through view
                        // tags.
                        CommonAdapter<OnlineUser> commonAdapterx = new CommonAdapter<OnlineUser>(mContext, onlineUserList, R.layout.item_real_online_user) {
                            @Override
                            public void convert(ViewHolder holder, OnlineUser item) {
                                int isOnline = item.getOnline();
                                int greenFlag = R.drawable.icon_green_circle;
                                int grayFlag = R.drawable.icon_gray_circle;
                                // Both dot drawables are loaded per row; only the green one is
                                // attached to the name.
                                Drawable leftDrawableGray = getResources().getDrawable(grayFlag);
                                Drawable leftDrawableGreen = getResources().getDrawable(greenFlag);


                                // 头像
                                CircleImageView userHeadImg = holder.getConvertView().findViewById(R.id.user_head_img);
                                // Glide loads the avatar asynchronously and falls back to the
                                // default header image on failure.
                                Glide.with(mContext).load(item.getPicture()).error(R.drawable.icon_default_header).into(userHeadImg);


                                // 加入黑名单
                                ImageView joinBlacklistImg = holder.getConvertView().findViewById(R.id.join_blacklist_img);

                                int isLiveRoomBlacklist = item.getIsLiveRoomBlacklist();
                                String targetUserId = item.getUserId();
                                // The target id travels with the view so the click handler reads
                                // the row's user even after the view is recycled.
                                joinBlacklistImg.setTag(targetUserId);

                                // 1 shows the "add" icon and wires an add request, 2 shows the
                                // "added" icon and wires a remove request; any other value leaves
                                // the image and click listener as the recycled view had them.
                                if (isLiveRoomBlacklist == 1) {
                                    // 未加入
                                    joinBlacklistImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_join_blacklist));
                                    joinBlacklistImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            xUserId = (String) v.getTag();
                                            // The tapped id is stored in the shared xUserId, which
                                            // the hang-up and remote-removal paths also read;
                                            // acting on one's own id is refused locally without a
                                            // request.
                                            if (!xUserId.equals(userId)) {
                                                baseModel.addLiveRoomBlackList(token, userId, liveRoomId, xUserId).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                                                        .subscribe(new BaseObserver() {
                                                            @Override
                                                            public void onError(ExceptionHandler.ResponeThrowable e) {
                                                                ToastUtils.showShort(mContext, "加入黑名单：" + e.getMsg());
                                                            }

                                                            @Override
                                                            public void onNext(Object o) {
                                                                super.onNext(o);
                                                                ToastUtils.showShort(mContext, "加入黑名单成功");
                                                                // Reloads the list so the row's icon reflects the
                                                                // new blacklist state.
                                                                getRealOnlineUserList();
                                                            }
                                                        });
                                            } else {
                                                ToastUtils.showShort(mContext, "不能对自己加入黑名单");
                                            }

                                        }
                                    });

                                } else if (isLiveRoomBlacklist == 2) {
                                    // 已加入
                                    joinBlacklistImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_has_join_blacklist));
                                    joinBlacklistImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            xUserId = (String) v.getTag();
                                            if (!xUserId.equals(userId)) {
                                                baseModel.removeLiveRoomBlackList(token, userId, liveRoomId, xUserId).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                                                        .subscribe(new BaseObserver() {
                                                            @Override
                                                            public void onError(ExceptionHandler.ResponeThrowable e) {
                                                                ToastUtils.showShort(mContext, "移出黑名单失败：" + e.getMsg());
                                                            }

                                                            @Override
                                                            public void onNext(Object o) {
                                                                super.onNext(o);
                                                                ToastUtils.showShort(mContext, "移出黑名单成功");
                                                                getRealOnlineUserList();
                                                            }
                                                        });
                                            } else {
                                                ToastUtils.showShort(mContext, "不能对自己操作");
                                            }

                                        }
                                    });

                                }


                                // 用户名
                                TextView userNameTv = holder.getConvertView().findViewById(R.id.user_name_tv);
                                String userTypeStr = "";

                                // 1, 2 and 3 map to Android, iOS and mini-program labels; every
                                // other value, including 0, is shown as web.
                                if (item.getType() == 1) {
                                    userTypeStr = " 【安卓】";
                                } else if (item.getType() == 2) {
                                    // 苹果
                                    userTypeStr = " 【苹果】";
                                } else if (item.getType() == 3) {
                                    userTypeStr = " 【小程序】";
                                } else {
                                    userTypeStr = " 【网页】";
                                }

                                userNameTv.setText(item.getNickName() + userTypeStr);
                                // Every row gets the green dot, since the list has already been
                                // filtered by online state.
                                userNameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawableGreen, null, null, null);


                                // 地址
                                holder.setText(R.id.location_tv, item.getAddress() + "");

                                // 禁言
                                ImageView forbidSendMsgImg = holder.getConvertView().findViewById(R.id.forbid_msg_img);
                                forbidSendMsgImg.setTag(item);

                                int flag = item.getFlag();
                                // flag 2 shows the muted icon and sends forbiddenSendMsg with 1,
                                // with toasts for lifting the mute; flag 1 shows the other icon
                                // and sends 2, with toasts for muting.
                                if (flag == 2) {
                                    // 禁言
                                    forbidSendMsgImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_forbid_send_msg));
                                    forbidSendMsgImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            OnlineUser onlineUser = (OnlineUser) v.getTag();
                                            String imUserName = onlineUser.getImUserName();
                                            // The IM user name, not the app user id, identifies
                                            // the target for the mute call.
                                            baseModel.forbiddenSendMsg(token, userId, liveRoomId, imUserName, 1).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                                                    .subscribe(new BaseObserver() {
                                                        @Override
                                                        public void onError(ExceptionHandler.ResponeThrowable e) {
                                                            ToastUtils.showShort(mContext, "解除禁言失败：" + e.getMsg());

                                                        }

                                                        @Override
                                                        public void onNext(Object o) {
                                                            super.onNext(o);
                                                            ToastUtils.showShort(mContext, "解除禁言成功");
                                                            getRealOnlineUserList();

                                                        }
                                                    });

                                        }
                                    });

                                } else if (flag == 1) {
                                    // 解除禁言
                                    forbidSendMsgImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_unforbid_send_msg));
                                    forbidSendMsgImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            OnlineUser onlineUser = (OnlineUser) v.getTag();
                                            String imUserName = onlineUser.getImUserName();
                                            // Same request with the opposite numeric action;
                                            // success refreshes the list so the row swaps to the
                                            // other state.
                                            baseModel.forbiddenSendMsg(token, userId, liveRoomId, imUserName, 2).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                                                    .subscribe(new BaseObserver() {
                                                        @Override
                                                        public void onError(ExceptionHandler.ResponeThrowable e) {
                                                            ToastUtils.showShort(mContext, "禁言失败：" + e.getMsg());

                                                        }

                                                        @Override
                                                        public void onNext(Object o) {
                                                            super.onNext(o);
                                                            ToastUtils.showShort(mContext, "禁言成功");
                                                            getRealOnlineUserList();

                                                        }
                                                    });

                                        }
                                    });

                                }

                                // 连麦
                                ImageView rtcImg = holder.getConvertView().findViewById(R.id.invite_rtc_img);
                                // Same id is tagged here so the co-host button targets the row's
                                // user.
                                rtcImg.setTag(targetUserId);
                                rtcImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        xUserId = (String) v.getTag();
                                        if (!xUserId.equals(userId)) {
                                            // One dialog instance is reused; its cancel and
                                            // confirm listeners are replaced on each tap, so
                                            // confirm always acts on the latest xUserId.
                                            if (inviteRtcDialog == null) {
                                                inviteRtcDialog = new InviteRtcDialog(mContext);
                                            }
                                            inviteRtcDialog.setOnClickCancelListener(new InviteRtcDialog.OnClickCancelListener() {
                                                @Override
                                                public void onClick() {
                                                    inviteRtcDialog.dismiss();
                                                }
                                            });
                                            // 发送连麦请求
                                            inviteRtcDialog.setOnClickConfirmListener(new InviteRtcDialog.OnClickConfirmListener() {
                                                @Override
                                                public void onClick() {
                                                    // The server is told about the request first; only
                                                    // after it succeeds is the type 5 chat message sent
                                                    // to the invited user.
                                                    baseModel.postConnectRtcMsg(token, userId, liveRoomId, xUserId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                            .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver() {
                                                        @Override
                                                        public void onError(ExceptionHandler.ResponeThrowable e) {
                                                            RDZLog.i("连麦请求错误：" + e.getMsg());
                                                        }

                                                        @Override
                                                        public void onNext(Object o) {
                                                            super.onNext(o);
                                                            RDZLog.i("连麦请求成功：" + o.toString());


                                                            JSONObject jsonObject = new JSONObject();
                                                            long time = System.currentTimeMillis();
                                                            // Pattern "yyyy-MM-dd HH:mm:ss SSS" gives a
                                                            // millisecond-resolution timestamp string used as
                                                            // the "messgeId" field.
                                                            String messageId = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date(time));

                                                            try {
                                                                // 连麦请求
                                                                jsonObject.put("type", 5);
                                                                jsonObject.put("userId", xUserId);
                                                                jsonObject.put("name", nickName);
                                                                jsonObject.put("content", "连麦");
                                                                jsonObject.put("level", userLevel);
                                                                jsonObject.put("messgeId", messageId);
                                                                jsonObject.put("onlineUserNumber", "");
                                                                jsonObject.put("realOnlineUserNumber", "");

                                                                if (TextUtils.isEmpty(userPicture)) {
                                                                    jsonObject.put("userPicture", "");
                                                                } else {
                                                                    jsonObject.put("userPicture", userPicture);
                                                                }
                                                                String jsonMsg = jsonObject.toString();
                                                                // NetEase path: sendChatRoomLianMaiMessage is
                                                                // inherited, and its success hook
                                                                // sendChatRoomLianMaiMessageOk does the layout swap
                                                                // and dismiss; the JMessage path below does the same
                                                                // work in its own callback.
                                                                if (isYunXinSdk) {
                                                                    sendChatRoomLianMaiMessage(jsonMsg);

                                                                } else {
                                                                    if (null != mConv) {
                                                                        Message message = mConv.createSendTextMessage(jsonMsg);
                                                                        message.setOnSendCompleteCallback(new BasicCallback() {
                                                                            @Override
                                                                            public void gotResult(int responseCode, String responseDesc) {
                                                                                // Response code 0 is success: the layout is swapped
                                                                                // with camera type 4 and the audience popup is
                                                                                // closed.
                                                                                if (responseCode == 0) {
                                                                                    ToastUtils.showShort(mContext, "操作成功");
                                                                                    getCameraUiShow(taskId, 4);
                                                                                    realOnlineUserPop.dismiss();
                                                                                } else {
                                                                                    // A failed send re-enters the chat room so the next
                                                                                    // attempt has a working conversation.
                                                                                    initChatRoom(chatRoomId);
                                                                                    ToastUtils.showShort(mContext, "操作失败");
                                                                                }


                                                                            }
                                                                        });
                                                                        JMessageClient.sendMessage(message);
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    });


                                                }
                                            });
                                            inviteRtcDialog.show();
                                        } else {
                                            ToastUtils.showShort(mContext, "不能对自己发起连麦");

                                        }
                                    }
                                });


                            }
                        };
                        // Calling notifyDataSetChanged before setAdapter has no listener to reach;
                        // the rows are built when the adapter is attached below.
                        commonAdapterx.notifyDataSetChanged();

                        ShoppingListView.setAdapter(commonAdapterx);
                    } else {

                        nullDataTv.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    }
                    // Shown for both the filled and the empty case, anchored to the audience
                    // badge.
                    realOnlineUserPop.showAtLocation(realOnlineNumberTv, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    /**
     * Last bean passed to updateData; getCameraUiShow and setSurfaceViewCorner use its
     * mCameraSurface, so it must be set before a layout swap can happen.
     */
    ChartUserBean item;

    // 连麦消息发送成功回调
    @Override
    protected void sendChatRoomLianMaiMessageOk() {
        // Runs after the NetEase co-host message is sent; assumes realOnlineUserPop exists, which
        // holds because the invite is started from that popup.
        super.sendChatRoomLianMaiMessageOk();
        getCameraUiShow(taskId, 4);
        realOnlineUserPop.dismiss();


    }


    // 禁言
    private void markChatRoomMuted(String account, boolean isAdd) {
        // true 禁言
        RDZLog.i("点击了禁言按钮~！！");
        // NetEase member options pair the NetEase room id with the IM account to act on.
        MemberOption memberOption = new MemberOption(yxCahtRoomId, account);

        // isAdd true mutes and false unmutes; success refreshes the online list, while failure or
        // exception only shows a toast with the code or message.
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isAdd, memberOption).setCallback(new com.netease.nimlib.sdk.RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                if (isAdd) {
                    ToastUtils.showShort(mContext, "禁言成功");
                } else {
                    ToastUtils.showShort(mContext, "解除禁言成功");
                }
                getRealOnlineUserList();
            }

            @Override
            public void onFailed(int code) {
                if (isAdd) {
                    ToastUtils.showShort(mContext, "禁言失败：" + code);

                } else {
                    ToastUtils.showShort(mContext, "解除禁言失败：" + code);
                }

            }

            @Override
            public void onException(Throwable exception) {
                if (isAdd) {
                    ToastUtils.showShort(mContext, "禁言失败：" + exception.getMessage());
                } else {
                    ToastUtils.showShort(mContext, "解除禁言失败：" + exception.getMessage());
                }

            }
        });
    }

    // 加入黑名单
    protected void markChatRoomBlackList(String account, boolean isAdd) {
        RDZLog.i("点击了黑名单按钮~！！");
        MemberOption memberOption = new MemberOption(yxCahtRoomId, account);
        // Same pattern as markChatRoomMuted but on the NetEase blacklist; success reloads the
        // online list.
        NIMClient.getService(ChatRoomService.class).markChatRoomBlackList(isAdd, memberOption).setCallback(new com.netease.nimlib.sdk.RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                if (isAdd) {
                    ToastUtils.showShort(mContext, "加入黑名单成功");
                } else {
                    ToastUtils.showShort(mContext, "移出黑名单成功");
                }
                getRealOnlineUserList();
            }

            @Override
            public void onFailed(int code) {
                if (isAdd) {
                    ToastUtils.showShort(mContext, "加入黑名单失败：" + code);
                } else {
                    ToastUtils.showShort(mContext, "移出黑名单失败：" + code);
                }

            }

            @Override
            public void onException(Throwable exception) {
                if (isAdd) {
                    ToastUtils.showShort(mContext, "加入黑名单异常：" + exception.getMessage());
                } else {
                    ToastUtils.showShort(mContext, "移出黑名单异常：" + exception.getMessage());
                }
            }
        });


    }


    /**
     * Called when the emoji or keyboard panel opens; scrollToBottom currently has an empty body.
     */
    @Override
    public void OnFuncPop(int height) {
        scrollToBottom();
    }

    /**
     * Called by the base class after layout; chatMsgListView must be bound before the first chat
     * message reaches showMsg.
     */
    @Override
    protected void initListenerAddData() {
        //滑动
        chatMsgListView = (ListView) findViewById(R.id.chat_msg_list_view);

        // The touch listener returns true, so the root view consumes every touch that reaches it.
        rootViewLayout.setOnTouchListener(this);
        mSurfaceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RDZLog.i("点击了连麦切换屏");

                // 本地流大 切远端流小
                if (defaultSelfBigScreen == 0) {
                    // Type 3 is sent when the local picture is large and 4 when the remote picture
                    // is large; getCameraUiShow then toggles the layout from its own flag after
                    // the server replies.
                    getCameraUiShow(taskId, 3);
                } else {
                    getCameraUiShow(taskId, 4);
                }

            }
        });
    }


    // 直播选项
    private void initLiveOptionPop() {
        // Builds the options popup once; its three entries reuse the camera switch, direction
        // toggle and beauty popup that the main buttons use.
        View view = getLayoutInflater().inflate(R.layout.view_select_live_option, null);

        // 切换摄像头
        TextView switchCameraTv = view.findViewById(R.id.switch_camera_tv);
        // 屏幕
        TextView switchScreenTv = view.findViewById(R.id.switch_screen_tv);
        // 设置美颜
        TextView settingBeautifyTv = view.findViewById(R.id.setting_beautify_tv);

        // Focusable with a background so it closes on outside touch or back.
        selectLiveOptionPop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        selectLiveOptionPop.setBackgroundDrawable(new BitmapDrawable());
        //动画
        selectLiveOptionPop.setAnimationStyle(R.style.PickStyle);
        selectLiveOptionPop.setOutsideTouchable(true);
        selectLiveOptionPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        switchCameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });

        switchScreenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pusherDirection.equals("landscape")) {
                    switchScreen("portrait");
                } else {
                    switchScreen("landscape");
                }

            }
        });

        settingBeautifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options popup is closed first so the beauty popup is not stacked on top of
                // it.
                selectLiveOptionPop.dismiss();
                if (null == selectLiveBeautifyPop) {
                    initLiveBeautifyPop();
                }
                selectLiveBeautifyPop.showAtLocation(settingBeautifyTv, Gravity.BOTTOM, 0, 0);
            }
        });


    }


    // 美颜设置
    private void initLiveBeautifyPop() {
        // Two sliders feed beautyConfig and reapply it on every change; both need the engine to
        // exist while the popup is used.
        View view = getLayoutInflater().inflate(R.layout.view_setting_live_beautify, null);
        // 美白
        SeekBar moduleSeek = view.findViewById(R.id.beautify_white_seek);
        // 磨皮
        SeekBar moduleEffectSeek = view.findViewById(R.id.beautify_buffing_seek);
        selectLiveBeautifyPop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        selectLiveBeautifyPop.setBackgroundDrawable(new BitmapDrawable());
        //动画
        selectLiveBeautifyPop.setAnimationStyle(R.style.PickStyle);
        selectLiveBeautifyPop.setOutsideTouchable(true);
        selectLiveBeautifyPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        moduleSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RDZLog.i("美白当前进度值=" + progress);
                // Stored with integer division while the engine gets the float ratio; progress 50
                // gives whiteningLevel 0.5f.
                SpUtils.putInt(mContext, "skinWhite", progress / 100);
                // Writing the level and calling setBeautyEffect(true, ...) also turns beauty back
                // on after close_beautify_tv.
                beautyConfig.whiteningLevel = progress / 100f;
                mAliRtcEngine.setBeautyEffect(true, beautyConfig);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        moduleEffectSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RDZLog.i("磨皮当前进度值=" + progress);
                // Same scheme for smoothing: progress 75 gives smoothnessLevel 0.75f.
                SpUtils.putInt(mContext, "buffingWhite", progress / 100);
                beautyConfig.smoothnessLevel = progress / 100f;
                mAliRtcEngine.setBeautyEffect(true, beautyConfig);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * 开始预览
     */
    private void startPreview() {

        // Returns silently if no engine exists, such as after stopPush.
        if (mAliRtcEngine == null) {
            // 当前engine未初始化
            return;
        }
        try {
            // Preview is started before the exposure and focus checks, which only log what the
            // camera supports; any exception from the engine is printed and swallowed.
            mAliRtcEngine.startPreview();
            // check camera是否支持
            boolean isSupport = mAliRtcEngine.isCameraSupportExposurePoint();
            if (isSupport) {
                // 表示当前相机支持手动曝光。
                Log.e("xx", "相机支持手动曝光。");
            } else {
                Log.e("xx", "相机不支持手动曝光。");
            }
            boolean isFocusSupport = mAliRtcEngine.isCameraSupportFocusPoint();
            if (isFocusSupport) {
                Log.e("xx", "相机支持手动聚焦。 ");
                // 表示当前相机支持手动聚焦。
            } else {
                // 表示当前相机不支持手动聚焦。
                Log.e("xx", "相机不支持手动聚焦。");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets up the local surface and binds it as the canvas for the camera track; the binding is
     * skipped when there is no engine yet.
     */
    private void initLocalView(final SophonSurfaceView video) {

        SurfaceHolder surfaceHolder = video.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceHolder.setKeepScreenOn(true);
        // Kept below other window content so overlaid controls and the remote inset can draw over
        // the full-screen preview.
        video.setZOrderOnTop(false);
        video.setZOrderMediaOverlay(false);
        AliRtcEngine.AliVideoCanvas canvas = new AliRtcEngine.AliVideoCanvas();
        canvas.view = video;
        canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;

        if (mAliRtcEngine != null) {
            // Only the camera track is bound to this view; screen-share output has no local
            // canvas.
            mAliRtcEngine.setLocalViewConfig(canvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        }
    }

    /**
     * Joins the RTC channel with the stored credentials, enabling automatic publish and subscribe
     * first so the local stream goes out and remote streams come in without separate calls.
     */
    private void joinChannel(final String appId, final String nonce, final String gslb, final long timestamp, final String pushToken, final String conferenceId, final String userId) {

        if (mAliRtcEngine == null) {
            // 当前engine未初始化
            return;
        }

        AliRtcAuthInfo authInfo = new AliRtcAuthInfo();
        authInfo.setAppid(appId);
        authInfo.setNonce(nonce);
        // The engine takes an array of gslb servers; only the single stored entry is passed.
        authInfo.setGslb(new String[]{gslb});
        authInfo.setTimestamp(timestamp);
        authInfo.setToken(pushToken);
        authInfo.setConferenceId(conferenceId);
        // The empty-string prefix turns the user id into a string, so a null id becomes the text
        // "null".
        authInfo.setUserId("" + userId);

        // Must be set before joinChannel for it to apply to this session.
        mAliRtcEngine.setAutoPublishSubscribe(true, true);
        mAliRtcEngine.joinChannel(authInfo, userId);

    }


    /**
     * Engine callbacks may arrive off the main thread, so the view work is posted to the UI
     * thread; an unknown uid or a missing engine is ignored.
     */
    private void addRemoteUser(final String uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mAliRtcEngine == null) {
                    return;
                }
                // Looks up the remote user by uid; if none is found the co-host view stays hidden.
                AliRtcRemoteUserInfo userInfo = mAliRtcEngine.getUserInfo(uid);
                if (userInfo != null) {
                    RDZLog.i("用户上线了");
                    mVideoLayout.setVisibility(View.VISIBLE);

                    updateData(convertRemoteUserToUserData(userInfo), true);

                }


            }
        });

    }


    /**
     * The uid argument is not used; removeData clears the whole container and hides the co-host
     * view.
     */
    private void removeRemoteUser(final String uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeData(xUserId, true);
            }
        });
    }

    /**
     * 更新远端画面显示
     *
     * @param uid        用户ID
     * @param audioTrack 音频track
     * @param videoTrack 视频track
     */
    final void updateRemoteDisplay(final String uid, final AliRtcEngine.AliRtcAudioTrack audioTrack, final AliRtcEngine.AliRtcVideoTrack videoTrack) {

        // Maps the announced video track to remote canvases on the UI thread and hands the result
        // to updateData; audioTrack is not consulted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mAliRtcEngine == null) {
                    return;
                }
                AliRtcRemoteUserInfo userInfo = mAliRtcEngine.getUserInfo(uid);
                if (userInfo == null) {
                    return;
                }
                AliRtcEngine.AliVideoCanvas cameraCanvas = userInfo.getCameraCanvas();
                AliRtcEngine.AliVideoCanvas screenCanvas = userInfo.getScreenCanvas();
                AliRtcEngine.AliVideoCanvas newCameraCanvas = null;
                AliRtcEngine.AliVideoCanvas newScreenCanvas = null;

                // With no video track both new canvases stay null, so the bean has no surface and
                // updateData only stores it without attaching a view.
                if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
                    // 屏幕和摄像头均取消订阅，不设置画布
                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                    // 新增相机通路
                    newCameraCanvas = createCanvasIfNull(cameraCanvas);
                    // createCanvasIfNull reuses a canvas that already has a view, so repeated
                    // notifications keep the same surface instead of creating new ones.
                    mAliRtcEngine.setRemoteViewConfig(newCameraCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                    // 新增屏幕共享通路
                    newScreenCanvas = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(newScreenCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
                    // 新增两路通路，先增加相机通路
                    newCameraCanvas = createCanvasIfNull(cameraCanvas);
                    // For both tracks the camera canvas is set first, then the screen canvas.
                    mAliRtcEngine.setRemoteViewConfig(newCameraCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                    // 增加屏幕通路
                    newScreenCanvas = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(newScreenCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else {
                    return;
                }

                // Builds a fresh bean from the chosen canvases, so a track not in the notification
                // ends up with a null surface.
                ChartUserBean item = convertRemoteUserInfo(userInfo, newCameraCanvas, newScreenCanvas);
                updateData(item, true);
            }
        });
    }


    /**
     * Copies only id and display name and clears both flip flags; it sets no surface.
     */
    private ChartUserBean convertRemoteUserToUserData(AliRtcRemoteUserInfo userInfo) {
        String uid = userInfo.getUserID();
        ChartUserBean item = createDataIfNull(uid);
        item.mUserId = uid;
        item.mUserName = userInfo.getDisplayName();
        item.mIsCameraFlip = false;
        item.mIsScreenFlip = false;
        return item;
    }


    /**
     * Bridges engine notifications into the view code: unpublish clears the video tracks, online
     * and offline add or remove the co-host view, and track availability updates the canvases.
     */
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {
        @Override
        public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {

            // Treated as if both audio and video tracks were removed.
            updateRemoteDisplay(uid, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
        }

        @Override
        public void onRemoteUserOnLineNotify(String uid) {

            addRemoteUser(uid);
        }

        @Override
        public void onRemoteUserOffLineNotify(String uid) {
            RDZLog.i("通知用户下线===push===");
            removeRemoteUser(uid);
        }

        @Override
        public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
            updateRemoteDisplay(uid, audioTrack, videoTrack);
        }
    };


    /**
     * Handles mirror toggles and info requests keyed by remote user id and by CAMERA or SCREEN;
     * any other type value does nothing for mirroring.
     */
    private ChartUserAdapter.OnSubConfigChangeListener mOnSubConfigChangeListener = new ChartUserAdapter.OnSubConfigChangeListener() {
        @Override
        public void onFlipView(String key, int type, boolean checked) {
            // Reads the engine without a null check, so this listener relies on the engine
            // existing while it is in use.
            AliRtcRemoteUserInfo userInfo = mAliRtcEngine.getUserInfo(key);

            switch (type) {
                case CAMERA: {
                    if (userInfo == null) {
                        return;
                    }
                    AliRtcEngine.AliVideoCanvas canvas = userInfo.getCameraCanvas();
                    if (canvas != null) {
                        // checked true mirrors in every mode and false disables mirroring, then
                        // the canvas is reapplied for the change to take effect.
                        canvas.mirrorMode = checked ? AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled : AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable;
                        mAliRtcEngine.setRemoteViewConfig(canvas, key, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                    }
                    break;
                }
                case SCREEN: {
                    if (userInfo == null) {
                        return;
                    }
                    AliRtcEngine.AliVideoCanvas canvas = userInfo.getScreenCanvas();
                    if (canvas != null) {
                        canvas.mirrorMode = checked ? AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled : AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable;
                        mAliRtcEngine.setRemoteViewConfig(canvas, key, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onShowVideoInfo(String key, int type) {

            // Any other type keeps AliRtcVideoTrackNo and is still passed to the engine query.
            AliRtcEngine.AliRtcVideoTrack userTrack = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo;
            switch (type) {
                case CAMERA:
                    userTrack = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera;
                    break;
                case SCREEN:
                    userTrack = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen;
                    break;
                default:
                    break;
            }

            if (mAliRtcEngine != null) {
                // Asks the engine for the width, height, frame rate and loss rate named in
                // VIDEO_INFO_KEYS and shows the returned text as a toast.
                String report = mAliRtcEngine.getMediaInfoWithUserId(key, userTrack, VIDEO_INFO_KEYS);
                Toast.makeText(LivePushStreamActivity.this, report, Toast.LENGTH_SHORT).show();
            }

        }
    };


    /**
     * Watches the local preview surface; only destruction is acted on.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.e("xx", "阿里播放器被销毁");
            // Records that the surface is gone; the creation and change callbacks do nothing.
            surfaceViewDestroy = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }
    }


    /**
     * 对于一些可能出现的错误进行处理
     *
     * @param error 错误码
     */
    final void processOccurError(final int error) {
        // 对于这些错误码要退出房间
        if (error == 0x0102020C || error == 0x02010105) {
            // Only these two codes end the session; every other error code is ignored here.
            noSessionExit(error);
        }
    }

    /**
     * The dialog is built on the UI thread because engine errors can arrive on other threads;
     * confirming closes the activity.
     */
    private void noSessionExit(final int error) {
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle("ErrorCode : " + error).setMessage("发生错误，请退出房间").setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            finish();
        }).create().show());
    }


    /**
     * 更新用户数据
     *
     * @param item        用户数据
     * @param changeState 未使用
     */
    public void updateData(ChartUserBean item, boolean changeState) {

        // Stored in the field before anything else so getCameraUiShow and setSurfaceViewCorner see
        // the same bean.
        this.item = item;

        // A non-null surface is what marks a co-host link as connected; without one the layout is
        // left unchanged.
        if (this.item.mCameraSurface != null) {
            isRtcConnect = true;
            // An Android view can have only one parent, so the surface is detached from its old
            // FrameLayout and the container is emptied before it is added again.
            ViewParent parent = this.item.mCameraSurface.getParent();
            if (parent != null) {
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeAllViews();
                }
                mSurfaceContainer.removeAllViews();
            }
            // Clips the surface to a rounded rectangle with a radius of 10 pixels.
            setSurfaceViewCorner(10);
            mSurfaceContainer.addView(this.item.mCameraSurface);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.item.mCameraSurface.getLayoutParams();
            // Fixed pixel sizes, not density-scaled, so the inset looks smaller on denser screens.
            layoutParams.width = 280;
            layoutParams.height = 330;
            layoutParams.rightMargin = 30;
            layoutParams.bottomMargin = 10;
            this.item.mCameraSurface.setLayoutParams(layoutParams);
            this.item.mCameraSurface.setBackground(new BitmapDrawable());


            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mVideoLayout.getLayoutParams();
            layoutParams1.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mVideoLayout.setLayoutParams(layoutParams1);

        }

    }

    /**
     * 对surfaceview进行圆角裁剪
     */
    private void setSurfaceViewCorner(final int radius) {
        // The outline is computed from the view's visible size at the time it is asked for; a view
        // visible from (100,200) to (380,530) gets a 280 x 330 rounded rectangle starting at
        // (0,0).
        item.mCameraSurface.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int leftMargin = 0;
                int topMargin = 0;
                // Both margins are 0, so the outline covers the full visible size.
                Rect selfRect = new Rect(leftMargin, topMargin, rect.right - rect.left - leftMargin, rect.bottom - rect.top - topMargin);
                outline.setRoundRect(selfRect, radius); //圆角
            }
        });
        item.mCameraSurface.setClipToOutline(true);
    }

    /**
     * Ignores uid and always returns a new empty bean.
     */
    public ChartUserBean createDataIfNull(String uid) {
        ChartUserBean item = new ChartUserBean();
        return item;
    }

    /**
     * 删除数据及显示
     *
     * @param uid         用户id
     * @param changeState 未使用
     */
    public void removeData(String uid, boolean changeState) {

        // Removes every child of the container and hides the wrapper; the uid and changeState
        // arguments do not affect the result.
        mSurfaceContainer.removeAllViews();
        mVideoLayout.setVisibility(View.GONE);

    }


    /**
     * 必要的时候需要创建一个渲染画布
     *
     * @param canvas 画布canvas
     * @return
     */
    private AliRtcEngine.AliVideoCanvas createCanvasIfNull(AliRtcEngine.AliVideoCanvas canvas) {
        // A canvas is replaced only when it is missing or has no view; the new surface is put on
        // top so it draws above the local preview.
        if (canvas == null || canvas.view == null) {
            canvas = new AliRtcEngine.AliVideoCanvas();
            SophonSurfaceView view = new SophonSurfaceView(LivePushStreamActivity.this);
            view.setZOrderOnTop(true);
            view.setZOrderMediaOverlay(true);
            canvas.view = view;
            canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        }
        return canvas;

    }


    /**
     * 用户数据转换
     *
     * @param userInfo     远端用户信息
     * @param cameraCanvas 自定义结构： 摄像头Track数据
     * @param screenCanvas 自定义结构： 屏幕共享Track数据
     */
    private ChartUserBean convertRemoteUserInfo(AliRtcRemoteUserInfo userInfo, AliRtcEngine.AliVideoCanvas cameraCanvas, AliRtcEngine.AliVideoCanvas screenCanvas) {
        ChartUserBean item = createDataIfNull(userInfo.getUserID());
        item.mUserId = userInfo.getUserID();
        item.mUserName = userInfo.getDisplayName();

        // Surfaces and flip flags come from the canvases passed in; a null canvas gives a null
        // surface and false for its flip flag.
        item.mCameraSurface = null != cameraCanvas ? cameraCanvas.view : null;
        item.mIsCameraFlip = (null != cameraCanvas) && (cameraCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled);

        item.mScreenSurface = null != screenCanvas ? screenCanvas.view : null;
        item.mIsScreenFlip = (null != screenCanvas) && (screenCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled);

        return item;
    }


    /**
     * stop push
     */
    public void stopPush() {
        //stop preview and push
        try {
            // 结束连麦
            mAliRtcEngine.leaveChannel();

            // Destroying the engine and nulling the field lets initRTCEngineAndStartPreview build
            // a new one on the next start.
            if (mAliRtcEngine != null) {
                mAliRtcEngine.destroy();
                mAliRtcEngine = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 退出聊天室
        leaveChatRoom();

        // Leaves the chat room and the JMessage conversation after the engine is gone.
        JMessageClient.exitConversation();
    }


    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        try {
            // Any exception from the engine call is printed and swallowed.
            mAliRtcEngine.switchCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 横竖屏切换
     */
    private void switchScreen(String screenOrientation) {
        // Without an engine the call returns before pusherDirection changes, so the next toggle
        // starts from the old direction.
        if (mAliRtcEngine == null) {
            return;
        }
        // Stored so the next toggle picks the opposite direction.
        pusherDirection = screenOrientation;
        if ("landscape".equals(pusherDirection)) {
            mAliRtcEngine.setDeviceOrientationMode(AliRtcEngine.AliRtcOrientationMode.AliRtcOrientationModeLandscapeLeft);
        } else {
            mAliRtcEngine.setDeviceOrientationMode(AliRtcEngine.AliRtcOrientationMode.AliRtcOrientationModePortrait);
        }

    }

    /**
     * Unregisters both event sources registered in init, destroys the engine if stopPush did not
     * already, and leaves the chat room.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);

        // Skipped when stopPush has already destroyed the engine and set the field to null.
        if (null != mAliRtcEngine) {
            // 销毁引擎
            mAliRtcEngine.leaveChannel();
            mAliRtcEngine.destroy();
            mAliRtcEngine = null;
        }

        if (null != realOnlineUserPop) {
            realOnlineUserPop.dismiss();
            realOnlineUserPop = null;
        }

        // The flag is cleared before the leave request because the activity may be gone before its
        // callback runs.
        isInChatRoom = false;
        leaveChatRoom();

    }


    // 退出聊天室
    private void leaveChatRoom() {
        // Leaves the JMessage chat room by the numeric id; the flag is cleared only when the
        // response code is 0.
        ChatRoomManager.leaveChatRoom(chatRoomId, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseDesc) {
                if (responseCode == 0) {
                    isInChatRoom = false;
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, so returning screens signal their purpose through the
        // result code itself.
        switch (resultCode) {
            case 0x0f:
                String conv_title = data.getStringExtra("conv_title");
                if (mIsSingle) {
                    RDZLog.i("zz--------------");
                }
                data.getBooleanExtra("deleteMsg", false);
                break;
            case 0x1b://接收大图预览点击
                String mediaIndex = data.getStringExtra("msg_list_json");
                break;
            case 0x20: //@ALL
                // Sets the @all flag from the returned extra, false when absent.
                mAtAll = data.getBooleanExtra("atall", false);
                break;
            case 0x1f: //@
                if (!mIsSingle) {
                    String username = data.getStringExtra("targetId");
                    String appKey = data.getStringExtra("targetAppKey");
                    // In a group chat the selected member is looked up from the group info and
                    // added to the mention list, which is created on first use.
                    UserInfo userInfo = ((GroupInfo) mConv.getTargetInfo()).getGroupMemberInfo(username, appKey);

                    if (null == mAtList) {
                        mAtList = new ArrayList<>();
                    }
                    mAtList.add(userInfo);
                }
                break;
            default:
                break;
        }

    }

    private List<UserInfo> mAtList;
    private boolean mIsSingle = false;

    private Conversation mConv;
    private boolean mAtAll = false;


    private boolean isInChatRoom = false;

    /**
     * Enters the JMessage chat room; on success it settles which Conversation object to use and
     * announces the anchor's entry with a type 3 message.
     */
    private void initChatRoom(long roomId) {
        ChatRoomManager.enterChatRoom(roomId, new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Conversation conversation) {
                if (responseCode == 0) {
                    if (conversation == null) {
                        // If the callback gives no conversation, a chat-room conversation is
                        // created for the id.
                        mConv = Conversation.createChatRoomConversation(roomId);
                        Log.e("xx", "创建聊天室");
                    } else {
                        mConv = conversation;
                    }
                    isInChatRoom = true;
                    //加入会话
                    mConv = JMessageClient.getChatRoomConversation(roomId);
                    // The conversation returned by getChatRoomConversation replaces the one chosen
                    // above, with creation as the fallback, so mConv is non-null before
                    // sendEnterChatRoomMsg dereferences it.
                    if (mConv == null) {
                        mConv = Conversation.createChatRoomConversation(roomId);
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", 3);
                        jsonObject.put("userId", userId);
                        jsonObject.put("liveRoomId", liveRoomId);
                        jsonObject.put("name", nickName);
                        jsonObject.put("level", userLevel);
                        jsonObject.put("content", nickName + ":" + "进入直播间");
                        jsonObject.put("userPicture", userPicture);
                        jsonObject.put("onlineUserNumber", "");
                        jsonObject.put("realOnlineUserNumber", "");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The entry JSON matches the one sent in joinYunXinImOK, so both chat systems
                    // see the same fields.
                    sendMsgText = jsonObject.toString();
                    if (null != mConv) {
                        sendEnterChatRoomMsg(sendMsgText);


                    }

                } else if (responseCode == 851003) {
                    // This response code is also treated as being in the room, which stops the
                    // start button from re-entering; no entry message is sent in this case.
                    isInChatRoom = true;

                }
            }
        });
    }

    String sendMsgText;

    /**
     * Wraps the text in a message on the current conversation and sends it; completion is only
     * logged, and only for code 0.
     */
    private void sendEnterChatRoomMsg(String msgText) {
        Message msg = mConv.createSendTextMessage(msgText);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseDesc) {
                if (0 == responseCode) {
                    Log.e("xx", "主播已进入聊天室");

                }
            }
        });
        JMessageClient.sendMessage(msg);
    }


    /**
     * 聊天室消息接受监听
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {

        // Only handled when the JMessage path is active; with the NetEase SDK the base class feeds
        // showMsg instead.
        if (!isYunXinSdk) {
            List<Message> messageList = event.getMessages();
            showMsg(messageList, null);
        }
    }


    /**
     * Two input forms: a batch from JMessage is parsed message by message here, while a single
     * message or a NetEase JSON string goes to senShowGetMsg.
     */
    @Override
    protected void showMsg(List<Message> msgList, String yxMsgJsonStr) {

        // A null list or a single message takes the else branch; an empty list enters the loop and
        // parses nothing; for example three messages are each parsed here.
        if (null != msgList && msgList.size() != 1) {

            for (Message message : msgList) {
                RDZLog.i("推流会话消息内容==" + message.getContent().toJson());
                try {
                    String mJson = message.getContent().toJson();
                    JSONObject mjone = new JSONObject(mJson);
                    String jsonText = mjone.optString("text");
                    RDZLog.i("jsonText==" + jsonText);
                    // The message content is JSON whose "text" field is itself a JSON string, so
                    // it is parsed twice to reach the type field.
                    JSONObject jsonObject = new JSONObject(jsonText);
                    int type = jsonObject.optInt("type");
                    // Type 8 carries the server's audience count, which replaces the number shown
                    // on the badge.
                    if (type == 8) {
                        realOnlineNumber = jsonObject.optInt("realOnlineUserNumber");
                        //刷新观众人数

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                realOnlineNumberTv.setText("观众：" + realOnlineNumber);

                            }
                        });
                    }
                    // Types 1 and 7 are both shown as comments; name, avatar, user id and text are
                    // copied into a new ChatRoomMessage.
                    if (type == 1 || type == 7) {
                        String content = jsonObject.optString("content");
                        String name = jsonObject.optString("name");
                        String userId = jsonObject.optString("userId");
                        String userPicture = jsonObject.optString("userPicture");
                        ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
                        chatRoomMessage.setUserId(userId);
                        chatRoomMessage.setUserPicture(userPicture);
                        chatRoomMessage.setShowText(content);
                        chatRoomMessage.setUserName(name);
                        messageList.add(chatRoomMessage);
                    } else if (type == 3) {
                        // 进入直播间
                        // 名字
                        String nickName = jsonObject.optString("name");
                        //等级
                        vipLevel = jsonObject.optInt("userLevel");

                        // Type 3 opens a welcome dialog for the newcomer; any dialog still showing
                        // is dismissed first, so a burst of arrivals shows only the latest name.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (welcomeComeInDialog != null) {
                                    if (welcomeComeInDialog.isShowing()) {
                                        // 页面在显示，关闭页面
                                        welcomeComeInDialog.dismiss();
                                    }
                                }

                                welcomeComeInDialog = new WelcomeComeInDialog(mContext, nickName, vipLevel);

                                // 显示对话框
                                welcomeComeInDialog.show();
                                // Closes the dialog after 5000 ms if it is still showing; the
                                // field read then may already point to a newer dialog.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (welcomeComeInDialog.isShowing()) {
                                            welcomeComeInDialog.dismiss();
                                        }

                                    }
                                }, 5000);

                            }
                        });

                    } else if (type == 12) {
                        // 下线
                        RDZLog.i("通知连麦用户下线");
                        // Type 12 ends the co-host link for the user in xUserId and clears
                        // isRtcConnect so layout swaps stop.
                        holdUpRtc(xUserId);
                        isRtcConnect = false;

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        } else {
            // For one JMessage message its content JSON replaces the string argument; for a null
            // list the NetEase string passed in is used.
            if (null != msgList) {
                yxMsgJsonStr = msgList.get(0).getContent().toJson();
            }
            RDZLog.i("xxx", "=================================");
            RDZLog.i("xxx", "聊天室消息内容云信:" + yxMsgJsonStr);
            // Both message paths end up updating messageList, so the adapter refresh below covers
            // either.
            senShowGetMsg(yxMsgJsonStr);
        }

        RDZLog.i("聊天消息内容==" + messageList.size());
        // The adapter is attached again after each batch and the list jumps to the last row; with
        // no messages the selection index is -1.
        msgAdapter.notifyDataSetChanged();
        chatMsgListView.setAdapter(msgAdapter);
        chatMsgListView.setSelection(msgAdapter.getCount() - 1);
    }

    /**
     * Parses one chat payload; if it is wrapped as {"text":"..."} the inner string is unwrapped,
     * the audience count read, and the same type rules as showMsg then applied.
     */
    private void senShowGetMsg(String msgText) {


        try {
            // 去除外层 text 字段
            if (msgText.startsWith("{\"text\":\"")) {

                // 实时在线人数
                JSONObject jsonObject0 = new JSONObject(msgText);
                // For an input like {"text":"{\"type\":1,...}"} the inner string becomes msgText,
                // so the type checks below see the unwrapped JSON.
                String msgTextx = jsonObject0.optString("text");

                JSONObject jsonObject1 = new JSONObject(msgTextx);
                // A wrapped message without realOnlineUserNumber sets the badge to 0, since optInt
                // falls back to 0.
                realOnlineNumber = jsonObject1.optInt("realOnlineUserNumber");
                msgText = msgTextx;
                RDZLog.i("接口人数：" + realOnlineNumber);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        realOnlineNumberTv.setText("观众：" + realOnlineNumber);

                    }
                });
            }


            // An unwrapped string is parsed directly; a malformed payload is caught below and adds
            // nothing.
            JSONObject jsonObject = new JSONObject(msgText);
            int type = jsonObject.optInt("type");
            // Same field mapping as the comment branch in showMsg.
            if (type == 1 || type == 7) {
                // 评论 文字消息
                String content = jsonObject.optString("content");
                String name = jsonObject.optString("name");
                String userId = jsonObject.optString("userId");
                String userPicture = jsonObject.optString("userPicture");
                ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
                chatRoomMessage.setUserId(userId);
                chatRoomMessage.setUserPicture(userPicture);
                chatRoomMessage.setShowText(content);
                chatRoomMessage.setUserName(name);
                messageList.add(chatRoomMessage);


            } else if (type == 3) {
                // 进入直播间
                // 名字
                String nickName = jsonObject.optString("name");
                //等级
                vipLevel = jsonObject.optInt("userLevel");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (welcomeComeInDialog != null) {
                            if (welcomeComeInDialog.isShowing()) {
                                // 页面在显示，关闭页面
                                welcomeComeInDialog.dismiss();
                            }
                        }

                        welcomeComeInDialog = new WelcomeComeInDialog(mContext, nickName, vipLevel);

                        // 显示对话框
                        welcomeComeInDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (welcomeComeInDialog.isShowing()) {
                                    welcomeComeInDialog.dismiss();
                                }

                            }
                        }, 5000);

                    }
                });


            } else if (type == 12) {
                // 下线

                RDZLog.i("通知连麦用户下线");

                // Same hang-up handling as in showMsg, using the shared xUserId.
                holdUpRtc(xUserId);
                isRtcConnect = false;


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Empty on purpose in effect: the back key is ignored, so the broadcast can only be closed
     * through close_pusher_img.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Logs the coordinates of down and move events; up and other actions do nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                RDZLog.i("点击的开始起始位置：" + event.getX() + "Y=" + event.getY());
                break;
            }
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE: {
                RDZLog.i("触屏实时起始位置：" + event.getX() + "Y=" + event.getY());
                break;
            }
            default:
                break;
        }
        // Returning true claims every gesture that reaches the root view.
        return true;
    }

    /**
     * Announces the end of the co-host link with a type 12 message for the given user through
     * whichever chat SDK isYunXinSdk selects; on success the co-host view is hidden.
     */
    private void holdUpRtc(String xUserId) {
        try {
            // 关闭连麦
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 12);
            jsonObject.put("userId", xUserId);
            jsonObject.put("liveRoomId", liveRoomId);
            jsonObject.put("name", nickName);
            jsonObject.put("level", userLevel);
            jsonObject.put("content", nickName + ":" + "关闭连麦");
            jsonObject.put("userPicture", userPicture);
            jsonObject.put("onlineUserNumber", "");
            jsonObject.put("realOnlineUserNumber", "");


            String sendMsgText = jsonObject.toString();
            // The NetEase message is sent to yxCahtRoomId; the second argument false is passed as
            // given.
            if (isYunXinSdk) {
                com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(yxCahtRoomId, sendMsgText);
                NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new com.netease.nimlib.sdk.RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void param) {
                        // UI updates are skipped if the activity is closing by the time the send
                        // completes.
                        if (!isFinishing()) {
                            ToastUtils.showLong(LivePushStreamActivity.this, "连麦已结束");
                            mVideoLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        if (!isFinishing()) {
                            ToastUtil.shortToast(LivePushStreamActivity.this, "发送消息失败：" + code);
                        }

                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (!isFinishing()) {
                            ToastUtil.shortToast(LivePushStreamActivity.this, "发送消息异常！");
                        }

                    }
                });
            } else {
                // On the JMessage path nothing is sent when there is no conversation yet, such as
                // before the chat room has been entered.
                if (mConv != null) {
                    Message msg = mConv.createSendTextMessage(sendMsgText);
                    msg.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseDesc) {
                            if (responseCode == 0) {
                                ToastUtils.showLong(mContext, "连麦已结束");
                                mVideoLayout.setVisibility(View.GONE);

                            } else {
                                ToastUtils.showShort(mContext, "操作失败");

                            }

                        }
                    });
                    JMessageClient.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Called when the emoji or keyboard panel opens; the body is empty, so opening the panel does
     * not move the chat list.
     */
    private void scrollToBottom() {

    }

    @Override
    public void OnFuncClose() {

    }

}
