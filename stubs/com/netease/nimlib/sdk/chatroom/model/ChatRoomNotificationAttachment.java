// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, working in-process.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomNotificationAttachment extends NotificationAttachment {
    private final List<String> targets;
    private final List<String> targetNicks;

    public ChatRoomNotificationAttachment(NotificationType type, List<String> targets, List<String> targetNicks) {
        super(type);
        this.targets = new ArrayList<>(targets);
        this.targetNicks = new ArrayList<>(targetNicks);
    }

    public List<String> getTargets() {
        return targets;
    }

    public List<String> getTargetNicks() {
        return targetNicks;
    }

    @Override
    public String toString() {
        return "ChatRoomNotificationAttachment{type=" + getType() + ", targets=" + targets + ", targetNicks=" + targetNicks + "}";
    }
}
