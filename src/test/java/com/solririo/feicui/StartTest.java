/*
 * Drives MainActivity under Robolectric through the two paths its start can take. With no stored
 * IM account, start waits for the relogin dialog, gathers the visible texts of the activity and
 * the dialog, saves both as PNG pictures, and confirms the dialog. With account data seeded by
 * loggedIn, versionCheck launches MainActivity twice and reads the DownloadManager each launch
 * produced: first against the reset backend data, then after raising the newest version code in
 * the store.
 */
package com.solririo.feicui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.azhon.appupdate.manager.DownloadManager;
import com.solririo.feicui.activity.LoginActivity;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.im.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE graphics mode is what lets picture draw views into a Bitmap and compress it into a PNG
 * with real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /** The program's start: with no stored account, the relogin dialog; its confirm opens the login screen. */
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog comes from work the activity posts, so waitFor idles the main looper until
        // ShadowDialog reports one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        // The dialog has its own window, so its texts are not under the activity's decor view and
        // are gathered from both.
        collectTexts(main.getWindow().getDecorView(), texts);
        collectTexts(dialog.getWindow().getDecorView(), texts);
        System.out.println("Screen texts: " + texts);
        picture(main.getWindow().getDecorView(), "target/start.png");
        picture(dialog.getWindow().getDecorView(), "target/start-dialog.png");
        assertTrue(texts.contains("账号签名过期，请重新登录！"));

        // The click reaches LoginActivity only as an intent that Robolectric records; no second
        // activity is created.
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** The version check: a newer version in the backend's data opens the update dialog, none stays quiet. */
    @Test
    public void versionCheck() {
        loggedIn();
        // The previous instance is kept so the wait below ends only when a new DownloadManager
        // exists, not on one left from an earlier launch.
        DownloadManager before = DownloadManager.getLastInstance();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> DownloadManager.getLastInstance() != before);
        // The reset store holds no newer version, so this manager has no dialog.
        assertNull(DownloadManager.getLastInstance().getDialog());

        // Only requests made after this line see the raised code, which is why a second
        // MainActivity is built.
        backend.store().newestVersionCode = 2;
        DownloadManager current = DownloadManager.getLastInstance();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> DownloadManager.getLastInstance() != current);
        assertEquals(2, DownloadManager.getLastInstance().getApkVersionCode());
        assertTrue(DownloadManager.getLastInstance().getDialog().isShowing());
    }

    private void loggedIn() {
        SpUtils.putBoolean(app(), "isUserCheck", true);
        ((MyApplication) app()).initIM();
        Preferences.saveUserAccount("im101");
        Preferences.saveUserToken("im101");
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE or has no on-screen rectangle is skipped together with its
        // whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Buttons extend TextView, so their labels are collected too; texts go in depth-first
        // order and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void picture(View root, String file) throws Exception {
        // A dialog's decor view may not be laid out yet; it is measured at exactly 480 wide and at
        // most 800 tall, because Bitmap.createBitmap throws on a zero width or height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
