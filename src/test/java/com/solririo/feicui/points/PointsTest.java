/*
 * Robolectric tests for points orders and the points information pages. pointsOrders places two
 * redemptions through the app's own BaseModel request and ships one of them in the store. It then
 * walks the three tabs of MyIntegralOrderActivity, an order detail and the receipt confirmation.
 * rulesFanLevelsAndSignIn checks the rule and fan-level text and the sign-in dialog's lit days and
 * tap. The helpers find a tab's list by its fragment class and collect all text under a view tree.
 */
package com.solririo.feicui.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.FansGradeStateMentActivity;
import com.solririo.feicui.activity.IntegralOrderDetailActivity;
import com.solririo.feicui.activity.IntegralRuleActivity;
import com.solririo.feicui.activity.MyIntegralOrderActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.fragment.HasReceived1Fragment;
import com.solririo.feicui.fragment.WaitForDeliver1Fragment;
import com.solririo.feicui.fragment.WaitForReceiver1Fragment;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.view.SignInDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

public class PointsTest extends AppTest {

    /** Job 5: the three tabs list by state; a row opens its detail; 确认收货 moves the order to 已完成. */
    @Test
    public void pointsOrders() {
        seedSession("101");
        // Raised to 2000 so both redemptions below have points to draw on.
        backend.store().user("101").put("integral", 2000);
        String waiting = redeem("1001");
        String shipped = redeem("1002");
        // Only the shipped order appears on tab 1; the store's ship call takes the numeric id.
        backend.store().ship("integralOrders", Integer.parseInt(shipped));

        MyIntegralOrderActivity orders = open(MyIntegralOrderActivity.class, new Intent().putExtra("TabPosition", 1));
        ListView list = listOf(orders, WaitForReceiver1Fragment.class);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("收藏证书夹", text(list.getChildAt(0), R.id.goods_name_tv));

        // The row click passes the same orderId string that redeem returned.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(shipped, detail.getStringExtra("orderId"));
        IntegralOrderDetailActivity page = open(IntegralOrderDetailActivity.class, detail);
        waitFor(() -> "小翠".equals(text(page.getWindow().getDecorView(), R.id.name_tv)));
        assertEquals("广东省广州市天河区体育西路1号", text(page.getWindow().getDecorView(), R.id.address_tv));
        assertEquals("￥1000", text(page.getWindow().getDecorView(), R.id.goods_amount_tv));
        // The express-number field shows the order's orderNumber, and copying puts that number on
        // the clipboard.
        assertEquals(order(shipped).getString("orderNumber"), text(page.getWindow().getDecorView(), R.id.express_number_tv));
        page.findViewById(R.id.copy_order_number_tv).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order(shipped).getString("orderNumber"), clip.getPrimaryClip().getItemAt(0).getText().toString());

        TextView confirm = list.getChildAt(0).findViewById(R.id.option_tv);
        assertEquals("确认收货", confirm.getText().toString());
        // Confirming receipt sets flag 4 on the shipped order and leaves the waiting order at flag
        // 2. The tab's null_data_tv, two levels above the list, must then show.
        confirm.performClick();
        waitForToast("收货成功");
        assertEquals(4, order(shipped).getIntValue("flag"));
        assertEquals(2, order(waiting).getIntValue("flag"));
        waitFor(() -> ((View) list.getParent().getParent()).findViewById(R.id.null_data_tv).isShown());

        // Tab 2 now lists the received goods, and tab 0 lists the unshipped one, whose row hides
        // option_tv.
        orders.<androidx.viewpager.widget.ViewPager>findViewById(R.id.my_order_viewpager).setCurrentItem(2);
        ListView done = listOf(orders, HasReceived1Fragment.class);
        waitFor(() -> done.getChildCount() == 1);
        assertEquals("收藏证书夹", text(done.getChildAt(0), R.id.goods_name_tv));
        orders.<androidx.viewpager.widget.ViewPager>findViewById(R.id.my_order_viewpager).setCurrentItem(0);
        ListView toShip = listOf(orders, WaitForDeliver1Fragment.class);
        waitFor(() -> toShip.getChildCount() == 1);
        assertEquals("玉石手串", text(toShip.getChildAt(0), R.id.goods_name_tv));
        assertEquals(View.GONE, toShip.getChildAt(0).findViewById(R.id.option_tv).getVisibility());
    }

    /** Job 6: the rules and fan-level pages show their text; the sign-in dialog lights days 1..n and hands a tap on. */
    @Test
    public void rulesFanLevelsAndSignIn() {
        IntegralRuleActivity rules = started(IntegralRuleActivity.class);
        assertEquals("积分规则", text(rules.getWindow().getDecorView(), R.id.title_tv));
        assertTrue(shownText(rules.getWindow().getDecorView()).contains("积分商城兑换商品"));
        FansGradeStateMentActivity fans = started(FansGradeStateMentActivity.class);
        assertEquals("粉丝等级说明", text(fans.getWindow().getDecorView(), R.id.title_tv));
        assertTrue(shownText(fans.getWindow().getDecorView()).contains("翠友、老铁、大神、至尊"));

        // The dialog is built for 3 days: the third day's text and its value are white, the fourth
        // day's text is not, and the fourth day's layout background is a plain ColorDrawable.
        SignInDialog dialog = new SignInDialog(rules, 3);
        AtomicInteger taps = new AtomicInteger();
        dialog.setOnClickCancelListener(taps::incrementAndGet);
        dialog.show();
        int white = app().getResources().getColor(R.color.white);
        assertEquals(white, dialog.<TextView>findViewById(R.id.sign_third_day_tv).getCurrentTextColor());
        assertEquals(white, dialog.<TextView>findViewById(R.id.cuiyou_value1_tv).getCurrentTextColor());
        assertTrue(white != dialog.<TextView>findViewById(R.id.sign_fourth_day_tv).getCurrentTextColor());
        assertTrue(dialog.findViewById(R.id.sign_fourth_day_layout).getBackground() instanceof ColorDrawable);
        // A tap on sign_in_layout calls the cancel listener once, and the dialog stays shown.
        dialog.findViewById(R.id.sign_in_layout).performClick();
        assertEquals(1, taps.get());
        assertTrue(dialog.isShowing());
    }

    /** An order placed through the app's own request (the redeem screen's call), as the backend keeps it. */
    private static String redeem(String goodsId) {
        // Reads the stored Token and blocks on the first reply of integralImmediately for user 101
        // and address 501. The reply data is converted to JSON so orderId can be read as a string.
        String token = SpUtils.getString(app(), "Token");
        Object data = new BaseModel().integralImmediately(token, "101", goodsId, "501", "").blockingFirst().getData();
        return ((JSONObject) JSONObject.toJSON(data)).getString("orderId");
    }

    private static JSONObject order(String id) {
        return backend.store().find("integralOrders", "orderId", id);
    }

    private static <T extends FragmentActivity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    /**
     * Pages whose fragment has no view yet are skipped. If no fragment of the given class has a
     * view, the AssertionError names that class.
     */
    private static ListView listOf(FragmentActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.common_list_view);
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first and adds one line for each TextView, including hidden ones, since
     * visibility is not checked.
     */
    private static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(shownText(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
