/*
 * Robolectric tests for the home screen and the screens it opens: the sub-tabs, the live showcase
 * with its banner and advertisements, the treasure hunt wish flow, search, and the banner and
 * about pages. home() seeds user "101", sets the user-check flag, starts IM and saves the IM
 * account and token before starting MainActivity, so every home test begins from the same
 * logged-in state. Screens are chained by reading the intent the current activity started and
 * building the next activity from it. Content comes from the backend store, and the wish flow
 * writes a findTreasures record that a second tap on the same button then reads.
 */
package com.solririo.feicui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AboutQualificationActivity;
import com.solririo.feicui.activity.AboutUSActivity;
import com.solririo.feicui.activity.AdvBannerActivity;
import com.solririo.feicui.activity.HasSelectInterestedGoodsActivity;
import com.solririo.feicui.activity.LivePullStreamActivity;
import com.solririo.feicui.activity.SearchGoodsActivity;
import com.solririo.feicui.activity.SelectInterestedGoodsActivity;
import com.solririo.feicui.activity.SettledSolriRioActivity;
import com.solririo.feicui.activity.WishesTreasureGoodsActivity;
import com.solririo.feicui.bean.LiveRoom;
import com.solririo.feicui.fragment.HomeAuthenticateFragment;
import com.solririo.feicui.fragment.HomeLiveStreamingFragment;
import com.solririo.feicui.fragment.TreasureHunFragment;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.im.Preferences;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits the backend store, session seeding and the polling helpers from AppTest.
 */
public class HomeTest extends AppTest {

