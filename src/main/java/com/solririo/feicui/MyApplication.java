/*
 * Starts the app process. Every start sets up the image loader and a per-process WebView data
 * folder, while the IM, map, player, push, chat and crash SDKs start only once the isUserCheck
 * flag is stored as true; MainActivity also sets that flag and calls initIM directly. initIM
 * passes the saved account and token to NIMClient.init, or null when either is missing, and sets
 * up the UI kit only in the main process. The class also keeps the app instance, the app context
 * and many static request codes, intent keys, folder paths and shared message state for the chat
 * screens.
 */
package com.solririo.feicui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.alivc.player.AliVcMediaPlayer;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.solririo.feicui.base.BaseApplication;
import com.solririo.feicui.entity.NotificationClickEventReceiver;
import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.utils.im.DemoCache;
import com.solririo.feicui.utils.im.NimSDKOptionConfig;
import com.solririo.feicui.utils.im.Preferences;
import com.solririo.feicui.utils.view.SharePreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends BaseApplication {
    private String TAG = MyApplication.class.getSimpleName();

    /**
     * Screen-capture manager kept on the application, so any component can reach it through the
     * instance; it stays null until setMpmngr is called.
     */
    private MediaProjectionManager mMpmngr;

    public MediaProjectionManager getMpmngr() {
        return mMpmngr;
    }

    public void setMpmngr(MediaProjectionManager mMpmngr) {
        this.mMpmngr = mMpmngr;
    }

    /**
     * Result intent and code stored alongside the manager; they start as null and 0 until set.
     */
    private Intent mResultIntent=null;

    public Intent getResultIntent() {
        return mResultIntent;
    }

    public void setResultIntent(Intent mResultIntent) {
        this.mResultIntent = mResultIntent;
    }

    private int mResultCode=0;

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);
        // These must be set before initIM at the end of onCreate, because initOtherSdk passes
        // myApplication to JPushInterface.init.
        myApplication = this;
        context = getApplicationContext();
        // From API 28, WebView processes may not share one data folder, so each process adds its
        // pid as a suffix; pid 12345 gives the suffix 12345.
        if (Build.VERSION.SDK_INT >= 28){
            String processName = "" + android.os.Process.myPid();
            WebView.setDataDirectorySuffix(processName);
        }
        // Defaults to false, so until the flag is stored as true none of the SDKs in initIM start.
        boolean isUserCheck = SpUtils.getBoolean(this, "isUserCheck", false);
        if (isUserCheck){//同意
            initIM();
        }
    }


    /**
     * Can run after startup as well, because MainActivity calls it when reading credentials fails;
     * each call repeats every setup step below.
     */
    public void initIM() {
        DemoCache.setContext(this);
        // Receives null from getLoginInfo when no account and token are saved.
        NIMClient.init(this, getLoginInfo(), null);
        // Pinyin tables and the UI kit are set up only in the main process; the app's other
        // processes skip them.
        if (NIMUtil.isMainProcess(this)) {
            PinYin.init(this);
            PinYin.validate();
            NimUIKit.init(this, buildUIKitOptions());
            RDZLog.i("云信SDK："+ NIMClient.getSDKVersion());
        }

        // The other SDKs and crash reporting start in every process that reaches this point, not
        // just the main one.
        initOtherSdk();

        initBugly();
    }

    private void initOtherSdk(){
        // Agreement is recorded before initialize; an exception from initialize is printed and
        // ignored, so the coordinate type, player and push setup below still run.
        SDKInitializer.setAgreePrivacy(this,true);
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);
        AliVcMediaPlayer.init(getApplicationContext());

        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(myApplication);
        Notification.Builder builder = new Notification.Builder(this);
        NotificationManager mNotificationManager = (NotificationManager) this
                .getSystemService(this.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0. This one uses a fixed id, shows the
        // value of TAG as its name, and the builder is given the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "com.solririo.feicui";
            builder.setChannelId(id);

            String channelName = TAG;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel mChannel = new NotificationChannel(id, channelName, importance);
            // Lets the channel bypass Do Not Disturb.
            mChannel.setBypassDnd(true);

            //Boolean canBypassDnd()
            mChannel.canBypassDnd();
            // Secret visibility hides this channel's notifications on the secure lock screen.
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            //是否显示指示灯
            mChannel.shouldShowLights();
            //闪光
            mChannel.enableLights(true);
            //设置状态灯颜色
            mChannel.setLightColor(Color.RED);
            mChannel.canShowBadge();
            //是否允许震动
            mChannel.enableVibration(true);
            // The pattern alternates off and on times: 100 ms off, 100 ms on, then 200 ms off.
            mChannel.setVibrationPattern(new long[]{100, 100, 200});
            //获取系统通知响铃声音配置
            mChannel.getAudioAttributes();
            //获取通知渠道组
            mChannel.getGroup();

            // Creating the channel again with the same id on later starts updates the existing
            // channel instead of adding a second one.
            mNotificationManager.createNotificationChannel(mChannel);
        }
        JMessageClient.init(getApplicationContext(), true);
        JMessageClient.setDebugMode(true);
        // SharePreferenceManager stores its data in a file named by JCHAT_CONFIGS.
        SharePreferenceManager.init(getApplicationContext(), JCHAT_CONFIGS);

        //设置通知栏提醒方式
        JMessageClient.setNotificationFlag(7);
        NotificationClickEventReceiver receiver = new NotificationClickEventReceiver(getApplicationContext());
    }

    /**
     * Puts the UI kit cache in an app subfolder under the cache folder given by
     * NimSDKOptionConfig; every other option keeps its default.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        String rootDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        options.appCacheDir = rootDir;
        return options;
    }

    /**
     * Reads the pair MainActivity saves after each successful IM login and returns null unless
     * both are non-empty. Only the account stored in DemoCache is lower-cased: account AbC is
     * cached as abc but logs in as AbC.
     */
    public static LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Sets up crash reporting. Only the process whose name equals the package name uploads
     * reports, or any process whose name cannot be read.
     */
    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = Utils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // For example, a process named after the package plus a suffix such as :push does not
        // upload, while the main process or one with a null name does.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }
    /**
     * Set in onCreate, so getAppInstance returns null before the application has started.
     */
    private static MyApplication myApplication;
    public static MyApplication getAppInstance() {
        return myApplication;
    }

    /**
     * Static maps from a Long id to a flag for an @-me or @-all mention, reachable by any code
     * through the class.
     */
    public static Map<Long, Boolean> isAtMe = new HashMap<>();
    public static Map<Long, Boolean> isAtall = new HashMap<>();
    /**
     * Static message state shared between screens; forwardMsg and ids start empty and are never
     * cleared in this class.
     */
    public static Conversation delConversation;
    public static List<Message> forwardMsg =new ArrayList<>();
    public static final String MSG_LIST_JSON = "msg_list_json";
    public static final String MSG_JSON = "msg_json";
    /**
     * These folder paths are relative strings that begin with sdcard and are not resolved against
     * the storage root; THUMP_PICTURE_DIR is the absolute public DCIM path, computed when the
     * class loads.
     */
    public static String PICTURE_DIR = "sdcard/JChatDemo/pictures/";
    public static String FILE_DIR = "sdcard/JChatDemo/recvFiles/";
    public static String VIDEO_DIR = "sdcarVIDEOd/JChatDemo/sendFiles/";
    public static String THUMP_PICTURE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    /**
     * Codes that tell message types and activity results apart; any two codes compared in the same
     * result handler must stay different.
     */
    public static final int IMAGE_MESSAGE = 1;
    public static final int TAKE_PHOTO_MESSAGE = 2;
    public static final int TAKE_LOCATION = 3;
    public static final int FILE_MESSAGE = 4;
    public static final int TACK_VIDEO = 5;
    public static final int TACK_VOICE = 6;
    public static final int BUSINESS_CARD = 7;
    public static final int RESULT_CODE_SELECT_PICTURE = 8;
    public static final int RESULT_CODE_SEND_LOCATION = 25;
    public static final int RESULT_CODE_SEND_FILE = 27;
    public static final String CONV_TITLE = "conv_title";
    /**
     * Static and 0 until some caller sets the limit.
     */
    public static int maxImgCount;      //允许选择图片最大数
    public static final int RESULT_CODE_BROWSER_PICTURE = 13;
    public static final String MsgIDs = "msgIDs";
    public static List<Message> ids = new ArrayList<>();
    public static final String POSITION = "position";
    public static final String ROOM_ID = "roomId";
    public static final String NAME = "name";
    public static final String GROUP_NAME = "groupName";
    public static final String GROUP_ID = "groupId";
    /**
     * False by default; nothing in this class changes it.
     */
    public static boolean isHuaWei = false;

    public static final String TARGET_ID = "targetId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final int REQUEST_CODE_FRIEND_INFO = 16;
    public static final String CONV_TYPE = "conversationType";
    public static final String SERVER_TYPE = "ServerType";
    public static final int RESULT_CODE_CHAT_DETAIL = 15;
    /**
     * Application context set in onCreate; as a static field it is null until the app has started.
     */
    public static Context context;
    public static final String DRAFT = "draft";
    public static final int REQUEST_CODE_SEND_FILE = 26;
    public static final int REQUEST_CODE_FRIEND_LIST = 17;
    public static final int REQUEST_CODE_AT_MEMBER = 30;
    public static final int RESULT_CODE_AT_MEMBER = 31;
    public static final int RESULT_CODE_AT_ALL = 32;
    public static final int SEARCH_AT_MEMBER_CODE = 33;
    public static final String ATUSER = "atuser";
    public static final String ATALL = "atall";
    public static final int REQUEST_CODE_SEND_LOCATION = 24;
    /**
     * File name used by SharePreferenceManager.init in initOtherSdk; it is private, so only this
     * class reads it.
     */
    private static final String JCHAT_CONFIGS = "JChat_configs";

}
