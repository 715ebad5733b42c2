/*
 * Tests the lottery wheel that the main screen's floating image opens: its remaining-draws label,
 * one prize dialog per draw, and the refusal when no draws are left. wheel seeds the session and
 * the IM prefs, opens main, taps the image and builds LuckyTurntableActivity from the intent main
 * started. draw rewrites the backend's prize weights so that one prize wins, then spins the wheel
 * and advances the main looper until a new GetPrizeDialog shows. The tests check the remaining
 * count both on the label and in the backend store.
 */
package com.solririo.feicui.lottery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.LuckyTurntableActivity;
import com.solririo.feicui.utils.im.Preferences;
import com.solririo.feicui.view.GetPrizeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LuckyTurntableTest extends AppTest {

    /** Job 8: the floating image opens the wheel; each draw uses one of the user's draws and ends in its own prize's dialog. */
    @Test
    public void drawPrizes() {
        LuckyTurntableActivity wheel = wheel("101");
        TextView left = wheel.findViewById(R.id.remain_times_tv);
        // In the backend data user 101 starts with 3 draws.
        waitFor(() -> "剩余3次".contentEquals(left.getText()));
        wheel.findViewById(R.id.share_to_wechat_img).performClick();
        assertEquals("本次抽奖获得佛公一个", draw(wheel, "佛公"));
        waitFor(() -> "剩余2次".contentEquals(left.getText()));
        assertEquals("本次抽奖获得100元立减券", draw(wheel, "100元立减券"));
        waitFor(() -> "剩余1次".contentEquals(left.getText()));
        // Two draws taken from 3 leave 1 in luckDrawNumber, and each draw adds one record.
        assertEquals(1, backend.store().user("101").getIntValue("luckDrawNumber"));
        assertEquals(2, backend.store().list("luckDrawRecords").size());
    }

    /** Sets the backend so that the named prize wins, draws, and returns the text of the dialog the spin ends in. */
    private static String draw(LuckyTurntableActivity wheel, String prize) {
        // A weight of 1 for the named prize and 0 for every other makes it the only prize that can
        // be picked; the weights are rewritten while the store's lock is held.
        synchronized (backend.store()) {
            backend.store().list("prizes").forEach(p -> ((JSONObject) p).put("weight", prize.equals(((JSONObject) p).getString("name")) ? 1 : 0));
        }
        // The current dialog is remembered, so the wait below needs a new dialog and not the
        // previous draw's.
        Dialog before = ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.start_rotate_img).performClick();
        waitFor(() -> {
            // Each try advances the main looper by one second, so the spin runs through to the
            // dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The check is for the exact class, not for a subclass.
        assertEquals(GetPrizeDialog.class, dialog.getClass());
        String text = ((TextView) dialog.findViewById(R.id.dialog_prompt_content)).getText().toString();
        // Confirming closes the dialog before the next draw.
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        return text;
    }

    /** Job 8's check: with no draws left the wheel does not start. */
    @Test
    public void noDrawsLeft() {
        // User 102 has no draws left in the backend data.
        LuckyTurntableActivity wheel = wheel("102");
        TextView left = wheel.findViewById(R.id.remain_times_tv);
        waitFor(() -> "剩余0次".contentEquals(left.getText()));
        wheel.findViewById(R.id.start_rotate_img).performClick();
        waitForToast("抱歉，您当前没有抽奖次数");
        // A refused spin writes no record.
        assertEquals(0, backend.store().list("luckDrawRecords").size());
    }

    /** A logged-in user's main screen, then its floating lottery image. */
    private static LuckyTurntableActivity wheel(String userId) {
        seedSession(userId);
        // The IM account and token are saved as "im" plus the user id, the same naming the login
        // tests check.
        Preferences.saveUserAccount("im" + userId);
        Preferences.saveUserToken("im" + userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.draw_a_lottery1).performClick();
        // The started intent is read with no wait, so the click must start the wheel screen at
        // once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LuckyTurntableActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LuckyTurntableActivity.class, intent).setup().get();
    }
}