    /** H1: the sub-tabs switch their pages and bold the selected tab's text; the treasure tab starts its video; the search field opens the search. */
    @Test
    public void homeTabs() {
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.my_order_viewpager);
        XTabLayout tabs = main.findViewById(R.id.my_home_tab);
        assertEquals("直播", tabs.getTabAt(0).getText().toString());
        // page() reads the adapter's item at the pager's current index, so this checks which
        // fragment is on screen.
        assertTrue(page(pager) instanceof HomeLiveStreamingFragment);
        // Only the selected tab's text is bold; the list is in tab order.
        assertEquals(List.of(true, false, false), bold(tabs));

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(pager) instanceof TreasureHunFragment);
        assertEquals(List.of(false, false, true), bold(tabs));
        // jcVideoPlayer is a static field on TreasureHunFragment; selecting its tab leaves the
        // player in the preparing state.
        assertEquals(Jzvd.STATE_PREPARING, TreasureHunFragment.jcVideoPlayer.state);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(pager) instanceof HomeAuthenticateFragment);
        assertEquals(List.of(false, true, false), bold(tabs));
        // Leaving the treasure tab puts the player back to the normal state.
        assertEquals(Jzvd.STATE_NORMAL, TreasureHunFragment.jcVideoPlayer.state);

        // Focusing the search field is enough to open the search screen; nothing is typed.
        main.findViewById(R.id.home_search_edt).requestFocus();
        assertEquals(SearchGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** H2: banner, advertisements, featured rooms and the room grid from the backend; their taps. */
    @Test
    public void liveShowcase() {
        MainActivity main = home();
        View live = page((ViewPager) main.findViewById(R.id.my_order_viewpager)).getView();
        // Waiting on both the first and the third featured slot makes sure all three are filled
        // before their texts are checked.
        waitFor(() -> "翡翠原石直播".equals(text(live, R.id.live1_name_tv)) && "在线鉴宝".equals(text(live, R.id.live3_name_tv)));
        assertEquals("直播中", text(live, R.id.live1_status_tv));
        assertEquals("1观看", text(live, R.id.online1_number_tv));
        assertEquals("私享手镯专场", text(live, R.id.live2_name_tv));
        assertEquals("休息中", text(live, R.id.live2_status_tv));
        live.findViewById(R.id.live_room1_img).performClick();
        // The tapped room reaches the live screen as a serializable "LiveRoom" extra with id
        // "201".
        assertEquals("201", room(next(main, LivePullStreamActivity.class.getName())).getLiveRoomId());

        GridView grid = live.findViewById(R.id.home_live_list_grid);
        // The grid holds one room, built directly from the adapter for the checks below.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("私享手镯专场", text(cell, R.id.live_room_name_tv));
        assertEquals("休息中", text(cell, R.id.live_status_tv));
        assertEquals("0观看", text(cell, R.id.online_number_tv));
        // Tapping this room opens a password dialog instead of starting the live screen.
        grid.performItemClick(cell, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("房间密码", text(dialog.getWindow().getDecorView(), R.id.dialog_prompt_title));
        ((TextView) dialog.findViewById(R.id.random_code_edt)).setText("1234");
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        // The code "1234" is refused with a toast and no screen is started; the grid is tapped
        // again for a second try.
        waitForToast("密码输入错误");
        grid.performItemClick(cell, 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.random_code_edt)).setText("8888");
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        Intent entered = next(main, LivePullStreamActivity.class.getName());
        assertEquals("202", room(entered).getLiveRoomId());
        // The room is entered with the chatroom conversation type.
        assertEquals(ConversationType.chatroom, entered.getSerializableExtra("conversationType"));

        // The banner's first child holds the pages, which appear only after the banner data has
        // loaded.
        ViewGroup banner = (ViewGroup) ((ViewGroup) live.findViewById(R.id.adv_banner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals("https://pages.example/event.html", next(main, AdvBannerActivity.class.getName()).getStringExtra("URL"));
        live.findViewById(R.id.advertisement1_img).performClick();
        // The started intent is built into the activity so that its title can be checked.
        SettledSolriRioActivity settled = Robolectric.buildActivity(SettledSolriRioActivity.class, next(main, SettledSolriRioActivity.class.getName())).setup().get();
        assertEquals("商家入驻", text(settled.getWindow().getDecorView(), R.id.title_tv));
        live.findViewById(R.id.advertisement2_img).performClick();
        next(main, AboutQualificationActivity.class.getName());
        live.findViewById(R.id.advertisement3_img).performClick();
        next(main, AboutUSActivity.class.getName());
    }

    /** H2: two advertisements fill the first two slots and leave the third empty, with no crash. */
    @Test
    public void twoAdvertisements() {
        // Removing the record whose picture is ad3.png leaves two advertisements in the store.
        backend.store().list("advertisements").removeIf(a -> "https://img.example/ad3.png".equals(((JSONObject) a).getString("picture")));
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors are collected into the list instead of going to the default handler;
        // reset() in the finally block restores that handler for other tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MainActivity main = home();
            View live = page((ViewPager) main.findViewById(R.id.my_order_viewpager)).getView();
            // Glide sets this tag on a view it loads into, so the second slot being tagged shows
            // the loads ran.
            waitFor(() -> live.findViewById(R.id.advertisement2_img).getTag(R.id.glide_custom_view_target_tag) != null);
            // The third slot was never loaded into.
            assertNull(live.findViewById(R.id.advertisement3_img).getTag(R.id.glide_custom_view_target_tag));
        } finally {
            RxJavaPlugins.reset();
        }
        // No RxJava error was raised while the home screen loaded two advertisements.
        assertEquals(List.of(), crashes);
    }

    /** H5: the looping video; search bill with no wish → pick an interest → price and wish → FindTreasure/Add; then the wish opens. */
    @Test
    public void treasureHuntAndWish() {
        MainActivity host = home();
        ((XTabLayout) host.findViewById(R.id.my_home_tab)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The treasure tab plays the video from this URL.
        assertEquals("https://media.example/liveRoom.mp4", TreasureHunFragment.jcVideoPlayer.jzDataSource.getCurrentUrl());

        // With no wish stored for the user, the button opens the interest picker.
        host.findViewById(R.id.search_bill_btn).performClick();
        SelectInterestedGoodsActivity select = next(host, SelectInterestedGoodsActivity.class);
        select.findViewById(R.id.confirm_btn).performClick();
        // Confirming with nothing checked shows a toast and starts no screen.
        waitForToast("请至少选择一个感兴趣的物品");
        ViewGroup list = select.findViewById(R.id.interested_list_view);
        // Waits for one category row whose grid has laid out two goods.
        waitFor(() -> list.getChildCount() == 1 && ((ViewGroup) list.getChildAt(0).findViewById(R.id.category_content_gridview)).getChildCount() == 2);
        assertEquals("手镯", text(list.getChildAt(0), R.id.goods_category_name_tv));
        View second = ((ViewGroup) list.getChildAt(0).findViewById(R.id.category_content_gridview)).getChildAt(1);
        assertEquals("贵妃手镯", text(second, R.id.interested_goods_name_tv));
        ((CheckBox) second.findViewById(R.id.interested_goods_cb)).setChecked(true);
        // With the second goods checked, confirming opens the screen for the selected goods.
        select.findViewById(R.id.confirm_btn).performClick();

        HasSelectInterestedGoodsActivity edit = next(select, HasSelectInterestedGoodsActivity.class);
        assertEquals("贵妃手镯", text(edit.getWindow().getDecorView(), R.id.selected_goods_name_tv));
        ((CheckBox) edit.findViewById(R.id.second_price_chk)).setChecked(true);
        ((TextView) edit.findViewById(R.id.wishes_edt)).setText("要满绿的");
        // The second price box is checked and a wish text is entered before submitting.
        edit.findViewById(R.id.confirm_modify_btn).performClick();
        waitForToast("提交成功，等待平台客服与您联系");
        // A successful submit shows the toast and closes the screen.
        assertTrue(edit.isFinishing());
        // The submit stored a findTreasures record for user "101": category 12 with the second
        // price range, 10000 to 20000.
        JSONObject wished = backend.store().find("findTreasures", "userId", "101");
        assertEquals(12, wished.getIntValue("categoryId"));
        assertEquals("10000", wished.getString("minPrice"));
        assertEquals("20000", wished.getString("maxPrice"));

        // Now that the user has a wish, the same button opens the wish screen instead of the
        // picker.
        host.findViewById(R.id.search_bill_btn).performClick();
        WishesTreasureGoodsActivity wish = next(host, WishesTreasureGoodsActivity.class);
        View w = wish.getWindow().getDecorView();
        assertEquals("贵妃手镯", text(w, R.id.wishes_goods_name_tv));
        // The price range is shown as both stored bounds joined by a dash.
        assertEquals("￥10000—￥20000", text(w, R.id.select_price_tv));
        assertEquals("要满绿的", text(w, R.id.wishes_content_tv));
    }

    /** H5: an interest checked and then unchecked again is not passed on. */
    @Test
    public void interestUnchecked() {
        seedSession("101");
        SelectInterestedGoodsActivity select = started(SelectInterestedGoodsActivity.class);
        ViewGroup list = select.findViewById(R.id.interested_list_view);
        waitFor(() -> list.getChildCount() == 1 && ((ViewGroup) list.getChildAt(0).findViewById(R.id.category_content_gridview)).getChildCount() == 2);
        ViewGroup grid = list.getChildAt(0).findViewById(R.id.category_content_gridview);
        ((CheckBox) grid.getChildAt(0).findViewById(R.id.interested_goods_cb)).setChecked(true);
        // Idling between checking and unchecking lets the work posted by the first change run
        // before the second.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) grid.getChildAt(0).findViewById(R.id.interested_goods_cb)).setChecked(false);
        select.findViewById(R.id.confirm_btn).performClick();
        waitForToast("请至少选择一个感兴趣的物品");
        // No screen was started, so an unchecked interest is not passed on.
        assertEquals(null, shadowOf(select).getNextStartedActivity());
    }

    /** H4: the search button shows once there is text; a search shows "no data" after its 2 s wait. */
    @Test
    public void search() {
        SearchGoodsActivity search = started(SearchGoodsActivity.class);
        View searchTv = search.findViewById(R.id.search_tv);
        // The search button stays hidden while the field is empty.
        assertEquals(View.GONE, searchTv.getVisibility());
        ((TextView) search.findViewById(R.id.search_goods_edt)).setText("手镯");
        assertEquals(View.VISIBLE, searchTv.getVisibility());
        searchTv.performClick();
        // Advancing the main looper by two seconds runs the delayed search result; only then does
        // the empty-result text show.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, search.findViewById(R.id.null_data_tv).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.mSmartRefreshLayout).getVisibility());
    }

    /** H3: the banner page loads the URL it was given. */
    @Test
    public void bannerPage() {
        Intent intent = new Intent(app(), AdvBannerActivity.class).putExtra("URL", "https://pages.example/event.html");
        AdvBannerActivity page = Robolectric.buildActivity(AdvBannerActivity.class, intent).setup().get();
        assertEquals("广告位详情", text(page.getWindow().getDecorView(), R.id.title_tv));
        // The WebView's last loaded URL is exactly the "URL" extra.
        assertEquals("https://pages.example/event.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** U5: about us loads the aboutus URL from SysParameter/GetList; the qualifications page shows its title. */
    @Test
    public void aboutPages() {
        seedSession("101");
        AboutUSActivity about = started(AboutUSActivity.class);
        WebView web = about.findViewById(R.id.web_view);
        // The URL arrives from a request, so the test waits until one has been loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://pages.example/aboutus.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.title_tv));
        // The qualifications page is checked for its title only.
        AboutQualificationActivity qualification = started(AboutQualificationActivity.class);
        assertEquals("相关资质", text(qualification.getWindow().getDecorView(), R.id.title_tv));
    }

    private static MainActivity home() {
        // Seeds the session and sets "isUserCheck" before MainActivity starts.
        seedSession("101");
        SpUtils.putBoolean(app(), "isUserCheck", true);
        ((MyApplication) app()).initIM();
        // The IM account and token are saved after IM is started and before MainActivity starts.
        Preferences.saveUserAccount("im101");
        Preferences.saveUserToken("im101");
        return started(MainActivity.class);
    }

    private static Fragment page(ViewPager pager) {
        // Casts the pager's adapter to FragmentPagerAdapter and asks it for the item at the
        // current index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static List<Boolean> bold(XTabLayout tabs) {
        // The tab strip is XTabLayout's first child; in each tab view the first child is its
        // TextView.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            Typeface face = ((TextView) ((ViewGroup) strip.getChildAt(i)).getChildAt(0)).getTypeface();
            // A tab counts as bold only when its typeface is the same object as the default bold
            // typeface.
            out.add(face == Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return out;
    }

    /**
     * Does not wait: it takes the next started intent as it is, for clicks that start a screen at
     * once.
     */
    private static Intent next(Activity from, String cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls, intent.getComponent().getClassName());
        return intent;
    }

    private static LiveRoom room(Intent intent) {
        return (LiveRoom) intent.getSerializableExtra("LiveRoom");
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Peeking waits without using up the intent, so getNextStartedActivity can still return
        // it; the intent is then built into the activity, which is returned.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Casts the found view to TextView; works for rows, cells, dialogs and decor views.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
