/*
 * Plays a looping background video behind a login screen and offers WeChat, LINE and
 * verification-code login, with the WeChat and code paths gated on a protocol checkbox. A WeChat
 * authorization code arrives as an EventBus WXEntryEvent and a LINE access token arrives through
 * onActivityResult; each is posted to the backend, and a code-200 reply stores the token and
 * chains into a user-info request. That request copies profile fields into SharedPreferences, then
 * either opens phone binding or logs in to two IM services with imUserName as both account and
 * password. The flags jLoginOk and yxLoginOk are set by those two login callbacks, and toMian
 * opens the main screen only once both are true. The surface callbacks share playPosition and
 * surfaceViewDestroy so playback resumes after the surface is recreated.
 */
package com.solririo.feicui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alivc.rtc.device.utils.StringUtils;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.base.AppConstant;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.bean.WXEntryEvent;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.bean.database.UserEntry;
import com.solririo.feicui.utils.CommonUtils;
import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtil;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.utils.im.DemoCache;
import com.solririo.feicui.utils.im.Preferences;
import com.solririo.feicui.utils.view.SharePreferenceManager;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Video target; frames reach it only after surfaceCreated hands its holder to the player.
     */
    @BindView(R.id.sv_start)
    SurfaceView svStart;
    /**
     * Agreement checkbox; the WeChat and verification-code handlers refuse to continue while it is
     * unchecked, while the LINE branch does not read it.
     */
    @BindView(R.id.agree_protocol_radio)
    CheckBox agreeProtocolChk;
    private SurfaceHolder holder;
    /**
     * Created in init and released in onDestroy; the surface callbacks and onDestroy use it
     * without creating a new one.
     */
    private MediaPlayer player;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;
    private int playPosition;// 记录宿主activity状态改变时的播放位置
    /**
     * Set only when the surface is destroyed during playback while the activity is not finishing;
     * surfaceChanged reads it and clears it.
     */
    private boolean surfaceViewDestroy;
    /**
     * Written from the login responses on the OkHttp worker thread.
     */
    private String userId;
    /**
     * Written on the worker thread and read inside a runnable posted to the UI thread, so the
     * toast shows whatever value the field holds when that runnable runs.
     */
    private int resultCode;
    /**
     * Tags the LINE login intent so onActivityResult can tell its result apart from others.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Set true only by the JMessage success callback and never reset here; toMian needs both this
     * and yxLoginOk.
     */
    private boolean jLoginOk = false;
    private boolean yxLoginOk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login1;
    }

    /**
     * Registers with EventBus first, so a WXEntryEvent can reach onLoginEvent while this screen
     * exists; onDestroy unregisters.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        holder = svStart.getHolder();
        // Without this callback, surfaceCreated would never attach the display and the video would
        // play with no picture.
        holder.addCallback(this);
        holder.setKeepScreenOn(true);// 设置播放时屏幕常亮
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Starts playback once the player reports it is prepared; the isPlaying check skips
            // start when it is already running.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // 播放
                    if (!player.isPlaying()) {
                        player.start();
                    }
                }
            });
            // Raw resources live inside the APK, so the video is passed to the player as a
            // descriptor plus start offset and length.
            AssetFileDescriptor fd = getResources().openRawResourceFd(R.raw.login_video);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            // Fills the whole surface while keeping the aspect ratio, cropping whatever overflows.
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            player.setLooping(true); // 循环播放
            // Synchronous prepare; any failure in this block is only printed, so the screen still
            // works without video.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Ordinary size changes do nothing; only a surface destroyed by surfaceDestroyed during
        // playback is resumed. stop() left the player in the stopped state, which needs prepare
        // before seekTo or start.
        if (surfaceViewDestroy && player != null) {
            try {
                surfaceViewDestroy = false;
                player.prepare();
                // Returns to the position saved on destroy; for example, a surface lost at 12000
                // ms resumes from 12000 ms, not from the start.
                player.seekTo(playPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A recreated surface is a new object, so the player must be pointed at it again each
        // time.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // When the activity is finishing, nothing is saved because onDestroy releases the
            // player; otherwise the position is recorded before stopping.
            if (!this.isFinishing() && player != null && player.isPlaying()) {
                surfaceViewDestroy = true;// 属于activity调用的
                playPosition = player.getCurrentPosition();
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListenerAddData() {
        agreeProtocolChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the first check ever stores the flag and initializes IM; later checks skip
                // both, and unchecking never clears the stored flag.
                if (isChecked && !SpUtils.getBoolean(mContext, "isUserCheck", false)) {//同意
                    SpUtils.putBoolean(mContext, "isUserCheck", true);
                    MyApplication.getAppInstance().initIM();
                }
            }
        });
    }

    /**
     * One handler for four views, routed by id; the two protocol links open their pages without
     * requiring agreement.
     */
    @OnClick({R.id.user_protocol_tv, R.id.privacy_protocol_tv, R.id.wechat_login_btn, R.id.line_login_btn})
    void onClick(View view) {
        if (view.getId() == R.id.user_protocol_tv) {
            startActivity(new Intent(mContext, ServerProtocolActivity.class));
        } else if (view.getId() == R.id.privacy_protocol_tv) {
            startActivity(new Intent(mContext, PrivacyStrategyActivity.class));
        } else if (view.getId() == R.id.wechat_login_btn) {
            //微信登录
            if (agreeProtocolChk.isChecked()) {
                // WeChat authorization is sent only when the client is present; otherwise a hint
                // is shown and nothing is sent.
                if (CommonUtils.isWxAppInstalledAndSupported(this)) {
                    wxAuthorization();
                } else {
                    ToastUtils.showShort(this, "请先安装微信客户端!");
                }
            } else {
                ToastUtils.showShort(mContext, "请先同意《用户协议》和《隐私策略》");
            }
        } else if (view.getId() == R.id.line_login_btn) {
            try {
                // Builds the LINE login intent asking for the profile scope; the outcome comes
                // back through onActivityResult under REQUEST_CODE.
                Intent loginIntent = LineLoginApi.getLoginIntent(
                        view.getContext(),
                        "YOUR_LINE_CHANNEL_ID", new LineAuthenticationParams.Builder()
                                .scopes(Arrays.asList(Scope.PROFILE))
                                .build());
                startActivityForResult(loginIntent, REQUEST_CODE);
            } catch (Exception e) {
                // A failure to build or launch the intent is only logged; the user sees no
                // message.
                Log.e("ERROR", e.toString());
            }
        }
    }




    /**
     * Passes tag 1 to the code screen; getUserInfo opens the same screen with tag 2 when the
     * account has no phone number.
     */
    public void sendVerificationClick(View view) {
        if (view.getId() == R.id.verification_code_login_tv) {
            if (agreeProtocolChk.isChecked()) {
                Intent intent = new Intent(mContext, SendVerificationCodeActivity.class);
                intent.putExtra("tag", 1);
                startActivity(intent);
            } else {
                ToastUtils.showShort(mContext, "请先同意《用户协议》和《隐私策略》");
            }
        }
    }

    // 微信开放平台授权baseApi
    private void wxAuthorization() {
        // Only sends the request; the code it yields reaches this class later as a WXEntryEvent
        // handled by onLoginEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AppConstant.wx_api.sendReq(req);
    }


    /**
     * MAIN thread mode lets WeChatLogin show toasts and the HUD directly, with no posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(WXEntryEvent event) {
        //微信登录
        WeChatLogin(event.getCode(), "11111");
    }

    //登录
    private void WeChatLogin(String code, String token) {
        // Checked before the HUD is shown, so an offline attempt leaves no HUD open.
        if (!Utils.netWorkisConnected(mContext)) {
            ToastUtils.showShort(mContext, getString(R.string.network_disconnected_hint));
            return;
        }

        // When the permission is missing it is requested and this attempt returns before any
        // request or HUD, so the code must be delivered again to log in.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET}, 110);
            return;
        }
        // Dismissed in both onFailure and onResponse, always through runOnUiThread.
        showHUD("正在登录");
        // A new client with 60-second connect, read and write timeouts is built for each call.
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                //设置连接超时时间
                .connectTimeout(60, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(60, TimeUnit.SECONDS)
                //设置写的超时时间
                .writeTimeout(60, TimeUnit.SECONDS).build();
        // Fixed fields UserId "0", Type "1" and Flag "1" go out with the WeChat code and the token
        // argument.
        FormBody postBody = new FormBody.Builder()
                .add("UserId", "0")
                .add("Type", "1")
                .add("Appid", "YOUR_WECHAT_APP_ID")
                .add("Code", code)
                .add("Flag", "1")
                .add("Token", token)
                .build();
        Request request = new Request.Builder()
                .url(HttpServiceInstance.BASE_URL + "Account/WXLogin?")
                .post(postBody)
                .build();

        // enqueue runs the callbacks on an OkHttp worker thread, which is why every UI change
        // below is posted with runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissHUD();
                        if (e instanceof SocketTimeoutException) {// 判断超时异常
                            ToastUtils.showShort(mContext, "微信登录超时，请检查网络！");
                        } else if (e instanceof ConnectException) {// 判断连接异常
                            ToastUtils.showShort(mContext, "微信登录连接异常，请检查网络！");
                        } else {
                            ToastUtils.showShort(mContext, e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread before any posting, since it can be
                // consumed only once.
                final String res = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissHUD();

                    }
                });

                // Code 200 stores the token and calls getUserInfo on this same worker thread; 201
                // shows a toast; any other code only closes the HUD and stores experience.
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // 返回内容含登录令牌，只记录状态码
                    RDZLog.i("微信登录返回===" + jsonObject.optInt("code"));
                    String data = jsonObject.optString("data");
                    resultCode = jsonObject.optInt("code");
                    int experience = jsonObject.optInt("experience");
                    // Stored before the code is checked, and optInt gives 0 when the key is
                    // missing, so a failed reply overwrites the saved value with 0.
                    SpUtils.putInt(mContext, "experience", experience);
                    if (resultCode == 200) {
                        SpUtils.putString(mContext, "Token", data);
                        userId = jsonObject.optString("userId");
                        getUserInfo(data, userId);
                    } else if (resultCode == 201) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(mContext, "未知错误:" + resultCode);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(mContext, "登录失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as WeChatLogin, but only the LINE access token is posted and no permission check
     * is made.
     */
    private void LineLogin(String AccessToken) {
        if (!Utils.netWorkisConnected(mContext)) {
            ToastUtils.showShort(mContext, getString(R.string.network_disconnected_hint));
            return;
        }
        showHUD("正在登录");
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                //设置连接超时时间
                .connectTimeout(60, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(60, TimeUnit.SECONDS)
                //设置写的超时时间
                .writeTimeout(60, TimeUnit.SECONDS).build();
        FormBody postBody = new FormBody.Builder()
                .add("Code", AccessToken)
                .build();
        Request request = new Request.Builder()
                .url(HttpServiceInstance.BASE_URL + "Account/LineLogin?")
                .post(postBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissHUD();
                        if (e instanceof SocketTimeoutException) {// 判断超时异常
                            ToastUtils.showShort(mContext, "登录异常，请检查网络！");
                        } else if (e instanceof ConnectException) {// 判断连接异常
                            ToastUtils.showShort(mContext, "登录连接超时，请检查网络！");
                        } else {
                            ToastUtils.showShort(mContext, e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissHUD();
                    }
                });
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // 返回内容含登录令牌，只记录状态码
                    RDZLog.i("登录返回===" + jsonObject.optInt("code"));
                    String data = jsonObject.optString("data");
                    resultCode = jsonObject.optInt("code");
                    int experience = jsonObject.optInt("experience");
                    SpUtils.putInt(mContext, "experience", experience);
                    // As in the WeChat flow, only 200 moves on to the user-info request.
                    if (resultCode == 200) {
                        SpUtils.putString(mContext, "Token", data);
                        userId = jsonObject.optString("userId");
                        getUserInfo(data, userId);
                    } else if (resultCode == 201) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(mContext, "未知错误:" + resultCode);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(mContext, "登录失败");
                        }
                    });
                }
            }
        });
    }

    //获取用户信息
    private void getUserInfo(String token, final String userId) {
        // Runs with no HUD and is reached from a worker thread; its own callbacks also run on a
        // worker thread.
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                //设置连接超时时间
                .connectTimeout(60, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(60, TimeUnit.SECONDS)
                //设置写的超时时间
                .writeTimeout(60, TimeUnit.SECONDS).build();
        FormBody postBody = new FormBody.Builder()
                .add("Token", token)
                .add("UserId", "" + userId)
                .build();
        Request request = new Request.Builder()
                .url(HttpServiceInstance.BASE_URL + "User/Get?")
                .post(postBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures map to messages by exception type, as in the login requests, and the
                // login screen stays up.
                if (e instanceof SocketTimeoutException) {// 判断超时异常
                    ToastUtils.showShort(mContext, "获取登录信息异常，请检查网络！");
                } else if (e instanceof ConnectException) {// 判断连接异常
                    ToastUtils.showShort(mContext, "获取登录信息超时，请检查网络！");
                } else {
                    ToastUtils.showShort(mContext, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                RDZLog.i("获取用户信息返回==" + "进行极光登录：" + res);
                try {
                    JSONObject jsonObject = new JSONObject(res);

                    // Unlike optString, getJSONObject throws when data is missing or not an
                    // object; the catch below then shows a failure toast.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String roomId = data.optString("liveRoomId");
                    SpUtils.putString(mContext, "room_id", roomId);
                    String uid = data.optString("userId");
                    SpUtils.putString(mContext, "uid", uid);
                    // Chat room ids are stored only when liveRoomId is not "0"; otherwise any
                    // values saved earlier stay in place.
                    if (!roomId.equals("0")) {
                        String room_id_yxchat = data.optString("yxChatRoomId");
                        SpUtils.putString(mContext, "yxchatRoomId", room_id_yxchat);
                        int chatRoomId = data.optInt("chatRoomId");
                        SpUtils.putInt(mContext, "chatRoomId", chatRoomId);
                    }
                    final String imUserName = data.optString("imUserName");
                    String nickName = data.optString("nickName");
                    SpUtils.putString(mContext, "weChat_nickname", nickName);
                    String address = data.optString("address");
                    SpUtils.putString(mContext, "address", address);
                    String phoneNumber = data.optString("phoneNumber");
                    // optString turns a JSON null into the text "null", so both an empty number
                    // and a null one send the user to phone binding with tag 2. That branch starts
                    // no IM login, so toMian never runs from it.
                    if (StringUtils.isEmpty(phoneNumber) || phoneNumber.equals("null")) {
                        Intent intent = new Intent(mContext, SendVerificationCodeActivity.class);
                        intent.putExtra("tag", 2);
                        startActivity(intent);
                    } else {
                        SpUtils.putString(mContext, "mobile", phoneNumber);
                        String picture = data.optString("picture");
                        SpUtils.putString(mContext, "weChat_head", picture);
                        String signature = data.optString("introduction");
                        SpUtils.putString(mContext, "signature", signature);
                        int level = data.optInt("level");
                        SpUtils.putInt(mContext, "level", level);
                        // getInt throws if experience is missing, and the catch then skips both IM
                        // logins even though earlier fields were already saved.
                        int experience = data.getInt("experience");
                        SpUtils.putInt(mContext, "experience", experience);

                        RDZLog.i("IM账户名称：" + imUserName);
                        // imUserName is used as both account and password for both services; the
                        // two logins run at the same time and finish in either order.
                        loginYunXinIm(imUserName, imUserName);

                        // A responseCode of 0 means success; any other code shows the server
                        // message and leaves jLoginOk false.
                        JMessageClient.login(imUserName, imUserName, new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                if (responseCode == 0) {
                                    SpUtils.putBoolean(mContext, "islogin", true);
                                    SharePreferenceManager.setCachedPsw(imUserName);
                                    SharePreferenceManager.setCachedUsername(imUserName);
                                    UserInfo info = JMessageClient.getMyInfo();
                                    // The cached avatar path is set to null when the user has no
                                    // avatar file, so a path from an earlier account does not
                                    // remain.
                                    File avatarFile = info.getAvatarFile();
                                    if (avatarFile != null) {
                                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                                    } else {
                                        SharePreferenceManager.setCachedAvatarPath(null);
                                    }
                                    String name = info.getUserName();
                                    String appKey = info.getAppKey();
                                    RDZLog.i("UserName====" + name + "AppKey=======" + appKey);
                                    // Looked up by name and appKey and saved only when absent, so
                                    // logging in again creates no duplicate entry.
                                    UserEntry user = UserEntry.getUser(name, appKey);
                                    if (user == null) {
                                        user = new UserEntry(name, appKey);
                                        user.save();
                                    }
                                    jLoginOk = true;
                                    toMian();
                                } else {
                                    ToastUtils.showShort(mContext, "登录失败:" + responseMessage);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(mContext, "获取登录信息失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Called by both IM callbacks. Example: Yunxin succeeds first, setting yxLoginOk with jLoginOk
     * still false, so nothing happens; when JMessage then succeeds, both are true and the main
     * screen opens while this one finishes.
     */
    private void toMian() {
        if (jLoginOk && yxLoginOk) {
            ToastUtils.showShort(mContext, "登录成功");
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 云信登录
     */
    public void loginYunXinIm(final String account, final String token) {
        // An empty account skips the login entirely, so yxLoginOk stays false and toMian never
        // navigates.
        if (!TextUtils.isEmpty(account)) {
            // 1.创建登录对象
            LoginInfo info = new LoginInfo(account, token);
            // 2.网易云信登录回调
            RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {

                @Override
                public void onSuccess(LoginInfo param) {
                    RDZLog.i("IM登录成功MainActivity : accid=" + account);
                    // Account and token are cached here and in Preferences before the UI kit is
                    // told of the login.
                    DemoCache.setAccount(account);
                    saveLoginInfo(account, token);
                    NimUIKit.loginSuccess(account);
                    SpUtils.putBoolean(mContext, "islogin", true);
                    SharePreferenceManager.setCachedPsw(account);
                    SharePreferenceManager.setCachedUsername(account);
                    // Setting the flag right before calling toMian lets this callback trigger
                    // navigation when JMessage has already finished.
                    yxLoginOk = true;
                    toMian();
                }

                @Override
                public void onFailed(int code) {
                    RDZLog.i("登录失败MainActivity code: " + code);
                    ToastUtil.shortToast(LoginActivity.this, "IM登录失败code：" + code);

                }

                @Override
                public void onException(Throwable exception) {
                    RDZLog.i("登录异常MainActivity =" + exception.getMessage());
                    ToastUtil.shortToast(LoginActivity.this, "IM登录异常");
                }
            };
            //开始登录
            NIMClient.getService(AuthService.class).login(info).setCallback(callback);
        }
    }

    /**
     * 保存登录信息
     */
    private void saveLoginInfo(String account, String token) {
        // 保存选择状态
        Preferences.saveUserAccount(account);
        // Saves the token next to the account and passes the account to NimUIKit.
        Preferences.saveUserToken(token);

        // 更新loginInfo
        NimUIKit.setAccount(account);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so no WXEntryEvent reaches a destroyed activity; the player is
        // stopped if playing, then released.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // LINE Authentication Module으로부터 로그인 결과를 받는다.
                LineLoginResult loginResult = LineLoginApi.getLoginResultFromIntent(data);
                RDZLog.i("result=" + loginResult.getResponseCode());
                switch (loginResult.getResponseCode()) {
                    case SUCCESS:
                        // 로그인 성공
                        LineLogin(loginResult.getLineCredential().getAccessToken().getTokenString());
                        break;
                    case CANCEL:
                        // 로그인이 사용자에 의해 취소 되었을 경우.
                        RDZLog.i("ERROR LINE Login Canceled by user.");
                        break;
                    default:
                        // 그외의 경우
                        RDZLog.i("ERROR Login FAILED!");
                        // Other outcomes log their error data; the user sees no toast.
                        RDZLog.i("ERROR " + loginResult.getErrorData().toString());
                }
                break;
            default:
                // Any other request code is only logged.
                Log.e("ERROR", "Unsupported Request");
        }
    }


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a press at 10000 ms shows the hint and records
        // it; one at 11500 ms (1500 elapsed) exits, while one at 12500 ms (2500 elapsed) shows the
        // hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showShort(mContext, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
