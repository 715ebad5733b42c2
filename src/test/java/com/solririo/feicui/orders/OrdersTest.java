/*
 * Robolectric tests for the order screens: the list of orders by status with its paging and
 * refresh, the order detail, confirm-and-pay with its address pick, confirming receipt, and rating
 * a finished order. Each test seeds a session for user 101 and adds or edits rows in the static
 * backend store inherited from AppTest. It then starts activities with Robolectric and waits on
 * the UI through waitFor and waitForToast. The helpers build order rows by cloning order 601,
 * start MyOrderActivity on a chosen tab and reach the ListView of the page the ViewPager shows.
 * Assertions read both the views and the store, so the screen and the stored orders must agree.
 */
package com.solririo.feicui.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.BankCardTransferActivity;
import com.solririo.feicui.activity.ChatActivity;
import com.solririo.feicui.activity.MyOrderActivity;
import com.solririo.feicui.activity.OrderConfirmActivity;
import com.solririo.feicui.activity.OrderDetailActivity;
import com.solririo.feicui.activity.PublishCommentActivity;
import com.solririo.feicui.activity.ReceiveAddrActivity;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

public class OrdersTest extends AppTest {

    /** O1: the tab of TabPosition lists that status; to-pay rows count down or show the timeout, others neither; a row opens the detail; a tab shown again keeps its count. */
    @Test
    public void myOrdersByStatus() {
        seedSession("101");
        // Order 611 expires an hour after seeding and 612 a minute before it, both with flag 1;
        // order 613 has flag 4 and is read later on another tab.
        order(611, 1, System.currentTimeMillis() + 3_600_000L);
        order(612, 1, System.currentTimeMillis() - 60_000L);
        order(613, 4, System.currentTimeMillis() - 60_000L);
        MyOrderActivity orders = myOrders(1);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.my_order_viewpager)).getCurrentItem());
        ListView list = list(orders, 2);
        // Row 0 holds order 612 and row 1 holds order 611, as the order-number assert below
        // checks.
        View live = list.getChildAt(1), expired = list.getChildAt(0);
        assertEquals("订单编号：D612", text(expired, R.id.order_number_tv));
        assertEquals("支付超时", text(expired, R.id.order_status_tv));
        assertEquals(View.GONE, expired.findViewById(R.id.to_pay_for_tv).getVisibility());
        assertEquals("待付款", text(live, R.id.order_status_tv));
        // Order 611 expires 3,600,000 ms (60 minutes) after it was seeded. Read within the same
        // second, the countdown shows 0小时60分钟; once a second has passed it shows 0小时59分钟. The
        // regex accepts both.
        assertTrue(text(live, R.id.remain_time_tv).matches("0小时(59|60)分钟\\d+秒"));

        // Position 1 targets the live row, and the intent it starts carries orderId as the string
        // "611".
        list.performItemClick(live, 1, 1);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("611", next.getStringExtra("orderId"));

        ViewPager pager = orders.findViewById(R.id.my_order_viewpager);
        // Tab 0 must reach 4 rows before row 0 is read; that row shows 已收货 with its countdown
        // layout hidden.
        pager.setCurrentItem(0);
        View done = list(orders, 4).getChildAt(0);
        assertEquals("已收货", text(done, R.id.order_status_tv));
        assertEquals(View.GONE, done.findViewById(R.id.pay_remain_time_layout).getVisibility());
        pager.setCurrentItem(2);
        // Tab 2 is expected to be empty, so the wait is on its null_data_tv rather than on a row
        // count.
        waitFor(() -> pager.getAdapter() != null && visible(frag(orders, 2), R.id.null_data_tv));
        // Jumping between tabs 3 and 1 without smooth scrolling shows each page again. The counts
        // must stay at 1 and 2, so a re-shown tab must not add its rows a second time.
        pager.setCurrentItem(3, false);
        list(orders, 1);
        pager.setCurrentItem(1, false);
        assertEquals(2, list(orders, 2).getCount());
        pager.setCurrentItem(3, false);
        assertEquals(1, list(orders, 1).getCount());
    }

    /** O1: the to-pay tab loads page after page and keeps the user's place; the list scrolls while a refresh waits for its reply. */
    @Test
    public void toPayPages() {
        seedSession("101");
        // The 25 unexpired orders get ids 700 to 724. The first page holds 10 of them, as the wait
        // below requires, so two load-mores take the list to 20 and then to 25.
        for (int i = 0; i < 25; i++) {
            order(700 + i, 1, System.currentTimeMillis() + 3_600_000L);
        }
        MyOrderActivity orders = myOrders(1);
        ListView list = list(orders, 10);
        SmartRefreshLayout refresh = frag(orders, 1).findViewById(R.id.mSmartRefreshLayout);
        // setSelection takes effect only at the next layout pass, so layOut forces one before more
        // rows are loaded.
        list.setSelection(5);
        layOut(list);
        // The assert requires that the load-more actually starts.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getCount() == 20);
        // After the second page arrives the list is laid out again and must still start at row 5,
        // so appending rows must not reset the scroll position.
        layOut(list);
        assertEquals(5, list.getFirstVisiblePosition());
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getCount() == 25);

        // A refresh starts, and while its reply is pending a scroll of one list height is posted
        // to the main looper. The list must then settle back to the 10 rows of the first page.
        refresh.autoRefresh();
        new Handler(Looper.getMainLooper()).post(() -> list.scrollListBy(list.getHeight()));
        waitFor(() -> list.getCount() == 10);
    }

    /** O8: paying a pending order of type 2 from its row pays that order and makes no new one. */
    @Test
    public void payPendingOrder() {
        seedSession("101");
        order(611, 1, System.currentTimeMillis() + 3_600_000L);
        // fluentPut returns the same stored object, so orderType 2 and payType 0 both land on row
        // 611.
        backend.store().find("orders", "orderId", 611).fluentPut("orderType", 2).put("payType", 0);
        MyOrderActivity orders = myOrders(1);
        list(orders, 1).getChildAt(0).findViewById(R.id.to_pay_for_tv).performClick();
        // The confirm screen is built from the intent that the row's pay button started.
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.submit_order_tv).performClick();
        // The WeChat toast shows that payment was attempted without the client. At that point
        // order 611 must hold payType 1, the value the WeChat path records in confirmAndPay. The
        // store must still hold only orders 601 and 611, so no order was added.
        waitForToast("请先安装微信客户端");
        assertEquals(1, backend.store().find("orders", "orderId", 611).getIntValue("payType"));
        assertEquals(2, backend.store().list("orders").size());
    }

    /** O2: the detail of an order, and copying its number. */
    @Test
    public void orderDetail() {
        seedSession("101");
        // The orderId extra is passed as the string "601".
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "601")).setup().get();
        // The detail loads asynchronously, so the test waits for the order number before reading
        // the other fields.
        waitFor(() -> "D202405050001".equals(text(detail, R.id.order_number_tv)));
        assertEquals("小翠", text(detail, R.id.name_tv));
        assertEquals("13800000001", text(detail, R.id.mobile_tv));
        assertEquals("广东省广州市天河区体育西路1号", text(detail, R.id.address_tv));
        assertEquals("2024-05-05 10:01:00", text(detail, R.id.pay_time_tv));
        assertEquals("钱包支付", text(detail, R.id.pay_type_tv));
        assertEquals("冰种翡翠手镯", text(detail, R.id.goods_name_tv));
        assertEquals("￥1999.0", text(detail, R.id.goods_amount_tv));

        detail.findViewById(R.id.copy_order_number_tv).performClick();
        waitForToast("已复制到剪贴板");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("D202405050001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** O3: an address picked in the list, then WeChat, Alipay and bank transfer each place and submit an order. */
    @Test
    public void confirmAndPay() {
        seedSession("101");
        // A second address, 502 for 老王, is cloned from 501 and marked isDefault "1". The screen
        // still first shows 小翠, so the pick below is what switches the name.
        JSONObject other = (JSONObject) backend.store().find("addresses", "userAddressId", 501).clone();
        other.put("userAddressId", 502);
        other.put("consignee", "老王");
        other.put("isDefault", "1");
        backend.store().list("addresses").add(other);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, new Intent(app(), OrderConfirmActivity.class)
                .putExtra("goodsId", 302).putExtra("goodsPrice", 409.0).putExtra("goodsName", "和田玉平安扣").putExtra("liveRoomId", "201"))
                .setup().get();
        waitFor(() -> "小翠".equals(text(confirm, R.id.name_tv)));

        // The picker is opened with tag OrderConfirmActivity, and clicking its second row must
        // finish it. The activities are built separately, so its result intent is delivered by
        // hand through receiveResult.
        confirm.findViewById(R.id.select_address_layout).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals("OrderConfirmActivity", pick.getStringExtra("tag"));
        ReceiveAddrActivity addrs = Robolectric.buildActivity(ReceiveAddrActivity.class, pick).setup().get();
        RecyclerView rv = addrs.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() == 2);
        rv.getChildAt(1).performClick();
        assertTrue(addrs.isFinishing());
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(addrs).getResultIntent());
        assertEquals("老王", text(confirm, R.id.name_tv));

        ((TextView) confirm.findViewById(R.id.leave_msg_edt)).setText("尽快发货");
        // The first submit uses the default WeChat choice; the second uses Alipay after its radio
        // button is checked.
        confirm.findViewById(R.id.submit_order_tv).performClick();
        waitForToast("请先安装微信客户端");
        ((RadioButton) confirm.findViewById(R.id.ali_pay)).setChecked(true);
        confirm.findViewById(R.id.submit_order_tv).performClick();
        waitForToast("请先安装支付宝客户端");
        // Both submits stored an order even though neither client is installed. Each stored row
        // carries flag 1, the picked consignee and the note. payType is 1 for the WeChat try and 2
        // for the Alipay one, in store order.
        List<JSONObject> placed = backend.store().list("orders").stream().map(o -> (JSONObject) o)
                .filter(o -> o.getIntValue("goodsId") == 302).collect(Collectors.toList());
        assertEquals(2, placed.size());
        for (JSONObject o : placed) {
            assertEquals(1, o.getIntValue("flag"));
            assertEquals("老王", o.getString("consignee"));
            assertEquals("尽快发货", o.getString("noteInfo"));
        }
        assertEquals(1, placed.get(0).getIntValue("payType"));
        assertEquals(2, placed.get(1).getIntValue("payType"));
        // A fresh MyOrderActivity on tab 1 then lists these two orders.
        assertEquals(2, list(myOrders(1), 2).getCount());

        ((RadioButton) confirm.findViewById(R.id.bankcard_pay)).setChecked(true);
        confirm.findViewById(R.id.submit_order_tv).performClick();
        // The bank-card path places its order asynchronously before it starts the transfer screen.
        // The test polls for the started intent without consuming it, then waits for a third order
        // of goods 302.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent transfer = shadowOf(confirm).getNextStartedActivity();
        assertEquals(BankCardTransferActivity.class.getName(), transfer.getComponent().getClassName());
        waitFor(() -> backend.store().list("orders").stream().filter(o -> ((JSONObject) o).getIntValue("goodsId") == 302).count() == 3);
        BankCardTransferActivity bank = Robolectric.buildActivity(BankCardTransferActivity.class, transfer).setup().get();
        waitFor(() -> "6222000011112222".equals(text(bank, R.id.bankcard_number_tv)));
        assertEquals("￥409.0", text(bank, R.id.price_amount_tv));
        List<Object> all = backend.store().list("orders");
        // The order number shown must match the last order in the store, the one the bank-card
        // submit added.
        assertEquals(((JSONObject) all.get(all.size() - 1)).getString("orderNumber"), text(bank, R.id.order_number_tv));
        // right_tv starts an ACTION_SENDTO intent whose sms_body includes the card number.
        bank.findViewById(R.id.right_tv).performClick();
        Intent sms = shadowOf(bank).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("卡号：6222000011112222"));
    }

    /** O4 and O6: confirming receipt moves the order to done; the row's customer service opens the chat. */
    @Test
    public void confirmReceiptAndService() {
        seedSession("101");
        // Tab 3 lists the seeded order 601 as its only row, with a 确认收货 button.
        MyOrderActivity orders = myOrders(3);
        ListView list = list(orders, 1);
        View row = list.getChildAt(0);
        assertEquals("确认收货", text(row, R.id.to_pay_for_tv));
        row.findViewById(R.id.contacts_server_tv).performClick();
        // ChatActivity is started asynchronously, so the intent is peeked until it appears and
        // only then taken.
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent chat = shadowOf(orders).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im_service", chat.getStringExtra("targetId"));

        // Confirming receipt must set flag 4 on order 601 in the store and leave this tab empty.
        // Tab 4 then shows the order as 已收货.
        row.findViewById(R.id.to_pay_for_tv).performClick();
        waitForToast("收货成功");
        assertEquals(4, backend.store().find("orders", "orderId", 601).getIntValue("flag"));
        waitFor(() -> visible(frag(orders, 3), R.id.null_data_tv));
        ((ViewPager) orders.findViewById(R.id.my_order_viewpager)).setCurrentItem(4);
        assertEquals("已收货", text(list(orders, 1).getChildAt(0), R.id.order_status_tv));
    }

    /** O5: a finished order rated with stars, text and photos (each uploaded at once; all left in the grid are sent). */
    @Test
    public void rateOrder() throws Exception {
        seedSession("101");
        // Setting flag 4 on order 601 makes it the only row of tab 5, where the row button opens
        // PublishCommentActivity.
        backend.store().find("orders", "orderId", 601).put("flag", 4);
        MyOrderActivity orders = myOrders(5);
        View row = list(orders, 1).getChildAt(0);
        row.findViewById(R.id.to_pay_for_tv).performClick();
        Intent rate = shadowOf(orders).getNextStartedActivity();
        PublishCommentActivity comment = Robolectric.buildActivity(PublishCommentActivity.class, rate).setup().get();
        assertEquals("冰种翡翠手镯", text(comment, R.id.goods_name_tv));

        // The pending result is what the next pick returns, so clicking grid cell 0 picks photo 1.
        // The 已上传 toast follows.
        PictureSelector.setPendingResult(List.of(photo(1).getPath()));
        RecyclerView grid = comment.findViewById(R.id.upload_recyclerView);
        grid.getChildAt(0).performClick();
        waitForToast("已上传");
        // Two more photos fill the grid ahead of the first; removing the third (the first) is no crash.
        PictureSelector.setPendingResult(List.of(photo(2).getPath(), photo(3).getPath()));
        grid.getChildAt(1).performClick();
        // The toast count reaching 3 means one toast for each of the three picked photos.
        waitFor(() -> grid.getChildCount() == 3 && ShadowToast.shownToastCount() == 3);
        grid.getChildAt(2).findViewById(R.id.upload_image_delete_img).performClick();
        waitFor(() -> grid.getChildCount() == 3);
        ((android.widget.RatingBar) comment.findViewById(R.id.start_level_ratingbar)).setRating(4);
        ((TextView) comment.findViewById(R.id.comment_content_edt)).setText("种水很好");
        comment.findViewById(R.id.comment_submit_btn).performClick();
        waitForToast("提交成功");
        // The comment is found by its text. Its score of 4.0 comes from the four stars set above.
        JSONObject c = backend.store().find("comments", "content", "种水很好");
        assertNotNull(c);
        assertEquals(4.0, c.getDoubleValue("score"), 0);
        // Both photos left are sent, in grid order.
        String[] names = c.getString("video").split(",");
        assertEquals(2, names.length);
        for (int i = 0; i < 2; i++) {
            // Each sent name ends in the file name under which the store kept the uploaded bytes.
            // photo(2) wrote byte 2 and photo(3) wrote byte 3, so i + 2 matches them in order.
            assertArrayEquals(new byte[]{(byte) (i + 2)}, backend.store().files.get(names[i].substring(names[i].lastIndexOf('/') + 1)));
        }
        // A submitted rating also marks the order with isComment 1.
        assertEquals(1, backend.store().find("orders", "orderId", 601).getIntValue("isComment"));
    }

    /**
     * The one-byte content b lets a test tell the uploaded files apart in the store.
     */
    private static File photo(int b) throws Exception {
        File f = File.createTempFile("jade", ".png");
        Files.write(f.toPath(), new byte[]{(byte) b});
        return f;
    }

    private static MyOrderActivity myOrders(int tab) {
        return Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(app(), MyOrderActivity.class).putExtra("TabPosition", tab)).setup().get();
    }

    /**
     * getItem is called on the pager's FragmentPagerAdapter directly, so the fragment's view can
     * still be null; callers check for that.
     */
    private static View frag(MyOrderActivity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.my_order_viewpager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The list of the shown tab, once it holds the given number of rows. */
    private static ListView list(MyOrderActivity orders, int rows) {
        // Polls until the shown page's list has an adapter, exactly rows items and at least one
        // laid-out child, since callers read rows through getChildAt. The list is then looked up
        // again from the current page.
        ViewPager pager = orders.findViewById(R.id.my_order_viewpager);
        waitFor(() -> {
            View page = frag(orders, pager.getCurrentItem());
            ListView list = page == null ? null : page.findViewById(R.id.common_list_view);
            return list != null && list.getAdapter() != null && list.getCount() == rows && list.getChildCount() > 0;
        });
        return frag(orders, pager.getCurrentItem()).findViewById(R.id.common_list_view);
    }

    /**
     * Measures and lays out the view at its current size, so pending changes such as setSelection
     * apply without waiting for a frame.
     */
    private static void layOut(View v) {
        v.requestLayout();
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /**
     * A page whose view does not exist yet counts as not visible.
     */
    private static boolean visible(View page, int id) {
        return page != null && page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** An order of user 101 with number D{id}. */
    private static void order(int id, int flag, long expire) {
        // Clones stored order 601, so the new row keeps all of 601's other fields. expireTime is
        // formatted as yyyy-MM-dd HH:mm:ss in the default time zone. For example, id 611 gives the
        // number D611.
        JSONObject o = (JSONObject) backend.store().find("orders", "orderId", 601).clone();
        o.put("orderId", id);
        o.put("orderNumber", "D" + id);
        o.put("flag", flag);
        o.put("expireTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(expire)));
        backend.store().list("orders").add(o);
    }
}
