/*
 * Drives the co-host screen AliRtcChatActivity under Robolectric as viewer 101, opened with live
 * room 201, chat room 80201 and room 90201 as extras, and checks both RTC channel membership and
 * the chat-room traffic that follows. coHostScreen runs the whole setup of preferences, IM account
 * and permission state before each launch, so a test may call it several times in a row. sentBy101
 * joins everything 101 has posted to 90201, and assertions search that text for type markers such
 * as 3 and 12. Messages from other accounts are pushed in with ChatRoomService.injectText, and
 * their effects are awaited with waitFor rather than asserted at once.
 */
package com.solririo.feicui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alivc.rtc.AliRtcEngine;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AliRtcChatActivity;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.im.Preferences;
import com.solririo.feicui.view.WelcomeComeInDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The co-host's screen (AliRtcChatActivity), started with the extras its caller gives after a type 5 invite. */
public class AliRtcChatTest extends AppTest {

    /**
     * The three permissions whose grant or denial decides whether the screen starts at once or
     * prompts first; their order matches the three result codes handed to
     * onRequestPermissionsResult below.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Job 5: joins the host's channel, enters the room, shows its messages and count; hang up ends it. */
    @Test
    public void coHostSession() {
        // Host 102 is put into channel 201 before the screen opens, so the co-host joins a channel
        // that already holds the host.
        AliRtcEngine.remoteJoin("201", "102", "玉石主播");
        AliRtcChatActivity a = coHostScreen(true);
        // The toast marks the end of the join; the channel member list and the small video window
        // are checked only after it.
        waitForToast("连麦成功");
        assertTrue(AliRtcEngine.channelMembers("201").contains("101"));
        waitFor(() -> a.findViewById(R.id.chart_content_user_video_layout).isShown());
        // Entering the chat room makes 101 post a type 3 message, which shows up in the joined
        // history.
        assertTrue(sentBy101().contains("\"type\":3"));

        // One member-in event for im102 must move the count label to the value waited for next.
        ChatRoomService.injectMemberIn("90201", "im102");
        TextView count = a.findViewById(R.id.online_number_tv);
        waitFor(() -> "2人观看".equals(count.getText().toString()));

        // A type 1 comment from the host; the list must reach two rows, with this comment at index
        // 1.
        ChatRoomService.injectText("90201", "im102", "{\"type\":1,\"content\":\"欢迎连麦\",\"name\":\"玉石主播\",\"userId\":\"102\",\"userPicture\":\"\"}");
        ListView list = a.findViewById(R.id.chat_msg_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TextView last = list.getAdapter().getView(1, null, list).findViewById(R.id.msg_img_txt_content_tv);
        assertTrue(last.getText().toString().contains("欢迎连麦"));

        // Hanging up takes effect within the click: finishing, RESULT_OK for the screen that
        // started it, a type 12 post and 101 leaving the channel are all checked without waiting.
        a.findViewById(R.id.host_hold_up_tv).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(sentBy101().contains("\"type\":12"));
        assertFalse(AliRtcEngine.channelMembers("201").contains("101"));
    }

    /** The end from the host (type 12), the close button, and permissions denied or granted at the prompt. */
    @Test
    public void coHostEnds() {
        AliRtcChatActivity a = coHostScreen(true);
        waitForToast("连麦成功");
        // An end message from the host naming 101 must close the screen by itself and take 101 out
        // of the channel.
        ChatRoomService.injectText("90201", "im102", "{\"type\":12,\"userId\":\"101\",\"content\":\"玉石主播:关闭连麦\"}");
        waitFor(a::isFinishing);
        assertFalse(AliRtcEngine.channelMembers("201").contains("101"));

        // A second screen in the same test; coHostScreen repeats the full setup, so the earlier
        // finished screen does not matter.
        AliRtcChatActivity b = coHostScreen(true);
        waitForToast("连麦成功");
        b.findViewById(R.id.close_pusher_img).performClick();
        assertTrue(b.isFinishing());
        // Counts occurrences: split with limit -1 keeps trailing empty pieces, so n matches give
        // n+1 pieces. For example "a\"type\":12b\"type\":12" splits into 3 pieces, giving 2. Two
        // type 12 posts from 101 are expected across both screens of this test.
        assertEquals(2, sentBy101().split("\"type\":12", -1).length - 1);

        // Launched with permissions denied, the screen asks for them, and the test answers that
        // request itself.
        AliRtcChatActivity c = coHostScreen(false);
        ShadowActivity.PermissionsRequest request = shadowOf(c).getLastRequestedPermission();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        c.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Three denials end in a toast beginning with the given text and a finishing screen.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Need permissions"));
        assertTrue(c.isFinishing());

        AliRtcChatActivity d = coHostScreen(false);
        request = shadowOf(d).getLastRequestedPermission();
        // The application-level grant is set before the callback, so any check the screen makes
        // after the answer also passes.
        shadowOf((Application) app()).grantPermissions(PERMISSIONS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        d.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        waitForToast("连麦成功");
        assertTrue(AliRtcEngine.channelMembers("201").contains("101"));
    }

    /** A viewer entering the room (type 3) is welcomed on the co-host screen. */
    @Test
    public void welcomesViewer() {
        coHostScreen(true);
        waitForToast("连麦成功");
        // A type 3 from another account, im103, with name and level; the dialog's name field is
        // compared with the whole formatted sentence.
        ChatRoomService.injectText("90201", "im103", "{\"type\":3,\"name\":\"鉴宝师\",\"userLevel\":3,\"userId\":\"103\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WelcomeComeInDialog);
        TextView welcome = ShadowDialog.getLatestDialog().findViewById(R.id.welcome_name_tv);
        assertEquals("欢迎 鉴宝师 进入直播间", welcome.getText().toString());
    }

    /** Viewer 101 signed in (NIM too) with or without the three permissions, then the screen. */
    private AliRtcChatActivity coHostScreen(boolean granted) {
        // Session, nickname, level and the NIM account and token are all set before initIM is
        // called.
        seedSession("101");
        SpUtils.putString(app(), "weChat_nickname", "小翠");
        SpUtils.putInt(app(), "level", 2);
        Preferences.saveUserAccount("im101");
        Preferences.saveUserToken("im101");
        ((MyApplication) app()).initIM();
        if (granted) {
            shadowOf((Application) app()).grantPermissions(PERMISSIONS);
        } else {
            shadowOf((Application) app()).denyPermissions(PERMISSIONS);
        }
        // The extras use exactly these keys; LiveTest checks that the pull screen sends the same
        // three keys.
        Intent intent = new Intent(app(), AliRtcChatActivity.class)
                .putExtra("liveRoomId", "201").putExtra("chatRoomId", 80201L).putExtra("yxCahtRoomId", "90201");
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs the work it posted.
        AliRtcChatActivity a = Robolectric.buildActivity(AliRtcChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Joins, in history order, every non-null content posted by im101 to 90201; substring checks
     * on the result cannot tell which message a field came from.
     */
    private static String sentBy101() {
        StringBuilder sb = new StringBuilder();
        for (ChatRoomMessage m : ChatRoomService.history("90201")) {
            if ("im101".equals(m.getFromAccount()) && m.getContent() != null) sb.append(m.getContent());
        }
        return sb.toString();
    }
}
