/*
 * Robolectric tests drive the user settings screen and the screens it leads to (feedback, about,
 * profile editing) against the backend held by the shared test base. Most tests seed a session,
 * start an activity, click views, then check the intents started, the dialog shown, the toasts and
 * the rows the backend stores. Clicks go through opened(), which idles the main looper first and
 * returns the intent the click started. shows() and the two text() helpers read what views
 * display.
 */
package com.solririo.feicui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AboutSolriRioActivity;
import com.solririo.feicui.activity.ComplainAndAdviceActivity;
import com.solririo.feicui.activity.LoginActivity;
import com.solririo.feicui.activity.PrivacyStrategyActivity;
import com.solririo.feicui.activity.ReceiveAddrActivity;
import com.solririo.feicui.activity.ServerProtocolActivity;
import com.solririo.feicui.activity.UserSettingActivity;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.view.ExitAppAccountDialog;

import org.junit.Test;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.solririo.feicui.activity.UserInfoSettingActivity;

import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {


    /** Job 1: the version, the rows and what they open, the cache toast. */
    @Test
    public void settingsRows() {
        // The exit button is visible only with a session; settingsLoggedOut checks the same screen
        // without one.
        seedSession("101");
        UserSettingActivity settings = started(UserSettingActivity.class);
        // The label is "V" plus the version name, so a version name of 1.2 is expected to show as
        // V1.2.
        assertEquals("V" + Utils.getVersionName(app()), text(settings, R.id.current_verion_tv));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.exit_account_btn).getVisibility());
        // Each opened() call consumes the intent it returns, so every later assertion sees only
        // the next row's start.
        assertEquals(ReceiveAddrActivity.class.getName(), opened(settings, R.id.my_receive_address).getComponent().getClassName());
        Intent feedback = opened(settings, R.id.question_feedback);
        assertEquals(ComplainAndAdviceActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("意见反馈", feedback.getStringExtra("title"));
        assertEquals(AboutSolriRioActivity.class.getName(), opened(settings, R.id.about_us_layout).getComponent().getClassName());
        assertEquals(ServerProtocolActivity.class.getName(), opened(settings, R.id.server_pro_tv).getComponent().getClassName());
        assertEquals(PrivacyStrategyActivity.class.getName(), opened(settings, R.id.privacy_pro_tv).getComponent().getClassName());
        // The cache row starts no activity, so it is clicked directly rather than through
        // opened(), after the same idle the bound views need before they take a click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        settings.findViewById(R.id.clear_cache_address).performClick();
        waitForToast("缓存已清除");
    }

    /** Job 1's check: without a login the exit button is hidden and the address row opens nothing. */
    @Test
    public void settingsLoggedOut() {
        // No session is seeded here, so the screen starts logged out.
        UserSettingActivity settings = started(UserSettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.exit_account_btn).getVisibility());
        settings.findViewById(R.id.my_receive_address).performClick();
        // A null next intent shows the address row started nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Job 2: log out and deregister ask first; cancel keeps the session, confirm clears it and opens the login. */
    @Test
    public void logOutAndDeregister() {
        // Each case holds the uid to seed, the button id as a string (parsed back below) and the
        // expected prompt, so exit and deregister go through one shared flow.
        String[][] cases = {{"101", "" + R.id.exit_account_btn, "是否确定退出当前账号？"},
                {"102", "" + R.id.unregister_account_btn, "是否注销此账户？注销后将不能进行登录"}};
        for (String[] c : cases) {
            seedSession(c[0]);
            UserSettingActivity settings = started(UserSettingActivity.class);
            settings.findViewById(Integer.parseInt(c[1])).performClick();
            // getLatestDialog returns the most recently shown dialog, which must be the
            // confirmation opened by the click.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ExitAppAccountDialog);
            assertEquals(c[2], text(dialog.findViewById(R.id.dialog_prompt_content)));
            // Cancel comes first: the seeded uid must survive and no activity may start.
            dialog.findViewById(R.id.dialog_prompt_cancel).performClick();
            assertEquals(c[0], SpUtils.getString(app(), "uid"));
            assertNull(shadowOf(settings).getNextStartedActivity());

            // A second click opens a fresh dialog, which getLatestDialog now returns.
            settings.findViewById(Integer.parseInt(c[1])).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_confirm).performClick();
            // Confirming must clear both the token and the uid, end the login state, finish the
            // settings screen and start the login screen.
            assertEquals("", SpUtils.getString(app(), "Token"));
            assertEquals("", SpUtils.getString(app(), "uid"));
            assertEquals(false, Utils.userIsLogin(app()));
            assertTrue(settings.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 4: the feedback row's screen sends the typed text to Feedback/Add; a blank one is refused. */
    @Test
    public void feedback() {
        // The screen is built from the intent the feedback row started, so it receives the title
        // extra checked below.
        seedSession("101");
        UserSettingActivity settings = started(UserSettingActivity.class);
        ComplainAndAdviceActivity form = Robolectric.buildActivity(ComplainAndAdviceActivity.class,
                opened(settings, R.id.question_feedback)).setup().get();
        assertEquals("意见反馈", text(form, R.id.title_tv));
        // A blank submit is refused and nothing reaches the backend's feedback list.
        form.findViewById(R.id.complain_submit_tv).performClick();
        waitForToast("缺少参数Content");
        assertEquals(0, backend.store().list("feedback").size());
        ((TextView) form.findViewById(R.id.complain_content_edt)).setText("直播间希望多些手镯");
        form.findViewById(R.id.complain_submit_tv).performClick();
        waitForToast("提交成功");
        // The stored row is looked up by the seeded uid, which shows the request carried the
        // session's user.
        JSONObject held = backend.store().find("feedback", "userId", "101");
        assertEquals("直播间希望多些手镯", held.getString("Content"));
        assertTrue(form.isFinishing());
    }

    /** Job 5: the about screen's two tabs show their pages. */
    @Test
    public void aboutTabs() {
        seedSession("101");
        UserSettingActivity settings = started(UserSettingActivity.class);
        // The about screen is built from the intent the row started, as the feedback screen is.
        AboutSolriRioActivity about = Robolectric.buildActivity(AboutSolriRioActivity.class,
                opened(settings, R.id.about_us_layout)).setup().get();
        assertEquals("关于示例珠宝", text(about, R.id.title_tv));
        XTabLayout tabs = about.findViewById(R.id.about_solriRio_tab);
        assertEquals("源头直供", tabs.getTabAt(0).getText().toString());
        assertEquals("关于我们", tabs.getTabAt(1).getText().toString());
        // The first tab's page is current on start, so its text can be checked at once.
        assertTrue(shows(about, about.getString(R.string.source_provide_text)));
        tabs.getTabAt(1).select();
        // After the tab switch the check is polled with waitFor rather than asserted once.
        waitFor(() -> shows(about, about.getString(R.string.about_us_text)));
    }

    /** Clicks a row (after idling: the bound views drop a click until the main looper has run) and returns what it started. */
    /** Job 3: prefilled from the prefs; a camera photo is uploaded; "保存" updates the user (denied permissions start no camera). */
    @Test
    public void editProfile() throws Exception {
        // The prefs are written before the screen is built because the fields are expected to be
        // prefilled from them on setup.
        seedSession("101");
        String[][] prefs = {{"weChat_nickname", "小翠"}, {"address", "广州"}, {"signature", "爱玉之人"}, {"mobile", "13800000001"}};
        for (String[] p : prefs) SpUtils.putString(app(), p[0], p[1]);
        UserInfoSettingActivity profile = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        assertEquals("小翠", text(profile, R.id.nick_name_edt));
        assertEquals("广州", text(profile, R.id.location_address_edt));
        assertEquals("爱玉之人", text(profile, R.id.personalized_sign_edt));
        assertEquals("13800000001", text(profile, R.id.bind_phone_tv));

        // The upload row starts no activity; it is clicked through opened() for the idle, and the
        // popup it shows is read next.
        opened(profile, R.id.upload_photo_img_layout);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Before the permissions are granted, the camera entry must start nothing.
        popup.findViewById(R.id.view_location_tv_open_gd).performClick();
        assertNull(shadowOf(profile).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        popup.findViewById(R.id.view_location_tv_open_gd).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its picture where the screen asked.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        // The test acts as the camera, writing a 64 by 48 green JPEG at quality 90 to the path in
        // EXTRA_OUTPUT, because the result below carries no data and the screen has to find the
        // picture there.
        try (FileOutputStream out = new FileOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class).getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("上传成功");
        // A successful upload leaves exactly one file in the backend's file map.
        assertEquals(1, backend.store().files.size());

        ((TextView) profile.findViewById(R.id.nick_name_edt)).setText(" 翠翠 ");
        ((TextView) profile.findViewById(R.id.location_address_edt)).setText("昆明");
        ((TextView) profile.findViewById(R.id.personalized_sign_edt)).setText("只卖真玉");
        // The save action is the title bar's right text view.
        assertEquals("保存", text(profile, R.id.right_tv));
        profile.findViewById(R.id.right_tv).performClick();
        waitForToast("保存成功");
        // The saved user is read straight from the backend's User/Get endpoint with the session's
        // uid and current token.
        String get = backend.baseUrl() + "User/Get?UserId=101&Token=" + SpUtils.getString(app(), "Token");
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(get).build()).execute()) {
            JSONObject user = JSONObject.parseObject(r.body().string()).getJSONObject("data");
            // The nickname was typed with spaces around it and is expected back trimmed.
            assertEquals("翠翠", user.getString("nickName"));
            assertEquals("昆明", user.getString("address"));
            assertEquals("只卖真玉", user.getString("introduction"));
            // The picture URL must end with the key of the single uploaded file, tying the profile
            // to the upload above.
            assertTrue(user.getString("picture").endsWith("files/" + backend.store().files.keySet().iterator().next()));
        }
    }

    private static Intent opened(Activity from, int rowId) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        from.findViewById(rowId).performClick();
        // Robolectric removes the returned intent from its queue, so it is null when the click
        // started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Whether a shown text view of the pager's current page holds the text. */
    private static boolean shows(AboutSolriRioActivity about, String text) {
        // The fragment is taken from the adapter's getItem for the current position, so the check
        // relies on getItem returning the instance the pager shows.
        androidx.viewpager.widget.ViewPager pager = about.findViewById(R.id.about_solriRio_viewpager);
        Object page = ((com.solririo.feicui.adapter.BaseFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        View root = ((androidx.fragment.app.Fragment) page).getView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // A page whose view is not created yet yields false, so waitFor keeps polling; the
        // matching is a case-insensitive substring search of each TextView's text.
        if (root != null) root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /**
     * Any view that is not a TextView fails with a ClassCastException.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
