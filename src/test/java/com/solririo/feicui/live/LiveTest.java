/*
 * Covers the viewer-facing live flows: the live tab of MainActivity, the followed-rooms screen
 * MyFocusActivity and the pull screen LivePullStreamActivity, all fed from the liveRooms and
 * follows collections of the shared backend store. mainPage2 marks the user checked, starts IM
 * with an account derived from the uid and opens the live tab. tap clicks a list row and returns
 * the Intent the activity started; room then checks that the Intent targets the pull screen and
 * unpacks its LiveRoom extra. watch chains these for viewer 101 and room 201, and watchRoom and
 * coHostInvite drive the resulting player with injected chat-room messages.
 */
package com.solririo.feicui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alivc.player.AliVcMediaPlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.solririo.feicui.AppTest;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AdvBannerActivity;
import com.solririo.feicui.activity.AliRtcChatActivity;
import com.solririo.feicui.activity.LivePullStreamActivity;
import com.solririo.feicui.activity.LivePushStreamActivity;
import com.solririo.feicui.activity.MyFocusActivity;
import com.solririo.feicui.bean.LiveRoom;
import com.solririo.feicui.fragment.NavigationLiveStreamFragment;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.im.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class LiveTest extends AppTest {

    /** Job 1: the Live page (main page 2) lists the banner and the rooms of LiveType 0, pages them and reloads on the events. */
    @Test
    public void livePage() {
        seedSession("101");
        // With room_id "0", user 101 gets no start-live button, as checked below;
        // livePageHostAndRelogin sets a real room id for host 102, and the button shows.
        SpUtils.putString(app(), "room_id", "0");
        // Adds eleven copies of room 201 with ids "90" to "910" (i = 10 gives "910") and names 房间0
        // to 房间10. The first page shows 10 rows, and one load-more brings the count to 12.
        for (int i = 0; i < 11; i++) {
            JSONObject m = (JSONObject) backend.store().find("liveRooms", "liveRoomId", "201").clone();
            m.put("liveRoomId", "9" + i);
            m.put("name", "房间" + i);
            backend.store().list("liveRooms").add(m);
        }
        MainActivity main = mainPage2();
        ListView list = main.findViewById(R.id.navigation_live_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals("翡翠原石直播", texts(list, R.id.live_room_name_tv).get(0));
        assertEquals(View.GONE, main.findViewById(R.id.right_img).getVisibility());
        // The first row opens the pull screen with room 201 as its LiveRoom extra.
        assertEquals("201", room(tap(main, list, 0)).getLiveRoomId());

        // The banner's first child is a pager; clicking its first page starts AdvBannerActivity
        // with the page's URL extra.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.adv_banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent adv = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvBannerActivity.class.getName(), adv.getComponent().getClassName());
        assertEquals("https://pages.example/event.html", adv.getStringExtra("URL"));

        SmartRefreshLayout refresh = main.getSupportFragmentManager().getFragments().stream() // the hub page has one too
                .filter(f -> f instanceof NavigationLiveStreamFragment).findFirst().get().requireView().findViewById(R.id.mSmartRefreshLayout);
        // The load-more appends the last two rooms to the 10 already shown.
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 12);
        // Renaming 201 in the store and posting "startLiveSuccess" must reload from the first
        // page: 10 rows again, with the new name on top.
        backend.store().find("liveRooms", "liveRoomId", "201").put("name", "今晚开播");
        EventBus.getDefault().post("startLiveSuccess");
        waitFor(() -> list.getAdapter().getCount() == 10 && texts(list, R.id.live_room_name_tv).get(0).equals("今晚开播"));
        // Removing room "90" and posting "stopPush" must reload as well, so 房间0 disappears while
        // 201 stays first.
        backend.store().list("liveRooms").remove(backend.store().find("liveRooms", "liveRoomId", "90"));
        EventBus.getDefault().post("stopPush");
        waitFor(() -> list.getAdapter().getCount() == 10 && !texts(list, R.id.live_room_name_tv).contains("房间0"));
        assertEquals("今晚开播", texts(list, R.id.live_room_name_tv).get(0));
    }

    /** Job 1's branches: a host gets "start live", which opens the host's screen; a bad token asks for a new login. */
    @Test
    public void livePageHostAndRelogin() {
        // Host 102 with its own room id sees the start button, and the button opens the push
        // screen.
        seedSession("102");
        SpUtils.putString(app(), "room_id", "201");
        MainActivity main = mainPage2();
        View start = main.findViewById(R.id.right_img);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(LivePushStreamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A bad token makes the page's requests fail: a toast first, then a showing dialog.
        SpUtils.putString(app(), "Token", "bad");
        mainPage2();
        waitForToast("请重新登录");
        // Several requests fail; the one whose answer opens the dialog may come after the first toast.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 4 and the password checks of job 2: followed rooms, an open room, a room with a password. */
    @Test
    public void followedRooms() {
        seedSession("101");
        // Adds 202 to 101's follows, so the followed list shows 201 and 202 in that order.
        follow("101", "202");
        MyFocusActivity focus = started(MyFocusActivity.class);
        ListView list = focus.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.common_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(List.of("翡翠原石直播", "私享手镯专场"), texts(list, R.id.live_room_name_tv));
        assertEquals("201", room(tap(focus, list, 0)).getLiveRoomId());

        // Room 202 asks for a password: an empty entry and a wrong one each give a toast, and no
        // screen is started.
        tap(focus, list, 1);
        assertEquals("房间密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_title)).getText().toString());
        confirm("");
        waitForToast("房价密码不能为空");
        confirm("1234");
        waitForToast("密码输入错误");
        assertTrue(shadowOf(focus).getNextStartedActivity() == null);
        // A fresh tap opens the dialog again before the accepted password is tried, after which
        // the pull screen opens for 202.
        tap(focus, list, 1);
        confirm("8888");
        assertEquals("202", room(shadowOf(focus).getNextStartedActivity()).getLiveRoomId());

        // The second tab has no data, so its empty-data view is shown.
        View experts = focus.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, experts.findViewById(R.id.null_data_tv).getVisibility());
        assertEquals("达人", ((com.androidkun.xtablayout.XTabLayout) focus.findViewById(R.id.my_focus_tab)).getTabAt(1).getText().toString());
    }

    /** Job 3: the viewer plays the room's pull address, announces itself and shows the room's messages. */
    @Test
    public void watchRoom() {
        LivePullStreamActivity live = watch();
        AliVcMediaPlayer player = ReflectionHelpers.getField(live, "mPlayer");
        // The player receives the room's pull address, and the viewer then posts a type 3 into
        // 90201.
        assertEquals("rtmp://live.example/live/201", player.getCurrentUrl());
        waitFor(() -> ChatRoomService.history("90201").stream().anyMatch(m -> "im101".equals(m.getFromAccount())
                && m.getContent() != null && JSONObject.parseObject(m.getContent()).getIntValue("type") == 3));

        // The type 1 and type 3 messages become two rows with "name：text" formatting. The type 8
        // message adds no row; it carries its count as the string "3" in flat form, unlike the
        // nested form the push screen receives.
        ChatRoomService.injectText("90201", "im102", "{\"type\":1,\"content\":\"欢迎光临\",\"name\":\"玉石主播\",\"userId\":\"102\"}");
        ChatRoomService.injectText("90201", "im103", "{\"type\":3,\"name\":\"鉴宝师\",\"userLevel\":3,\"userId\":\"103\"}");
        ChatRoomService.injectText("90201", "im102", "{\"type\":8,\"realOnlineUserNumber\":\"3\"}");
        ListView msgs = live.findViewById(R.id.chat_msg_list_view);
        waitFor(() -> msgs.getAdapter().getCount() == 2);
        assertEquals(List.of("玉石主播：欢迎光临", "鉴宝师：进入直播间"), texts(msgs, R.id.msg_content_tv));
        waitFor(() -> ((TextView) live.findViewById(R.id.online_number_tv)).getText().toString().equals("观众：3"));
    }

    /** The host's invite (type 5) naming this viewer opens the co-host screen with the room's ids; the player waits for it to end. */
    @Test
    public void coHostInvite() {
        LivePullStreamActivity live = watch();
        AliVcMediaPlayer player = ReflectionHelpers.getField(live, "mPlayer");
        // An invite naming 103 is ignored: after idling, no activity has been started.
        ChatRoomService.injectText("90201", "im102", "{\"type\":5,\"userId\":\"103\",\"name\":\"玉石主播\",\"content\":\"连麦\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(live).getNextStartedActivity());
        // An invite naming 101 stops the player and starts the co-host screen for a result, with
        // the three room ids as extras. A RESULT_OK answer resumes playing.
        ChatRoomService.injectText("90201", "im102", "{\"type\":5,\"userId\":\"101\",\"name\":\"玉石主播\",\"content\":\"连麦\"}");
        waitFor(() -> !player.isPlaying());
        ShadowActivity.IntentForResult rtc = shadowOf(live).getNextStartedActivityForResult();
        assertEquals(AliRtcChatActivity.class.getName(), rtc.intent.getComponent().getClassName());
        assertEquals("201", rtc.intent.getStringExtra("liveRoomId"));
        assertEquals(80201L, rtc.intent.getLongExtra("chatRoomId", 0));
        assertEquals("90201", rtc.intent.getStringExtra("yxCahtRoomId"));
        shadowOf(live).receiveResult(rtc.intent, Activity.RESULT_OK, null);
        waitFor(player::isPlaying);
    }

    /** A viewer who reached the room from the live page follows it; the room is then among the followed. */
    @Test
    public void followFromRoom() {
        // Viewer 103 sees one room, opens it from the live page, follows it, and the store then
        // holds a follow linking 103 to 201.
        seedSession("103");
        ListView rooms = mainPage2().findViewById(R.id.navigation_live_list_view);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1);
        Intent open = tap((Activity) rooms.getContext(), rooms, 0);
        Robolectric.buildActivity(LivePullStreamActivity.class, open).setup().get().findViewById(R.id.follow_tv).performClick();
        waitForToast("关注成功");
        assertEquals("201", backend.store().find("follows", "userId", "103").getString("liveRoomId"));
        ListView list = started(MyFocusActivity.class).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.common_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(List.of("翡翠原石直播"), texts(list, R.id.live_room_name_tv));
    }

    /** Viewer 101 (NIM too) opens its followed room 201 and waits for the picture. */
    private LivePullStreamActivity watch() {
        // Logs 101 into NIM as im101 so that its type 3 post reaches room 90201.
        seedSession("101");
        NIMClient.getService(AuthService.class).login(new LoginInfo("im101", "im101"));
        MyFocusActivity focus = started(MyFocusActivity.class);
        ListView list = focus.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.common_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The pull screen is built from the Intent that the row tap started, and the method waits
        // until the player is playing.
        LivePullStreamActivity live = Robolectric.buildActivity(LivePullStreamActivity.class, tap(focus, list, 0)).setup().get();
        waitFor(((AliVcMediaPlayer) ReflectionHelpers.getField(live, "mPlayer"))::isPlaying);
        return live;
    }

    private static MainActivity mainPage2() {
        SpUtils.putBoolean(app(), "isUserCheck", true);
        ((MyApplication) app()).initIM();
        // The IM account and token are "im" plus the uid, so uid 101 gives "im101".
        Preferences.saveUserAccount("im" + SpUtils.getString(app(), "uid"));
        Preferences.saveUserToken("im" + SpUtils.getString(app(), "uid"));
        MainActivity main = started(MainActivity.class);
        main.findViewById(R.id.main_tab_live).performClick();
        return main;
    }

    private static void follow(String userId, String roomId) {
        // JSONObject(true) keeps key insertion order in fastjson.
        JSONObject f = new JSONObject(true);
        f.put("userId", userId);
        f.put("liveRoomId", roomId);
        backend.store().list("follows").add(f);
    }

    private static Intent tap(Activity activity, ListView list, int position) {
        // The position doubles as the item id; the returned Intent is null if the click started
        // nothing.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void confirm(String password) {
        // Types the password into the latest dialog and confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.random_code_edt)).setText(password);
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
    }

    private static LiveRoom room(Intent intent) {
        assertEquals(LivePullStreamActivity.class.getName(), intent.getComponent().getClassName());
        // Fails unless the Intent targets the pull screen, then returns its LiveRoom extra.
        return (LiveRoom) intent.getSerializableExtra("LiveRoom");
    }

    private static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // Each row is built with a null convertView, so the text comes from a fresh view for each
        // position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }
}
