/*
 * Walks AfterSaleActivity's three ViewPager tabs for user 102 against the backend's afterSales
 * data. Every step that reads a tab goes through list, which polls the fragment at that index
 * until its common_list_view has the expected number of rows both in the adapter and laid out, and
 * text then reads a field of a row. Refusing a refund goes through a prompt dialog, while agreeing
 * on a swap is a single click; after each, the test checks the toast, the isRefund value the
 * backend stored and the row status once the list shows fresh rows. A date picked from the filter
 * leaves a single order on the return tab.
 */
package com.solririo.feicui.aftersale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AfterSaleActivity;
import com.solririo.feicui.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AfterSaleTest extends AppTest {

    /** O7: each tab lists its type; refuse and agree change the row; a row opens the order; the filter date narrows the shown tab. */
    @Test
    public void afterSaleTabs() {
        seedSession("102");
        // The TabPosition extra picks the opening page, here index 1.
        AfterSaleActivity sale = Robolectric.buildActivity(AfterSaleActivity.class,
                new Intent(app(), AfterSaleActivity.class).putExtra("TabPosition", 1)).setup().get();
        ViewPager pager = sale.findViewById(R.id.my_order_viewpager);
        assertEquals(1, pager.getCurrentItem());
        ListView returns = list(sale, 1, 2);
        assertEquals("待处理", text(returns.getChildAt(0), R.id.order_status_tv));
        assertEquals("商家已拒绝", text(returns.getChildAt(1), R.id.order_status_tv));
        // A row the merchant has already refused hides its agree button.
        assertEquals(View.GONE, returns.getChildAt(1).findViewById(R.id.agree_tv).getVisibility());

        pager.setCurrentItem(0);
        ListView refunds = list(sale, 0, 1);
        refunds.getChildAt(0).findViewById(R.id.refuse_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否拒绝该订单的请求？", ((TextView) confirm.findViewById(R.id.dialog_prompt_content)).getText().toString());
        // The request is sent only when the prompt is confirmed.
        confirm.findViewById(R.id.dialog_prompt_confirm).performClick();
        waitForToast("拒绝成功");
        // Refusing record 701 sets isRefund to 5, while agreeing on 704 further down sets it to 4.
        assertEquals(5, backend.store().find("afterSales", "id", 701).getIntValue("isRefund"));
        // The rows are fetched again through frag on each poll instead of reusing refunds, and the
        // wait ends when the first row shows the refused status.
        waitFor(() -> "商家已拒绝".equals(text(frag(sale, 0).findViewById(R.id.common_list_view), R.id.order_status_tv)));

        pager.setCurrentItem(1);
        sale.findViewById(R.id.right_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the month argument 4 means the fifth month.
        picker.updateDate(2024, 4, 8);
        // updateDate alone sends nothing; the positive-button click runs the dialog's date-set
        // path the way pressing OK does.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        ListView returns2 = list(sale, 1, 1);
        assertEquals("订单编号：D202405040009", text(returns2.getChildAt(0), R.id.order_number_tv));
        assertEquals("不想要了", text(returns2.getChildAt(0), R.id.applyfor_reason_tv));

        // A second activity opened directly on tab 2, instead of paging the first one.
        AfterSaleActivity swap = Robolectric.buildActivity(AfterSaleActivity.class,
                new Intent(app(), AfterSaleActivity.class).putExtra("TabPosition", 2)).setup().get();
        ListView swaps = list(swap, 2, 1);
        swaps.getChildAt(0).findViewById(R.id.agree_tv).performClick();
        waitForToast("操作成功");
        assertEquals(4, backend.store().find("afterSales", "id", 704).getIntValue("isRefund"));
        waitFor(() -> "操作成功".equals(text(frag(swap, 2).findViewById(R.id.common_list_view), R.id.order_status_tv)));

        // The list is looked up again after the agree request, since the rows may have been
        // rebuilt.
        swaps = list(swap, 2, 1);
        swaps.performItemClick(swaps.getChildAt(0), 0, 0);
        Intent next = shadowOf(swap).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the row's order id, 704, not the clicked position 0.
        assertEquals(704, next.getIntExtra("orderId", 0));
    }

    private static View frag(AfterSaleActivity sale, int index) {
        ViewPager pager = sale.findViewById(R.id.my_order_viewpager);
        // The fragment's view is null until the fragment has been created, and list waits for
        // that.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The list of tab index once it holds the given number of rows, laid out. */
    private static ListView list(AfterSaleActivity sale, int index, int rows) {
        waitFor(() -> {
            View page = frag(sale, index);
            ListView list = page == null ? null : page.findViewById(R.id.common_list_view);
            // getChildAt reads laid-out children, which can lag behind the adapter's count, so
            // both counts must match rows.
            return list != null && list.getCount() == rows && list.getChildCount() == rows;
        });
        return frag(sale, index).findViewById(R.id.common_list_view);
    }

    /** Text of the first row's view of that id. */
    private static String text(View v, int id) {
        View row = v instanceof ListView ? ((ListView) v).getChildAt(0) : v;
        // An empty list gives "" rather than an exception, so a waitFor condition just keeps
        // polling.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }
}
