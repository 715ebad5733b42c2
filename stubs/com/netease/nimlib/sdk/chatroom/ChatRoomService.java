// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, working in-process.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMClient.Answer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A process-wide room registry. Observers of this process belong to the signed-in account: they get a
 * room's messages while that account is in the room, and never the account's own sends.
 */
public class ChatRoomService {
    private static final class Room {
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> muted = new HashSet<>();
        final Set<String> black = new HashSet<>();
        final List<ChatRoomMessage> history = new ArrayList<>();
    }

    private static final Map<String, Room> rooms = new HashMap<>();
    private static final Map<String, Integer> enterErrors = new HashMap<>();

    /**
     * retryCount is ignored and the outcome is settled at once: 1000 without a signed-in account
     * or room id, 13003 for a blacklisted account, otherwise 200. Entering an unknown room id
     * creates that room. The SDK instead retries a failed entry up to retryCount times.
     */
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        final String roomId = data == null ? null : data.getRoomId();
        final String me = NIMClient.getCurrentAccount();
        synchronized (ChatRoomService.class) {
            int code = me == null || roomId == null ? 1000 : room(roomId).black.contains(me) ? 13003 : 200;
            if (code != 200) {
                if (roomId != null) enterErrors.put(roomId, code);
                return Answer.failed(code);
            }
            enterErrors.remove(roomId);
            room(roomId).members.add(me);
        }
        NIMClient.post(new Runnable() {
            @Override
            public void run() {
                notifyRoom(roomId, NotificationType.ChatRoomMemberIn, me);
                ChatRoomServiceObserver.dispatchStatus(new ChatRoomStatusChangeData(roomId, StatusCode.LOGINED));
            }
        });
        return Answer.success(new EnterChatRoomResultData(roomId));
    }

    public int getEnterErrorCode(String roomId) {
        synchronized (ChatRoomService.class) {
            Integer code = enterErrors.get(roomId);
            return code == null ? 0 : code;
        }
    }

    /**
     * resend is ignored here, so sending the same message again just adds one more history entry.
     */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        String me = NIMClient.getCurrentAccount();
        synchronized (ChatRoomService.class) {
            Room room = rooms.get(message.getSessionId());
            if (me == null || room == null || !room.members.contains(me)) return Answer.failed(403);
            if (room.muted.contains(me)) return Answer.failed(13004);
            room.history.add(message);
        }
        return Answer.success(null);
    }

    public void exitChatRoom(String roomId) {
        String me = NIMClient.getCurrentAccount();
        if (me != null) memberOut(roomId, me);
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        synchronized (ChatRoomService.class) {
            Room room = rooms.get(roomId);
            if (room == null) return Answer.failed(404);
            return Answer.success(new ChatRoomInfo(roomId, room.members.size()));
        }
    }

    /**
     * type and time are ignored here. Members come back in join order, cut off at limit, while the
     * SDK filters by the query type and pages from the given time.
     */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        synchronized (ChatRoomService.class) {
            Room room = rooms.get(roomId);
            if (room == null) return Answer.failed(404);
            List<ChatRoomMember> list = new ArrayList<>();
            for (String account : room.members) {
                if (list.size() >= limit) break;
                list.add(member(roomId, room, account));
            }
            return Answer.success(list);
        }
    }

    public InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isAdd, MemberOption option) {
        ChatRoomMember answer;
        synchronized (ChatRoomService.class) {
            Room room = rooms.get(option.getRoomId());
            if (room == null) return Answer.failed(404);
            if (isAdd) room.muted.add(option.getAccount());
            else room.muted.remove(option.getAccount());
            answer = member(option.getRoomId(), room, option.getAccount());
        }
        notifyRoom(option.getRoomId(), isAdd ? NotificationType.ChatRoomMemberMuteAdd : NotificationType.ChatRoomMemberMuteRemove, option.getAccount());
        return Answer.success(answer);
    }

    public InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean isAdd, MemberOption option) {
        String roomId = option.getRoomId();
        String account = option.getAccount();
        ChatRoomMember answer;
        boolean kicked;
        synchronized (ChatRoomService.class) {
            Room room = rooms.get(roomId);
            if (room == null) return Answer.failed(404);
            if (isAdd) room.black.add(account);
            else room.black.remove(account);
            kicked = isAdd && room.members.remove(account);
            answer = member(roomId, room, account);
        }
        if (kicked && account.equals(NIMClient.getCurrentAccount())) {
            ChatRoomServiceObserver.dispatchKickOut(new ChatRoomKickOutEvent(roomId));
        }
        notifyRoom(roomId, isAdd ? NotificationType.ChatRoomMemberBlackAdd : NotificationType.ChatRoomMemberBlackRemove, account);
        return Answer.success(answer);
    }

    /** Stand-in hook: another account (not signed in here) enters the room; the room gets its notification. */
    public static void injectMemberIn(String roomId, String account) {
        memberIn(roomId, account);
    }

    /** Stand-in hook: a text sent to the room by another account; delivered to this process's observers if in the room. */
    public static ChatRoomMessage injectText(String roomId, String fromAccount, String text) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, fromAccount, MsgTypeEnum.text, text, null);
        deliver(roomId, message);
        return message;
    }

    /** Stand-in hook: every message and notification the room has carried, oldest first. */
    public static synchronized List<ChatRoomMessage> history(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? new ArrayList<ChatRoomMessage>() : new ArrayList<>(room.history);
    }

    /** Logging out leaves every room. */
    public static void leaveAll(String account) {
        List<String> ids;
        synchronized (ChatRoomService.class) {
            ids = new ArrayList<>(rooms.keySet());
        }
        for (String roomId : ids) memberOut(roomId, account);
    }

    public static synchronized void resetStandIn() {
        rooms.clear();
        enterErrors.clear();
    }

    private static void memberIn(String roomId, String account) {
        synchronized (ChatRoomService.class) {
            room(roomId).members.add(account);
        }
        notifyRoom(roomId, NotificationType.ChatRoomMemberIn, account);
    }

    private static void memberOut(String roomId, String account) {
        synchronized (ChatRoomService.class) {
            Room room = rooms.get(roomId);
            if (room == null || !room.members.remove(account)) return;
        }
        notifyRoom(roomId, NotificationType.ChatRoomMemberExit, account);
    }

    private static void notifyRoom(String roomId, NotificationType type, String account) {
        // The same one-item list serves as both targets and targetNicks, so the nicknames these
        // notifications carry are account ids.
        List<String> target = Collections.singletonList(account);
        deliver(roomId, new ChatRoomMessage(roomId, account, MsgTypeEnum.notification, null,
                new ChatRoomNotificationAttachment(type, target, target)));
    }

    private static void deliver(String roomId, ChatRoomMessage message) {
        String me = NIMClient.getCurrentAccount();
        boolean here;
        synchronized (ChatRoomService.class) {
            Room room = room(roomId);
            room.history.add(message);
            here = me != null && room.members.contains(me)
                    && (message.getMsgType() == MsgTypeEnum.notification || !me.equals(message.getFromAccount()));
        }
        if (here) {
            List<ChatRoomMessage> list = new ArrayList<>();
            list.add(message);
            ChatRoomServiceObserver.dispatchMessages(list);
        }
    }

    private static Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    private static ChatRoomMember member(String roomId, Room room, String account) {
        return new ChatRoomMember(roomId, account, room.muted.contains(account), room.black.contains(account));
    }
}
