/*
 * Drives the host's push screen LivePushStreamActivity as host 102 of live room 201, checking its
 * effects on the RTC engine, the 90201 chat room and the liveRooms record in the shared backend
 * store. hostScreen prepares preferences, IM logins and permissions, empties channel 201, launches
 * the screen with no extras, and waits for the screen's own engine instance. audience adds two
 * users to the room's online list and opens the audience popup; the moderation and invite tests
 * then press row buttons in it through act. Private fields of the activity are read by reflection
 * with field, and each tap idles the main looper so that the next tap is accepted.
 */
package com.solririo.feicui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alivc.rtc.AliRtcEngine;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.LivePushStreamActivity;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.im.Preferences;
import com.solririo.feicui.view.WelcomeComeInDialog;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The host's push screen (LivePushStreamActivity), started as the live tab starts it: no extras, host prefs. */
public class LivePushTest extends AppTest {

    /**
     * Granted or denied as one group in hostScreen, and granted again by hostGrantsPermissions
     * before it answers the request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Job 1: address, preview, chat rooms, online users cleared; start joins, stop leaves, close posts and finishes. */
    @Test
    public void hostGoesLive() {
        // Right after launch the new engine is previewing, im102 has already posted into 90201,
        // and the room's online list has been emptied.
        LivePushStreamActivity a = hostScreen();
        AliRtcEngine engine = AliRtcEngine.getLastInstance();
        assertTrue(engine.isPreviewing());
        assertTrue(ChatRoomService.history("90201").stream().anyMatch(m -> "im102".equals(m.getFromAccount())));
        assertTrue(room().getJSONArray("_online").isEmpty());

        // Start puts 102 into channel 201; stop destroys the engine and empties the channel, both
        // checked as soon as the tap has idled.
        tap(a.findViewById(R.id.btnStartPush));
        waitFor(() -> AliRtcEngine.channelMembers("201").contains("102"));
        tap(a.findViewById(R.id.stop_live_tv));
        assertTrue(engine.isDestroyed());
        assertTrue(AliRtcEngine.channelMembers("201").isEmpty());

        // Close must finish the screen.
        tap(a.findViewById(R.id.close_pusher_img));
        assertTrue(a.isFinishing());

        // A second screen with no active network: start shows the disconnect hint and nobody joins
        // the channel.
        LivePushStreamActivity b = hostScreen();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(b.findViewById(R.id.btnStartPush));
        waitForToast(app().getString(R.string.network_disconnected_hint));
        assertTrue(AliRtcEngine.channelMembers("201").isEmpty());
    }

