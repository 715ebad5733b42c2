/*
 * Runs a co-host video call screen: it fetches push credentials from the server, starts an
 * AliRtcEngine with a local preview and joins a channel, then shows one remote user's camera in a
 * small rounded window that a tap swaps with the full-screen local view. Alongside the call it
 * joins a chat room, through the NIM chat room service when isYunXinSdk is set and through
 * JMessage otherwise, announces the entry with a type 3 JSON message, and renders incoming JSON
 * messages into a list backed by the shared messageList. Engine callbacks are routed through
 * runOnUiThread into updateRemoteDisplay, updateData and removeData, which share the current
 * remote bean in item. The engine only starts after all three permissions are granted and the
 * server answers. Ending the call, by either close control or a received type 12 message, goes
 * through holdUpRtc, which releases the engine, broadcasts a type 12 message and leads to finish.
 */
package com.solririo.feicui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.ChartUserAdapter;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.ChartUserBean;
import com.solririo.feicui.bean.ChatRoomMessage;
import com.solririo.feicui.bean.LiveStream;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtil;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.view.ViewHolder;
import com.solririo.feicui.view.WelcomeComeInDialog;
import com.minminaya.widget.GeneralRoundFrameLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.sdk.SophonSurfaceView;

public class AliRtcChatActivity extends BaseAliRtcUerImActivity {

    private SophonSurfaceView mLocalSurfaceView;
    private AliRtcEngine mAliRtcEngine;
    private String userId;
    private String token;
    private FrameLayout rtcMainLayout;
    private FrameLayout rtcChildLayout;
    private RelativeLayout rtcOptionLayout;
    private BaseModel baseModel = new BaseModel();
    private String appId;
    private String gslb;
    private TextView switchCameraTv;
    private TextView turnNoBeautyTv;
    /**
     * Beauty toggle state: 0 means the effect is off and 1 means it is on; each tap on
     * turnNoBeautyTv flips it.
     */
    private int beautyStatus = 0;
    /**
     * One config object is reused for every setBeautyEffect call, so the levels set when enabling
     * stay in it after disabling.
     */
    private AliRtcEngine.AliRtcBeautyConfig beautyConfig = new AliRtcEngine.AliRtcBeautyConfig();
    private String nonce;
    private GeneralRoundFrameLayout mSurfaceContainer;
    private ChartUserAdapter mUserListAdapter;
    private LinearLayout mVideoLayout;
    /**
     * The remote user bean last passed to updateData; the swap click reads its camera surface, so
     * it must be set before a swap can happen.
     */
    private ChartUserBean item;
    private int screenWidth;
    private int screenHeight;
    private TextView holdUpTv;
    private ListView chatMsgListView;
    private String nickName;
    private CommonAdapter<ChatRoomMessage> msgAdapter;
    private int userLevel;
    /**
     * Backing list shared by every adapter built in this class; each rebuild wraps the same list,
     * so earlier messages are kept across rebuilds.
     */
    private List<ChatRoomMessage> messageList = new ArrayList<>();
    /**
     * Which view fills the screen: 0 means the local preview is full screen with the remote view
     * small, 1 means the reverse.
     */
    private int defaultSelfBigScreen = 0;

