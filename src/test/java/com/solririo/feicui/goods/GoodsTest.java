/*
 * Robolectric tests for the goods detail, goods comment and comment management screens, checking
 * rendered views, started intents and the records kept in the backend store inherited from
 * AppTest. Each test seeds a session, builds or starts an activity, waits for its asynchronous
 * loads to fill the views, and then clicks through the screen. Steps inside a test depend on their
 * order, because later asserts read store rows and list contents that earlier steps changed. The
 * helpers build the detail screen for goods 301, fetch the showing popup, open the reply screen
 * from its for-result start, and make one load-more fail by swapping the stored token.
 */
package com.solririo.feicui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.CommentManageActivity;
import com.solririo.feicui.activity.GoodsCommentActivity;
import com.solririo.feicui.activity.GoodsDetailActivity;
import com.solririo.feicui.activity.PictureDisplayActivity;
import com.solririo.feicui.activity.ReplayContentActivity;
import com.solririo.feicui.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.StandInBackend;

/**
 * Each test relies on the base class for seedSession, the backend store, app() and the waitFor and
 * waitForToast polling helpers.
 */
public class GoodsTest extends AppTest {

    /** H6: the goods load with their pictures tab (a tap shows the picture); the specification popup lists the rules and a pick shows its price and stock; params; comments. */
    @Test
    public void goodsDetail() {
        seedSession("101");
        // The parameter string comes from goods 301's "param" field, so the params row has data to
        // show; the last step of this test builds the screen again with null to check the opposite
        // case.
        String params = backend.store().find("goods", "id", 301).getString("param");
        GoodsDetailActivity detail = detail(params);
        // The price text is filled only after the detail request returns, so matching it shows the
        // load finished before any other view is read.
        waitFor(() -> "￥1999.0".equals(text(detail, R.id.goods_price_tv)));
        assertEquals("冰种 满绿", text(detail, R.id.goods_introduce_tv));

        // The pictures list may not be inflated yet, so it is null-checked before the cast and
        // count.
        waitFor(() -> detail.findViewById(R.id.imgtext_list_view) != null
                && ((ListView) detail.findViewById(R.id.imgtext_list_view)).getCount() == 1);
        ListView pictures = detail.findViewById(R.id.imgtext_list_view);
        // A freshly built row view for position 0 is passed in; the click handler gets position 0
        // and id 0 along with it.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        Intent show = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureDisplayActivity.class.getName(), show.getComponent().getClassName());
        // ArrayList.toString gives the bracketed form, so this asserts exactly one picture URL was
        // passed to the picture screen.
        assertEquals("[https://img.example/g301d.png]", show.getStringArrayListExtra("enlargeImage").toString());

        detail.findViewById(R.id.select_specification_tv).performClick();
        View spec = popup();
        ListView rules = spec.findViewById(R.id.select_rule_lv);
        assertEquals(2, rules.getCount());
        // Before any pick the popup shows the price 1999.0, as on the detail screen, with stock 3.
        assertEquals("￥1999.0", text(spec, R.id.selected_price_tv));
        assertEquals("库存：3", text(spec, R.id.remain_tv));
        // Picking the rule at position 1 moves the chosen label, price and stock to that rule:
        // 1999.0 and stock 3 become 2999.0 and stock 2.
        rules.performItemClick(rules.getAdapter().getView(1, null, rules), 1, 1);
        assertEquals("圈口58", text(spec, R.id.has_selected_tv));
        assertEquals("￥2999.0", text(spec, R.id.selected_price_tv));
        assertEquals("库存：2", text(spec, R.id.remain_tv));
        spec.findViewById(R.id.close_selector_img).performClick();

        // Idling the main looper runs the popup's close and any posted work before the params row
        // is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.findViewById(R.id.select_params_tv).performClick();
        View paramsPop = popup();
        assertEquals("商品参数", text(paramsPop, R.id.select_title_tv));
        ListView rows = paramsPop.findViewById(R.id.select_address_lv);
        // The row at index 1 is built directly from the adapter, so it can be read without the
        // list laying it out.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("圈口", text(row, R.id.goods_params_name_tv));
        assertEquals("56", text(row, R.id.goods_params_value_tv));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.findViewById(R.id.see_comments_tv).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsCommentActivity.class.getName(), next.getComponent().getClassName());
        // The goods id 301 is passed on as "goodsInfoId"; the default 0 would mean the extra was
        // missing.
        assertEquals(301, next.getIntExtra("goodsInfoId", 0));

