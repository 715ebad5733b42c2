/*
 * Runs the app's main screen. onCreate wires a MainView to a MainController that handles its
 * clicks and page changes, and initListenerAddData asks the server for a newer version and makes
 * the lottery image open the turntable screen. Each onResume reads the stored IM account and token
 * and logs into the NIM AuthService with them; if either is empty or reading them throws, it opens
 * a relogin dialog whose confirm clears the stored session, logs out of both IM clients and
 * restarts at LoginActivity. The showLoginDialog flag links the two flows: once the relogin dialog
 * has opened, later update results no longer show the update prompt.
 */
package com.solririo.feicui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.solririo.feicui.activity.LoginActivity;
import com.solririo.feicui.activity.LuckyTurntableActivity;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.base.CoreApplication;
import com.solririo.feicui.bean.UpdateInfo;
import com.solririo.feicui.controller.MainController;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.location.service.LocationService;
import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.im.DemoCache;
import com.solririo.feicui.utils.im.Preferences;
import com.solririo.feicui.view.LoginOutAccountDialog;
import com.solririo.feicui.view.MainView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Created in onCreate and used by every onResume to re-sort conversations, so it must exist
     * before the activity first resumes.
     */
    private MainController mMainController;
    public MainView mMainView;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long exitTime;
    /**
     * Rebuilt on each requestPermission call and used only to check whether all six permissions
     * are already granted.
     */
    private List<String> permissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
    @Override
    protected void initListenerAddData() {
        // Type 1 is passed straight to the version request; a non-empty answer may open the update
        // dialog.
        getNewVersionUpdate(1);
        // Public field so other code can reach the lottery image directly or through
        // getDrawALotteryImg1.
        drawALotteryImg1=(ImageView)findViewById(R.id.draw_a_lottery1);
        drawALotteryImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, LuckyTurntableActivity.class));
            }
        });
    }

    public ImageView getDrawALotteryImg1() {
        return drawALotteryImg1;
    }

    public ImageView drawALotteryImg1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initModule must run on the MainView before the controller is built from it; the
        // controller then becomes both its click and page-change listener.
        mMainView = (MainView) findViewById(R.id.main_view);
        mMainView.initModule();
        mMainController = new MainController(mMainView, this);
        mMainView.setOnClickListener(mMainController);
        mMainView.setOnPageChangeListener(mMainController);
        //定位初始化
        locationService = new LocationService(getApplicationContext());
    }

    public MainView getmMainView() {
        return mMainView;
    }

    private BaseModel baseModel=new BaseModel();
    /**
     * Runs the version request on an IO thread, delivers on the main thread and passes errors
     * through ErrorTransformer, after which onError ignores them. A null body or the literal text
     * null means there is nothing to offer; anything else is read as UpdateInfo and shown only
     * while showLoginDialog is false.
     */
    private void getNewVersionUpdate(int type) {
        baseModel.getNewVersionUpdate(type,"0").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void onNext(Object value) {
                        RDZLog.i("请求获取版本更新：" + value.toString());
                        super.onNext(value);
                        if (value == null || value.equals("null")) {

                        } else {
                            // Turns the untyped response into UpdateInfo by serialising it to a
                            // JSON string and parsing that string with fastjson.
                            UpdateInfo updateInfo = JSONObject.parseObject(JSONObject.toJSONString(value), UpdateInfo.class);
                            // Once toLoginAct has run, the update prompt is skipped so it cannot
                            // cover the relogin dialog.
                            if (!showLoginDialog) {
                                updateApp(updateInfo);
                            }
                        }
                    }
                });

    }

    /**
     * Builds the dialog and download configuration and passes the UpdateInfo fields to
     * DownloadManager, which starts the update flow.
     */
    private void updateApp(UpdateInfo updateInfo) {
        boolean isMandatory = false;
        // Only the value 1 forces the upgrade; 0 or any other value leaves it optional.
        if (updateInfo.getIsMandatoryUpdate() == 1) {
            isMandatory = true;
        }
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置对话框背景图片
                .setDialogImage(R.mipmap.icon_update)
                //设置按钮的颜色
                .setDialogButtonColor(ContextCompat.getColor(this, R.color.main_theme_color))
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置强制更新
                .setForcedUpgrade(isMandatory)
                //设置对话框按钮的点击监听
                .setButtonClickListener(buttonText -> { })
                //设置下载过程的监听
                .setOnDownloadListener(new OnDownloadListener() {
                    // All five download callbacks are empty; progress reaches the user only
                    // through the notification enabled above.
                    @Override
                    public void start() {

                    }

                    @Override
                    public void downloading(int max, int progress) {

                    }

                    @Override
                    public void done(File apk) {

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void error(Exception e) {

                    }
                });

        String updateInfoStr;
        // With no description from the server, the text becomes the app name followed by the words
        // for new version.
        if (updateInfo.getUpdateInfo() == null) {
            updateInfoStr = getResources().getString(R.string.app_name) + "新版本";
        } else {
            updateInfoStr = updateInfo.getUpdateInfo();
        }
        // The manager is bound to this activity. The APK file is named after the app name resource
        // plus .apk, and download() starts the flow set by the chained setters.
        DownloadManager.getInstance(this)
                //设置文件名
                .setApkName(getResources().getString(R.string.app_name) + ".apk")
                //设置下载地址
                .setApkUrl(updateInfo.getDownLoadUrl())
                //设置下载图标
                .setSmallIcon(R.mipmap.ic_launcher)
                //不提示当前已是最新版本
                .setShowNewerToast(false)
                //设置配置
                .setConfiguration(configuration)
                //设置版本号
                .setApkVersionCode(updateInfo.getVersionCode())
                //设置更新内容
                .setApkDescription(updateInfoStr)
                //开始下载
                .download();
    }


    /**
     * Checks the six runtime permissions as a group. If any one is missing, it requests all six
     * together with request code 100 and sends the results to listener.
     */
    private void requestPermission() {
        permissions = new ArrayList<>();
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.ACCESS_WIFI_STATE");
        permissions.add("android.permission.CALL_PHONE");
        permissions.add("android.permission.RECORD_AUDIO");
        if (AndPermission.hasPermission(this, permissions)) {
            //有权限
        } else {
            //没权限
            AndPermission.with(this)
                    .requestCode(100)
                    .permission("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.CAMERA",
                            "android.permission.CALL_PHONE",
                            "android.permission.ACCESS_WIFI_STATE",
                            "android.permission.RECORD_AUDIO")
                    .callback(listener)
                    .start();
        }
    }


    /**
     * Both callbacks are empty, so a grant or a denial changes nothing in this activity.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermission) {
        }

        @Override
        public void onFailed(int requestCode, List<String> grantPermission) {
        }
    };

    /**
     * Alias that returns getSupportFragmentManager under this name for callers.
     */
    public FragmentManager getSupportFragmentManger() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onPause() {
        // JCoreInterface is told of the pause before super.onPause; in onResume it is told of the
        // resume before super.onResume.
        JCoreInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JCoreInterface.onResume(this);
        // Re-sorts the conversation list each time the screen comes back to the foreground.
        mMainController.sortConvList();
        super.onResume();
        // Any exception while reading the credentials is treated as an expired session.
        // isUserCheck is stored as true so MyApplication.onCreate runs initIM on later starts,
        // initIM runs now, and the relogin dialog opens.
        try {
            String account = Preferences.getUserAccount();
            String token = Preferences.getUserToken();
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                loginYunXinIm(account, token);
            }else{
                // A non-empty outMsg makes toLoginAct pick the expired-signature text.
                outMsg="账号签名过期，请重新登录！";
                toLoginAct();
            }
        } catch (Exception e) {
            SpUtils.putBoolean(this, "isUserCheck", true);
            MyApplication.getAppInstance().initIM();
            outMsg="账号签名过期，请重新登录！";
            toLoginAct();
        }
    }

    /**
     * Logs into the NIM AuthService asynchronously and does nothing when the account is empty. On
     * success it records the account in DemoCache, saves the pair and reports the login to
     * NimUIKit; failures and exceptions are only logged and do not open the relogin dialog.
     */
    public void loginYunXinIm(String accid, String mi_token) {
        if (!TextUtils.isEmpty(accid)) {
            LoginInfo info = new LoginInfo(accid, mi_token);
            RequestCallback callback =
                    new RequestCallback<LoginInfo>() {

                        @Override
                        public void onSuccess(LoginInfo param) {
                            RDZLog.i("IM登录成功MainActivity : accid=" + accid);
                            DemoCache.setAccount(accid);
                            // Writes back the pair onResume just read, so Preferences holds the
                            // credentials of the last successful login.
                            saveLoginInfo(accid, mi_token);
                            NimUIKit.loginSuccess(accid);
                        }

                        @Override
                        public void onFailed(int code) {
                            RDZLog.i("登录失败MainActivity code: " + String.valueOf(code));
                        }

                        @Override
                        public void onException(Throwable exception) {
                            RDZLog.i("登录异常MainActivity =" + exception.getMessage());
                        }
                    };

            NIMClient.getService(AuthService.class).login(info)
                    .setCallback(callback);
        }
    }

    /**
     * Stores the pair in Preferences, which onResume and MyApplication.getLoginInfo both read, and
     * sets NimUIKit's current account.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
        NimUIKit.setAccount(account);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the hint exits. For example, presses at T and T+1500
        // exit; presses at T and T+2500 show the hint twice; a gap of exactly 2000 also exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showShort(mContext, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Set to true when toLoginAct opens its dialog and never reset in this class, so for the life
     * of this activity later calls return early and update prompts stay hidden.
     */
    private boolean showLoginDialog=false;
    /**
     * Null until onResume finds no usable credentials; toLoginAct only checks whether it is empty.
     */
    private String outMsg;

    /**
     * Opens at most one relogin dialog per activity instance, because the flag is set before the
     * dialog is built.
     */
    public void toLoginAct() {
        if (showLoginDialog) {
            return;
        }
        showLoginDialog = true;
        LoginOutAccountDialog dialog;
        // An empty outMsg gives the longer text that also mentions a login elsewhere; any
        // non-empty value gives the fixed expired-signature text, not the content of outMsg.
        if (TextUtils.isEmpty(outMsg)){
            dialog = new LoginOutAccountDialog(mContext, "账号签名过期或者在另一处登录，请重新登录！");
        }else{
            dialog = new LoginOutAccountDialog(mContext, "账号签名过期，请重新登录！");
        }
        dialog.setOnClickConfirmListener(new LoginOutAccountDialog.OnClickConfirmListener() {
            @Override
            public void onClick() {
                // Confirming logs out of JMessageClient and resets every stored session key in
                // SpUtils to empty, 0 or false, including islogin.
                JMessageClient.logout();
                SpUtils.putString(mContext, "uid", "");
                SpUtils.putString(mContext, "room_id", "");
                SpUtils.putInt(mContext, "chatRoomId", 0);
                SpUtils.putString(mContext, "Token", "");
                SpUtils.putString(mContext, "mobile", "");
                SpUtils.putString(mContext, "weChat_nickname", "");
                SpUtils.putString(mContext, "weChat_head", "");
                SpUtils.putInt(mContext, "level", 0);
                SpUtils.putBoolean(mContext, "islogin", false);
                SpUtils.putString(mContext, "address", "");
                SpUtils.putString(mContext, "signature", "");
                SpUtils.putInt(mContext, "experience", 0);
                SpUtils.putString(mContext, "yxchatRoomId", "");
                // If the NIM logout or the credential wipe throws, the error is printed and
                // finally still closes every activity tracked by the activity control and opens
                // LoginActivity.
                try {
                    NIMClient.getService(AuthService.class).logout();
                    Preferences.saveUserAccount("");
                    Preferences.saveUserToken("");
                    NimUIKit.setAccount("");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    CoreApplication.getApplication().getActivityControl().finishiAll();
                    startActivity(new Intent(mContext, LoginActivity.class));

                }
            }
        });
        dialog.show();
    }
    /**
     * Static flag, defaulting to false; this class never changes it.
     */
    public static boolean isForeground = false;
    /**
     * Broadcast action and extra keys held as shared constants so the code that sends and the code
     * that receives use the same strings.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "ccom.solririo.feicui.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Created in onCreate from the application context, so it holds no reference to this activity.
     */
    public LocationService locationService;

}