    private String liveRoomId;
    private long charRoomId;
    private String pushToken;
    private Conversation mConv;//聊天室会话
    private ImageView closeImg;
    private TextView realOnlineNumberTv;
    private String userPicture;
    private String conferenceId;
    /**
     * Flag values passed to the sub-config listener to pick the camera track (CAMERA) or the
     * screen-share track (SCREEN).
     */
    public static final int CAMERA = 1001;
    public static final int SCREEN = 1002;
    /**
     * Keys passed to getMediaInfoWithUserId when a remote video's stats are shown in a toast.
     */
    public static final String[] VIDEO_INFO_KEYS = {"Width", "Height", "FPS"
            , "LossRate"};
    private long timestamp;
    private static final String TAG = AliRtcChatActivity.class.getName();
    private static final int PERMISSION_REQ_ID = 2;
    /**
     * The order here must match the grantResults indexes read in onRequestPermissionsResult: audio
     * at 0, camera at 1, storage at 2.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private Intent mForeServiceIntent;

    /**
     * Chooses the chat backend: true uses the NIM chat room calls, false uses the JMessage chat
     * room entered in initChatRoom. Nothing in this class reassigns it.
     */
    private boolean isYunXinSdk = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alirtc_activity_chat);
        // Registers this activity with JMessageClient so that ChatRoomMessageEvent objects reach
        // onEventMainThread below.
        JMessageClient.registerEventReceiver(this);
        initView();
        // Identity values come from SharedPreferences; userId is later replaced by the value the
        // server returns in getPushStreamInfo.
        token = SpUtils.getString(this, "Token");
        userId = SpUtils.getString(this, "uid");
        userLevel = SpUtils.getInt(this, "level");
        nickName = SpUtils.getString(this, "weChat_nickname");
        liveRoomId = getIntent().getStringExtra("liveRoomId");
        charRoomId = getIntent().getLongExtra("chatRoomId", 0);
        yxCahtRoomId = getIntent().getStringExtra("yxCahtRoomId");
        userPicture = SpUtils.getString(this, "weChat_head");
        chatMsgListView = findViewById(R.id.chat_msg_list_view);
        realOnlineNumberTv = findViewById(R.id.online_number_tv);
        turnNoBeautyTv = findViewById(R.id.turn_on_beauty_tv);
        switchCameraTv = findViewById(R.id.switch_camera_tv);
        closeImg = findViewById(R.id.close_pusher_img);
        // 权限处理
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            getPushStreamInfo();
        }
        // The chat room is joined whether or not permissions were granted, so chat can run before
        // the video engine exists.
        if (isYunXinSdk) {
            initYunXinIm();
            toRoom();
        } else {
            initChatRoom(charRoomId);
        }
        turnNoBeautyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enabling sets smoothness and whitening to 1 each; disabling passes the same
                // config with false. Both branches call the engine directly, so it must already
                // exist when the button is tapped.
                if (beautyStatus == 0) {
                    beautyStatus = 1;
                    beautyConfig.smoothnessLevel = 1;
                    beautyConfig.whiteningLevel = 1;
                    mAliRtcEngine.setBeautyEffect(true, beautyConfig);
                    turnNoBeautyTv.setText("关闭美颜");
                } else {
                    beautyStatus = 0;
                    mAliRtcEngine.setBeautyEffect(false, beautyConfig);
                    turnNoBeautyTv.setText("打开美颜");
                }
            }
        });
        switchCameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between the front and rear camera on the running engine.
                mAliRtcEngine.switchCamera();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both close controls run the same teardown, set RESULT_OK for the caller and
                // finish.
                holdUpRtc();
                setResult(RESULT_OK);
                finish();
            }
        });
        holdUpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holdUpRtc();
                setResult(RESULT_OK);
                finish();
            }
        });
        screenWidth = Utils.getScreenWidth(this);
        screenHeight = Utils.getScreenHeight(this);
        mSurfaceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No swap is possible until a remote camera surface has been attached through
                // updateData.
                if (item == null || item.mCameraSurface == null) {
                    return;
                }
                // State 0 to 1: the local view shrinks to the small corner window and the remote
                // camera fills the screen.
                if (defaultSelfBigScreen==0){
                    defaultSelfBigScreen=1;
                    // Putting the local surface on top lets the small local window draw over the
                    // full-screen remote surface.
                    mLocalSurfaceView.setZOrderOnTop(true);
                    mLocalSurfaceView.setZOrderMediaOverlay(true);
                    FrameLayout.LayoutParams localLayoutParams= (FrameLayout.LayoutParams) mLocalSurfaceView.getLayoutParams();
                    // Same 280 by 330 size and margins that updateData gives the remote window, so
                    // the two views simply trade places.
                    localLayoutParams.width=280;
                    localLayoutParams.height=330;
                    localLayoutParams.rightMargin=40;
                    localLayoutParams.bottomMargin=135;
                    localLayoutParams.gravity= Gravity.BOTTOM|Gravity.RIGHT;
                    mLocalSurfaceView.setLayoutParams(localLayoutParams);
                    mLocalSurfaceView.setBackground(new BitmapDrawable());
                    // The remote surface gives up its on-top z-order so it no longer covers the
                    // local window.
                    item.mCameraSurface.setZOrderOnTop(false);
                    item.mCameraSurface.setZOrderMediaOverlay(false);
                    // Keeps the option controls drawn above the views that were just resized.
                    rtcChildLayout.bringChildToFront(rtcOptionLayout);
                    rtcChildLayout.updateViewLayout(rtcOptionLayout,rtcOptionLayout.getLayoutParams());
                    //主播视图显示到全屏
                    FrameLayout.LayoutParams layoutParams1= (FrameLayout.LayoutParams) item.mCameraSurface.getLayoutParams();
                    // -1 is MATCH_PARENT, so the remote camera surface fills its container.
                    layoutParams1.width=-1;
                    layoutParams1.height=-1;
                    layoutParams1.rightMargin=0;
                    layoutParams1.bottomMargin=0;
                    item.mCameraSurface.setLayoutParams(layoutParams1);
                    item.mCameraSurface.setBackground(new BitmapDrawable());

                    // The remote view's outer containers are widened to full size so the
                    // full-screen remote surface is not clipped to the small-window bounds.
                    FrameLayout.LayoutParams mVideoLayoutp= (FrameLayout.LayoutParams) mVideoLayout.getLayoutParams();
                    mVideoLayoutp.width=-1;
                    mVideoLayoutp.height=-1;
                    mVideoLayoutp.bottomMargin=0;
                    mVideoLayoutp.gravity=Gravity.BOTTOM|Gravity.RIGHT;
                    mVideoLayout.setLayoutParams(mVideoLayoutp);

                    LinearLayout.LayoutParams mSurfaceContainerp= (LinearLayout.LayoutParams) mSurfaceContainer.getLayoutParams();
                    // -2 is WRAP_CONTENT, so the container sizes itself to the now full-size
                    // remote surface.
                    mSurfaceContainerp.width=-2;
                    mSurfaceContainerp.height=-2;
                    mSurfaceContainerp.bottomMargin=0;
                    mSurfaceContainer.setLayoutParams(mSurfaceContainerp);
                    // Raises the local surface above its siblings inside the main layout so the
                    // small window is not hidden.
                    rtcMainLayout.bringChildToFront(mLocalSurfaceView);
                    rtcMainLayout.updateViewLayout(mLocalSurfaceView,mLocalSurfaceView.getLayoutParams());
                }else {
                    // State 1 to 0: the remote view goes back to the small on-top window and the
                    // local preview fills the screen again.
                    defaultSelfBigScreen=0;
                    item.mCameraSurface.setZOrderOnTop(true);
                    item.mCameraSurface.setZOrderMediaOverlay(true);
                    mLocalSurfaceView.setZOrderOnTop(false);
                    mLocalSurfaceView.setZOrderMediaOverlay(false);

                    //主播视图
                    rtcMainLayout.bringChildToFront(rtcChildLayout);
                    rtcMainLayout.updateViewLayout(rtcChildLayout,rtcChildLayout.getLayoutParams());
                    // Restores the small-window values that updateData first applied to the remote
                    // surface.
                    FrameLayout.LayoutParams layoutParams1= (FrameLayout.LayoutParams) item.mCameraSurface.getLayoutParams();
                    layoutParams1.width=280;
                    layoutParams1.height=330;
                    layoutParams1.rightMargin=40;
                    layoutParams1.bottomMargin=135;
                    item.mCameraSurface.setLayoutParams(layoutParams1);

                    FrameLayout.LayoutParams mVideoLayoutp= (FrameLayout.LayoutParams) mVideoLayout.getLayoutParams();
                    // The video container shrinks back to wrap the small remote window.
                    mVideoLayoutp.width=-2;
                    mVideoLayoutp.height=-2;
                    mVideoLayout.setLayoutParams(mVideoLayoutp);


                    //自己的视图
                    FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) mLocalSurfaceView.getLayoutParams();
                    // The local preview goes back to MATCH_PARENT with no margins.
                    layoutParams.width=-1;
                    layoutParams.height=-1;
                    layoutParams.rightMargin=0;
                    layoutParams.bottomMargin=0;
                    mLocalSurfaceView.setLayoutParams(layoutParams);
                    mLocalSurfaceView.setBackground(new BitmapDrawable());
                    item.mCameraSurface.setBackground(new BitmapDrawable());
                    rtcMainLayout.bringChildToFront(rtcChildLayout);
                    rtcMainLayout.updateViewLayout(rtcChildLayout,rtcChildLayout.getLayoutParams());
                }

            }
        });
    }

    /** Taps routed by AliRtcChatActivity_ViewBinding go to the listeners set in onCreate. */
    public void onClick(View view) {
        // Only the close image id is handled; performClick sends it through the listener set in
        // onCreate, so teardown runs along one path. Other ids are ignored.
        if (view.getId() == R.id.close_pusher_img) closeImg.performClick();
    }

    //检查权限
    private boolean checkSelfPermission(String permission, int requestCode) {
        // If the permission is missing, all three in REQUESTED_PERMISSIONS are requested together
        // and false is returned; the result arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQ_ID) {
            // All three results must be granted; the indexes follow the order of
            // REQUESTED_PERMISSIONS.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                //权限全部允许后初始化引擎进行预览
                getPushStreamInfo();
            } else {
                // Any denial shows the needed permissions and closes the screen, so the engine
                // never starts.
                ToastUtils.showShort(this, "Need permissions " + Manifest.permission.RECORD_AUDIO +
                        "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                finish();
            }
        }
    }

    private void getPushStreamInfo() {
        // Fetches the RTC push credentials on the io scheduler and handles the result on the main
        // thread; ErrorTransformer turns failures into ResponeThrowable for onError.
        baseModel.getRtcPushStreamAddress(userId, token, liveRoomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<LiveStream>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // Code 200 errors are not shown to the user; every other code shows its
                        // message.
                        if (e.getCode() != 200) {
                            ToastUtils.showShort(AliRtcChatActivity.this, e.getMsg());
                        }
                    }

                    @Override
                    public void onNext(LiveStream liveStream) {
                        super.onNext(liveStream);
                        // A null response leaves the engine unstarted with no message to the user.
                        if (liveStream != null) {
                            appId = liveStream.getAppId();
                            nonce = liveStream.getNonce();
                            // Only the first gslb address from the response is used; joinChannel
                            // wraps it back into a one-element array.
                            gslb = liveStream.getGslb().get(0);
                            // The timestamp arrives as text and is parsed into a long for
                            // AliRtcAuthInfo.
                            timestamp = Long.valueOf(liveStream.getTimestamp());
                            pushToken = liveStream.getToken();
                            conferenceId = liveStream.getChannelId();
                            // userId is replaced by the server's value; later chat JSON and the
                            // self-check in showMsg use this new value.
                            userId = liveStream.getUserId();
                            // Starts the engine only once every credential field above has been
                            // filled.
                            initRTCEngineAndStartPreview();
                        }
                    }
                });

    }

    private void initView() {
        mLocalSurfaceView = findViewById(R.id.sf_local_view);
        rtcMainLayout = findViewById(R.id.rtc_main_layout);
        rtcChildLayout = findViewById(R.id.rtc_child_layout);
        rtcOptionLayout = findViewById(R.id.rtc_option_layout);
        mSurfaceContainer = findViewById(R.id.chart_content_user_item_surface_container);
        mVideoLayout = findViewById(R.id.chart_content_user_video_layout);
        holdUpTv = findViewById(R.id.host_hold_up_tv);
        // A translucent surface format lets views behind the local preview show through where it
        // has no opaque content.
        mLocalSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    private void initRTCEngineAndStartPreview() {
        AliRtcEngine.setH5CompatibleMode(0);
        // The engine is created only once; a second credential response while it exists does
        // nothing.
        if (mAliRtcEngine == null) {
            mAliRtcEngine = AliRtcEngine.getInstance(getApplicationContext());
            // Both listeners are attached before joining so that no join, subscribe or remote-user
            // callback is missed.
            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            mAliRtcEngine.setCameraZoom(1.0F, false, true);
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
            // The local canvas must be configured before startPreview so the preview has a view to
            // render into; joining comes last.
            initLocalView(mLocalSurfaceView);
            startPreview();

            joinChannel(appId, nonce, gslb, timestamp, pushToken, conferenceId, userId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the pending welcome-dialog dismissals so the handler does not touch dialogs after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Releases the engine if holdUpRtc did not already do so.
        if (mAliRtcEngine != null) {
            mAliRtcEngine.destroy();
            mAliRtcEngine = null;
        }
    }

    private void holdUpRtc() {
        // The engine is left and destroyed first; if it is already null, leaveChannel throws and
        // the catch moves straight on to sending the close message.
        try {
            //离开频道
            mAliRtcEngine.leaveChannel();
            if (mAliRtcEngine != null) {
                mAliRtcEngine.destroy();
                mAliRtcEngine = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Type 12 is the close message that showMsg answers by running this same teardown on
            // the receiving side; the two count fields are sent blank.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 12);
            jsonObject.put("userId", userId);
            jsonObject.put("name", nickName);
            jsonObject.put("level", userLevel);
            jsonObject.put("content", nickName + ":关闭连麦");
            jsonObject.put("userPicture", userPicture);
            jsonObject.put("onlineUserNumber", "");
            jsonObject.put("realOnlineUserNumber", "");
            jsonObject.put("liveRoomId", liveRoomId);
            String jsonStr = jsonObject.toString();
            // NIM path: finish is called from the send callback. When the caller finishes right
            // after this method returns, as both click handlers do, isFinishing is already true in
            // the callback and it does nothing.
            if (isYunXinSdk) {
                com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(yxCahtRoomId, jsonStr);
                NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                if (!isFinishing()) {
                                    RDZLog.i("聊天室关闭连麦消息发送成功:");
                                    ToastUtils.showLong(AliRtcChatActivity.this, "连麦已结束");
                                    finish();
                                }

                            }

                            @Override
                            public void onFailed(int i) {
                                if (!isFinishing()) {
                                    RDZLog.i("发送关闭连麦消息失败:" + i);
                                    finish();
                                }
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                if (!isFinishing()) {
                                    RDZLog.i("发送闭连麦消息异常:" + throwable.getMessage());
                                    ToastUtil.shortToast(AliRtcChatActivity.this, "发送关闭连麦消息异常！");
                                    finish();
                                }

                            }
                        });
            } else {
                // JMessage path: the send is queued with a callback that only toasts the result,
                // and the screen finishes at once without waiting for it. If no conversation
                // exists yet, nothing is sent and nothing finishes here.
                if (mConv != null) {
                    cn.jpush.im.android.api.model.Message message = mConv.createSendTextMessage(jsonStr);
                    message.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                ToastUtils.showLong(AliRtcChatActivity.this, "连麦已结束");
                            } else {
                                ToastUtils.showShort(AliRtcChatActivity.this, "操作失败");
                            }
                        }
                    });
                    JMessageClient.sendMessage(message);
                    finish();
                } else {
                    Log.e("xx", "mConv==null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Engine callbacks for subscribe, join, unsubscribe and errors; view work is posted to the UI
     * thread by the helpers they call.
     */
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        // 开始订阅操作的回调
        @Override
        public void onSubscribeResult(String uid, int error, AliRtcEngine.AliRtcVideoTrack track,
                                      AliRtcEngine.AliRtcAudioTrack audioTrack) {
            // Only a successful subscription updates the remote display; failed ones are ignored.
            if (error == 0) {
                updateRemoteDisplay(uid, audioTrack, track);
            }
        }

        // 加入频道的回调
        @Override
        public void onJoinChannelResult(int result) {
            // The join result is shown through runOnUiThread because a toast must be made on the
            // UI thread; 0 means success.
            runOnUiThread(() -> {
                if (result == 0) {
                    ToastUtils.showShort(AliRtcChatActivity.this, "连麦成功");
                } else {
                    ToastUtils.showShort(AliRtcChatActivity.this, "加入频道失败 错误码:" + result);
                }
            });
        }

        //取消订阅操作的回调
        @Override
        public void onUnsubscribeResult(int error, String uid) {
            // Passing AliRtcVideoTrackNo makes updateRemoteDisplay build a bean with no surfaces,
            // so no remote view is attached.
            updateRemoteDisplay(uid, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
        }

        //发生错误的回调
        @Override
        public void onOccurError(int error) {
            // Every engine error goes through processOccurError, which reacts only to specific
            // codes.
            processOccurError(error);

        }
    };

    /**
     * Remote track and presence notices; all are funneled into the same display and data helpers
     * used by the subscribe callbacks.
     */
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {
        @Override
        public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
            updateRemoteDisplay(uid, audioTrack, videoTrack);
        }

        // 远端用户unPublish音视频通知
        @Override
        public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
            updateRemoteDisplay(uid, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo,
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
        }

        // 远端用户上线回调
        @Override
        public void onRemoteUserOnLineNotify(String uid) {
            // Going online only records the user and shows the video layout; the surface appears
            // later, when a track notice reaches updateRemoteDisplay.
            addRemoteUser(uid);
        }

        // 远端用户下线回调
        @Override
        public void onRemoteUserOffLineNotify(String uid) {
            Log.e("xx", "通知用户下线==RTC====");
            // Going offline clears the whole remote window, since this screen shows at most one
            // remote user.
            removeRemoteUser(uid);
        }

    };

    /**
     * Mirrors a remote view or shows its stats, keyed by the CAMERA and SCREEN flags.
     */
    private ChartUserAdapter.OnSubConfigChangeListener mOnSubConfigChangeListener = new ChartUserAdapter.OnSubConfigChangeListener() {
        @Override
        public void onFlipView(String uid, int flag, boolean flip) {
            // If the user is unknown to the engine or has no canvas for the chosen track, nothing
            // changes.
            AliRtcRemoteUserInfo userInfo = mAliRtcEngine.getUserInfo(uid);
            switch (flag) {
                case CAMERA:
                    if (userInfo != null) {
                        AliRtcEngine.AliVideoCanvas cameraCanvas = userInfo.getCameraCanvas();
                        if (cameraCanvas != null) {
                            // flip true enables mirroring on all render paths and false disables
                            // it; the canvas is then re-applied so the change takes effect.
                            cameraCanvas.mirrorMode = flip ? AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled
                                    : AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable;
                            mAliRtcEngine.setRemoteViewConfig(cameraCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                        }
                    }
                    break;
                case SCREEN:
                    if (userInfo != null) {
                        AliRtcEngine.AliVideoCanvas screenCanvas = userInfo.getScreenCanvas();
                        if (screenCanvas != null) {
                            screenCanvas.mirrorMode = flip ? AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled
                                    : AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable;
                            mAliRtcEngine.setRemoteViewConfig(screenCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onShowVideoInfo(String uid, int flag) {
            // An unknown flag keeps AliRtcVideoTrackNo, and the stats query is still made with
            // that track.
            AliRtcEngine.AliRtcVideoTrack track = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo;
            switch (flag) {
                case CAMERA:
                    track = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera;
                    break;
                case SCREEN:
                    track = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen;
                    break;
                default:
                    break;
            }
            if (mAliRtcEngine != null) {
                // Returns the Width, Height, FPS and LossRate values as one string, which is shown
                // as-is in a short toast.
                String mediaInfo = mAliRtcEngine.getMediaInfoWithUserId(uid, track, VIDEO_INFO_KEYS);
                Toast.makeText(AliRtcChatActivity.this, mediaInfo, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void startPreview() {
        // Does nothing before the engine exists; a preview failure is only printed, so the join
        // that follows still runs.
        if (mAliRtcEngine == null) {
            return;
        }
        try {
            mAliRtcEngine.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLocalView(SophonSurfaceView surfaceViewLocal) {
        // The local preview keeps the screen on and stays below other surfaces, so the remote
        // window created by createCanvasIfNull can draw over it.
        surfaceViewLocal.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        surfaceViewLocal.getHolder().setKeepScreenOn(true);
        surfaceViewLocal.setZOrderOnTop(false);
        surfaceViewLocal.setZOrderMediaOverlay(false);

        // 如果不使用默认SurfaceView，可以自定义继承自BaseSurfaceView的View，注意需要重写onMeasure自行绘制宽高
        // 处理好和其他view的层级关系
        AliRtcEngine.AliVideoCanvas aliVideoCanvas = new AliRtcEngine.AliVideoCanvas();
        // Auto render mode is left to the engine to decide how the camera frame fits the view.
        aliVideoCanvas.view = surfaceViewLocal;
        aliVideoCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        if (mAliRtcEngine != null) {
            mAliRtcEngine.setLocalViewConfig(aliVideoCanvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        }

    }

    /**
     * Builds AliRtcAuthInfo from the fields filled by getPushStreamInfo; without an engine it
     * returns quietly.
     */
    private void joinChannel(String appId, String nonce, String gslb, long timestamp, String token, String conferenceId, String userId) {
        if (mAliRtcEngine == null) {
            return;
        }
        AliRtcAuthInfo allRtcAuthInfo = new AliRtcAuthInfo();
        allRtcAuthInfo.setAppid(appId);
        allRtcAuthInfo.setNonce(nonce);
        allRtcAuthInfo.setGslb(new String[]{gslb});
        allRtcAuthInfo.setTimestamp(timestamp);
        allRtcAuthInfo.setToken(token);
        allRtcAuthInfo.setConferenceId(conferenceId);
        // userId + "" yields the string "null" when userId is null, so the engine always receives
        // a non-null id.
        allRtcAuthInfo.setUserId(userId + "");
        // Auto publish and subscribe make the engine send the local stream and pull remote streams
        // itself, which in turn fires onSubscribeResult and the track notices.
        mAliRtcEngine.setAutoPublishSubscribe(true, true);
        mAliRtcEngine.joinChannel(allRtcAuthInfo, userId + "");
    }

    private void addRemoteUser(String uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                // The engine's user record is needed for the id and display name; unknown users
                // are skipped.
                AliRtcRemoteUserInfo userInfo = mAliRtcEngine.getUserInfo(uid);
                if (userInfo != null) {
                    ChartUserBean item = convertRemoteUserToUserData(userInfo);
                    mVideoLayout.setVisibility(View.VISIBLE);
                    updateData(item, true);
                }
            }
        });

    }

    private void removeRemoteUser(String uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // removeData ignores both arguments and always clears the one remote window.
                removeData(userId, true);
            }


        });

    }

    private void updateRemoteDisplay(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack vt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                // A user the engine no longer knows is ignored, which covers notices that arrive
                // after the user has left.
                AliRtcRemoteUserInfo userInfo = mAliRtcEngine.getUserInfo(uid);
                if (userInfo == null) {
                    return;
                }

                AliRtcEngine.AliVideoCanvas cameraCanvas = userInfo.getCameraCanvas();
                AliRtcEngine.AliVideoCanvas screenCanvas = userInfo.getScreenCanvas();
                AliRtcEngine.AliVideoCanvas newCameraCanvas = null;
                AliRtcEngine.AliVideoCanvas newScreenCanvas;
                // The track decides which canvases exist: No gives none, Camera gives a camera
                // canvas, Screen gives a screen canvas, Both gives both. Each new canvas is
                // registered with the engine before the bean is built.
                if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
                    newCameraCanvas = null;
                    newScreenCanvas = null;
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                    newCameraCanvas = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(newCameraCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                    newScreenCanvas = null;
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                    newScreenCanvas = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(newScreenCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
                    newCameraCanvas = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(newCameraCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                    newScreenCanvas = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(newScreenCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else {
                    return;
                }
                // Every change replaces item through updateData, including the no-track case,
                // which leaves item with a null surface and disables the swap click.
                ChartUserBean item = convertRemoteUserInfo(userInfo, newCameraCanvas, newScreenCanvas);
                updateData(item, true);
            }
        });
    }

    private ChartUserBean convertRemoteUserToUserData(AliRtcRemoteUserInfo remoteUserInfo) {
        final String uid = remoteUserInfo.getUserID();
        // Mirror flags start false; the bean carries no surfaces yet, so updateData only records
        // it.
        ChartUserBean chartUserBean = createDataIfNull(uid);
        chartUserBean.mUserId = uid;
        chartUserBean.mUserName = remoteUserInfo.getDisplayName();
        chartUserBean.mIsCameraFlip = false;
        chartUserBean.mIsScreenFlip = false;
        return chartUserBean;
    }

    public ChartUserBean createDataIfNull(String uid) {
        // Always returns a fresh bean; the uid is not used, so no bean is reused between calls.
        return new ChartUserBean();
    }

    public void updateData(ChartUserBean item, boolean isVideo) {
        // Stores the bean first, even when it has no surface, because the swap click reads item.
        this.item = item;
        if (this.item.mCameraSurface != null) {
            // A view can only have one parent, so the surface is removed from its old FrameLayout
            // before being added to the container; otherwise addView would throw.
            ViewParent parent = this.item.mCameraSurface.getParent();
            if (parent != null) {
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeAllViews();
                }
                mSurfaceContainer.removeAllViews();
            }
            // The corner radius of 10 is applied before the surface is added to the container.
            setSurfaceViewCorner(10);
            mSurfaceContainer.addView(this.item.mCameraSurface);
            FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) this.item.mCameraSurface.getLayoutParams();
            // The remote window starts at 280 by 330 with a 40 right and 135 bottom margin,
            // matching the small-window values used by the swap click.
            layoutParams.width=280;
            layoutParams.height=330;
            layoutParams.rightMargin=40;
            layoutParams.bottomMargin=135;
            this.item.mCameraSurface.setLayoutParams(layoutParams);
            this.item.mCameraSurface.setBackground(new BitmapDrawable());
            FrameLayout.LayoutParams mVideoLayoutp= (FrameLayout.LayoutParams) mVideoLayout.getLayoutParams();
            // The video container wraps the small window and sits at the bottom right.
            mVideoLayoutp.width=-2;
            mVideoLayoutp.height=-2;
            mVideoLayoutp.gravity=Gravity.BOTTOM|Gravity.RIGHT;
            mVideoLayout.setLayoutParams(mVideoLayoutp);
        }
    }

    private void setSurfaceViewCorner(int corner) {
        //设置圆角资源
        item.mCameraSurface.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is rebuilt from the view's current visible size on screen; for
                // example, a fully visible 280 by 330 view gives the rectangle from 0,0 to 280,330
                // with corners of radius 10.
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                Rect selfRect = new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0);
                outline.setRoundRect(selfRect, corner);
            }
        });
        // Clipping to the outline is what makes the rounded corners visible on the surface.
        item.mCameraSurface.setClipToOutline(true);
    }

    public void removeData(String uid, boolean isVideo) {
        // Clears the remote surface and hides the video container; item is left as it was.
        mSurfaceContainer.removeAllViews();
        mVideoLayout.setVisibility(View.GONE);
    }

    private AliRtcEngine.AliVideoCanvas createCanvasIfNull(AliRtcEngine.AliVideoCanvas videoCanvas) {
        // An existing canvas that already has a view is reused, so repeated track notices do not
        // create new surfaces.
        if (videoCanvas != null && videoCanvas.view != null) {
            return videoCanvas;
        }
        videoCanvas = new AliRtcEngine.AliVideoCanvas();
        SophonSurfaceView view = new SophonSurfaceView(this);
        // New remote surfaces sit on top of the window and of other media surfaces, so the small
        // remote window draws over the full-screen local preview.
        view.setZOrderOnTop(true);
        view.setZOrderMediaOverlay(true);
        videoCanvas.view = view;
        videoCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        return videoCanvas;
    }

    private ChartUserBean convertRemoteUserInfo(AliRtcRemoteUserInfo remoteUserInfo, AliRtcEngine.AliVideoCanvas cameraCanvas,
                                                AliRtcEngine.AliVideoCanvas screenCanvas) {
        ChartUserBean chartUserBean = createDataIfNull(remoteUserInfo.getUserID());
        chartUserBean.mUserId = remoteUserInfo.getUserID();
        chartUserBean.mUserName = remoteUserInfo.getDisplayName();
        // Surfaces come only from the given canvases; each flip flag is true only when its canvas
        // exists and has mirroring fully enabled.
        chartUserBean.mCameraSurface = null == cameraCanvas ? null : cameraCanvas.view;
        chartUserBean.mIsCameraFlip = null != cameraCanvas && cameraCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled;
        chartUserBean.mScreenSurface = null == screenCanvas ? null : screenCanvas.view;
        chartUserBean.mIsScreenFlip = null != screenCanvas && screenCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled;

        return chartUserBean;
    }

    /**
     * Only the two codes below lead to the exit dialog; every other error code is ignored.
     */
    private void processOccurError(int error) {
        // 会话失效或用户冲突时退出
        if (error == 16908812 || error == 33620229) {
            noSessionExit(error);
        }
    }

    private void noSessionExit(int error) {
        // The dialog is built through runOnUiThread because dialogs must be created on the UI
        // thread.
        runOnUiThread(() -> {
            //Session失效，弹框提示，退出
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            String message = "发生错误，请退出房间";
            alertDialogBuilder.setTitle("ErrorCode : " + error).setMessage(message).setPositiveButton("确定",
                    (dialog, whichButton) -> {
                        dialog.dismiss();
                        // Confirming leaves the room through the normal back-press path.
                        onBackPressed();
                    }).create().show();
        });
    }

    @Override
    protected void joinYunXinImOK() {
        // Runs once the NIM chat room is joined and announces the entry with a type 3 message
        // built like the one in initChatRoom.
        super.joinYunXinImOK();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 3);
            jsonObject.put("userId", userId);
            jsonObject.put("liveRoomId", liveRoomId);
            jsonObject.put("name", nickName);
            jsonObject.put("level", userLevel);
            jsonObject.put("content", nickName + ":进入直播间");
            jsonObject.put("userPicture", userPicture);
            jsonObject.put("onlineUserNumber", "");
            jsonObject.put("realOnlineUserNumber", "");
        } catch (JSONException e) {
            // A JSON error is only printed; the message is still sent with whatever fields were
            // added before the error.
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        // The JSON string is sent as the text of a NIM chat room message to the room id held in
        // yxCahtRoomId.
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(yxCahtRoomId, jsonStr);
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Success adds a local entry line for this user and rebuilds the adapter;
                        // nothing is shown if the screen is already finishing.
                        if (!isFinishing()) {
                            RDZLog.i("进入直播间消息发送成功:");
                            ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
                            chatRoomMessage.setShowText(nickName + ":进入直播间");
                            chatRoomMessage.setUserName(nickName);
                            chatRoomMessage.setUserPicture(userPicture);
                            chatRoomMessage.setUserId(userId);
                            chatRoomMessage.setVipLevel(userLevel);
                            messageList.add(chatRoomMessage);
                            // The adapter is rebuilt over the same messageList, so earlier lines
                            // stay in view.
                            msgAdapter = new CommonAdapter<ChatRoomMessage>(AliRtcChatActivity.this, messageList, R.layout.item_chatroom_conv) {
                                @Override
                                public void convert(ViewHolder viewHolder, ChatRoomMessage item) {
                                    LinearLayout chatLayout = viewHolder.getConvertView().findViewById(R.id.chat_root_layout);
                                    Drawable d = chatLayout.getBackground();
                                    // The row background is set to alpha 100 out of 255, making it
                                    // partly transparent.
                                    d.setAlpha(100);
                                    // 转义用户内容，避免被当作HTML解析
                                    String userMsg = item.getShowText() != null ? TextUtils.htmlEncode(item.getShowText()) : null;
                                    String userName = item.getUserName() != null ? TextUtils.htmlEncode(item.getUserName()) : null;
                                    int vipLevel = item.getVipLevel();
                                    TextView textView = viewHolder.getConvertView().findViewById(R.id.msg_img_txt_content_tv);
                                    // Level -1 shows a fixed room notice instead of a user line.
                                    if (vipLevel == -1) {
                                        textView.setText(Html.fromHtml("<font color=\"#FFFFFF\">" + "欢迎进入直播间，严禁发布广告、联系方式等消息，请文明发言！" + "</font>", imageGetter, null));
                                    } else {
                                        // Levels 0 to 3 each pick a badge drawable whose resource
                                        // id goes into the img src as a number, which imageGetter
                                        // turns back into a drawable; for example level 2 gives
                                        // the icon_dasheng badge, the name in green and the
                                        // message in white. Any other level renders an empty line.
                                        textView.setText(Html.fromHtml(vipLevel == 0 ? "<img src=\"" + R.drawable.icon_cuiyou + "\" /> <font color=\"#19A553\">" +
                                                        userName + "：" + "</font><font color=\"#FFFFFF\">" + userMsg + "</font>" :
                                                vipLevel == 1 ? "<img src=\"" + R.drawable.icon_laotie + "\" /> <font color=\"#19A553\">" +
                                                        userName + "：" + "</font><font color=\"#FFFFFF\">" + userMsg + "</font>" :
                                                        vipLevel == 2 ? "<img src=\"" + R.drawable.icon_dasheng + "\" /> <font color=\"#19A553\">" +
                                                                userName + "：" + "</font><font color=\"#FFFFFF\">" + userMsg + "</font>" :
                                                                vipLevel == 3 ? "<img src=\"" + R.drawable.icon_zhizhun + "\" /> <font color=\"#19A553\">" +
                                                                        userName + "：" + "</font><font color=\"#FFFFFF\">" + userMsg + "</font>" : "", imageGetter, null));
                                    }
                                }
                            };
                            // setAdapter then redraws the list from the new adapter.
                            msgAdapter.notifyDataSetChanged();
                            chatMsgListView.setAdapter(msgAdapter);
                            // Scrolls to the newest line; getCount() - 1 is the last index.
                            chatMsgListView.setSelection(msgAdapter.getCount() - 1);
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        if (!isFinishing()) {
                            ToastUtil.shortToast(AliRtcChatActivity.this, "发送消息失败：" + i);
                            RDZLog.i("进入直播间发送消息失败:" + i);
                        }

                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if (!isFinishing()) {
                            RDZLog.i("进入直播间发送消息异常:" + throwable.getMessage());
                            ToastUtil.shortToast(AliRtcChatActivity.this, "发送消息异常！");
                        }

                    }
                });
    }

    private void initChatRoom(long roomId) {
        // JMessage path: enters the chat room, settles on a conversation, then announces the entry
        // with a type 3 message.
        ChatRoomManager.enterChatRoom(roomId, new cn.jpush.im.android.api.callback.RequestCallback<Conversation>() {
            @Override
            public void gotResult(int errorCode, String desc, Conversation conversation) {
                if (errorCode == 0) {
                    if (conversation == null) {
                        mConv = Conversation.createChatRoomConversation(roomId);
                        Log.e("xx", "创建聊天室");
                    } else {
                        mConv = conversation;
                    }
                    // The conversation from the callback is replaced by a lookup; a new chat room
                    // conversation is created only when the lookup finds none.
                    mConv = JMessageClient.getChatRoomConversation(roomId);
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
                        jsonObject.put("content", nickName + ":进入直播间");
                        jsonObject.put("userPicture", userPicture);
                        jsonObject.put("onlineUserNumber", "");
                        jsonObject.put("realOnlineUserNumber", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String message = jsonObject.toString();
                    // The entry JSON goes out as the body of a text message in the chat room
                    // conversation.
                    cn.jpush.im.android.api.model.Message message1 = mConv.createSendTextMessage(message);
                    message1.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int i, String msg) {
                            // Code 0 means the send worked: a local entry line is added and the
                            // adapter rebuilt. Any other code only shows a toast.
                            if (i == 0) {
                                ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
                                chatRoomMessage.setShowText(nickName + ":进入直播间");
                                chatRoomMessage.setUserName(nickName);
                                chatRoomMessage.setUserPicture(userPicture);
                                chatRoomMessage.setUserId(userId);
                                chatRoomMessage.setVipLevel(userLevel);
                                messageList.add(chatRoomMessage);
                                msgAdapter = new CommonAdapter<ChatRoomMessage>(AliRtcChatActivity.this, messageList, R.layout.item_chatroom_conv) {
                                    @Override
                                    public void convert(ViewHolder viewHolder, ChatRoomMessage item) {
                                        LinearLayout chatLayout = viewHolder.getConvertView().findViewById(R.id.chat_root_layout);
                                        Drawable d = chatLayout.getBackground();
                                        d.setAlpha(100);
                                        // This adapter fills separate name, content and badge
                                        // views instead of one HTML text view; levels outside 0 to
                                        // 3 leave the badge unchanged.
                                        viewHolder.setText(R.id.nick_name_tv, item.getUserName() + "：");
                                        viewHolder.setText(R.id.msg_content_tv, item.getShowText());
                                        ImageView iconImg = viewHolder.getConvertView().findViewById(R.id.user_vip_img);
                                        int vipLevel = item.getVipLevel();
                                        if (vipLevel == 0) {
                                            iconImg.setImageResource(R.drawable.icon_cuiyou);
                                        } else if (vipLevel == 1) {
                                            iconImg.setImageResource(R.drawable.icon_laotie);
                                        } else if (vipLevel == 2) {
                                            iconImg.setImageResource(R.drawable.icon_dasheng);
                                        } else if (vipLevel == 3) {
                                            iconImg.setImageResource(R.drawable.icon_zhizhun);
                                        }
                                    }
                                };
                                msgAdapter.notifyDataSetChanged();
                                chatMsgListView.setAdapter(msgAdapter);
                                chatMsgListView.setSelection(msgAdapter.getCount() - 1);
                            } else {
                                ToastUtils.showShort(AliRtcChatActivity.this, "消息发送失败");
                            }
                        }
                    });
                    JMessageClient.sendMessage(message1);
                } else {
                    // Code 851003 is let through with no toast and no finish; every other failure
                    // closes the screen.
                    if (errorCode != 851003) {
                        ToastUtils.showShort(AliRtcChatActivity.this, "进入聊天室失败");
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Latest viewer count, written by setRoomUserTotalNum and by incoming chat JSON.
     */
    int realOnlineNumber = 0;

    @Override
    protected synchronized void setRoomUserTotalNum(int roomUserTotalNum) {
        // The count is stored and shown only once the text view is bound; before that, calls leave
        // the number unchanged.
        super.setRoomUserTotalNum(roomUserTotalNum);
        if (realOnlineNumberTv != null) {
            realOnlineNumber = roomUserTotalNum;
            realOnlineNumberTv.setText(realOnlineNumber + "人观看");
        }
    }

    WelcomeComeInDialog welcomeComeInDialog;
    /**
     * Created on the thread that builds the activity, which is the main thread, so the dismissals
     * it handles run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1000 marks a delayed welcome-dialog dismissal; obj carries the dialog to close.
            if (msg.what == 1000) {
                ((WelcomeComeInDialog) msg.obj).dismiss();
            }
        }
    };

    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The img sources in this class are drawable resource ids written as numbers; user
            // text is HTML-escaped first, so it cannot add img tags of its own.
            int resId = Integer.parseInt(source);
            Drawable drawable = getResources().getDrawable(resId);
            // Html.fromHtml needs bounds on the drawable; the intrinsic size keeps the badge at
            // its natural size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    protected void showMsg(List<cn.jpush.im.android.api.model.Message> messages, String json) {
        // Two paths: a non-null list whose size is not 1 is walked message by message and the
        // adapter rebuilt once, while a single message or a null list with a json string is
        // handled on its own below. An empty list skips the loop and only rebuilds the adapter.
        if (messages != null && messages.size() != 1) {
            for (cn.jpush.im.android.api.model.Message message : messages) {
                Log.e("xx", "连麦息内容==" + message.getContent().toJson());
                try {
                    // Each JMessage content JSON holds the sent payload as a string under "text",
                    // so the payload is parsed a second time.
                    String imgTxt = message.getContent().toJson();
                    JSONObject otext = new JSONObject(imgTxt);
                    String text = otext.optString("text");
                    Log.e("xx", "jsonText==" + text);
                    JSONObject jsonObject = new JSONObject(text);
                    int type = jsonObject.optInt("type");
                    // A missing or non-numeric count, such as the blank one this class sends,
                    // keeps the last known value.
                    realOnlineNumber = jsonObject.optInt("realOnlineUserNumber", realOnlineNumber);
                    // The count is shown through runOnUiThread, since this method may run off the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            realOnlineNumberTv.setText(realOnlineNumber + "");
                        }
                    });
                    // Type 3 entries from other users show a welcome dialog; this user's own entry
                    // is skipped by comparing userId.
                    if (type == 3) {
                        String content = jsonObject.optString("name");
                        int level = jsonObject.optInt("userLevel");
                        String uid = jsonObject.optString("userId");
                        if (!userId.equals(uid)) {
                            String userName = jsonObject.optString("name");
                            Log.e("xx", "昵称===" + userName);
                            int vipLevel = jsonObject.optInt("userLevel");
                            WelcomeComeInDialog mWelComeDialog = new WelcomeComeInDialog(AliRtcChatActivity.this, userName, vipLevel);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mWelComeDialog.show();
                                }
                            });
                            android.os.Message message1 = mHandler.obtainMessage();
                            message1.obj = mWelComeDialog;
                            message1.what = 1000;
                            // The dialog is posted for dismissal 3000 ms later through the what
                            // 1000 handler message.
                            mHandler.sendMessageDelayed(message1, 1000 * 3);
                        }
                    } else if (type == 1 || type == 7) {
                        // Types 1 and 7 are both stored as chat lines with content, name, id and
                        // picture.
                        String msgContent = jsonObject.optString("content");
                        String userName = jsonObject.optString("name");
                        String uid = jsonObject.optString("userId");
                        String userPicturs = jsonObject.optString("userPicture");
                        ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
                        chatRoomMessage.setUserId(uid);
                        chatRoomMessage.setUserPicture(userPicturs);
                        chatRoomMessage.setShowText(msgContent);
                        chatRoomMessage.setUserName(userName);
                        messageList.add(chatRoomMessage);
                    } else if (type == 12) {
                        Log.e("xx", "通知连麦用户下线");
                        // Type 12 ends the call on this side too: the engine is released, a type
                        // 12 message is sent, and the screen closes with RESULT_OK.
                        holdUpRtc();
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Log.e("xx", "连麦聊天消息内容==" + messageList.size());
            // The adapter is rebuilt once after the whole batch rather than once per message.
            msgAdapter = new CommonAdapter<ChatRoomMessage>(AliRtcChatActivity.this, messageList, R.layout.item_chatroom_conv) {
                @Override
                public void convert(ViewHolder viewHolder, ChatRoomMessage item) {
                    LinearLayout chatLayout = viewHolder.getConvertView().findViewById(R.id.chat_root_layout);
                    Drawable d = chatLayout.getBackground();
                    d.setAlpha(100);
                    // 转义用户内容，避免被当作HTML解析
                    String userMsg = item.getShowText() != null ? TextUtils.htmlEncode(item.getShowText()) : null;
                    String userName = item.getUserName() != null ? TextUtils.htmlEncode(item.getUserName()) : null;
                    int vipLevel = item.getVipLevel();
                    TextView textView = viewHolder.getConvertView().findViewById(R.id.msg_img_txt_content_tv);
                    if (vipLevel == -1) {
                        textView.setText(Html.fromHtml("<font color=\"#FFFFFF\">" + "欢迎进入直播间，严禁发布广告、联系方式等消息，请文明发言！" + "</font>", imageGetter, null));
                    } else {
                        // Same level-to-badge rendering as the adapter built after joining; levels
                        // outside -1 to 3 render an empty line.
                        textView.setText(Html.fromHtml(vipLevel == 0 ? "<img src=\"" + R.drawable.icon_cuiyou + "\" /> <font color=\"#19A553\">" +
                                        userName + "：" + "</font><font color=\"#FFFFFF\">" + userMsg + "</font>" :
                                vipLevel == 1 ? "<img src=\"" + R.drawable.icon_laotie + "\" /> <font color=\"#19A553\">" +
                                        userName + "：" + "</font><font color=\"#FFFFFF\">" + userMsg + "</font>" :
                                        vipLevel == 2 ? "<img src=\"" + R.drawable.icon_dasheng + "\" /> <font color=\"#19A553\">" +
                                                userName + "：" + "</font><font color=\"#FFFFFF\">" + userMsg + "</font>" :
                                                vipLevel == 3 ? "<img src=\"" + R.drawable.icon_zhizhun + "\" /> <font color=\"#19A553\">" +
                                                        userName + "：" + "</font><font color=\"#FFFFFF\">" + userMsg + "</font>" : "", imageGetter, null));
                    }
                }
            };
            msgAdapter.notifyDataSetChanged();
            chatMsgListView.setAdapter(msgAdapter);
            // Scrolls to the newest line after the batch.
            chatMsgListView.setSelection(msgAdapter.getCount() - 1);
        } else {
            // A JMessage content is unwrapped through its "text" field. A NIM json string is
            // read as the payload object.
            String jsonText = messages != null ? messages.get(0).getContent().toJson() : json;
            RDZLog.i("xxx", "聊天室消息内容:" + jsonText);
            try {
                Log.e("xx", "jsonText==" + jsonText);
                if (messages != null) {
                    // A JMessage payload is unwrapped from its "text" field; a NIM json string is
                    // already the payload.
                    jsonText = new JSONObject(jsonText).optString("text");
                }
                // Any parse failure here falls into the catch below, and the message is dropped.
                JSONObject jsonObject = new JSONObject(jsonText);
                int type = jsonObject.optInt("type");
                if (type == 3) {
                    String content = jsonObject.optString("name");
                    int level = jsonObject.optInt("userLevel");
                    String uid = jsonObject.optString("userId");
                    // Drops entries that are equal as Message objects from the caller's list, if
                    // there is one (NIM messages come as json alone). HashSet does not keep their order.
                    if (messages != null) {
                        HashSet<cn.jpush.im.android.api.model.Message> set = new HashSet<>(messages);
                        messages.clear();
                        messages.addAll(set);
                    }
                    // Only other users' entries get a welcome dialog, dismissed after 3000 ms like
                    // in the batch path.
                    if (!userId.equals(uid)) {
                        String userName = jsonObject.optString("name");
                        Log.e("xx", "昵称===" + userName);
                        int vipLevel = jsonObject.optInt("userLevel");
                        WelcomeComeInDialog mWelComeDialog = new WelcomeComeInDialog(AliRtcChatActivity.this, userName, vipLevel);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWelComeDialog.show();

                            }
                        });
                        android.os.Message message = mHandler.obtainMessage();
                        message.obj = mWelComeDialog;
                        message.what = 1000;
                        mHandler.sendMessageDelayed(message, 1000 * 3);
                    }
                } else if (type == 1 || type == 7) {
                    String msgContent = jsonObject.optString("content");
                    String userName = jsonObject.optString("name");
                    String uid = jsonObject.optString("userId");
                    String userPicturs = jsonObject.optString("userPicture");
                    ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
                    chatRoomMessage.setUserId(uid);
                    chatRoomMessage.setUserPicture(userPicturs);
                    chatRoomMessage.setShowText(msgContent);
                    chatRoomMessage.setUserName(userName);
                    messageList.add(chatRoomMessage);
                    // The line is shown only if an adapter already exists; otherwise it waits in
                    // messageList for the next rebuild.
                    if (msgAdapter != null) msgAdapter.notifyDataSetChanged();
                } else if (type == 12) {
                    Log.e("xx", "通知连麦用户下线");
                    // Same teardown as in the batch path when a type 12 message arrives.
                    holdUpRtc();
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void onEventMainThread(ChatRoomMessageEvent event) {
        // Passes a null json, so showMsg reads the JMessage message contents.
        List<cn.jpush.im.android.api.model.Message> msgs = event.getMessages();
        showMsg(msgs, null);
    }


}
