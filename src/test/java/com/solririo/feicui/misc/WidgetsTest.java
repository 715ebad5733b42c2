/*
 * Robolectric tests for standalone widgets and helpers, each built directly on the application
 * context: the countdown label, emoji spans from EmojiFilter, the marquee text, the chat apps
 * grid, the shop authentication upload to the test backend, and the location listener. Each test
 * drives its object through the main looper or direct calls, then checks the UI state or the
 * backend store.
 */
package com.solririo.feicui.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.sj.emoji.EmojiSpan;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseResponse;
import com.solririo.feicui.base.UploadUtils;
import com.solririo.feicui.filter.EmojiFilter;
import com.solririo.feicui.utils.LocationUtil;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.keyboard.utils.EmoticonsKeyboardUtils;
import com.solririo.feicui.view.CountDownTimerView;
import com.solririo.feicui.view.HorizontalTextView;
import com.solririo.feicui.view.SimpleAppsGridView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The widgets and helpers no screen uses yet. */
public class WidgetsTest extends AppTest {

    /** The label counts down "重新获取n" without taking clicks, then offers "获取验证码" again. */
    @Test
    public void countDown() {
        TextView label = new TextView(app());
        // The countdown runs 3000 ms in total with a tick every 1000 ms.
        new CountDownTimerView(app(), label, 3000, 1000).start();
        // Only work that is already due runs here, so the first tick may read 2 or 3; the pattern
        // accepts both.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(label.getText().toString().matches("重新获取[23]"));
        assertFalse(label.isClickable());
        // Four seconds go past the 3-second total, so the finish step has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("获取验证码", label.getText().toString());
        assertTrue(label.isClickable());
    }

    /** Emoji get one span each, as high as the field's font, also when filtered again; the marquee text is always focused; the chat apps panel lists its three entries. */
    @Test
    public void emojiAndMarquee() {
        EditText field = new EditText(app());
        // The emoji start at indices 1 and 4: 😀 is a surrogate pair at indices 1–2, 看 is at 3 and
        // 👍 starts at 4.
        field.setText("好😀看👍");
        Editable text = field.getText();
        EmojiFilter filter = new EmojiFilter();
        filter.filter(field, text, 0, 0, text.length());
        // A second pass over the same text must not add spans; the count below stays at 2.
        filter.filter(field, text, 0, 0, text.length());
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        assertEquals(2, spans.length);
        List<Integer> starts = new ArrayList<>();
        for (EmojiSpan span : spans) {
            // Every span is sized to the field's font height.
            assertEquals(EmoticonsKeyboardUtils.getFontHeight(field), span.getSize());
            starts.add(text.getSpanStart(span));
        }
        // The start indices are sorted, so the check does not depend on the order getSpans
        // returns.
        starts.sort(null);
        assertEquals(List.of(1, 4), starts);

        // The marquee view is focused right after it is built.
        assertTrue(new HorizontalTextView(app()).isFocused());

        GridView apps = new SimpleAppsGridView(app()).findViewById(R.id.gv_apps);
        assertEquals(3, apps.getAdapter().getCount());
        // Position 2 is the third and last entry, the video entry.
        View video = apps.getAdapter().getView(2, null, apps);
        assertEquals("视频", ((TextView) video.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The shop authentication upload (the first argument goes out as the Token) is stored with both photos. */
    @Test
    public void upload() throws Exception {
        seedSession("101");
        // Each temp file gets its own bytes, so each stored file can be matched to its source
        // photo.
        File door = File.createTempFile("door", ".jpg");
        File licence = File.createTempFile("licence", ".jpg");
        Files.write(door.toPath(), new byte[]{1, 2, 3});
        Files.write(licence.toPath(), new byte[]{4, 5});
        // blockingFirst waits for the upload's first response.
        BaseResponse answer = UploadUtils.getInstance().upload(SpUtils.getString(app(), "Token"), "翡翠小店",
                "深圳市罗湖区", "张三", "13800000001", door, licence).blockingFirst();
        assertEquals(200, answer.getCode());

        JSONObject stored = backend.store().list("authentications").getJSONObject(0);
        assertEquals("101", stored.getString("userId"));
        assertEquals("翡翠小店", stored.getString("MDName"));
        assertEquals("13800000001", stored.getString("PersonInChargePhoneNumber"));
        String doorUrl = stored.getJSONObject("files").getString("MenTou");
        String licenceUrl = stored.getJSONObject("files").getString("YYZZ");
        // The last path segment of the stored URL is the key into the backend's files map; for
        // example ".../abc.jpg" gives "abc.jpg".
        assertArrayEquals(new byte[]{1, 2, 3}, backend.store().files.get(doorUrl.substring(doorUrl.lastIndexOf('/') + 1)));
        assertArrayEquals(new byte[]{4, 5}, backend.store().files.get(licenceUrl.substring(licenceUrl.lastIndexOf('/') + 1)));
    }

    /** Each fix the location service gives reaches the listener and the getters. */
    @Test
    public void location() {
        LocationUtil util = new LocationUtil(app());
        List<String> fixes = new ArrayList<>();
        util.setLocationInfoListener((province, city, lat, lng) -> fixes.add(province + city + lat + "," + lng));
        BDLocation fix = new BDLocation();
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        fix.setStreet("深南大道");
        fix.setLatitude(22.54);
        fix.setLongitude(114.05);
        // The fix is delivered as the location service would deliver it.
        LocationClient.deliverLocation(fix);
        // The listener gets the province, city, latitude and longitude joined together; the street
        // is reachable only through its getter.
        assertEquals(List.of("广东省深圳市22.54,114.05"), fixes);
        assertEquals("深南大道", util.getmCurrentStreet());
        util.mLocationClient.stop();
    }
}
