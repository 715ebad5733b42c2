/*
 * A Robolectric test of the invite rebate screen: the ranking and invite record tabs, the withdraw
 * start, the QR code dialog, sharing the poster to WeChat Moments, and the reward rules dialog.
 * Extra users are added to the store before the screen starts so the ranking fills more than one
 * page. The QR bitmap is read back with ZXing in decode(), which needs real pixels, hence native
 * graphics mode. page() returns a tab fragment's view once it exists, and click() idles the main
 * looper before each tap so work posted by earlier steps has run.
 */
package com.solririo.feicui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.CommissionWithdrawActivity;
import com.solririo.feicui.activity.InviteFriendsActivity;
import com.solririo.feicui.adapter.BaseFragmentPagerAdapter;
import com.solririo.feicui.view.EncodingDialog;
import com.solririo.feicui.view.RewardRuleDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Native graphics: the poster's PNG is decoded again when it goes into the media store. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest extends AppTest {


    /** Job 6: ranking (medals, paged) and invite records; withdraw; QR dialog; poster to Moments; reward rules. */
    @Test
    public void inviteRebates() throws Exception {
        // Adds nine users, ids "901" to "909", with cash 1 to 9; with the seeded users the ranking
        // then has 12 rows, 10 on the first page and 2 after load-more.
        for (int i = 1; i <= 9; i++) {
            JSONObject u = new JSONObject();
            u.put("userId", "90" + i);
            u.put("nickName", "客" + i);
            u.put("accumulatedCash", i);
            backend.store().list("users").add(u);
        }
        seedSession("101");
        InviteFriendsActivity invite = started(InviteFriendsActivity.class);
        assertEquals("邀请返利", ((TextView) invite.findViewById(R.id.title_tv)).getText().toString());
        XTabLayout tabs = invite.findViewById(R.id.invite_tab);
        assertEquals("排行榜", tabs.getTabAt(0).getText().toString());
        assertEquals("邀请记录", tabs.getTabAt(1).getText().toString());

        View rank = page(invite, 0);
        ListView rankList = rank.findViewById(R.id.common_list_view);
        // The adapter is null until the first page arrives, so the null check comes before the
        // count.
        waitFor(() -> rankList.getAdapter() != null && rankList.getAdapter().getCount() == 10);
        View first = rankList.getAdapter().getView(0, null, rankList);
        assertEquals("玉石主播", ((TextView) first.findViewById(R.id.nick_name_tv)).getText().toString());
        assertEquals("￥1320.0", ((TextView) first.findViewById(R.id.rebate_amount_tv)).getText().toString());
        // The top three rows show the first, second and third medal drawables in that order,
        // checked by the resource each drawable was created from.
        int[] medals = {R.drawable.icon_rank_first, R.drawable.icon_rank_second, R.drawable.icon_rank_third};
        for (int i = 0; i < 3; i++) {
            ImageView photo = rankList.getAdapter().getView(i, null, rankList).findViewById(R.id.user_photo_img);
            assertEquals(medals[i], shadowOf(photo.getDrawable()).getCreatedFromResId());
        }
        ((SmartRefreshLayout) rank.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        // Load-more appends the remaining 2 rows, 10 + 2 = 12.
        waitFor(() -> rankList.getAdapter().getCount() == 12);

        tabs.getTabAt(1).select();
        ListView records = page(invite, 1).findViewById(R.id.common_list_view);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2);
        assertEquals("玉石主播", ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.nick_name_tv)).getText().toString());

        click(invite, R.id.goto_withdraw_tv);
        // The withdraw screen is started for result with code 3008; the for-result record and the
        // started intent are read separately.
        assertEquals(3008, shadowOf(invite).getNextStartedActivityForResult().requestCode);
        Intent withdraw = shadowOf(invite).getNextStartedActivity();
        assertEquals(CommissionWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The default of -1 means a 0.0 result shows the balance extra was passed.
        assertEquals(0.0, withdraw.getDoubleExtra("walletBalance", -1), 0);

        click(invite, R.id.product_encoding);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EncodingDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.encoding_img)).getDrawable()).getBitmap();
        // The decoded link carries the session user's id, 101, in its scene parameter.
        assertEquals("https://qr.example/xcx?page=/pages/index/index&scene=?userId=101", decode(code));
        qr.dismiss();

        // No media store runs here: what the screen inserts (id 1; id 2 were it inserted twice) is written into memory.
        for (int id = 1; id <= 2; id++) {
            // Each image inserted at id 1 or 2 under the media store URI is written into a
            // ByteArrayOutputStream, so the poster write completes.
            shadowOf(app().getContentResolver()).registerOutputStreamSupplier(
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id), ByteArrayOutputStream::new);
        }
        click(invite, R.id.send_to_circle_tv);
        // Sharing starts only after the poster is saved, so the test waits for the intent.
        waitFor(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent moments = shadowOf(invite).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, moments.getAction());
        assertNotNull(moments.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        // Exactly one PNG was saved in the public DCIM folder.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(1, saved.length);
        // Exactly one insert reached the content resolver, so the poster was added once.
        assertEquals(1, shadowOf(app().getContentResolver()).getInsertStatements().size());

        click(invite, R.id.reward_rule_tv);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof RewardRuleDialog && rules.isShowing());
        rules.findViewById(R.id.dialog_rule_cancel).performClick();
        // The cancel button closes the rules dialog.
        assertTrue(!rules.isShowing());
    }

    private static View page(InviteFriendsActivity invite, int index) {
        ViewPager pager = invite.findViewById(R.id.my_invite_viewpager);
        // Casts the pager's adapter to BaseFragmentPagerAdapter and asks it for the fragment at
        // the given index.
        Fragment f = ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The fragment's view exists only after it is created, so the wait comes before returning
        // it.
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    private static void click(InviteFriendsActivity invite, int id) {
        // Idling first lets earlier tab switches, loads and dialogs finish before the click.
        shadowOf(Looper.getMainLooper()).idle();
        invite.findViewById(id).performClick();
    }

    private static String decode(Bitmap bmp) throws Exception {
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        // getPixels fills the array with ARGB values row by row, width pixels per row, as
        // RGBLuminanceSource expects.
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
