/*
 * Robolectric tests that run each login route end to end against the test backend: phone plus SMS
 * code, first-login account creation, LINE and WeChat sign-in with phone binding, the agreement
 * pages, and the forced relogin. The helpers chain the screens. loginScreen starts MainActivity
 * and confirms its relogin dialog. codeScreen types a phone number and asks for a code. next takes
 * the intent a screen started for a given class and builds that activity from it, so the tests
 * follow the real navigation instead of opening screens on their own. Each step then checks three
 * places: the SharedPreferences read through SpUtils, the backend store and the IM SDK clients.
 */
package com.solririo.feicui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.LoginActivity;
import com.solririo.feicui.activity.PrivacyStrategyActivity;
import com.solririo.feicui.activity.SendVerificationCodeActivity;
import com.solririo.feicui.activity.ServerProtocolActivity;
import com.solririo.feicui.activity.VerificationVCodeActivity;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.view.BindAccountCreateAccountDialog;
import com.solririo.feicui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {

    /** Job 1 from a first start (no prefs): relogin dialog → login screen → phone → SMS code → main. */
    @Test
    public void phoneCodeLogin() {
        // The agreement box starts unchecked, so this first click must be refused with the
        // agreement toast.
        LoginActivity login = loginScreen();
        login.findViewById(R.id.verification_code_login_tv).performClick();
        waitForToast("请先同意《用户协议》和《隐私策略》");
        ((CheckBox) login.findViewById(R.id.agree_protocol_radio)).setChecked(true);
        assertTrue(SpUtils.getBoolean(app(), "isUserCheck", false));
        login.findViewById(R.id.verification_code_login_tv).performClick();
        // next skips any other intents the login screen started until it finds
        // SendVerificationCodeActivity.
        SendVerificationCodeActivity send = next(login, SendVerificationCodeActivity.class);
        assertEquals("验证码登录", ((TextView) send.findViewById(R.id.title_tv)).getText().toString());

        EditText mobile = send.findViewById(R.id.mobile_edt);
        TextView get = send.findViewById(R.id.get_verification_code_tv);
        // With ten digits the get-code button must stay disabled; it is enabled only once the
        // number is full length.
        mobile.setText("1380000000");
        assertFalse(get.isEnabled());
        // Eleven digits enable the button, but a number starting with 2 fails the format check,
        // which gives the format toast.
        mobile.setText("23800000001");
        get.performClick();
        waitForToast("手机格式有误");
        // codeScreen types a valid number, so the request reaches the backend and a code is stored
        // under that number.
        VerificationVCodeActivity verify = codeScreen(send, "13800000001");

        TextView complete = verify.findViewById(R.id.complete_tv);
        complete.performClick();
        waitForToast("请输入验证码");
        // The code the backend generated is read back, so the test can type both a wrong code and
        // the right one.
        String code = backend.store().smsCodes.get("13800000001");
        ((EditText) verify.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        complete.performClick();
        waitForToast("验证码错误");
        // A rejected code must leave no token saved.
        assertEquals("", SpUtils.getString(app(), "Token"));
        ((EditText) verify.findViewById(R.id.et_code)).setText(code);
        complete.performClick();
        next(verify, MainActivity.class);
        assertEquals("101", SpUtils.getString(app(), "uid"));
        assertEquals("13800000001", SpUtils.getString(app(), "mobile"));
        // The saved token maps back to user 101 in the backend, so it is the token the server
        // issued.
        assertEquals("101", backend.store().userByToken(SpUtils.getString(app(), "Token")).getString("userId"));
        // Both IM clients are logged in as "im" plus the user id.
        assertEquals("im101", NIMClient.getCurrentAccount());
        assertEquals("im101", JMessageClient.getMyInfo().getUserName());
        // The login screen has finished once main is reached.
        assertTrue(login.isFinishing());
    }

    /** Job 2: an unknown phone answers 203; "创建账户" creates the account and logs in. */
    @Test
    public void firstLoginCreatesAccount() {
        // codeEntry(1) builds the code-entry screen directly with tag 1, without going through the
        // login screen.
        VerificationVCodeActivity verify = codeScreen(codeEntry(1), "13900000009");
        ((EditText) verify.findViewById(R.id.et_code)).setText(backend.store().smsCodes.get("13900000009"));
        verify.findViewById(R.id.complete_tv).performClick();
        // The dialog comes only after the server's reply, so the test waits for its exact type
        // rather than for any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindAccountCreateAccountDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("此账号为首次登录，请先绑定账户或创建账户", ((TextView) dialog.findViewById(R.id.dialog_prompt_content)).getText().toString());
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        next(verify, MainActivity.class);
        // The new user id is not known in advance, so it is looked up by the phone number once the
        // account exists.
        String uid = backend.store().userByPhone("13900000009").getString("userId");
        assertEquals(uid, SpUtils.getString(app(), "uid"));
        assertEquals("im" + uid, JMessageClient.getMyInfo().getUserName());
    }

    /** Jobs 5 and 3: LINE sign-in of a known account reaches main; a new one binds a phone first. */
    @Test
    public void lineLoginAndBindPhone() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.line_login_btn).performClick();
        // The LINE button starts the SDK login for a result; its intent is kept so the reply can
        // be fed back later.
        Intent lineIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LineLoginApi.ACTION_LOGIN, lineIntent.getAction());
        // A success carrying the code "line-code-101" belongs to a known account, so the flow goes
        // straight to main.
        shadowOf(login).receiveResult(lineIntent, Activity.RESULT_OK, LineLoginApi.putSuccessResult(new Intent(), "line-code-101"));
        next(login, MainActivity.class);
        assertEquals("101", SpUtils.getString(app(), "uid"));
        assertEquals("im101", NIMClient.getCurrentAccount());

        // A fresh LoginActivity is built for the second sign-in, because the first one has already
        // moved on to main.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.line_login_btn).performClick();
        // The first request intent is reused; an unknown code leads to the bind-phone screen
        // instead of main.
        shadowOf(login).receiveResult(lineIntent, Activity.RESULT_OK, LineLoginApi.putSuccessResult(new Intent(), "line-code-new"));
        SendVerificationCodeActivity send = next(login, SendVerificationCodeActivity.class);
        // This is the same code screen as the phone login, but its title shows the bind mode.
        assertEquals("绑定手机号", ((TextView) send.findViewById(R.id.title_tv)).getText().toString());
        VerificationVCodeActivity verify = codeScreen(send, "13900000008");
        ((EditText) verify.findViewById(R.id.et_code)).setText(backend.store().smsCodes.get("13900000008"));
        verify.findViewById(R.id.complete_tv).performClick();
        // "登录成功" follows at once: look for this one among all shown, not only the latest.
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("绑定成功"));
        next(verify, MainActivity.class);
        String uid = SpUtils.getString(app(), "uid");
        // The backend user now holds both the bound phone and the LINE code under "_line".
        assertEquals("13900000008", backend.store().user(uid).getString("phoneNumber"));
        assertEquals("line-code-new", backend.store().user(uid).getString("_line"));
        assertEquals("13900000008", SpUtils.getString(app(), "mobile"));
    }

    /**
     * Job 4: WeChat asks for the agreement, then for the WeChat app (none here); WeChat's answer (handed to
     * WXEntryActivity as WeChat would) logs in: cancelled stays, a new account binds a phone, a known one reaches main.
     */
    @Test
    public void weChatLogin() {
        LoginActivity login = loginScreen();
        // Without the agreement the WeChat button is refused, just like the phone route.
        login.findViewById(R.id.wechat_login_btn).performClick();
        waitForToast("请先同意《用户协议》和《隐私策略》");
        ((CheckBox) login.findViewById(R.id.agree_protocol_radio)).setChecked(true);
        login.findViewById(R.id.wechat_login_btn).performClick();
        // The test device has no WeChat app, so the click only shows a toast; WeChat's answers are
        // delivered below by hand.
        waitForToast("请先安装微信客户端!");
        // INTERNET is granted at install on a phone.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.INTERNET);

        // A cancelled answer must start nothing and create no session, even though it carries a
        // known code.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, "wx-code-101");
        // Draining the main looper runs any posted work, so a screen started by mistake would show
        // up in the next check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        // A null user for the saved token means no session exists.
        assertNull(backend.store().userByToken(SpUtils.getString(app(), "Token")));

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-new");
        // A new WeChat account already exists, with its code stored under "_wx", before any phone
        // is bound.
        SendVerificationCodeActivity send = next(login, SendVerificationCodeActivity.class);
        assertEquals("绑定手机号", ((TextView) send.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("wx-code-new", backend.store().user(SpUtils.getString(app(), "uid")).getString("_wx"));

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-101");
        // A known WeChat code goes straight to main.
        next(login, MainActivity.class);
        assertEquals("101", SpUtils.getString(app(), "uid"));
        assertEquals("im101", NIMClient.getCurrentAccount());
    }

    /** WeChat opens its callback screen in the app and hands it the sign-in answer; the screen closes. */
    private static void weChatAnswers(int errCode, String code) {
        // Each answer gets its own freshly built WXEntryActivity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // onResp is called by hand with the response that WeChat would send.
        entry.onResp(resp);
        // The callback screen must finish itself whatever the error code is.
        assertTrue(entry.isFinishing());
    }

    /** Job 6: the agreement and privacy links open their pages in WebViews. */
    @Test
    public void agreementPages() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.user_protocol_tv).performClick();
        // The agreement link starts ServerProtocolActivity, and its WebView must have loaded the
        // agreement URL.
        ServerProtocolActivity protocol = next(login, ServerProtocolActivity.class);
        WebView page = protocol.findViewById(R.id.protocol_web_view);
        assertEquals("http://www.agreement-site.example/agreement", shadowOf(page).getLastLoadedUrl());
        // A tapped intent: link is kept from the WebView, which can't load it; the agreement stays.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "intent://open#Intent;scheme=app;end"));
        assertEquals("http://www.agreement-site.example/agreement", shadowOf(page).getLastLoadedUrl());
        login.findViewById(R.id.privacy_protocol_tv).performClick();
        PrivacyStrategyActivity privacy = next(login, PrivacyStrategyActivity.class);
        // The privacy page has its own WebView id and its own URL.
        assertEquals("http://www.privacy-site.example/private", shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Job 7: the forced relogin clears the session, signs out of both IMs and opens the login screen. */
    @Test
    public void forcedRelogin() {
        // seedSession stores a logged-in session for user 101 before main starts.
        seedSession("101");
        // Both IM clients are logged in here so the test can check afterwards that the relogin
        // signs out of each one.
        NIMClient.getService(AuthService.class).login(new LoginInfo("im101", "im101"));
        JMessageClient.login("im101", "im101", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Even with a stored session, main shows the relogin dialog, which the test then confirms.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", SpUtils.getString(app(), "Token"));
        assertEquals("", SpUtils.getString(app(), "uid"));
        // The default is true, so this assertion passes only if "islogin" was actually stored as
        // false.
        assertFalse(SpUtils.getBoolean(app(), "islogin", true));
        assertNull(NIMClient.getCurrentAccount());
        assertNull(JMessageClient.getMyInfo());
    }

    /** The program's start with no prefs: MainActivity's relogin dialog leads to the login screen. */
    private static LoginActivity loginScreen() {
        // With empty prefs MainActivity opens a relogin dialog when it starts; the test waits
        // until that dialog is showing before it clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_confirm).performClick();
        return next(main, LoginActivity.class);
    }

    /** The code-entry screen as LoginActivity / the social login start it. */
    private static SendVerificationCodeActivity codeEntry(int tag) {
        // The "tag" extra chooses the mode of the code-entry screen.
        Intent intent = new Intent(app(), SendVerificationCodeActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(SendVerificationCodeActivity.class, intent).setup().get();
    }

    /** Types the phone, asks for a code (Sms/Send) and opens the code screen. */
    private static VerificationVCodeActivity codeScreen(SendVerificationCodeActivity send, String phone) {
        ((EditText) send.findViewById(R.id.mobile_edt)).setText(phone);
        // This click sends the SMS code request that stores a code in the backend.
        send.findViewById(R.id.get_verification_code_tv).performClick();
        return next(send, VerificationVCodeActivity.class);
    }

    /** Waits for the activity to start the given screen and builds it from that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The intent is passed out of the lambda through a one-element array, because a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // This drains the queue of started intents and drops those with no component or
            // another class, so an earlier start such as the LINE SDK intent does not block the
            // match; the dropped intents are gone for later calls.
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(cls.getName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            started[0] = i;
            // This returns false while nothing matches, so waitFor tries again and reads any later
            // starts on the next try.
            return i != null;
        });
        // Building the activity from the started intent keeps its extras, such as the tag.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }
}
