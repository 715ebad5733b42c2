/*
 * Opens one JMessage conversation from the intent extras, lists its messages and lets the user
 * send text into it. init resolves the conversation (a group when groupId is nonzero, otherwise a
 * single chat, created if the client has none) and closes the screen when nothing resolves.
 * initListenerAddData wires the back and send buttons only if a conversation was found. mMessages
 * is the list the adapter draws: sendText appends the outgoing message, and reloadMessages, run at
 * start and on each incoming MessageEvent, replaces it with what the conversation stores. The
 * screen registers for JMessage events in init and unregisters in onDestroy.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.keyboard.XhsEmoticonsKeyBoard;
import com.solririo.feicui.view.ChatView;
import com.solririo.feicui.view.listview.DropDownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * JMessage chat with one user (extras targetId + targetAppKey, e.g. the platform's customer
 * service) or a group (extra groupId); extra conv_title is the title. Lists the conversation's
 * text messages, sends what is typed in the input bar and shows messages as they arrive.
 */
public class ChatActivity extends BaseActivity {
    @BindView(R.id.lv_chat)
    DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    @BindView(R.id.chat_view)
    ChatView mChatView;

    private String mTargetId;
    private String mTargetAppKey;
    /**
     * 0 means no group extra, since it is getLongExtra's default; any nonzero id selects the group
     * path in findConversation.
     */
    private long mGroupId;
    /**
     * Once init passes its null check this stays non-null, because reloadMessages only replaces it
     * with a conversation it actually found.
     */
    private Conversation mConv;
    /**
     * Backing list of MsgListAdapter. sendText and reloadMessages change it on the main thread,
     * and each is followed by notifyDataSetChanged.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private MsgListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTargetId = getIntent().getStringExtra(MyApplication.TARGET_ID);
        mTargetAppKey = getIntent().getStringExtra(MyApplication.TARGET_APP_KEY);
        mGroupId = getIntent().getLongExtra(MyApplication.GROUP_ID, 0);

        mConv = findConversation();
        // Only a single chat is created on demand; a group id with no existing conversation leaves
        // mConv null, so the screen closes.
        if (mConv == null && mGroupId == 0 && !TextUtils.isEmpty(mTargetId)) {
            mConv = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
        }
        if (mConv == null) {
            // No target in the extras, or a group this user has no conversation of.
            finish();
            return;
        }

        mChatView.initModule();
        String title = getIntent().getStringExtra(MyApplication.CONV_TITLE);
        // An empty or missing conv_title falls back to the conversation's own title.
        mChatView.setChatTitle(TextUtils.isEmpty(title) ? mConv.getTitle() : title);

        mAdapter = new MsgListAdapter();
        lvChat.setAdapter(mAdapter);
        // Fills the list before registering for events, so the first event-driven reload finds the
        // adapter in place.
        reloadMessages();
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void initListenerAddData() {
        // init finished early, so there is no conversation or adapter to wire.
        if (mConv == null) {
            return;
        }
        mChatView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ekBar.getEtChat().getText().toString();
                // Whitespace-only input such as "   " is ignored; any other text is sent
                // untrimmed.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                ekBar.getEtChat().setText("");
                sendText(text);
            }
        });
    }

    /** The conversation the extras name: a group when groupId is given, else single. */
    private Conversation findConversation() {
        // A nonzero groupId wins even when targetId is also present.
        if (mGroupId != 0) {
            return JMessageClient.getGroupConversation(mGroupId);
        }
        if (TextUtils.isEmpty(mTargetId)) {
            return null;
        }
        return JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
    }

    private void sendText(String text) {
        // The message joins the list as soon as it is handed to sendMessage, not when the callback
        // reports. A failed send only shows a toast and stays listed.
        Message message = mConv.createSendTextMessage(text);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseDesc) {
                // Any nonzero code counts as a failure.
                if (responseCode != 0) {
                    ToastUtils.showShort(mContext, getString(R.string.chat_send_failed));
                }
            }
        });
        JMessageClient.sendMessage(message);
        mMessages.add(message);
        mAdapter.notifyDataSetChanged();
        lvChat.scrollToBottom();
    }

    /** Shows the conversation's messages as it holds them now. */
    private void reloadMessages() {
        // Looked up again so that the conversation the client holds now replaces the one from
        // init; a null lookup keeps mConv as it was.
        Conversation conv = findConversation();
        if (conv != null) {
            mConv = conv;
        }
        mMessages.clear();
        // A null result is treated as an empty conversation, leaving the list empty.
        List<Message> all = mConv.getAllMessage();
        if (all != null) {
            mMessages.addAll(all);
        }
        mAdapter.notifyDataSetChanged();
        lvChat.scrollToBottom();
    }

    /**
     * JMessage calls this on the main thread for each message received. The conversation is read
     * again, so a message of this conversation shows and others leave the list as it was.
     */
    public void onEventMainThread(MessageEvent event) {
        // mAdapter is null only if init returned before building the list.
        if (event == null || event.getMessage() == null || mAdapter == null) {
            return;
        }
        // Reloads on any received message, whichever conversation it belongs to; a message from
        // elsewhere just redraws the same list.
        reloadMessages();
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    /**
     * Only TextContent yields text; any other content type shows as an empty string.
     */
    private static String textOf(Message message) {
        MessageContent content = message.getContent();
        if (content instanceof TextContent) {
            return ((TextContent) content).getText();
        }
        return "";
    }

    /**
     * Prefers the nickname and falls back to the user name when it is empty; a message with no
     * sender gets an empty label.
     */
    private static String senderOf(Message message) {
        UserInfo user = message.getFromUser();
        if (user == null) {
            return "";
        }
        return TextUtils.isEmpty(user.getNickname()) ? user.getUserName() : user.getNickname();
    }

    /** One row per message: sender and text; sent messages on the right, received on the left. */
    private class MsgListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Message getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids shift whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one, which is why every field below is
            // set again for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_msg, parent, false);
            }
            Message message = getItem(position);
            // Direction drives the layout: the row's root is cast to LinearLayout, and END gravity
            // puts sent messages on the right while START keeps received ones on the left.
            boolean send = message.getDirect() == MessageDirect.send;
            TextView nameTv = convertView.findViewById(R.id.chat_item_name);
            TextView contentTv = convertView.findViewById(R.id.chat_item_content);
            ((LinearLayout) convertView).setGravity(send ? Gravity.END : Gravity.START);
            nameTv.setText(senderOf(message));
            contentTv.setText(textOf(message));
            // Sent and received bubbles differ only in this background colour.
            contentTv.setBackgroundColor(ContextCompat.getColor(ChatActivity.this,
                    send ? R.color.chat_send_bubble : R.color.chat_receive_bubble));
            return convertView;
        }
    }
}
