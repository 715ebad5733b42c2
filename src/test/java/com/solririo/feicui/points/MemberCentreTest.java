/*
 * Robolectric tests for the member centre and the points mall. They cover the centre's level,
 * points, goods grid and task rows, the mall and goods detail, and redeeming goods for points to
 * the default or a picked address. Each test seeds user 101, opens screens and clicks through
 * them, then checks the intents started, the toasts shown and the rows held by the backend store.
 * next takes the intent a screen started and checks its target, open builds that target from the
 * intent, and click idles the main looper before each click. The invite check swaps the shared
 * AppConstant.wx_api for a recording proxy and restores it in a finally block.
 */
package com.solririo.feicui.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.IntegralGoodsDetailActivity;
import com.solririo.feicui.activity.IntegralMallActivity;
import com.solririo.feicui.activity.IntegralOrderConfirmActivity;
import com.solririo.feicui.activity.IntegralRuleActivity;
import com.solririo.feicui.activity.MyIntegralOrderActivity;
import com.solririo.feicui.activity.MyOrderActivity;
import com.solririo.feicui.activity.ReceiveAddrActivity;
import com.solririo.feicui.activity.UserCenterActivity;
import com.solririo.feicui.base.AppConstant;
import com.solririo.feicui.controller.MainController;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class MemberCentreTest extends AppTest {

    /** Job 1: level, experience and points from User/Get; the goods grid; every task row. */
    @Test
    public void memberCentre() {
        seedSession("101");
        // MainActivity is built before the centre; the task-row loop below drives
        // MainController.mMainView.
        Robolectric.buildActivity(MainActivity.class).setup();
        UserCenterActivity centre = started(UserCenterActivity.class);
        waitFor(() -> "大神".equals(text(centre, R.id.level_name_tv)));
        assertEquals("120", text(centre, R.id.level_score_tv));
        assertEquals("500", text(centre, R.id.current_integral_tv));
        // The third level line uses a GradientDrawable and the fourth does not; these asserts pin
        // how far the level bar is lit for this user.
        assertTrue(centre.<ImageView>findViewById(R.id.third_line_img).getDrawable() instanceof GradientDrawable);
        assertFalse(centre.<ImageView>findViewById(R.id.fourth_line_img).getDrawable() instanceof GradientDrawable);

        GridView grid = centre.findViewById(R.id.user_center_list_grid);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("300积分", ((TextView) grid.getChildAt(0).findViewById(R.id.need_integral_tv)).getText().toString());
        // Clicking grid row 1 opens the goods detail with goodsId "1002".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("1002", next(centre, IntegralGoodsDetailActivity.class).getStringExtra("goodsId"));
        click(centre, R.id.integral_mall_tv);
        next(centre, IntegralMallActivity.class);
        click(centre, R.id.integral_rule_tv);
        next(centre, IntegralRuleActivity.class);
        // The publish-comments task opens MyOrderActivity on the page titled 待评价.
        click(centre, R.id.goto_publish_comments_tv);
        ViewPager tabs = open(MyOrderActivity.class, next(centre, MyOrderActivity.class)).findViewById(R.id.my_order_viewpager);
        assertEquals("待评价", tabs.getAdapter().getPageTitle(tabs.getCurrentItem()));
        // The show-goods task must start no activity.
        click(centre, R.id.goto_show_goods_tv);
        assertEquals(null, shadowOf(centre).getNextStartedActivity());

        List<BaseReq> sent = new ArrayList<>();
        IWXAPI real = AppConstant.wx_api;
        // The dynamic proxy records each sendReq argument and passes every call on to the real API
        // object, so the share runs as it normally would.
        AppConstant.wx_api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    return method.invoke(real, args);
                });
        // The finally block restores wx_api even if the click throws, so later tests see the real
        // object.
        try {
            click(centre, R.id.goto_invite_register_tv);
        } finally {
            AppConstant.wx_api = real;
        }
        // The first recorded request must share a mini program to a chat session, with the
        // inviting user id 101 in its path and a thumbnail set. The centre must stay open.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("/pages/index/index?userId=101", ((WXMiniProgramObject) req.message.mediaObject).path);
        assertNotNull(req.message.thumbData);
        assertFalse(centre.isFinishing());

        int[] rows = {R.id.goto_see_live_tv, R.id.goto_send_msg_tv, R.id.goto_share_live_tv, R.id.goto_collect_live_tv};
        String[] toasts = {null, null, "请先进入直播间再分享", "请先进入直播间再收藏"};
        // Each task row gets a fresh centre, with the main pager reset to tab 0 first. The click
        // must finish the centre and select the live tab. The share and collect rows also toast,
        // because no live room has been entered.
        for (int i = 0; i < rows.length; i++) {
            MainController.mMainView.setCurrentItem(0, false);
            UserCenterActivity c = started(UserCenterActivity.class);
            click(c, rows[i]);
            assertTrue(c.isFinishing());
            assertTrue(MainController.mMainView.findViewById(R.id.main_tab_live).isSelected());
            if (toasts[i] != null) waitForToast(toasts[i]);
        }
    }

    /** Jobs 2 and 3: the mall lists the goods; a goods shows its detail; 立即兑换 hands it to the confirm screen. */
    @Test
    public void mallAndGoodsDetail() {
        seedSession("101");
        IntegralMallActivity mall = started(IntegralMallActivity.class);
        GridView grid = mall.findViewById(R.id.integral_mall_list_grid);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("玉石手串", ((TextView) grid.getChildAt(0).findViewById(R.id.goods_name_tv)).getText().toString());
        // Clicking the first grid item opens the detail for that goods.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent toDetail = next(mall, IntegralGoodsDetailActivity.class);

        IntegralGoodsDetailActivity detail = open(IntegralGoodsDetailActivity.class, toDetail);
        waitFor(() -> "300积分".equals(text(detail, R.id.goods_integral_tv)));
        assertEquals("积分兑换", text(detail, R.id.goods_introduce_tv));
        // This goods has no parameters, so select_params_tv stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.select_params_tv).getVisibility());
        click(detail, R.id.immediately_right_now_tv);
        // 立即兑换 passes goodsId as a string, goodsPrice as the int 300 and the name, then finishes
        // the detail.
        Intent toConfirm = next(detail, IntegralOrderConfirmActivity.class);
        assertEquals("1001", toConfirm.getStringExtra("goodsId"));
        assertEquals(300, toConfirm.getIntExtra("goodsPrice", 0));
        assertEquals("玉石手串", toConfirm.getStringExtra("goodsName"));
        assertTrue(detail.isFinishing());

        // An unknown goodsId "999" ends in a toast.
        open(IntegralGoodsDetailActivity.class, new Intent().putExtra("goodsId", "999"));
        waitForToast("积分商品不存在");
    }

    /** Job 4: redeem to the default address; points go down and the order waits under 待发货. */
    @Test
    public void redeem() {
        seedSession("101");
        IntegralOrderConfirmActivity confirm = open(IntegralOrderConfirmActivity.class, toConfirm());
        assertEquals("300积分", text(confirm, R.id.goods_total_price_tv));
        waitFor(() -> "小翠".equals(text(confirm, R.id.name_tv)));
        assertEquals("广东省广州市天河区体育西路1号", text(confirm, R.id.detail_address_tv));
        confirm.<TextView>findViewById(R.id.leave_msg_edt).setText("周末送");
        click(confirm, R.id.submit_order_tv);
        waitForToast("订单提交成功");
        assertTrue(confirm.isFinishing());
        // The seeded 500 points minus the 300-point price leave 200.
        assertEquals(200, backend.store().user("101").getIntValue("integral"));
        assertEquals("周末送", backend.store().list("integralOrders").getJSONObject(0).getString("noteInfo"));

        // The redeemed goods then appears as the only row of tab 0 in the points-order screen.
        MyIntegralOrderActivity orders = open(MyIntegralOrderActivity.class, new Intent().putExtra("TabPosition", 0));
        ListView list = orders.findViewById(R.id.common_list_view);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("玉石手串", ((TextView) list.getChildAt(0).findViewById(R.id.goods_name_tv)).getText().toString());
    }

    /** Redeem checks: no address → the prompt; an address picked in ReceiveAddrActivity is the one sent. */
    @Test
    public void redeemAddress() {
        seedSession("101");
        // With every address removed, the screen toasts on load and has none to send.
        backend.store().list("addresses").clear();
        IntegralOrderConfirmActivity confirm = open(IntegralOrderConfirmActivity.class, toConfirm());
        waitForToast("暂无收货地址");
        // Submitting with no address only prompts, and no points order is stored.
        click(confirm, R.id.submit_order_tv);
        waitForToast("请先选择收货地址");
        assertTrue(backend.store().list("integralOrders").isEmpty());

        click(confirm, R.id.select_address_layout);
        Intent pick = next(confirm, ReceiveAddrActivity.class);
        assertEquals("OrderConfirmActivity", pick.getStringExtra("tag"));
        // Address 777 is added after the picker intent exists but before the picker is built, so
        // the picker loads it as its only row.
        JSONObject other = JSONObject.parseObject("{\"userAddressId\": 777, \"userId\": \"101\", \"consignee\": \"老王\", \"phoneNumber\": "
                + "\"13800000009\", \"province\": \"云南省\", \"city\": \"昆明市\", \"district\": \"五华区\", \"detailAddress\": \"翠湖路2号\", \"isDefault\": \"0\"}");
        backend.store().list("addresses").add(other);
        ReceiveAddrActivity addrs = open(ReceiveAddrActivity.class, pick);
        RecyclerView rv = addrs.findViewById(R.id.recyclerView);
        // The wait also requires the row to be bound, not only created.
        waitFor(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.item_addr_name_tv) != null);
        rv.getChildAt(0).performClick();
        // The picked result is delivered by hand, as in OrdersTest, because the activities are
        // built separately.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(addrs).getResultIntent());
        assertEquals("老王", text(confirm, R.id.name_tv));
        click(confirm, R.id.submit_order_tv);
        waitForToast("订单提交成功");
        // The stored order must carry the picked address's detail.
        assertEquals("翠湖路2号", backend.store().list("integralOrders").getJSONObject(0).getString("detailAddress"));
    }

    /** Butterknife's click debounce lets one click through per main-looper turn. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * These extras match those that 立即兑换 sends for goods 1001 in mallAndGoodsDetail.
     */
    private static Intent toConfirm() {
        return new Intent().putExtra("goodsId", "1001").putExtra("goodsPrice", 300).putExtra("goodsName", "玉石手串")
                .putExtra("goodsImageUrl", "https://img.example/i1001.png");
    }

    /**
     * Takes the next started intent and asserts its target class; if nothing was started,
     * getComponent is called on null and throws.
     */
    private static Intent next(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass sets the component, so both started intents and a bare new Intent() can be
        // opened.
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
