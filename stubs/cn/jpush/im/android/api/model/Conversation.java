// Stand-in for JMessage / JChat SDK (not served here): only the members this app calls, working in-process.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One user's conversation with a user, group or chat room; it holds that user's copies of the messages. */
public class Conversation {
    private final String owner;
    private final ConversationType type;
    private final String targetId;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<>();
    private int unreadCount;

    public Conversation(String owner, ConversationType type, String targetId, String targetAppKey) {
        this.owner = owner;
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
    }

    public static Conversation createChatRoomConversation(long roomId) {
        return JMessageClient.conversation(JMessageClient.myName(), ConversationType.chatroom, String.valueOf(roomId), true);
    }

    public static Conversation createSingleConversation(String userName, String appKey) {
        // The appKey argument is ignored, as in getSingleConversation.
        return JMessageClient.conversation(JMessageClient.myName(), ConversationType.single, userName, true);
    }

    /** Not stored until JMessageClient.sendMessage. */
    public Message createSendTextMessage(String text) {
        return new Message(this, JMessageClient.getMyInfo(), new TextContent(text), MessageDirect.send);
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /** Newest first: skips offset newest messages and returns at most limit. */
    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> list = new ArrayList<>(messages);
        Collections.reverse(list);
        int from = Math.min(Math.max(offset, 0), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(limit, 0))));
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized void addMessage(Message message) {
        messages.add(message);
        if (message.getDirect() == MessageDirect.receive && type != ConversationType.chatroom) unreadCount++;
    }

    public String getOwner() {
        return owner;
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** UserInfo for single, GroupInfo for group, null for a chat room. */
    public Object getTargetInfo() {
        if (type == ConversationType.single) return JMessageClient.userInfo(targetId);
        // The GroupInfo holds only the id, with no members or name; getGroupMemberInfo answers for
        // any user name.
        if (type == ConversationType.group) return new GroupInfo(Long.parseLong(targetId));
        return null;
    }

    public String getTitle() {
        if (type == ConversationType.single) {
            String nick = JMessageClient.userInfo(targetId).getNickname();
            return nick == null || nick.isEmpty() ? targetId : nick;
        }
        return targetId;
    }

    public synchronized int getUnReadMsgCnt() {
        return unreadCount;
    }

    public synchronized void resetUnreadCount() {
        unreadCount = 0;
    }
}
