/*
 * Robolectric tests cover the wallet screen and the withdraw, withdrawal record, bank card, bill
 * and voucher screens against the backend held by the shared test base. Tests seed a session and
 * sometimes add or change rows in the backend store, always inside a block synchronized on the
 * store, the same lock rows() takes when reading. Screens are either started by the base class or
 * built with Robolectric from an intent with extras. The helpers fill forms, tap views and idle
 * the main looper, and read rows by building adapter views. Popups and the intents started are
 * read through Robolectric shadows.
 */
package com.solririo.feicui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AccountDetailActivity;
import com.solririo.feicui.activity.AddBankCardActivity;
import com.solririo.feicui.activity.ChatActivity;
import com.solririo.feicui.activity.CommissionWithdrawActivity;
import com.solririo.feicui.activity.MyVoucherActivity;
import com.solririo.feicui.activity.MyWalletActivity;
import com.solririo.feicui.activity.OrderDetailActivity;
import com.solririo.feicui.activity.WithDrawRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class WalletTest extends AppTest {

    /** The wallet: its balance, the four tabs' lists and their rows, withdraw (balance reloaded on return) and records. */
    @Test
    public void wallet() {
        seedSession("101");
        MyWalletActivity a = started(MyWalletActivity.class);
        // The balance loads after start, so the test polls until the backend's 200.0 shows with
        // the currency sign.
        waitFor(() -> "￥200.0".equals(text(a, R.id.wallet_balance_tv)));
        XTabLayout tabs = a.findViewById(R.id.my_order_tab);
        ViewPager pager = a.findViewById(R.id.my_order_viewpager);
        String[] titles = {"收益明细", "到账明细", "冻结明细", "拍卖保证金"};
        // For each of the four tabs, the fragment comes from the adapter's getItem, which assumes
        // that call returns the instance the pager shows.
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            pager.setCurrentItem(i);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            ListView list = page.findViewById(R.id.common_list_view);
            // The list has no adapter until the tab's first page has loaded.
            waitFor(() -> list.getAdapter() != null);
            assertEquals(1, list.getCount());
            assertEquals("冰种翡翠手镯", row(list, 0, R.id.goods_name_tv));
            assertEquals("待收货", row(list, 0, R.id.order_status_tv));
        }
        // The last tab's list is used for the row actions below.
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.common_list_view);
        // An item click with no view at position 0 is expected to open the order detail with
        // orderId passed as the string 601.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("601", detail.getStringExtra("orderId"));
        // The row is built fresh with a null convertView, so clicking its buttons runs the
        // adapter's listeners without the list having laid out children.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.contacts_server_tv).performClick();
        // The chat screen does not start at once after the click, so the test polls before
        // consuming the intent.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Confirming receipt sets order 601's flag to 4 in the backend, after which the tab's list
        // empties and its empty-data view shows.
        row.findViewById(R.id.to_pay_for_tv).performClick();
        waitForToast("收货成功");
        assertEquals(4, backend.store().find("orders", "orderId", 601).getIntValue("flag"));
        // The empty-data view sits two parents above the list in the page layout.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.null_data_tv);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        tap(a, R.id.withdraw_apply_tv);
        // Withdraw is started for a result and carries the balance shown, 200.0, as a double
        // extra.
        ShadowActivity.IntentForResult withdraw = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CommissionWithdrawActivity.class.getName(), withdraw.intent.getComponent().getClassName());
        assertEquals(200.0, withdraw.intent.getDoubleExtra("walletBalance", 0), 0);
        // The balance is lowered in the store before the result comes back, so the ￥150.0 shown
        // afterwards proves the screen reloaded it.
        synchronized (backend.store()) {
            backend.store().user("101").put("balance", 150.0);
        }
        // RESULT_OK with Success set to 1 matches what the withdraw screen returns in the withdraw
        // test.
        shadowOf(a).receiveResult(withdraw.intent, Activity.RESULT_OK, new Intent().putExtra("Success", 1));
        waitFor(() -> "￥150.0".equals(text(a, R.id.wallet_balance_tv)));
        tap(a, R.id.withdraw_record_tv);
        assertEquals(WithDrawRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each wallet tab after a second page: a refresh lists the first page again. */
    @Test
    public void walletRefreshAfterLoadMore() {
        seedSession("101");
        synchronized (backend.store()) {
            for (int i = 0; i < 10; i++) {
                // Ten extra orders with ids 700 to 709 make eleven in all, so each tab's first
                // page shows ten, loading more adds the eleventh, and a refresh must drop back to
                // ten.
                JSONObject o = (JSONObject) backend.store().find("orders", "orderId", 601).clone();
                o.put("orderId", 700 + i);
                backend.store().list("orders").add(o);
            }
        }
        MyWalletActivity a = started(MyWalletActivity.class);
        ViewPager pager = a.findViewById(R.id.my_order_viewpager);
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            ListView list = page.findViewById(R.id.common_list_view);
            SmartRefreshLayout refresh = page.findViewById(R.id.mSmartRefreshLayout);
            waitFor(() -> list.getAdapter() != null && list.getCount() == 10);
            refresh.autoLoadMore();
            waitFor(() -> list.getCount() == 11);
            refresh.autoRefresh();
            waitFor(() -> list.getCount() == 10);
        }
    }

    /** Withdraw from the wallet's balance: the backend holds it and the records screen lists it as in progress. */
    @Test
    public void withdraw() {
        seedSession("101");
        Activity a = withdrawScreen(200.0);
        // The amount label shows the balance extra the screen was built with.
        assertEquals("￥200.0", text(a, R.id.commission_amount_tv));
        // Fields are filled in the order amount, card number, branch, name.
        fill(a, "50", "6222000011110000", "广州支行", "小翠");
        tap(a, R.id.withdraw_right_now_btn);
        waitForToast("提现成功");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("Success", 0));
        JSONObject w = rows("withdrawals", "101").get(0);
        assertEquals(50.0, w.getDoubleValue("amount"), 0);
        assertEquals("广州支行", w.getString("openingBank"));
        // The backend balance drops by the amount withdrawn: 200 minus 50 gives 150.
        assertEquals(150.0, backend.store().user("101").getDoubleValue("balance"), 0);

        tap(a, R.id.right_tv);
        assertEquals(WithDrawRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // records() starts a fresh record screen instead of using the intent just consumed.
        ListView list = records();
        assertEquals(1, list.getCount());
        assertEquals("提现中", row(list, 0, R.id.withdraw_type_tv));
        assertEquals("￥50.0", row(list, 0, R.id.trade_amount_tv));
    }

    /** The withdraw form's checks, in their order; none of them sends anything. */
    @Test
    public void withdrawChecks() {
        seedSession("101");
        Activity a = withdrawScreen(88.5);
        // Each case's toast is the first check that fails: blank amount, zero amount, card,
        // branch, then a name of one space counting as blank. An amount far above the 88.5 balance
        // passes the amount checks and stops at the card check.
        String[][] cases = {{"", "", "", "", "请输入提现金额"}, {"0", "", "", "", "提现金额请大于0"},
                {"50", "", "", "", "请输入银行卡号"}, {"50", "6222", "", "", "请输入开户行"}, {"50", "6222", "广州支行", " ", "请输入姓名"},
                {"99999999999", "", "", "", "请输入银行卡号"}};
        for (String[] c : cases) {
            fill(a, c[0], c[1], c[2], c[3]);
            tap(a, R.id.withdraw_right_now_btn);
            // The toast is read right after the tap with no polling, so each check fails before
            // anything is sent.
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(rows("withdrawals", "101").isEmpty());
    }

    /** Withdrawal records, paged, with their states. */
    @Test
    public void withdrawRecords() {
        seedSession("102");
        synchronized (backend.store()) {
            for (int i = 0; i < 10; i++) {
                JSONObject w = new JSONObject();
                w.put("userId", "102");
                w.put("amount", 10 + i);
                // The first seeded row gets flag 2 and the rest flag 3; amounts run from 10 to 19.
                w.put("flag", i == 0 ? 2 : 3);
                w.put("time", "2024-05-02 09:00:0" + i);
                backend.store().list("withdrawals").add(w);
            }
        }
        ListView list = records();
        assertEquals(10, list.getCount());
        // Row 0's amount of 100.0 is none of the seeded ones, so the backend holds earlier records
        // for this user, and the first page shows ten rows in all.
        assertEquals("提现中", row(list, 0, R.id.withdraw_type_tv));
        assertEquals("提现到账", row(list, 1, R.id.withdraw_type_tv));
        assertEquals("提现被拒", row(list, 2, R.id.withdraw_type_tv));
        assertEquals("￥100.0", row(list, 0, R.id.trade_amount_tv));
        assertEquals("2024-05-01 09:00:00", row(list, 0, R.id.trade_time_tv));

        // The refresh layout is found on the record screen through the list's context.
        SmartRefreshLayout refresh = ((Activity) list.getContext()).findViewById(R.id.mSmartRefreshLayout);
        refresh.autoLoadMore();
        // Loading more adds one row, the last seeded amount, 10 plus 9.
        waitFor(() -> list.getCount() == 11);
        assertEquals("￥19.0", row(list, 10, R.id.trade_amount_tv));
    }

    /** A bank card: the bank from the popup, then name, number and branch; the checks come first, in order. */
    @Test
    public void addBankCard() {
        seedSession("101");
        Activity a = started(AddBankCardActivity.class);
        // Cases and toasts pair by index, so the checks run bank, name, card number, then branch;
        // the bank is picked just before the second case.
        String[][] cases = {{"", "", ""}, {"", "6222", "广州支行"}, {"小翠", "", ""}, {"小翠", "6222000011110000", ""}};
        String[] toasts = {"请选择银行", "请输入您的姓名", "请输入银行卡号", "请输入开户行"};
        for (int i = 0; i < cases.length; i++) {
            if (i == 1) {
                tap(a, R.id.select_bank_tv);
                ListView banks = popupList();
                // The bank popup lists five banks, and position 1 is picked.
                assertEquals(5, banks.getCount());
                assertEquals("中国银行", row(banks, 1, R.id.bank_name_tv));
                banks.performItemClick(null, 1, 1);
                assertEquals("中国银行", text(a, R.id.select_bank_tv));
            }
            set(a, R.id.real_name_edt, cases[i][0]);
            set(a, R.id.bankcard_number_edt, cases[i][1]);
            set(a, R.id.opening_bank_edt, cases[i][2]);
            tap(a, R.id.abb_bankcard_btn);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts stored a card.
        assertTrue(rows("bankCards", "101").isEmpty());

        set(a, R.id.opening_bank_edt, "广州支行");
        tap(a, R.id.abb_bankcard_btn);
        waitForToast("添加银行卡成功");
        // Success returns AddState 1 to the caller.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("AddState", 0));
        JSONObject card = rows("bankCards", "101").get(0);
        assertEquals("中国银行", card.getString("bankName"));
        assertEquals("6222000011110000", card.getString("bankCardNumber"));

        // The withdraw screen's card popup lists the cards the backend holds.
        Activity w = withdrawScreen(0);
        tap(w, R.id.type_tv);
        ListView cards = popupList();
        // The backend's cards load after the popup shows, so the test polls for the count.
        waitFor(() -> cards.getCount() == 1);
        assertEquals("6222000011110000", row(cards, 0, R.id.card_no_tv));
    }

    /** The bill screen's title comes from its extra; the coupons list returns the picked one's price and id. */
    @Test
    public void billAndCoupons() {
        seedSession("101");
        // The bill title is the orderTime extra followed by the title suffix.
        Intent bill = new Intent(app(), AccountDetailActivity.class).putExtra("orderTime", "2024年05月");
        Activity b = Robolectric.buildActivity(AccountDetailActivity.class, bill).setup().get();
        assertEquals("2024年05月账单", text(b, R.id.title_tv));

        Activity c = started(MyVoucherActivity.class);
        ListView list = c.findViewById(R.id.common_list_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.GONE, c.findViewById(R.id.null_data_tv).getVisibility());
        assertEquals("满1000减100", row(list, 0, R.id.voucher_name_tv));
        assertEquals("￥100.0", row(list, 0, R.id.voucher_price_tv));
        assertEquals("有效期至2030-12-31", row(list, 0, R.id.limit_time_tv));
        // Picking a voucher finishes the screen with its price and id, 100.0 and 901, as the
        // result.
        list.performItemClick(null, 0, 0);
        assertTrue(c.isFinishing());
        assertEquals(100.0, shadowOf(c).getResultIntent().getDoubleExtra("voucherPrice", 0), 0);
        assertEquals(901, shadowOf(c).getResultIntent().getIntExtra("voucherId", 0));
    }

    /**
     * The screen is built directly from an intent rather than started from the wallet, so no
     * caller receives its result.
     */
    private static Activity withdrawScreen(double balance) {
        Intent i = new Intent(app(), CommissionWithdrawActivity.class).putExtra("walletBalance", balance);
        return Robolectric.buildActivity(CommissionWithdrawActivity.class, i).setup().get();
    }

    /**
     * The empty-data view must be gone, so callers always get a list that loaded rows.
     */
    private static ListView records() {
        Activity r = started(WithDrawRecordActivity.class);
        ListView list = r.findViewById(R.id.common_list_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.GONE, r.findViewById(R.id.null_data_tv).getVisibility());
        return list;
    }

    private static List<JSONObject> rows(String list, String userId) {
        synchronized (backend.store()) {
            // Only rows whose userId reads back as the given string are kept, and the read happens
            // under the store's lock.
            return backend.store().list(list).stream().map(o -> (JSONObject) o)
                    .filter(o -> userId.equals(o.getString("userId"))).collect(Collectors.toList());
        }
    }

    private static void fill(Activity a, String amount, String card, String bank, String name) {
        set(a, R.id.withdraw_edt, amount);
        set(a, R.id.bankcard_number_edt, card);
        set(a, R.id.opening_bank_edt, bank);
        set(a, R.id.real_name_edt, name);
    }

    private static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper idles (Butter Knife's click debounce re-arms there). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The bank popup and the card popup both put their list under the same view id, so one helper
     * serves both.
     */
    private static ListView popupList() {
        return shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.select_address_lv);
    }

    private static String row(ListView list, int position, int id) {
        // A fresh row view built with a null convertView lets any position be read without
        // scrolling the list.
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
