/*
 * Runs one chat room of the NIM SDK for a live-room screen. Subclasses set yxCahtRoomId, call
 * initYunXinIm to register the kick-out, online-status and incoming-message observers, then call
 * toRoom to enter the room. A successful enter calls the joinYunXinImOK hook and starts a 3-second
 * timer. Each tick fetches room info and passes the online count to setRoomUserTotalNum. Incoming
 * text for this room goes to showMsg, while notifications are only logged. Sends report success
 * through their hooks, and onDestroy cancels the timer and unregisters the three observers; the
 * empty protected methods are hooks for subclasses.
 */
package com.solririo.feicui.activity;

import android.app.Activity;
import android.text.TextUtils;

import cn.jpush.im.android.api.model.Message;

import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.ToastUtil;
import com.solririo.feicui.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseAliRtcUerImActivity extends Activity {

    /**
     * Room id used by every SDK call here; it must be set before initYunXinIm and toRoom, and must
     * be non-null once text messages arrive, since the message observer calls equals on it.
     */
    protected String yxCahtRoomId;
    protected boolean mIsSingle = false;// 是否单麦
    protected boolean mAtAll = false;
    protected boolean isInChatRoom = false;
    private Timer timer;
    /**
     * The three observers are created lazily and kept in fields so that the same instance passed
     * with true on registration can be passed again with false to unregister it.
     */
    private Observer<ChatRoomKickOutEvent> mKickOutObserver;
    private Observer<ChatRoomStatusChangeData> mOnlineStatusObserver;
    private Observer<List<ChatRoomMessage>> mIncomingMsgObserver;

    /**
     * Pairs with onDestroy, which calls the same three methods with false.
     */
    protected void initYunXinIm() {
        kickOutObserver(true);
        onlineStatus(true);
        observeReceiveMessage(true);
        RDZLog.i("云信IMid:" + yxCahtRoomId);
    }

    /**
     * 每3s轮询刷新在线人数
     */
    private void startTimer() {
        // Timer runs its task on its own background thread, so getRoomInfo, and through it
        // setRoomUserTotalNum, is reached off the Android main thread; overrides that touch views
        // must switch to the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips fetches while the activity is closing; the timer keeps firing until
                // onDestroy cancels it.
                if (isFinishing()) {
                    return;
                }
                // Delay 0 and period 3000 ms: the first fetch runs at once, then one every 3
                // seconds.
                getRoomInfo();
            }
        }, 0, 3000);
    }

    protected void onlineStatus(boolean b) {
        if (mOnlineStatusObserver == null) mOnlineStatusObserver = new Observer<ChatRoomStatusChangeData>() {
            @Override
            public void onEvent(ChatRoomStatusChangeData status) {
                RDZLog.i("IM聊天是登录状态：" + status.status);
                if (isFinishing()) {
                    return;
                }
                // Only UNLOGIN combined with enter error code 415 shows the network toast; every
                // other status is just logged above.
                if (status.status == StatusCode.UNLOGIN) {
                    if (NIMClient.getService(ChatRoomService.class).getEnterErrorCode(yxCahtRoomId) == 415) {
                        ToastUtil.shortToast(BaseAliRtcUerImActivity.this, "网络异常！");
                    }
                }
            }
        };
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, b);
    }

    /**
     * 被踢出聊天室监听
     */
    protected void kickOutObserver(boolean b) {
        if (mKickOutObserver == null) mKickOutObserver = new Observer<ChatRoomKickOutEvent>() {
            @Override
            public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
                // No isFinishing guard here: a kick-out always toasts and finishes the activity.
                ToastUtil.shortToast(BaseAliRtcUerImActivity.this, "被动退出直播间");
                finish();
            }
        };
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(mKickOutObserver, b);
    }

    /**
     * 进入聊天室
     */
    protected void toRoom() {
        EnterChatRoomData enterChatRoomData = new EnterChatRoomData(yxCahtRoomId);
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(enterChatRoomData, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                RDZLog.i("聊天室登录成功===" + enterChatRoomResultData.getRoomId());
                // The hook runs before polling starts; on failure or exception both are skipped
                // and the error is only logged, so toRoom must be called again to retry.
                joinYunXinImOK();
                startTimer();
            }

            @Override
            public void onFailed(int i) {
                RDZLog.i("聊天室登录失败:" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                RDZLog.i("聊天室登录错误:" + throwable.getMessage());

            }

        });
    }

    private void getRoomInfo() {
        // Failures are ignored silently; while the timer runs, the next tick simply tries again.
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomInfo(yxCahtRoomId)
                .setCallback(new RequestCallback<ChatRoomInfo>() {
                    @Override
                    public void onSuccess(ChatRoomInfo info) {
                        RDZLog.i("在线人数：" + info.getOnlineUserCount());
                        setRoomUserTotalNum(info.getOnlineUserCount());
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable error) {

                    }
                });
    }


    /**
     * 获得总人数
     */
    synchronized protected void setRoomUserTotalNum(int onlineUserCount) {
    }

    /**
     * 获得总人数
     */
    private void getRoomUserNum() {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(yxCahtRoomId, MemberQueryType.GUEST, 0, 100)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {

                    }
                });
    }

    /**
     * 监听接收消息
     */
    protected void observeReceiveMessage(boolean b) {
        // Handles each batch the SDK delivers; nothing is processed once the activity is
        // finishing.
        if (mIncomingMsgObserver == null) mIncomingMsgObserver = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> messages) {
                if (isFinishing()) {
                    return;
                }

                for (ChatRoomMessage message : messages) {
                    RDZLog.i("收到消息===============类型：" + message.getMsgType());
                    if (message.getMsgType() == MsgTypeEnum.notification) {
                        // Notification messages are cast to ChatRoomNotificationAttachment for
                        // text building and are only logged, never passed to showMsg.
                        NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
                        RDZLog.i("收到消息通知：" + getNotificationText((ChatRoomNotificationAttachment) attachment));
                    }
                    if (message.getMsgType() == MsgTypeEnum.text) {
                        RDZLog.i("收到消息-内容：" + message.getContent());
                        // Text reaches showMsg only when the session id is non-empty and equals
                        // this room's id, so text from other rooms is dropped; the message list
                        // argument is always null.
                        if (!TextUtils.isEmpty(message.getSessionId())) {
                            if (yxCahtRoomId.equals(message.getSessionId())) {
                                showMsg(null, message.getContent());
                            }
                        }
                    }

                }
                //刷新头顶在线人数
                getRoomInfo();
            }
        };
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(mIncomingMsgObserver, b);
    }

    /**
     * Builds a display string for a chat-room notification; a null attachment yields an empty
     * string, and the target nick list is turned into text by its own toString.
     */
    public static String getNotificationText(ChatRoomNotificationAttachment attachment) {
        if (attachment == null) {
            return "";
        }
        String result = "";
        String targets = attachment.getTargetNicks().toString();
        switch (attachment.getType()) {
            case ChatRoomMemberIn:
                result = "欢迎" + targets + "进入直播间";
                break;
            case ChatRoomMemberExit:
                result = targets + "离开了直播间";
                break;
            case ChatRoomMemberBlackAdd:
                result = targets + "被管理员拉入黑名单";
                break;
            case ChatRoomMemberBlackRemove:
                result = targets + "被管理员解除拉黑";
                break;
            case ChatRoomMemberMuteAdd:
                result = targets + "被管理员禁言";
                break;
            case ChatRoomMemberMuteRemove:
                result = targets + "被管理员解除禁言";
                break;
            case ChatRoomManagerAdd:
                result = targets + "被任命管理员身份";
                break;
            case ChatRoomManagerRemove:
                result = targets + "被解除管理员身份";
                break;
            case ChatRoomCommonAdd:
                result = targets + "被设为普通成员";
                break;
            case ChatRoomCommonRemove:
                result = targets + "被取消普通成员";
                break;
            // Room-wide events such as close, info update and mute-all ignore the targets text.
            case ChatRoomClose:
                result = "直播间被关闭";
                break;
            case ChatRoomInfoUpdated:
                result = "直播间信息已更新";
                break;
            case ChatRoomMemberKicked:
                result = targets + "被踢出直播间";
                break;
            case ChatRoomMemberTempMuteAdd:
                result = targets + "被临时禁言";
                break;
            case ChatRoomMemberTempMuteRemove:
                result = targets + "被解除临时禁言";
                break;
            case ChatRoomMyRoomRoleUpdated:
                result = targets + "更新了自己的角色信息";
                break;
            case ChatRoomQueueChange:
                result = targets + "麦序队列中有变更";
                break;
            case ChatRoomRoomMuted:
                result = "全体禁言，管理员可发言";
                break;
            case ChatRoomRoomDeMuted:
                result = "解除全体禁言";
                break;
            case ChatRoomQueueBatchChange:
                result = "批量变更";
                break;
            // Unlisted notification types fall back to the attachment's own toString.
            default: // unsupport notification
                result = attachment.toString();
        }
        return result;
    }

    /**
     * 发送聊天室消息
     *
     * @param callbak_msg 回调消息
     */
    protected void sendChatRoomMessage(final String msg, String callbak_msg) {

        // Builds a plain text message addressed to this room.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(yxCahtRoomId, msg);

        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Each callback returns early on a finishing activity so no toast or hook runs on
                // a closing screen.
                if (isFinishing()) {
                    return;
                }
                RDZLog.i("聊天室消息发送成功:" + msg);
                // callbak_msg is not used here; it is only forwarded with msg to the hook.
                sendChatRoomMessageCallback(msg, callbak_msg);
            }

            @Override
            public void onFailed(int i) {
                if (isFinishing()) {
                    return;
                }
                // Codes 13004 and 13006 get specific mute toasts; any other code toasts and logs
                // the raw code.
                if (i == 13004) {
                    ToastUtil.shortToast(BaseAliRtcUerImActivity.this, "在禁言列表中，不允许发言");
                } else if (i == 13006) {
                    ToastUtil.shortToast(BaseAliRtcUerImActivity.this, "聊天室处于整体禁言状态,只有管理员能发言");
                } else {
                    ToastUtil.shortToast(BaseAliRtcUerImActivity.this, "发送消息失败：" + i);
                    RDZLog.i("发送消息失败:" + i);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (isFinishing()) {
                    return;
                }
                RDZLog.i("发送消息异常:" + throwable.getMessage());
                ToastUtil.shortToast(BaseAliRtcUerImActivity.this, "发送消息异常！");
            }
        });
    }

    protected void sendChatRoomMessageCallback(String msg, String callbackMsg) {
    }

    /**
     * 连麦请求  上下麦等信息
     */
    protected void sendChatRoomLianMaiMessage(final String msg) {
        // Sends the same kind of text message as sendChatRoomMessage, but on success it toasts and
        // calls sendChatRoomLianMaiMessageOk, and failures get no code-specific text.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(yxCahtRoomId, msg);
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (isFinishing()) {
                    return;
                }
                RDZLog.i("连麦消息发送成功");
                ToastUtils.showShort(BaseAliRtcUerImActivity.this, "操作成功");
                sendChatRoomLianMaiMessageOk();
            }

            @Override
            public void onFailed(int i) {
                if (isFinishing()) {
                    return;
                }
                RDZLog.i("连麦消息发送失败：" + i);
                ToastUtil.shortToast(BaseAliRtcUerImActivity.this, "发送消息失败：" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                if (isFinishing()) {
                    return;
                }
                RDZLog.i("连麦消息发送异常:" + throwable.getMessage());
                ToastUtil.shortToast(BaseAliRtcUerImActivity.this, "发送消息异常！");
            }
        });
    }

    protected void sendChatRoomLianMaiMessageOk() {
    }

    /**
     * 退出聊天室
     */
    protected void exitChatRoom() {
        // onDestroy does not call this, so leaving the room is up to the subclass.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(yxCahtRoomId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer stops further room-info polls after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Passing false unregisters the same observer instances registered by initYunXinIm.
        kickOutObserver(false);
        onlineStatus(false);
        observeReceiveMessage(false);

    }

    /**
     * Hook called only after entering the room succeeded, just before polling starts.
     */
    protected void joinYunXinImOK() {
    }

    /**
     * Hook for incoming text; this class always passes a null list and the message content.
     */
    protected void showMsg(List<Message> msgList, String msgStr) {

    }
}