    /** Job 2: comments and enter messages from the room, the online count, clearing the screen. */
    @Test
    public void hostSeesChat() {
        LivePushStreamActivity a = hostScreen();
        ListView list = a.findViewById(R.id.chat_msg_list_view);
        // A type 1 and a type 7 message both become list rows, in the order they arrived.
        ChatRoomService.injectText("90201", "im101", "{\"type\":1,\"content\":\"好漂亮\",\"name\":\"小翠\",\"userId\":\"101\",\"userPicture\":\"\"}");
        ChatRoomService.injectText("90201", "im103", "{\"type\":7,\"content\":\"多少钱\",\"name\":\"鉴宝师\",\"userId\":\"103\",\"userPicture\":\"\"}");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(row(list, 0).contains("好漂亮"));
        assertTrue(row(list, 1).contains("多少钱"));

        // Two type 3 messages in turn. The second waits for the dialog's name text to change,
        // because the latest dialog is already a WelcomeComeInDialog and a type check alone would
        // pass at once.
        ChatRoomService.injectText("90201", "im101", "{\"type\":3,\"name\":\"小翠\",\"userLevel\":2}");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WelcomeComeInDialog);
        TextView welcome = ShadowDialog.getLatestDialog().findViewById(R.id.welcome_name_tv);
        assertEquals("欢迎 小翠 进入直播间", welcome.getText().toString());
        ChatRoomService.injectText("90201", "im103", "{\"type\":3,\"name\":\"鉴宝师\",\"userLevel\":3}");
        waitFor(() -> "欢迎 鉴宝师 进入直播间".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.welcome_name_tv)).getText().toString()));

        // Here the online count arrives from the account "server" with its type 8 payload as a
        // JSON string nested in a text field. The label shows its realOnlineUserNumber, 5.
        ChatRoomService.injectText("90201", "server", "{\"text\":\"{\\\"type\\\":8,\\\"realOnlineUserNumber\\\":5}\"}");
        TextView viewers = a.findViewById(R.id.real_online_user_tv);
        waitFor(() -> "观众：5".equals(viewers.getText().toString()));

        // Clearing empties the adapter, and it is checked without waiting because tap has already
        // idled the looper.
        tap(a.findViewById(R.id.clear_screen_tv));
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Job 3: the audience list; blacklist and mute a viewer and undo both; the checks on oneself. */
    @Test
    public void hostModerates() {
        // In the audience list row 0 is viewer 101 and row 1 is the host, as the self-check toasts
        // at row 1 show.
        LivePushStreamActivity a = audience();
        // Each button toggles: the first tap blacklists 101 and reloads the list, the second tap
        // undoes it; the store keeps the plain uid "101".
        act(a, 0, R.id.join_blacklist_img, "加入黑名单成功", true);
        assertTrue(room().getJSONArray("_blacklist").contains("101"));
        act(a, 0, R.id.join_blacklist_img, "移出黑名单成功", true);
        assertFalse(room().getJSONArray("_blacklist").contains("101"));

        // Muting is stored by IM account, so the forbidden list holds "im101" where the blacklist
        // held "101".
        act(a, 0, R.id.forbid_msg_img, "禁言成功", true);
        assertTrue(room().getJSONArray("_forbidden").contains("im101"));
        act(a, 0, R.id.forbid_msg_img, "解除禁言成功", true);
        assertFalse(room().getJSONArray("_forbidden").contains("im101"));

        // Acting on one's own row gives a refusal toast and no reload.
        act(a, 1, R.id.join_blacklist_img, "不能对自己加入黑名单", false);
        // The host is blacklisted directly in the store and the popup is reopened. The wait
        // compares the field with the old popup object to be sure a new one was built.
        room().getJSONArray("_blacklist").add("102");
        Object before = field(a, "realOnlineUserPop");
        tap(a.findViewById(R.id.real_online_user_tv));
        waitFor(() -> field(a, "realOnlineUserPop") != before && list(a).getAdapter() != null);
        // With the host blacklisted, its own row gives a different refusal, and the store is left
        // as it was.
        act(a, 1, R.id.join_blacklist_img, "不能对自己操作", false);
        assertTrue(room().getJSONArray("_blacklist").contains("102"));
    }

    /** Job 4: invite a viewer to co-host, the viewer's video in the small window, hang up. */
    @Test
    public void hostInvitesCoHost() {
        LivePushStreamActivity a = audience();
        // Inviting oneself is refused before any push has started.
        act(a, 1, R.id.invite_rtc_img, "不能对自己发起连麦", false);

        // Push is started first; the invite button on row 0 then opens a confirmation dialog,
        // which is the latest dialog.
        tap(a.findViewById(R.id.btnStartPush));
        tap(list(a).getAdapter().getView(0, null, list(a)).findViewById(R.id.invite_rtc_img));
        Dialog invite = ShadowDialog.getLatestDialog();
        tap(invite.findViewById(R.id.dialog_prompt_confirm));
        // Confirming records 101 as the co-host in the room record, then layout 4, and posts a
        // type 5 message naming 101.
        waitForToast("发送连麦消息成功");
        assertEquals("101", room().getString("_lianMaiUserId"));
        waitFor(() -> room().getIntValue("_layout") == 4);
        assertTrue(sent().contains("\"type\":5") && sent().contains("\"userId\":\"101\""));

        // When 101 joins channel 201, the small window becomes visible with exactly one surface in
        // it.
        AliRtcEngine.remoteJoin("201", "101", "小翠");
        View window = a.findViewById(R.id.chart_content_user_video_layout);
        android.view.ViewGroup surfaces = a.findViewById(R.id.chart_content_user_item_surface_container);
        waitFor(() -> window.getVisibility() == View.VISIBLE && surfaces.getChildCount() == 1);

        // Hang up: toast, window gone, and a type 12 message posted by the host.
        tap(a.findViewById(R.id.host_hold_up_tv));
        waitForToast("连麦已结束");
        assertEquals(View.GONE, window.getVisibility());
        assertTrue(sent().contains("\"type\":12"));
    }

    /** Job 6: camera, orientation and beauty controls reach the engine. */
    @Test
    public void beautyAndCameraControls() throws Exception {
        LivePushStreamActivity a = hostScreen();
        AliRtcEngine engine = AliRtcEngine.getLastInstance();
        // Each control is checked against the engine's own counters and state rather than against
        // the views.
        tap(a.findViewById(R.id.switch_camera_btn));
        assertEquals(1, engine.getSwitchCameraCount());
        tap(a.findViewById(R.id.switch_screen_btn));
        assertEquals(AliRtcEngine.AliRtcOrientationMode.AliRtcOrientationModeLandscapeLeft, engine.getOrientationMode());

        // Opening the beauty panel builds the popup, whose content view holds the two seek bars.
        tap(a.findViewById(R.id.setting_beautify_btn));
        View beauty = ((PopupWindow) field(a, "selectLiveBeautifyPop")).getContentView();
        ((SeekBar) beauty.findViewById(R.id.beautify_white_seek)).setProgress(60);
        ((SeekBar) beauty.findViewById(R.id.beautify_buffing_seek)).setProgress(30);
        // Progress 60 and 30 reach the engine as 0.6 and 0.3, consistent with progress divided by
        // 100.
        assertTrue(engine.isBeautyEnabled());
        assertEquals(0.6f, engine.getBeautyConfig().whiteningLevel, 0.001f);
        assertEquals(0.3f, engine.getBeautyConfig().smoothnessLevel, 0.001f);
        // Closing the panel turns beauty off on the engine.
        tap(a.findViewById(R.id.close_beautify_tv));
        assertFalse(engine.isBeautyEnabled());
    }

    /** First start: the permissions are asked for and granted; the host then enters the chat room. */
    @Test
    public void hostGrantsPermissions() {
        // Launched without the permissions, the host has not yet entered the room, so no type 3
        // from im102 is present.
        LivePushStreamActivity a = hostScreen(false);
        assertFalse(sent().contains("\"type\":3"));
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        shadowOf((Application) app()).grantPermissions(PERMISSIONS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // After the granted answer the host enters the room: a type 3 is posted and the online
        // list is emptied.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        waitFor(() -> sent().contains("\"type\":3") && room().getJSONArray("_online").isEmpty());
    }

    // ---- the host's session and screen ----

    private LivePushStreamActivity hostScreen() {
        return hostScreen(true);
    }

    /** The host's screen; without the three permissions it asks for them and waits for the answer. */
    private LivePushStreamActivity hostScreen(boolean granted) {
        // Host preferences read by the screen: room id, chat room id stored as an int, the room
        // key 90201, nickname and level.
        seedSession("102");
        SpUtils.putString(app(), "room_id", "201");
        SpUtils.putInt(app(), "chatRoomId", 80201);
        SpUtils.putString(app(), "yxchatRoomId", "90201");
        SpUtils.putString(app(), "weChat_nickname", "玉石主播");
        SpUtils.putInt(app(), "level", 3);
        Preferences.saveUserAccount("im102");
        Preferences.saveUserToken("im102");
        ((MyApplication) app()).initIM();
        // Logs into JMessageClient as im102 with no callback, after NIM has been started.
        JMessageClient.login("im102", "im102", null);
        if (granted) {
            shadowOf((Application) app()).grantPermissions(PERMISSIONS);
        } else {
            shadowOf((Application) app()).denyPermissions(PERMISSIONS);
        }
        // Every member still in channel 201 is removed before launch, so the channel checks later
        // start from empty.
        for (String uid : AliRtcEngine.channelMembers("201")) {
            AliRtcEngine.remoteLeave("201", uid); // the channel as a fresh server holds it
        }
        // The engine instance seen before launch lets the wait detect the screen's own new one.
        // Only with permissions granted does it also wait for the online list to be emptied,
        // because without them the screen has not entered the room.
        AliRtcEngine before = AliRtcEngine.getLastInstance();
        LivePushStreamActivity a = Robolectric.buildActivity(LivePushStreamActivity.class).setup().get();
        waitFor(() -> AliRtcEngine.getLastInstance() != before && AliRtcEngine.getLastInstance() != null
                && (!granted || room().getJSONArray("_online").isEmpty()));
        return a;
    }

    /** The host's screen with viewer 101 and the host in the room, the audience popup open. */
    private LivePushStreamActivity audience() {
        LivePushStreamActivity a = hostScreen();
        // Viewer 101 is added first and then the host, matching the row order the tests rely on.
        JSONArray online = room().getJSONArray("_online");
        online.add("101");
        online.add("102");
        tap(a.findViewById(R.id.real_online_user_tv));
        waitFor(() -> field(a, "realOnlineUserPop") != null && list(a).getAdapter() != null);
        // Opening the popup refreshes the count label from the two users added above.
        assertEquals("观众：2", ((TextView) a.findViewById(R.id.real_online_user_tv)).getText().toString());
        return a;
    }

    private static JSONObject room() {
        // Looked up again on every call, so assertions see the screen's latest writes to room 201.
        return backend.store().find("liveRooms", "liveRoomId", "201");
    }

    private static String sent() {
        // Same joining as in AliRtcChatTest, but for the host's account im102.
        StringBuilder sb = new StringBuilder();
        List<ChatRoomMessage> history = ChatRoomService.history("90201");
        for (ChatRoomMessage m : history) {
            if ("im102".equals(m.getFromAccount()) && m.getContent() != null) sb.append(m.getContent());
        }
        return sb.toString();
    }

    private static String row(ListView list, int i) {
        // Builds the row with a null convertView and reads its message text.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.msg_img_txt_content_tv)).getText().toString();
    }

    private static ListView list(LivePushStreamActivity a) {
        // The audience list inside the popup's content view; it needs realOnlineUserPop to have
        // been built first.
        return ((PopupWindow) field(a, "realOnlineUserPop")).getContentView().findViewById(R.id.common_list_view);
    }

    /** Taps a button of row i of the audience list, waits for the toast and, after a change, for the list to reload. */
    private static void act(LivePushStreamActivity a, int i, int id, String toast, boolean reloads) {
        // A reload is recognised only by a new adapter object, so the old one is kept before the
        // tap.
        Object before = list(a).getAdapter();
        tap(list(a).getAdapter().getView(i, null, list(a)).findViewById(id));
        waitForToast(toast);
        if (reloads) waitFor(() -> list(a).getAdapter() != before);
    }

    /** A tap, then the main looper idles (the screen's click listeners ignore a second tap until it has). */
    private static void tap(View v) {
        // Idling after the click lets posted work run and re-enables the screen's click listeners.
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the activity's own class, not its superclasses. Any
            // reflection failure becomes an AssertionError, so the test fails instead of needing a
            // checked exception.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
