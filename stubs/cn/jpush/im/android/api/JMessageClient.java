// Stand-in for JMessage / JChat SDK (not served here): only the members this app calls, working in-process.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-process IM service: registered users, each user's conversations, chat-room membership. One user is
 * signed in per process; receivers registered here get that user's events by method name (onEvent on the
 * calling thread, onEventMainThread on the main looper).
 */
public class JMessageClient {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Conversation> conversations = new HashMap<>();
    private static final Map<String, Set<String>> chatRooms = new HashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static String myName;
    private static String appKey = "";
    private static int notificationFlag;

    /**
     * Only the app key is read from the manifest meta-data, and msgRoaming is ignored, so no
     * message history is synced after login, as the SDK does when it is true.
     */
    public static void init(Context context, boolean msgRoaming) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null && meta.getString("JPUSH_APPKEY") != null) appKey = meta.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    /**
     * The body is empty here, so no debug logging is switched on, while the SDK uses this call to
     * turn on its debug logs.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void setNotificationFlag(int flag) {
        // The flag is only stored: this stub never shows a notification, while the SDK reads the
        // flag to decide how a received message is notified.
        notificationFlag = flag;
    }

    public static synchronized void registerEventReceiver(Object receiver) {
        if (receiver != null && !receivers.contains(receiver)) receivers.add(receiver);
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** Succeeds for a user registered with registerUser and that password; 801003 / 801004 otherwise. */
    public static void login(String userName, String password, BasicCallback callback) {
        int code;
        String msg;
        synchronized (JMessageClient.class) {
            if (!passwords.containsKey(userName)) {
                code = 801003;
                msg = "user not exist";
            } else if (!passwords.get(userName).equals(password)) {
                code = 801004;
                msg = "invalid password";
            } else {
                myName = userName;
                code = 0;
                msg = "Success";
            }
        }
        answer(callback, code, msg);
    }

    public static void logout() {
        synchronized (JMessageClient.class) {
            for (Set<String> members : chatRooms.values()) members.remove(myName);
            myName = null;
        }
    }

    public static synchronized UserInfo getMyInfo() {
        return myName == null ? null : userInfo(myName);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        // The appKey argument is ignored, so a conversation is keyed by owner, type and target
        // name alone, while the SDK uses the app key to tell apart users of other apps.
        return conversation(myName(), ConversationType.single, userName, false);
    }

    /** The signed-in user's conversations. */
    public static synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conv : conversations.values()) {
            if (conv.getOwner().equals(myName)) list.add(conv);
        }
        return list;
    }

    public static Conversation getGroupConversation(long groupId) {
        return conversation(myName(), ConversationType.group, String.valueOf(groupId), false);
    }

    public static Conversation getChatRoomConversation(long roomId) {
        return conversation(myName(), ConversationType.chatroom, String.valueOf(roomId), false);
    }

    public static void exitConversation() {
    }

    /**
     * Stores the message in its conversation, hands a copy to the other side (the single target, or every
     * other member of the chat room) and answers the message's send-complete callback.
     */
    public static void sendMessage(Message message) {
        BasicCallback callback = message.getOnSendCompleteCallback();
        String me = myName();
        Conversation conv = message.getConversation();
        if (me == null) {
            answer(callback, 871300, "user not logged in");
            return;
        }
        // A group message is stored and answered with success but reaches no other user, because
        // this stub keeps no group members; the SDK delivers it to the group.
        List<String> others = new ArrayList<>();
        if (conv.getType() == ConversationType.single) {
            others.add(conv.getTargetId());
        } else if (conv.getType() == ConversationType.chatroom) {
            synchronized (JMessageClient.class) {
                Set<String> members = chatRooms.get(conv.getTargetId());
                if (members == null || !members.contains(me)) {
                    answer(callback, 847001, "user not in chatroom");
                    return;
                }
                others.addAll(members);
            }
        }
        conv.addMessage(message);
        for (String other : others) {
            if (other.equals(me)) continue;
            String target = conv.getType() == ConversationType.single ? me : conv.getTargetId();
            deliver(other, conv.getType(), target, me, message.getContent() instanceof TextContent
                    ? ((TextContent) message.getContent()).getText() : message.getContent().toJson());
        }
        answer(callback, 0, "Success");
    }

    // ---- chat rooms (ChatRoomManager) ----

    static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        String me = myName();
        if (me == null) {
            answer(callback, 871300, "user not logged in", null);
            return;
        }
        synchronized (JMessageClient.class) {
            Set<String> members = chatRooms.get(String.valueOf(roomId));
            if (members == null) chatRooms.put(String.valueOf(roomId), members = new LinkedHashSet<>());
            members.add(me);
        }
        answer(callback, 0, "Success", conversation(me, ConversationType.chatroom, String.valueOf(roomId), true));
    }

    static void leaveChatRoom(long roomId, BasicCallback callback) {
        String me = myName();
        if (me == null) {
            answer(callback, 871300, "user not logged in");
            return;
        }
        synchronized (JMessageClient.class) {
            Set<String> members = chatRooms.get(String.valueOf(roomId));
            if (members != null) members.remove(me);
        }
        answer(callback, 0, "Success");
    }

    // ---- stand-in hooks for tests and for the stand-in backend ----

    /** The backend registers each IM user it creates. */
    public static synchronized void registerUser(String userName, String password) {
        passwords.put(userName, password);
    }

    /** A text from another user into the signed-in user's single conversation with them; fires MessageEvent. */
    public static Message deliverSingleText(String fromUser, String text) {
        String me = myName();
        if (me == null) throw new IllegalStateException("no user signed in");
        return deliver(me, ConversationType.single, fromUser, fromUser, text);
    }

    /** A text from another user to every other member of the chat room; fires ChatRoomMessageEvent here if the signed-in user is in it. */
    public static Message deliverChatRoomText(long roomId, String fromUser, String text) {
        List<String> members;
        synchronized (JMessageClient.class) {
            Set<String> set = chatRooms.get(String.valueOf(roomId));
            members = set == null ? new ArrayList<String>() : new ArrayList<>(set);
        }
        String me = myName();
        Message mine = null;
        for (String member : members) {
            if (member.equals(fromUser)) continue;
            Message m = deliver(member, ConversationType.chatroom, String.valueOf(roomId), fromUser, text);
            if (member.equals(me)) mine = m;
        }
        return mine;
    }

    /** The user taps the notification of a message: receivers get a NotificationClickEvent. */
    public static void clickNotification(Message message) {
        fire(new NotificationClickEvent(message));
    }

    public static synchronized void resetStandIn() {
        passwords.clear();
        conversations.clear();
        chatRooms.clear();
        receivers.clear();
        myName = null;
    }

    // ---- shared with the model classes ----

    public static synchronized String myName() {
        return myName;
    }

    public static synchronized UserInfo userInfo(String userName) {
        // The nickname is always the user name here, while in the SDK it is what the user set and
        // may be empty or differ.
        return new UserInfo(userName, userName, appKey);
    }

    public static synchronized Conversation conversation(String owner, ConversationType type, String targetId, boolean create) {
        String key = owner + "|" + type + "|" + targetId;
        Conversation conv = conversations.get(key);
        if (conv == null && create) {
            conv = new Conversation(owner, type, targetId, appKey);
            conversations.put(key, conv);
        }
        return conv;
    }

    private static Message deliver(String owner, ConversationType type, String targetId, String fromUser, String text) {
        Conversation conv = conversation(owner, type, targetId, true);
        Message message = new Message(conv, userInfo(fromUser), new TextContent(text), MessageDirect.receive);
        conv.addMessage(message);
        if (owner.equals(myName())) {
            fire(type == ConversationType.chatroom
                    ? new ChatRoomMessageEvent(Collections.singletonList(message)) : new MessageEvent(message));
        }
        return message;
    }

    private static void fire(final Object event) {
        List<Object> now;
        synchronized (JMessageClient.class) {
            now = new ArrayList<>(receivers);
        }
        for (final Object receiver : now) {
            for (final Method m : receiver.getClass().getMethods()) {
                if (m.getParameterTypes().length != 1 || !m.getParameterTypes()[0].isInstance(event)) continue;
                if (m.getName().equals("onEvent")) {
                    invoke(receiver, m, event);
                } else if (m.getName().equals("onEventMainThread")) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(receiver, m, event);
                        }
                    });
                }
            }
        }
    }

    private static void invoke(Object receiver, Method m, Object event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(final BasicCallback callback, final int code, final String msg) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, msg);
            }
        });
    }

    private static <T> void answer(final RequestCallback<T> callback, final int code, final String msg, final T result) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, msg, result);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
