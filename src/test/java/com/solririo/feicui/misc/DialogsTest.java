/*
 * Robolectric tests that build each dialog on a bare host Activity, show it, click its buttons and
 * check its text, which listener ran and whether it closed. All listeners append to one shared
 * list, so the single assertion at the end checks both which callbacks ran and in what order.
 */
package com.solririo.feicui.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.view.ChatErrorDialog;
import com.solririo.feicui.view.ContactsServerDialog;
import com.solririo.feicui.view.DelteCommonDialog;
import com.solririo.feicui.view.DelteDialog;
import com.solririo.feicui.view.LiveRoomOrderDialog;
import com.solririo.feicui.view.UpdatePriceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The dialogs no screen opens yet, with the text and listeners a caller gives them. */
public class DialogsTest extends AppTest {

    /** An empty or unreadable price keeps the dialog open with "请输入价格"; a price reaches the listener and closes it. */
    @Test
    public void updatePrice() {
        List<Double> prices = new ArrayList<>();
        // The initial price 12 is shown as "12.0", the text form of a double.
        UpdatePriceDialog dialog = new UpdatePriceDialog(host(), 12);
        dialog.setOnClickConfirmListener(prices::add);
        dialog.show();
        EditText price = dialog.findViewById(R.id.dialog_prompt_content);
        assertEquals("12.0", price.getText().toString());

        // A single space counts as empty: the dialog shows the toast, calls no listener and stays
        // open.
        price.setText(" ");
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        waitForToast("请输入价格");
        assertTrue(dialog.isShowing());
        assertTrue(prices.isEmpty());
        // "." gives no number, so the dialog stays open and calls no listener; no toast is checked
        // here.
        price.setText(".");
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(prices.isEmpty());

        price.setText("88.5");
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        // "88.5" is parsed and passed to the listener exactly once, and the dialog then closes.
        assertEquals(List.of(88.5), prices);
        assertFalse(dialog.isShowing());
    }

    /** The customer-service dialog offers "呼叫" and hands the call to its listener; the other prompts hand their buttons on. */
    @Test
    public void promptButtons() {
        List<String> clicks = new ArrayList<>();
        ContactsServerDialog contacts = new ContactsServerDialog(host(), "400-000-0000");
        contacts.setOnClickConfirmListener(() -> clicks.add("call"));
        contacts.show();
        assertEquals("联系客服", text(contacts, R.id.dialog_prompt_title));
        assertEquals("400-000-0000", text(contacts, R.id.dialog_prompt_content));
        assertEquals("呼叫", text(contacts, R.id.dialog_prompt_confirm));
        // The call button adds "call" to the list and closes the dialog.
        contacts.findViewById(R.id.dialog_prompt_confirm).performClick();
        assertFalse(contacts.isShowing());

        // The confirm pass runs first and the cancel pass second, which gives the list order
        // delete confirm, common confirm, delete cancel, common cancel.
        for (boolean confirm : new boolean[]{true, false}) {
            DelteDialog delete = new DelteDialog(host());
            delete.setContentText("确定删除吗？");
            delete.setOnClickConfirmListener(() -> clicks.add("delete confirm"));
            delete.setOnClickCancelListener(() -> clicks.add("delete cancel"));
            delete.show();
            assertEquals("确定删除吗？", text(delete, R.id.dialog_prompt_content));
            delete.findViewById(confirm ? R.id.dialog_prompt_confirm : R.id.dialog_prompt_cancel).performClick();
            assertFalse(delete.isShowing());

            DelteCommonDialog common = new DelteCommonDialog(host());
            common.setOnClickConfirmListener(() -> clicks.add("common confirm"));
            common.setOnClickCancelListener(() -> clicks.add("common cancel"));
            common.show();
            common.findViewById(confirm ? R.id.dialog_prompt_confirm : R.id.dialog_prompt_cancel).performClick();
            assertFalse(common.isShowing());
        }
        ChatErrorDialog error = new ChatErrorDialog(host());
        error.setOnClickConfirmListener(() -> clicks.add("error confirm"));
        error.show();
        error.findViewById(R.id.dialog_prompt_confirm).performClick();
        assertFalse(error.isShowing());

        LiveRoomOrderDialog order = new LiveRoomOrderDialog(host());
        order.setOnClickConfirmListener(() -> clicks.add("to pay"));
        order.show();
        // The order dialog's listener fires from the wait-for-pay row, not from a confirm button.
        order.findViewById(R.id.wait_for_pay_order_layout).performClick();
        assertEquals(List.of("call", "delete confirm", "common confirm", "delete cancel", "common cancel",
                "error confirm", "to pay"), clicks);
    }

    /**
     * Each call builds a new bare Activity, so every dialog gets its own window context.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
