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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

    /**
     * ButterKnife's bound clicks are shut until a runnable it posts runs on the main looper; a test
     * that ended before that left them shut for the next one (the looper's queue is reset).
     */
    @Before
    public void clicksOpen() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Job 1: the version, the rows and what they open, the cache toast. */
    @Test
    public void settingsRows() {
        seedSession("101");
        UserSettingActivity settings = started(UserSettingActivity.class);
        assertEquals("V" + Utils.getVersionName(app()), text(settings, R.id.current_verion_tv));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.exit_account_btn).getVisibility());
        assertEquals(ReceiveAddrActivity.class.getName(), opened(settings, R.id.my_receive_address).getComponent().getClassName());
        Intent feedback = opened(settings, R.id.question_feedback);
        assertEquals(ComplainAndAdviceActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("意见反馈", feedback.getStringExtra("title"));
        assertEquals(AboutSolriRioActivity.class.getName(), opened(settings, R.id.about_us_layout).getComponent().getClassName());
        assertEquals(ServerProtocolActivity.class.getName(), opened(settings, R.id.server_pro_tv).getComponent().getClassName());
        assertEquals(PrivacyStrategyActivity.class.getName(), opened(settings, R.id.privacy_pro_tv).getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        settings.findViewById(R.id.clear_cache_address).performClick();
        waitForToast("缓存已清除");
    }

    /** Job 1's check: without a login the exit button is hidden and the address row opens nothing. */
    @Test
    public void settingsLoggedOut() {
        UserSettingActivity settings = started(UserSettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.exit_account_btn).getVisibility());
        settings.findViewById(R.id.my_receive_address).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Job 2: log out and deregister ask first; cancel keeps the session, confirm clears it and opens the login. */
    @Test
    public void logOutAndDeregister() {
        String[][] cases = {{"101", "" + R.id.exit_account_btn, "是否确定退出当前账号？"},
                {"102", "" + R.id.unregister_account_btn, "是否注销此账户？注销后将不能进行登录"}};
        for (String[] c : cases) {
            seedSession(c[0]);
            UserSettingActivity settings = started(UserSettingActivity.class);
            settings.findViewById(Integer.parseInt(c[1])).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ExitAppAccountDialog);
            assertEquals(c[2], text(dialog.findViewById(R.id.dialog_prompt_content)));
            dialog.findViewById(R.id.dialog_prompt_cancel).performClick();
            assertEquals(c[0], SpUtils.getString(app(), "uid"));
            assertNull(shadowOf(settings).getNextStartedActivity());

            settings.findViewById(Integer.parseInt(c[1])).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_confirm).performClick();
            assertEquals("", SpUtils.getString(app(), "Token"));
            assertEquals("", SpUtils.getString(app(), "uid"));
            assertEquals(false, Utils.userIsLogin(app()));
            assertTrue(settings.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 4: the feedback row's screen sends the typed text to Feedback/Add. */
    @Test
    public void feedback() {
        seedSession("101");
        UserSettingActivity settings = started(UserSettingActivity.class);
        ComplainAndAdviceActivity form = Robolectric.buildActivity(ComplainAndAdviceActivity.class,
                opened(settings, R.id.question_feedback)).setup().get();
        assertEquals("意见反馈", text(form, R.id.title_tv));
        ((TextView) form.findViewById(R.id.complain_content_edt)).setText("直播间希望多些手镯");
        form.findViewById(R.id.complain_submit_tv).performClick();
        waitForToast("提交成功");
        JSONObject held = backend.store().find("feedback", "userId", "101");
        assertEquals("直播间希望多些手镯", held.getString("Content"));
        assertTrue(form.isFinishing());
    }

    /** Job 5: the about screen's two tabs show their pages. */
    @Test
    public void aboutTabs() {
        seedSession("101");
        UserSettingActivity settings = started(UserSettingActivity.class);
        AboutSolriRioActivity about = Robolectric.buildActivity(AboutSolriRioActivity.class,
                opened(settings, R.id.about_us_layout)).setup().get();
        assertEquals("关于示例珠宝", text(about, R.id.title_tv));
        XTabLayout tabs = about.findViewById(R.id.about_solriRio_tab);
        assertEquals("源头直供", tabs.getTabAt(0).getText().toString());
        assertEquals("关于我们", tabs.getTabAt(1).getText().toString());
        assertTrue(shows(about, about.getString(R.string.source_provide_text)));
        tabs.getTabAt(1).select();
        waitFor(() -> shows(about, about.getString(R.string.about_us_text)));
    }

    /** Clicks a row (after idling: the bound views drop a click until the main looper has run) and returns what it started. */
    private static Intent opened(Activity from, int rowId) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        from.findViewById(rowId).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Whether a shown text view of the pager's current page holds the text. */
    private static boolean shows(AboutSolriRioActivity about, String text) {
        androidx.viewpager.widget.ViewPager pager = about.findViewById(R.id.about_solriRio_viewpager);
        Object page = ((com.solririo.feicui.adapter.BaseFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        View root = ((androidx.fragment.app.Fragment) page).getView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        if (root != null) root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