        // A screen built with a null parameter string hides the params row.
        assertEquals(View.GONE, detail(null).findViewById(R.id.select_params_tv).getVisibility());
    }

    /** H7: the comments of the goods; reply with its blank check, kept on the comment it answers; the list refreshes on return; a failed load-more is shown and retried. */
    @Test
    public void goodsCommentsAndReply() {
        // The session of user "102" is used for both comment tests.
        seedSession("102");
        GoodsCommentActivity comments = Robolectric.buildActivity(GoodsCommentActivity.class,
                new Intent(app(), GoodsCommentActivity.class).putExtra("goodsInfoId", 301)).setup().get();
        ListView list = comments.findViewById(R.id.common_list_view);
        // Waiting on the child count as well as the adapter count makes sure the row is laid out,
        // so getChildAt(0) is not null.
        waitFor(() -> list.getCount() == 1 && list.getChildCount() == 1);
        assertEquals("鉴宝师", text(list.getChildAt(0), R.id.user_name_tv));
        assertEquals("水头很好", text(list.getChildAt(0), R.id.comment_content_tv));
        // A delta of 0 makes the rating match exactly 5.
        assertEquals(5f, ((RatingBar) list.getChildAt(0).findViewById(R.id.start_count_ratingbar)).getRating(), 0);

        list.getChildAt(0).findViewById(R.id.replay_btn).performClick();
        // reply() checks the start used request code 3001 and builds the reply screen from that
        // same intent.
        ReplayContentActivity reply = reply(comments);
        // Submitting with empty text only shows the blank-content toast; the screen stays open.
        reply.findViewById(R.id.submit_btn).performClick();
        waitForToast("请输入回复内容");
        ((TextView) reply.findViewById(R.id.replay_content_edt)).setText("  感谢支持 ");
        // The entered text has two leading spaces and one trailing space around four characters,
        // and the counter reads 4, so the shown length is of the trimmed text.
        assertEquals("4", text(reply, R.id.input_content_length));
        reply.findViewById(R.id.submit_btn).performClick();
        waitForToast("回复成功");
        assertTrue(reply.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // The reply is stored trimmed on comment 401, the comment the reply button belonged to.
        assertEquals("感谢支持", backend.store().find("comments", "id", 401).getString("replyContent"));

        // fastjson's clone returns Object, hence the cast; the copy gets id 403 and new content so
        // it counts as a second comment.
        JSONObject more = (JSONObject) backend.store().find("comments", "id", 401).clone();
        more.put("id", 403);
        more.put("content", "再来一只");
        backend.store().list("comments").add(more);
        // Handing the activity a RESULT_OK from the reply screen makes it reload, and the list
        // then holds 2 rows.
        shadowOf(comments).receiveResult(new Intent(comments, ReplayContentActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> list.getCount() == 2);

        // A failed load-more shows why and asks for the same page again next time.
        for (int i = 0; i < 9; i++) {
            backend.store().list("comments").add(((JSONObject) more.clone()).fluentPut("id", 900 + i));
        }
        SmartRefreshLayout refresh = comments.findViewById(R.id.mSmartRefreshLayout);
        refresh.autoRefresh();
        // autoRefresh reloads from the first page, which holds 10 of the 11 comments.
        waitFor(() -> list.getCount() == 10);
        failThenLoadMore(refresh);
        // The retried load-more brings the last comment in: 10 + 1 = 11.
        waitFor(() -> list.getCount() == 11);
    }

    /** H8: date range and star filter, then query; reply opens the reply screen; a new query replaces the rows; a failed load-more is shown and retried. */
    @Test
    public void commentManagement() {
        seedSession("102");
        CommentManageActivity manage = started(CommentManageActivity.class);
        // DatePickerDialog months start at 0, so month 4 is May, as the start text "2024-05-09"
        // confirms.
        pickDate(manage, R.id.select_start_time_tv, 2024, 4, 9);
        // Day 31 of month 4 is May 31, the end of the range.
        pickDate(manage, R.id.select_end_time_tv, 2024, 4, 31);
        assertEquals("2024-05-09", text(manage, R.id.select_start_time_tv));
        ((RatingBar) manage.findViewById(R.id.start_level_ratingbar)).setRating(3.5f);
        // The query uses the date range and the 3.5 star rating set above.
        manage.findViewById(R.id.comment_query_btn).performClick();
        ListView list = manage.findViewById(R.id.common_list_view);
        waitFor(() -> list.getCount() == 1 && list.getChildCount() == 1);
        assertEquals("有点小", text(list.getChildAt(0), R.id.comment_content_tv));
        assertEquals("和田玉平安扣", text(list.getChildAt(0), R.id.goods_name_tv));

        list.getChildAt(0).findViewById(R.id.replay_btn).performClick();
        // The reply screen is handed the row's "orderId", 402.
        assertEquals(402, reply(manage).getIntent().getIntExtra("orderId", 0));

        // The second query widens the start to May 1 and asks for 5 stars.
        pickDate(manage, R.id.select_start_time_tv, 2024, 4, 1);
        ((RatingBar) manage.findViewById(R.id.start_level_ratingbar)).setRating(5f);
        manage.findViewById(R.id.comment_query_btn).performClick();
        // The row count is 1 before and after this query, so the wait also checks that the last
        // laid-out row is the five-star comment, which shows that the new result has replaced the
        // old rows.
        waitFor(() -> list.getChildCount() > 0 && list.getChildCount() == list.getCount()
                && "水头很好".equals(text(list.getChildAt(list.getChildCount() - 1), R.id.comment_content_tv)));
        assertEquals(1, list.getCount());

        // A failed load-more shows why and asks for the same page again next time.
        JSONObject five = backend.store().find("comments", "content", "水头很好");
        // The five-star comment plus ten copies gives 11 matches: a first page of 10 and one left
        // for load-more.
        for (int i = 0; i < 10; i++) {
            backend.store().list("comments").add(((JSONObject) five.clone()).fluentPut("id", 900 + i));
        }
        // Querying again replaces the rows, so the count goes to 10 and not 1 + 10.
        manage.findViewById(R.id.comment_query_btn).performClick();
        waitFor(() -> list.getCount() == 10);
        failThenLoadMore(manage.findViewById(R.id.mSmartRefreshLayout));
        waitFor(() -> list.getCount() == 11);
    }

    /** A load-more refused for a bad token (its message shown), then one with the token back. */
    private static void failThenLoadMore(SmartRefreshLayout refresh) {
        // The real token is kept so it can be put back after the failing request.
        String token = SpUtils.getString(app(), "Token");
        // With the stored token set to "bad", the next load-more is refused.
        SpUtils.putString(app(), "Token", "bad");
        refresh.autoLoadMore();
        // The refusal message is shown to the user as a toast.
        waitForToast(StandInBackend.BAD_TOKEN);
        SpUtils.putString(app(), "Token", token);
        // With the token restored, this load-more asks for the same page again; the callers then
        // wait for 11 rows.
        refresh.autoLoadMore();
    }

    /**
     * Goods id 301 is always used; params may be null, and a null String extra still gets stored
     * under "paramString".
     */
    private static GoodsDetailActivity detail(String params) {
        return Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(app(), GoodsDetailActivity.class)
                .putExtra("goodsId", 301).putExtra("paramString", params)).setup().get();
    }

    private static View popup() {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // Waits until the most recent popup window exists and is showing, then returns its content
        // view.
        waitFor(() -> shadow.getLatestPopupWindow() != null && shadow.getLatestPopupWindow().isShowing());
        return shadow.getLatestPopupWindow().getContentView();
    }

    /** The reply screen started for result 3001, run with what it was started with. */
    private static ReplayContentActivity reply(Activity from) {
        // The for-result record holds both the intent and the request code, and both are checked
        // before the screen is built.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(ReplayContentActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(3001, next.requestCode);
        return Robolectric.buildActivity(ReplayContentActivity.class, next.intent).setup().get();
    }

    /**
     * Clicking the view is expected to open a DatePickerDialog as the latest dialog; m is a
     * zero-based month.
     */
    private static void pickDate(Activity a, int id, int y, int m, int d) {
        a.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m, d);
        // Pressing the positive button hands the chosen date to the dialog's listener; idling then
        // runs the work it posts, so the view text is updated before the caller reads it.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Casts the found view to TextView; any other view type would throw ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup as above, starting from any view, so it works inside popups, rows and
     * dialogs.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
