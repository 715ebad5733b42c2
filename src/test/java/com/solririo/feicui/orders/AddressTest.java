/*
 * Drives the shipping-address screens for user 101: ReceiveAddrActivity lists the addresses from
 * the backend, AddAddressActivity adds and edits with field checks and a three-step region picker,
 * and a long-press deletes. The test connects the screens itself: the add screen's result intent
 * is fed back to the list through receiveResult, after which the list shows the new row. After
 * each save the backend store's records are checked directly.
 */
package com.solririo.feicui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AddAddressActivity;
import com.solririo.feicui.activity.ReceiveAddrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends AppTest {

    /** U3: the list; add with its checks and the region picker; edit; delete by long-press. */
    @Test
    public void addresses() {
        seedSession("101");
        ReceiveAddrActivity list = started(ReceiveAddrActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The test waits both for one row and for that row's views to be bound.
        waitFor(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.item_addr_name_tv) != null);
        assertEquals("小翠", text(rv.getChildAt(0), R.id.item_addr_name_tv));

        list.findViewById(R.id.right_tv).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, addIntent).setup().get();
        // The checks run in order: name first, then that a phone is present, then the phone
        // format; each save fixes one more field.
        save(add, "", "");
        waitForToast("请输入收货人名称");
        save(add, "老王", "");
        waitForToast("请输入手机号码");
        save(add, "老王", "12345");
        waitForToast("手机号格式错误");
        add.findViewById(R.id.select_districts_layout).performClick();
        // The picker asks for province, city and district in turn, each as a new list dialog;
        // items 1, 0 and 2 give 上海市, 上海市, 浦东新区.
        pick(1);
        pick(0);
        pick(2);
        assertEquals("上海市上海市浦东新区", text(add, R.id.receive_address_tv));
        ((TextView) add.findViewById(R.id.detail_addr_edt)).setText("漕溪路2号");
        ((CheckBox) add.findViewById(R.id.switch_default_chk)).setChecked(true);
        save(add, "老王", "13900000009");
        waitForToast("添加地址成功");
        JSONObject added = backend.store().find("addresses", "consignee", "老王");
        assertEquals("浦东新区", added.getString("district"));
        // The new default address is stored with isDefault "2", and the former default, 501, is
        // set back to "1".
        assertEquals("2", added.getString("isDefault"));
        assertEquals("1", backend.store().find("addresses", "userAddressId", 501).getString("isDefault"));

        // The add screen's result is fed to the list, which then shows two rows.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor(() -> rv.getChildCount() == 2);
        rv.getChildAt(1).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, editIntent).setup().get();
        assertEquals("编辑收货地址", text(edit, R.id.title_tv));
        save(edit, "老王家", "13900000009");
        waitForToast("修改地址成功");
        // The JSONObject fetched before the edit shows the new name, so the backend changes its
        // records in place.
        assertEquals("老王家", added.getString("consignee"));
        // The detail address was not typed again and keeps its value.
        assertEquals("漕溪路2号", added.getString("detailAddress"));

        // The first row is address 501, the one the long-press deletes.
        rv.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确定删除此收货地址？", ((TextView) dialog.findViewById(R.id.dialog_prompt_content)).getText().toString());
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        waitForToast("删除成功");
        assertNull(backend.store().find("addresses", "userAddressId", 501));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }

    private static void pick(int item) {
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        // Draining the looper after each click lets the next picker dialog show before the next
        // pick.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void save(AddAddressActivity add, String name, String phone) {
        ((TextView) add.findViewById(R.id.name_edt)).setText(name);
        ((TextView) add.findViewById(R.id.mobile_edt)).setText(phone);
        // The name and phone fields are overwritten on every call, so an empty string tests a
        // blank field.
        add.findViewById(R.id.save_address_btn).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
