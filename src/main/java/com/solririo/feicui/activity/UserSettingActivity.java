/*
 * Settings screen that shows the app version, shows the logout button only to a logged-in user,
 * and sends each row to its own activity. Both logout and unregister ask for confirmation in
 * ExitAppAccountDialog. After confirmation they log out of JMessage and NIM, blank the stored
 * session values in SpUtils and Preferences, close the activities tracked by the application, and
 * open LoginActivity.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.CoreApplication;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.utils.im.Preferences;
import com.solririo.feicui.view.ExitAppAccountDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 设置页面
 */
public class UserSettingActivity extends BaseActivity {
    @BindView(R.id.current_verion_tv)
    TextView currentVersionTv;
    @BindView(R.id.exit_account_btn)
    Button exitAccountBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("设置");
        // The button visibility is decided once, when the screen is created.
        if (Utils.userIsLogin(mContext)) {
            exitAccountBtn.setVisibility(View.VISIBLE);
        } else {
            exitAccountBtn.setVisibility(View.GONE);
        }
        // Adds a "V" before the version name, so a version name of 1.2.0 is shown as V1.2.0.
        currentVersionTv.setText("V"+Utils.getVersionName(mContext));
    }


    @Override
    protected void initListenerAddData() {

    }

    /**
     * A single handler covers eight ids, and each branch compares the id of the clicked view.
     */
    @OnClick({R.id.my_receive_address, R.id.question_feedback, R.id.clear_cache_address, R.id.about_us_layout, R.id.server_pro_tv, R.id.privacy_pro_tv, R.id.exit_account_btn,R.id.unregister_account_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.my_receive_address) {
            // For a user who is not logged in, this tap does nothing.
            if (Utils.userIsLogin(mContext)) {
                startActivity(new Intent(mActivity, ReceiveAddrActivity.class));
            }
        } else if (view.getId() == R.id.question_feedback) {
            Intent intent = new Intent(mActivity, ComplainAndAdviceActivity.class);
            // Passes the screen title to ComplainAndAdviceActivity as the "title" extra.
            intent.putExtra("title","意见反馈");
            startActivity(intent);
        } else if (view.getId() == R.id.clear_cache_address) {
            ToastUtils.showShort(mContext, "缓存已清除");
        } else if (view.getId() == R.id.about_us_layout) {
            startActivity(new Intent(mActivity, AboutSolriRioActivity.class));
        } else if (view.getId() == R.id.server_pro_tv) {
            startActivity(new Intent(mActivity, ServerProtocolActivity.class));
        } else if (view.getId() == R.id.privacy_pro_tv) {
            startActivity(new Intent(mActivity, PrivacyStrategyActivity.class));
        } else if (view.getId() == R.id.exit_account_btn) {
            ExitAppAccountDialog dialog = new ExitAppAccountDialog(mContext, "是否确定退出当前账号？");
            dialog.show();
            // The listener runs only when the user confirms; dismissing the dialog leaves the
            // session as it is.
            dialog.setOnClickConfirmListener(new ExitAppAccountDialog.OnClickConfirmListener() {
                @Override
                public void onClick() {
                    JMessageClient.logout();
                    // Stored values are overwritten with empty, zero or false values rather than
                    // removed. UserInfoSettingActivity reads Token, uid, mobile, weChat_nickname,
                    // weChat_head, address and signature from these same keys.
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
                    //网易云信----------
                    NIMClient.getService(AuthService.class).logout();
                    Preferences.saveUserAccount("");
                    Preferences.saveUserToken("");
                    NimUIKit.setAccount("");
                    // finishiAll runs before LoginActivity starts, so the login screen opens after
                    // the activities tracked by the application are closed.
                    CoreApplication.getApplication().getActivityControl().finishiAll();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
        }else if (view.getId()==R.id.unregister_account_btn){
            // Shows a different prompt, but on confirmation it runs the same local logout steps as
            // the branch above; this handler makes no request of its own.
            ExitAppAccountDialog dialog = new ExitAppAccountDialog(mContext, "是否注销此账户？注销后将不能进行登录");
            dialog.show();
            dialog.setOnClickConfirmListener(new ExitAppAccountDialog.OnClickConfirmListener() {
                @Override
                public void onClick() {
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
                    //网易云信----------
                    NIMClient.getService(AuthService.class).logout();
                    Preferences.saveUserAccount("");
                    Preferences.saveUserToken("");
                    NimUIKit.setAccount("");
                    CoreApplication.getApplication().getActivityControl().finishiAll();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
        }
    }


}
