/*
 * Covers the photo appraisal form, the tips WebView, the community feed with paging and expert
 * replies, the user's own reports, and the picture viewer. Steps act through the views and then
 * wait with waitFor or waitForToast, checking both the screen and what the backend store recorded:
 * uploaded files and stored identification posts. Photos are small real PNGs written by photo into
 * the cache directory and queued with PictureSelector.setPendingResult, so the next tap on the
 * upload grid gets them as the picked images. box finds a checkbox by its label, and text reads a
 * TextView in a row by id.
 */
package com.solririo.feicui.authenticate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AuthenticateCommunityActivity;
import com.solririo.feicui.activity.AuthenticateMethodActivity;
import com.solririo.feicui.activity.MyAuthenticateReportActivity;
import com.solririo.feicui.activity.PictureAuthenticateActivity;
import com.solririo.feicui.activity.PictureDisplayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AuthenticateTest extends AppTest {

    /** Photo appraisal: the checks, two photos uploaded and the first deleted, the post stored with the other and listed in "my reports". */
    @Test
    public void photoAppraisal() throws Exception {
        seedSession("101");
        PictureAuthenticateActivity screen = started(PictureAuthenticateActivity.class);
        ViewGroup categories = screen.findViewById(R.id.category_content_gridview);
        ViewGroup channels = screen.findViewById(R.id.channel_content_gridview);
        // The backend data gives two categories and three purchase channels; the grids are empty
        // until that answer arrives.
        waitFor(() -> categories.getChildCount() == 2 && channels.getChildCount() == 3);
        View confirm = screen.findViewById(R.id.confirm_treasure_btn);

        // Confirm is pressed with the form filled one field further each time, and each toast
        // names the first missing field, in the order category, channel, description.
        confirm.performClick();
        waitForToast("请选择品类");
        box(categories, "和田玉").performClick();
        confirm.performClick();
        waitForToast("请选择购买渠道");
        box(channels, "网购").performClick();
        confirm.performClick();
        waitForToast("请输入物品描述");

        PictureSelector.setPendingResult(Arrays.asList(photo("p1.png").getPath()));
        RecyclerView photos = screen.findViewById(R.id.upload_recyclerView);
        // With no photo yet, the only cell is the add cell at index 0.
        photos.getChildAt(0).performClick();
        waitForToast("已上传");
        // One photo plus the add cell makes 2, and the backend holds exactly one stored file.
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(1, backend.store().files.size());

        // A second batch goes in front; deleting the first photo (now second) keeps the other's name.
        Set<String> first = new HashSet<>(backend.store().files.keySet());
        PictureSelector.setPendingResult(Arrays.asList(photo("p2.png").getPath()));
        // The first upload's toast is still the latest one, so without the reset waitForToast
        // would return at once.
        ShadowToast.reset();
        // After the first upload p1 is at 0 and the add cell at 1; p2 is then inserted in front,
        // giving p2, p1, add cell, so deleting child 1 removes p1.
        photos.getChildAt(1).performClick();
        waitForToast("已上传");
        photos.getChildAt(1).findViewById(R.id.upload_image_delete_img).performClick();
        // Trace: 3 cells after the second upload, minus the deleted p1, gives 2: p2 and the add
        // cell.
        assertEquals(2, photos.getAdapter().getItemCount());
        Set<String> second = new HashSet<>(backend.store().files.keySet());
        second.removeAll(first);

        ((EditText) screen.findViewById(R.id.goods_describe_edt)).setText("请看种水");
        confirm.performClick();
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());
        JSONObject post = backend.store().find("identifications", "content", "请看种水");
        assertEquals("101", post.getString("userId"));
        // 2 and 3 are the backend ids of the category and channel chosen above.
        assertEquals(2, post.getIntValue("categoryId"));
        assertEquals(3, post.getIntValue("sourceChannelId"));
        assertEquals(1, post.getJSONArray("pictures").size());
        // The single stored picture URL ends with p2's file name, so the deleted p1 was not sent.
        assertTrue(post.getJSONArray("pictures").getString(0).endsWith("files/" + second.iterator().next()));

        ListView mine = started(MyAuthenticateReportActivity.class).findViewById(R.id.common_list_view);
        waitFor(() -> mine.getAdapter() != null);
        // Only the post just submitted is listed for user 101.
        assertEquals(1, mine.getAdapter().getCount());
    }

    /** Tips page: the WebView loads the address the backend's treasureAticle parameter holds. */
    @Test
    public void tipsPage() {
        seedSession("101");
        WebView web = started(AuthenticateMethodActivity.class).findViewById(R.id.my_key_web);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The whole string is compared, query part included.
        assertEquals("https://pages.example/treasure.html?Token=0&UserId=0", shadowOf(web).getLastLoadedUrl());
    }

    /** Community feed paged by 10 with the expert reply, the next page keeping the place, a picture tap opening the viewer; own reports empty or with the reply. */
    @Test
    public void communityAndReports() {
        seedSession("101");
        // These ten posts fill the first page of 10, so the post the store already held, the one
        // with the expert reply, only comes on the next page, at index 10.
        for (int i = 0; i < 10; i++) {
            JSONObject x = new JSONObject();
            x.put("id", 2000 + i);
            x.put("userId", "102");
            x.put("content", "帖" + i);
            x.put("pictures", Arrays.asList("https://img.example/x" + i + ".png", "https://img.example/y" + i + ".png"));
            backend.store().list("identifications").add(x);
        }
        AuthenticateCommunityActivity community = started(AuthenticateCommunityActivity.class);
        ListView feed = community.findViewById(R.id.common_list_view);
        waitFor(() -> feed.getAdapter() != null);
        assertEquals(10, feed.getAdapter().getCount());
        feed.setSelection(5);
        waitFor(() -> feed.getFirstVisiblePosition() == 5);
        ((SmartRefreshLayout) community.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        waitFor(() -> feed.getAdapter().getCount() == 11);
        // The selection was moved to 5 before loading more, and it must still be 5 once the
        // adapter has 11 items.
        assertEquals(5, feed.getFirstVisiblePosition()); // the next page keeps the place
        View seeded = feed.getAdapter().getView(10, null, feed);
        assertEquals("帮看看种水", text(seeded, R.id.describe_content_tv));
        assertEquals("糯冰种", text(seeded, R.id.expert_replay_content_tv));
        assertEquals(View.VISIBLE, seeded.findViewById(R.id.replay_content_layout).getVisibility());

        View first = feed.getAdapter().getView(0, null, feed);
        assertEquals(View.GONE, first.findViewById(R.id.replay_content_layout).getVisibility());
        AdapterView<?> pictures = first.findViewById(R.id.indentify_image_grid);
        // Picture 1 of row 0 opens the viewer at position 1, and y9 at index 1 of the list shows
        // that row 0 is the post added with i = 9.
        pictures.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(community).getNextStartedActivity();
        assertEquals(PictureDisplayActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals("https://img.example/y9.png", viewer.getStringArrayListExtra("enlargeImage").get(1));

        MyAuthenticateReportActivity mine = started(MyAuthenticateReportActivity.class);
        View empty = mine.findViewById(R.id.null_data_tv);
        // User 101 has no reports in this test, so the empty-data text becomes visible.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // User 103 holds one report with an expert reply.
        seedSession("103");
        ListView reports = started(MyAuthenticateReportActivity.class).findViewById(R.id.common_list_view);
        waitFor(() -> reports.getAdapter() != null);
        assertEquals(1, reports.getAdapter().getCount());
        assertEquals("糯冰种", text(reports.getAdapter().getView(0, null, reports), R.id.expert_replay_content_tv));
    }

    /** Picture viewer: "n/N" for the given pictures, following the pages. */
    @Test
    public void pictureViewer() {
        Intent intent = new Intent(app(), PictureDisplayActivity.class)
                .putExtra("position", 1)
                .putStringArrayListExtra("enlargeImage", new ArrayList<>(List.of("a.png", "b.png", "c.png")));
        Activity viewer = Robolectric.buildActivity(PictureDisplayActivity.class, intent).setup().get();
        TextView counter = viewer.findViewById(R.id.picture_display_text);
        // Position 1 of three pictures shows as "2/3": the counter is the position plus one over
        // the list size.
        assertEquals("2/3", counter.getText().toString());
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.iv_photo);
        assertEquals(1, pager.getCurrentItem());
        // false skips the page animation, so the counter only has to follow the page change.
        pager.setCurrentItem(2, false);
        waitFor(() -> "3/3".equals(counter.getText().toString()));
    }

    private static CheckBox box(ViewGroup grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            CheckBox box = grid.getChildAt(i).findViewById(R.id.category_chk);
            if (name.equals(box.getText().toString())) {
                return box;
            }
        }
        // The message names the missing label, and no box is clicked.
        throw new AssertionError("no box " + name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static File photo(String name) throws Exception {
        // A file of the same name in the cache directory is overwritten; each photo is a 64 by 48
        // PNG.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
