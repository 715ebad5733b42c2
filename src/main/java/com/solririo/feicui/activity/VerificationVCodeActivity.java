/*
 * Drives the SMS verification-code screen, used either to sign in by mobile number (tag 1) or to
 * bind a phone number to the stored account (tag 2). init reads the tag and the stored token and
 * uid, and initListenerAddData reads the mobile number and starts the resend countdown. Pressing
 * complete sends the code from etCode either to login, which posts Account/Login, or to
 * bindUserPhone. Both paths continue through getUserInfo, which saves the profile into SpUtils and
 * starts two IM logins. toMian opens MainActivity only once both IM logins have reported success.
 * completeTv is disabled while a request runs and re-enabled on the failure paths.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.solririo.feicui.MainActivity;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.database.UserEntry;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.ActivityCollector;
import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtil;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.utils.im.DemoCache;
import com.solririo.feicui.utils.im.Preferences;
import com.solririo.feicui.utils.view.CodeEditText;
import com.solririo.feicui.utils.view.SharePreferenceManager;
import com.solririo.feicui.view.BindAccountCreateAccountDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mContext, titleTv, setTitle and the HUD helpers, which come from BaseActivity because this
 * class does not declare them.
 */
public class VerificationVCodeActivity extends BaseActivity {
    /**
     * et1 to et4 are single-character boxes; their text watchers move focus forward one box at a
     * time.
     */
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.et4)
    EditText et4;
    @BindView(R.id.anew_get_tv)
    TextView anewGetTv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.goto_weichat_login_tv)
    TextView goToWechatLoginTv;
    /**
     * Holds the code that the complete button actually submits.
     */
    @BindView(R.id.et_code)
    CodeEditText etCode;

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    private String verificationCode;//验证码
    /**
     * getCode fills this from the four boxes, but onClick overwrites it with etCode's text before
     * a request is sent; bindUserPhone reads it from here.
     */
    private String inputCode;
    /**
     * 1 means login by mobile and 2 means bind a phone; any other value takes neither branch in
     * init or onClick.
     */
    private int mTag;
    private Intent intent;
    /**
     * Loaded from SpUtils in init; a 200 login response replaces userId before getUserInfo runs.
     */
    private String token;
    private String userId;
    private String mobileSmsCode;
    /**
     * Created on the first 203 response and reused by later ones.
     */
    private BindAccountCreateAccountDialog bindAccountCreateAccountDialog = null; //绑定账户or创建账户提示窗
    private BaseModel baseModel = new BaseModel();
    private int resultCode;
    /**
     * Set in initListenerAddData from the "mobile" extra, and used by resend, login and bind.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_validation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        //设置 软键盘一直显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        setTitle();
        // The extra defaults to 0 when absent, which leaves the WeChat link at its layout
        // visibility and makes complete do nothing after the empty check.
        mTag = getIntent().getIntExtra("tag", 0);
        mobileSmsCode = getIntent().getStringExtra("vCode");
        titleTv.setText("验证验证码");

        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");

        // Only the login flow offers the switch to WeChat login; the bind flow hides it.
        if (mTag == 1) {
            goToWechatLoginTv.setVisibility(View.VISIBLE);
        } else if (mTag == 2) {
            goToWechatLoginTv.setVisibility(View.GONE);
        }

        // Focuses the code field so the keyboard, forced visible above, types into it at once.
        etCode.requestFocus();
        // Lights up the complete button when the code field reports a finished entry; an empty
        // entry is still rejected in onClick.
        etCode.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence s, int length) {
                RDZLog.i("输入监听：" + s.toString() + ";长度：" + s.toString().length());
                completeTv.setEnabled(true);
                completeTv.setBackgroundResource(R.drawable.common_bg_green_30dp);
                completeTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        });
    }

    @OnClick({R.id.anew_get_tv, R.id.complete_tv,
            R.id.goto_weichat_login_tv})
    void onClick(View view) {
        // Asks Utils for a new code for the same mobile; anewGetTv is handed over as well, and the
        // HUD closes in onComplte whether or not the request succeeded.
        if (view.getId() == R.id.anew_get_tv) {  //重新获取验证码
            Utils utils = new Utils();
            showHUD("获取中...");
            utils.getVerification(mContext, mobile, anewGetTv, new Utils.GetVerificationSuccessListener() {
                @Override
                public void getSuccess(String code) {
                    verificationCode = code;
                }

                @Override
                public void onError() {

                }

                @Override
                public void onComplte() {
                    dismissHUD();
                }
            });
        } else if (view.getId() == R.id.complete_tv) {  //完成验证
            // The submitted code comes from etCode at click time, not from the four single boxes.
            inputCode = etCode.getText().toString();
            if (TextUtils.isEmpty(inputCode)) {
                ToastUtils.showShort(mContext, "请输入验证码");
                return;
            }
            RDZLog.i("输入的验证码：" + inputCode);
            // Disabled so a second tap cannot start a parallel request; the failure callbacks
            // below turn it back on.
            completeTv.setEnabled(false);
            if (mTag == 1) {
                // Flag "1" marks a mobile-code login, and the fixed string goes into the Token
                // form field.
                login(mobile, inputCode, "1", "111111");
            } else if (mTag == 2) {
                bindUserPhone();
            }
        } else if (view.getId() == R.id.goto_weichat_login_tv) {  //前往微信登录
            // Leaves this screen for LoginActivity and closes it, so back does not return here.
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }
    }

    private void bindUserPhone() {
        // Runs the bind request on the IO scheduler and delivers results on the main thread, so
        // the observer callbacks can touch views directly.
        baseModel.bindUserPhone(token, userId, mobile, inputCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        ToastUtils.showShort(mContext, "绑定成功");
                        // Saves the new number locally before the profile refresh, which also
                        // rewrites "mobile" from the server's phoneNumber.
                        SpUtils.putString(mContext, "mobile", mobile);
                        // Reuses the login tail, so a successful bind also runs both IM logins
                        // and, once both succeed, opens MainActivity.
                        getUserInfo(token, userId);
                        // Sticky, so a subscriber registered later still receives the
                        // "updateBindPhone" event.
                        EventBus.getDefault().postSticky("updateBindPhone");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        completeTv.setEnabled(true);
                    }
                });
    }

    private void startTimer() {
        // Runs about 61 seconds and ticks every second. The cast binds before the division, so the
        // first tick at 61050 ms shows 61050 / 1000 - 1 = 60, and a tick near 1050 ms shows 1 - 1
        // = 0.
        timer = new CountDownTimer(61050, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the resend link disabled for the whole countdown, so it cannot be tapped
                // before onFinish.
                anewGetTv.setEnabled(false);
                anewGetTv.setText("重新获取 " + ((int) millisUntilFinished / 1000 - 1));
                anewGetTv.setTextColor(getResources().getColor(R.color.color8e));
            }

            @Override
            public void onFinish() {
                // Re-enables resend and restores its label and green colour once the countdown
                // ends.
                anewGetTv.setEnabled(true);
                anewGetTv.setText("获取验证码");
                anewGetTv.setTextColor(getResources().getColor(R.color.green));
            }
        }.start();
    }

    @Override
    protected void initListenerAddData() {
        intent = getIntent();
        // The mobile number and the initial code come from the starting Intent; mobile stays null
        // if the extra is missing.
        mobile = intent.getStringExtra("mobile");
        verificationCode = intent.getStringExtra("vCode");
        mobileTv.setText("验证码已发至+86 " + mobile);
        // The countdown starts as soon as the screen opens, because a code has already been sent
        // before this screen was shown.
        startTimer();

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moving on only when the box holds exactly one character means that deleting the
                // character leaves focus where it is.
                if (s.length() == 1) {
                    //输入一位后跳到下一个输入框
                    et2.setFocusable(true);
                    et2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    //输入一位后跳到下一个输入框
                    et3.setFocusable(true);
                    et3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    //输入一位后跳到下一个输入框
                    et4.setFocusable(true);
                    et4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    // Once the last box has a character, joins the four trimmed box texts into
                    // inputCode.
                    getCode(et1.getText().toString().trim(),
                            et2.getText().toString().trim(),
                            et3.getText().toString().trim(),
                            et4.getText().toString().trim());
                    // Puts the cursor after the single character in the last box.
                    et4.setSelection(1);
                    // Enables the complete button and styles it green, the same styling the etCode
                    // listener in init applies.
                    completeTv.setEnabled(true);
                    completeTv.setBackgroundResource(R.drawable.common_bg_green_30dp);
                    completeTv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // Greys the button when the last box is cleared, but does not disable it.
                    completeTv.setBackgroundResource(R.drawable.round_solid_light_gray_30dp);
                    completeTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 拼接输入的验证码
     */
    private void getCode(String one, String two, String three, String four) {
        // Plain concatenation, so the digits "1", "2", "3", "4" give "1234", and an empty box just
        // shortens the result.
        inputCode = one + two + three + four;
    }

    //登录
    private void login(String mobile, String vCode, String flag, String token_wx) {
        // Fails fast without a network connection and re-enables the button, because no callback
        // will do it.
        if (!Utils.netWorkisConnected(mContext)) {
            completeTv.setEnabled(true);
            ToastUtils.showShort(mContext, getString(R.string.network_disconnected_hint));
            return;
        }
        // Only the mobile-code login shows a HUD; the create-account retry with flag "3" runs
        // without one.
        if (flag.equals("1")) {
            showHUD("正在登录");
        }
        // A new client with 60-second connect, read and write timeouts is built for each call.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // UserId is always sent as "0"; the mobile number is sent as UserName and the code as
        // Code.
        FormBody formBody = new FormBody.Builder()
                .add("UserId", "0")
                .add("UserName", mobile)
                .add("Code", vCode)
                .add("Flag", flag)
                .add("Token", token_wx)
                .build();

        Request request = new Request.Builder()
                .url(HttpServiceInstance.BASE_URL + "Account/Login?")
                .post(formBody)
                .build();
        // enqueue runs the request asynchronously and calls back on an OkHttp worker thread, so
        // every view change below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // Skips UI work once the activity is finishing, so a late failure does not touch a
                // closing screen.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            completeTv.setEnabled(true);
                            dismissHUD();
                            ToastUtils.showShort(mContext, e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // The body can be read only once, so it is copied to a string before anything
                // else.
                final String responseText = response.body().string();
                // Closes the HUD for every response, before the code is parsed.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissHUD();
                        }
                    });
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    Log.e("xx", "登录返回===" + jsonObject.optInt("code"));
                    // The meaning of "data" depends on the code: on 200 it is stored as the
                    // session token, and on 203 it is passed back as Token in the create-account
                    // retry.
                    final String token = jsonObject.optString("data");
                    final String msgStr = jsonObject.optString("msg");
                    // Codes 200, 203 and 201 are handled; any other code changes nothing on
                    // screen.
                    resultCode = jsonObject.optInt("code");

                    if (resultCode == 200) {//登录成功
                        SpUtils.putString(mContext, "Token", token);
                        // The server's userId replaces the stored one and is handed to getUserInfo
                        // together with the new token.
                        userId = jsonObject.optString("userId");
                        getUserInfo(token, userId);
                    } else if (resultCode == 203) {//需要绑定手机号或者创建账户
                        // The dialog has to be built and shown on the UI thread, because this
                        // callback runs on a worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bindAccountCreateAccountDialog == null) {
                                    bindAccountCreateAccountDialog = new BindAccountCreateAccountDialog(mContext);
                                }
                                bindAccountCreateAccountDialog.show();
                                bindAccountCreateAccountDialog.setOnClickBindAccountListener(new BindAccountCreateAccountDialog.OnClickBindAccountListener() {
                                    @Override
                                    public void onClick() {
                                    }
                                });
                                // Choosing create account sends the same mobile number and code
                                // again with flag "3" and the token returned in the 203 response.
                                bindAccountCreateAccountDialog.setOnClickCreateAccountListener(new BindAccountCreateAccountDialog.OnClickCreateAccountListener() {
                                    @Override
                                    public void onClick() {
                                        login(VerificationVCodeActivity.this.mobile, vCode, "3", token);
                                    }
                                });
                            }
                        });
                    } else if (resultCode == 201) {//登录失败
                        // A 201 failure shows the server's msg and lets the user try again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                completeTv.setEnabled(true);
                                ToastUtils.showShort(mContext, msgStr);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable JSON is reported as a generic login failure and re-enables the
                    // button.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            completeTv.setEnabled(true);
                            ToastUtils.showShort(mContext, "登录失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param token  令牌
     * @param userId 用户id
     */
    private void getUserInfo(String token, final String userId) {
        // Posts the token and user id to User/Get and then stores the returned profile.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        FormBody formBody = new FormBody.Builder()
                .add("Token", token)
                .add("UserId", "" + userId)
                .build();

        Request request = new Request.Builder()
                .url(HttpServiceInstance.BASE_URL + "User/Get?")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure only re-enables the button; it shows no message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        completeTv.setEnabled(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                final String responseText = response.body().string();
                Log.e("xxx", "获取用户信息返回==" + responseText);
                try {
                    JSONObject responseObject = new JSONObject(responseText);
                    // getJSONObject throws if "data" is missing or not an object, which sends
                    // control to the catch block that re-enables the button.
                    JSONObject jsonObject = responseObject.getJSONObject("data");
                    String room_id = jsonObject.optString("liveRoomId");//房间号
                    // The saved uid comes from this response and replaces the value saved earlier.
                    SpUtils.putString(mContext, "room_id", room_id);
                    String userId = jsonObject.optString("userId");//用户id
                    SpUtils.putString(mContext, "uid", userId);
                    // A liveRoomId of "0" skips saving the chat room ids, so values saved earlier
                    // stay as they were.
                    if (!room_id.equals("0")) {
                        String chatRoomId_yx = jsonObject.optString("yxChatRoomId");//云信聊天室id
                        SpUtils.putString(mContext, "yxchatRoomId", chatRoomId_yx);
                        int chatRoomId = jsonObject.optInt("chatRoomId");//聊天室id
                        SpUtils.putInt(mContext, "chatRoomId", chatRoomId);
                    }
                    final String imUserName = jsonObject.optString("imUserName");//用户名
                    String nickname = jsonObject.optString("nickName");//用户昵称
                    SpUtils.putString(mContext, "weChat_nickname", nickname);
                    String mobile = jsonObject.optString("phoneNumber");//用户手机号
                    SpUtils.putString(mContext, "mobile", mobile);
                    String address = jsonObject.optString("address");//用户地址
                    SpUtils.putString(mContext, "address", address);
                    String icon = jsonObject.optString("picture");//用户头像
                    SpUtils.putString(mContext, "weChat_head", icon);
                    String signature = jsonObject.optString("introduction");//用户简介
                    SpUtils.putString(mContext, "signature", signature);

                    // Unlike the optX reads, getInt throws if "experience" is missing or not a
                    // number, which ends the whole parse before the IM logins start.
                    int userLevel = jsonObject.getInt("experience");
                    SpUtils.putInt(mContext, "experience", userLevel);

                    int level = jsonObject.optInt("level");
                    SpUtils.putInt(mContext, "level", level);

                    Log.e("xx", "IM账户名称：" + imUserName + "==用户等级：" + level);
                    // The IM user name is passed both as account and as token; this login runs
                    // alongside the JMessage login below.
                    loginYunXinIm(imUserName, imUserName);

                    // The same IM user name is used as both user name and password.
                    JMessageClient.login(imUserName, imUserName, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            // A status of 0 marks success: the cached credentials are stored and
                            // the local user record is created if it does not exist yet.
                            if (status == 0) {
                                SpUtils.putBoolean(mContext, "islogin", true);
                                SharePreferenceManager.setCachedPsw(imUserName);
                                SharePreferenceManager.setCachedUsername(imUserName);

                                UserInfo info = JMessageClient.getMyInfo();
                                File file = info.getAvatarFile();
                                if (file != null) {
                                    SharePreferenceManager.setCachedAvatarPath(file.getAbsolutePath());
                                } else {
                                    SharePreferenceManager.setCachedAvatarPath(null);
                                }
                                String userName = info.getUserName();
                                String appKey = info.getAppKey();
                                Log.e("xx", "UserName====" + userName + "AppKey=======" + appKey);
                                // Looks up an existing record by user name and app key, so
                                // repeated logins do not save duplicates.
                                UserEntry juser = UserEntry.getUser(userName, appKey);
                                if (juser == null) {
                                    juser = new UserEntry(userName, appKey);
                                    juser.save();
                                }
                                // Marks the JMessage side as done; toMian continues only when the
                                // other IM login has also succeeded.
                                jLoginOk = true;
                                toMian();
                            } else {
                                // On failure the description from the IM service is added to the
                                // toast.
                                completeTv.setEnabled(true);
                                ToastUtils.showShort(mContext, "登录失败" + desc);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            completeTv.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Each flag is set by its own IM login callback; neither is ever reset, so after a retry a
     * login that already succeeded still counts.
     */
    private boolean jLoginOk = false;
    private boolean yxLoginOk = false;

    /**
     * Called by both IM callbacks. Whichever finishes second opens MainActivity, closes
     * LoginActivity through ActivityCollector and finishes this screen.
     */
    private void toMian() {
        if (!isFinishing()) {
            if (jLoginOk && yxLoginOk) {
                ToastUtils.showShort(mContext, "登录成功");
                startActivity(new Intent(mContext, MainActivity.class));
                ActivityCollector.getInstance().finishActivity(LoginActivity.class);
                finish();
            }
        }
    }

    public void loginYunXinIm(final String accid, final String mi_token) {
        // An empty account skips the login entirely, so yxLoginOk stays false and toMian never
        // moves on.
        if (!TextUtils.isEmpty(accid)) {
            final LoginInfo mLoginInfo = new LoginInfo(accid, mi_token);
            RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    RDZLog.i("IM登录成功MainActivity : accid=" + accid);
                    DemoCache.setAccount(accid);
                    // Stores the account and token before marking the UI kit as logged in.
                    saveLoginInfo(accid, mi_token);
                    NimUIKit.loginSuccess(accid);
                    SpUtils.putBoolean(mContext, "islogin", true);
                    SharePreferenceManager.setCachedPsw(accid);
                    SharePreferenceManager.setCachedUsername(accid);
                    // Marks this IM side as done; toMian still waits for jLoginOk.
                    yxLoginOk = true;
                    toMian();
                }

                @Override
                public void onFailed(int i) {
                    // Re-enables the button so the user can retry; the failure code is shown in
                    // the toast.
                    completeTv.setEnabled(true);
                    RDZLog.i("登录失败MainActivity code: " + i);
                    int code = i;
                    ToastUtil.shortToast(VerificationVCodeActivity.this, "IM登录失败code：" + code);
                }

                @Override
                public void onException(Throwable throwable) {
                    // An exception only re-enables the button and logs the message; no toast is
                    // shown.
                    completeTv.setEnabled(true);
                    RDZLog.i("登录异常MainActivity =" + throwable.getMessage());
                }
            };
            // Starts the login asynchronously; the result arrives through the callback above.
            NIMClient.getService(AuthService.class).login(mLoginInfo).setCallback(callback);
        }
    }

    /**
     * Persists the account and token through Preferences and registers the account with the UI
     * kit.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
        NimUIKit.setAccount(account);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop touching anewGetTv after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
