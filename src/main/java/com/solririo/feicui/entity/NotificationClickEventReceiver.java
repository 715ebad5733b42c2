/*
 * Opens the chat screen when a JMessage notification is tapped. The constructor registers the
 * instance with JMessageClient, which then delivers each NotificationClickEvent to onEvent. From
 * the event's message, onEvent finds the single or group conversation, resets its unread count and
 * starts ChatActivity with extras identifying that conversation.
 */
package com.solririo.feicui.entity;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.solririo.feicui.activity.ChatActivity;

public class NotificationClickEventReceiver {
    private Context mContext;

    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        // Registration happens on construction, so creating an instance is enough to start
        // receiving click events.
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent event) {
        if (null == event) {
            return;
        }
        Message message = event.getMessage();
        if (null != message) {
            String targetID = message.getTargetID();
            String appKey = message.getFromAppKey();
            ConversationType type = message.getTargetType();
            Conversation conv;
            Intent notificationIntent = new Intent(mContext, ChatActivity.class);

            if (type == ConversationType.single) {
                conv = JMessageClient.getSingleConversation(targetID, appKey);
                notificationIntent.putExtra("targetId", targetID);
                notificationIntent.putExtra("targetAppKey", appKey);
            } else {
                // Any target type other than single is handled as a group, whose target ID must
                // parse as a long.
                conv = JMessageClient.getGroupConversation(Long.parseLong(targetID));
                notificationIntent.putExtra("groupId", Long.parseLong(targetID));
            }
            notificationIntent.putExtra("conv_title", conv.getTitle());
            // The unread count is cleared before the chat opens, so tapping the notification
            // counts as reading it.
            conv.resetUnreadCount();
            notificationIntent.putExtra("fromGroup", false);
            // NEW_TASK is required when starting an activity from a non-activity Context;
            // CLEAR_TOP reuses a ChatActivity already in the task.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(notificationIntent);
        }
    }
}
