package com.solririo.feicui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AboutQualificationActivity;
import com.solririo.feicui.activity.AboutUSActivity;
import com.solririo.feicui.activity.AdvBannerActivity;
import com.solririo.feicui.activity.HasSelectInterestedGoodsActivity;
import com.solririo.feicui.activity.SearchGoodsActivity;
import com.solririo.feicui.activity.SelectInterestedGoodsActivity;
import com.solririo.feicui.activity.WishesTreasureGoodsActivity;
import com.solririo.feicui.fragment.TreasureHunFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class HomeTest extends AppTest {

    /** H5: the looping video; search bill with no wish → pick an interest → price and wish → FindTreasure/Add; then the wish opens. */
    @Test
    public void treasureHuntAndWish() {
        seedSession("101");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TreasureHunFragment()).commitNow();
        assertEquals("https://media.example/liveRoom.mp4", TreasureHunFragment.jcVideoPlayer.jzDataSource.getCurrentUrl());

        host.findViewById(R.id.search_bill_btn).performClick();
        SelectInterestedGoodsActivity select = next(host, SelectInterestedGoodsActivity.class);
        select.findViewById(R.id.confirm_btn).performClick();
        waitForToast("请至少选择一个感兴趣的物品");
        ViewGroup list = select.findViewById(R.id.interested_list_view);
        waitFor(() -> list.getChildCount() == 1 && ((ViewGroup) list.getChildAt(0).findViewById(R.id.category_content_gridview)).getChildCount() == 2);
        assertEquals("手镯", text(list.getChildAt(0), R.id.goods_category_name_tv));
        View second = ((ViewGroup) list.getChildAt(0).findViewById(R.id.category_content_gridview)).getChildAt(1);
        assertEquals("贵妃手镯", text(second, R.id.interested_goods_name_tv));
        ((CheckBox) second.findViewById(R.id.interested_goods_cb)).setChecked(true);
        select.findViewById(R.id.confirm_btn).performClick();

        HasSelectInterestedGoodsActivity edit = next(select, HasSelectInterestedGoodsActivity.class);
        assertEquals("贵妃手镯", text(edit.getWindow().getDecorView(), R.id.selected_goods_name_tv));
        ((CheckBox) edit.findViewById(R.id.second_price_chk)).setChecked(true);
        ((TextView) edit.findViewById(R.id.wishes_edt)).setText("要满绿的");
        edit.findViewById(R.id.confirm_modify_btn).performClick();
        waitForToast("提交成功，等待平台客服与您联系");
        assertTrue(edit.isFinishing());
        JSONObject wished = backend.store().find("findTreasures", "userId", "101");
        assertEquals(12, wished.getIntValue("categoryId"));
        assertEquals("10000", wished.getString("minPrice"));
        assertEquals("20000", wished.getString("maxPrice"));

        host.findViewById(R.id.search_bill_btn).performClick();
        WishesTreasureGoodsActivity wish = next(host, WishesTreasureGoodsActivity.class);
        View w = wish.getWindow().getDecorView();
        assertEquals("贵妃手镯", text(w, R.id.wishes_goods_name_tv));
        assertEquals("￥10000—￥20000", text(w, R.id.select_price_tv));
        assertEquals("要满绿的", text(w, R.id.wishes_content_tv));
    }

    /** H4: the search button shows once there is text; a search shows "no data" after its 2 s wait. */
    @Test
    public void search() {
        SearchGoodsActivity search = started(SearchGoodsActivity.class);
        View searchTv = search.findViewById(R.id.search_tv);
        assertEquals(View.GONE, searchTv.getVisibility());
        ((TextView) search.findViewById(R.id.search_goods_edt)).setText("手镯");
        assertEquals(View.VISIBLE, searchTv.getVisibility());
        searchTv.performClick();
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
        assertEquals("https://pages.example/event.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** U5: about us loads the aboutus URL from SysParameter/GetList; the qualifications page shows its title. */
    @Test
    public void aboutPages() {
        seedSession("101");
        AboutUSActivity about = started(AboutUSActivity.class);
        WebView web = about.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://pages.example/aboutus.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.title_tv));
        AboutQualificationActivity qualification = started(AboutQualificationActivity.class);
        assertEquals("相关资质", text(qualification.getWindow().getDecorView(), R.id.title_tv));
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
