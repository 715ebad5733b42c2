/*
 * Joins one NIM chat room named by yxCahtRoomId and turns its events into hooks a subclass can
 * override. initYunXinIm registers three observers (kick-out, online status, incoming messages),
 * and toRoom then enters the room. On success toRoom calls joinYunXinImOK and starts a 30-second
 * timer that calls timerRunning. Incoming text for this room goes to showMsg, and notifications
 * become display text through getNotificationText. The two send methods report success through
 * their own hooks and failures as toasts. onDestroy undoes all of it: it cancels the timer,
 * unregisters the same observer instances and exits the room.
 */
package com.solririo.feicui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.im.android.api.model.Message;

import com.solririo.feicui.base.BaseActivity;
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

import org.json.JSONObject;

public class BaseUerImActivity extends BaseActivity {

    /**
     * Created only when room entry succeeds, so it stays null until then; onDestroy resets it to
     * null.
     */
    private Timer timer;
    /**
     * Each of the three observers is built on its first registration and then kept, so the
     * unregister calls in onDestroy hand the SDK the same instance that was registered.
     */
    private Observer<List<ChatRoomMessage>> incomingChatRoomMsgObserver;
    private Observer<ChatRoomKickOutEvent> kickOutEventObserver;
    private Observer<ChatRoomStatusChangeData> onlineStatusObserver;
    /**
     * Compared with the userId parsed from a notification's content, to tell whether a blacklist
     * change concerns this user.
     */
    protected String userId;
    /**
     * 房间ID
     */
    protected String yxCahtRoomId;
    /**
     * 是否为一对一连麦
     */
    protected boolean mIsSingle = false;
    /**
     * 是否@全部的人
     */
    protected boolean mAtAll = false;
    /**
     * 是否在云信直播室
     */
    protected boolean isInChatRoom=false;

    /**
     * 连接IM
     */
    protected void initYunXinIm(){
        // Registering here, before toRoom is called, lets the observers catch events that arrive
        // right after entry; this method does not enter the room itself.
        kickOutObserver(true);//注册被踢掉线观察者

        onlineStatus(true);//在线状态

        observeReceiveMessage(true);//接收消息观察者

        RDZLog.i("云信IMid:"+yxCahtRoomId);
    }
    /**
     * 加入直播室成功
     */
    protected void joinYunXinImOK(){

    };


    /**
     * 每30秒触发一次的定时器
     */
    private void startTimer() {
        // Called only from the entry success callback. The first run comes after 0 ms and then
        // every 30 * 1000 = 30000 ms, on the Timer's own background thread rather than the UI
        // thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs that fire while the activity is finishing do nothing; the cancel in
                // onDestroy ends the schedule.
                if (isFinishing()) return;
                // Overrides run off the main thread, so any view update inside them has to be
                // posted to it.
                timerRunning();
            }
        }, 0, 30 * 1000);
    }
    /**
     * 定时器时间到了
     *
     */
    protected void timerRunning(){

    }


    /**
     * Registers with true and unregisters with false; because the observer is created once, both
     * calls pass the same object.
     */
    protected void observeReceiveMessage(boolean isRegist) {
        if (incomingChatRoomMsgObserver == null) incomingChatRoomMsgObserver = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> messages) {
                // Batches delivered after finish are ignored.
                if (isFinishing()) return;
                for (ChatRoomMessage message : messages) {
                    RDZLog.i("收到消息===============类型：" + message.getMsgType());
                    // The notification attachment is cast to the chat-room subtype, and the
                    // message content is passed in as the JSON extension. The returned text is
                    // only logged, but getNotificationText may toast or finish the activity as a
                    // side effect.
                    if (message.getMsgType() == MsgTypeEnum.notification) {
                        NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
                        RDZLog.i("收到消息通知："+getNotificationText((ChatRoomNotificationAttachment) attachment, message.getContent()));
                    }
                    if (message.getMsgType() == MsgTypeEnum.text) {
                        RDZLog.i("收到消息-内容：" + message.getContent());
                        // Text is forwarded only when its session id is non-empty and equals this
                        // room's id.
                        if (!TextUtils.isEmpty(message.getSessionId())) {
                            //本聊天室的消息，交给UI显示
                            if (yxCahtRoomId.equals(message.getSessionId())) {
                                // The message list argument is null on this path; only the raw
                                // content string reaches showMsg.
                                showMsg(null, message.getContent());
                            }
                        }
                    }
                }
            }
        };
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsgObserver, isRegist);
    }

    /**
     * Hook with an empty default; the receive observer calls it with a null list and the text
     * content.
     */
    protected void showMsg(List<Message> messages, String json) {

    }



    /**
     * 监听被服务器踢掉
     */
    protected void kickOutObserver(boolean isRegist) {
        if (kickOutEventObserver == null) kickOutEventObserver = new Observer<ChatRoomKickOutEvent>() {
            @Override
            public void onEvent(ChatRoomKickOutEvent chatRoomKickOut) {
            }
        };
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutEventObserver, isRegist);
    }


    /**
     * 登录进入云信聊天室
     */
    protected void toRoom() {
        //进入参数设置
        EnterChatRoomData data = new EnterChatRoomData(yxCahtRoomId);
        //进入请求并设置回调
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                RDZLog.i("聊天室登录成功==="+param.getRoomId());

                // Order of steps: the subclass hook runs first, then the timer starts. Neither
                // happens on failure or exception, which are only logged.
                joinYunXinImOK();
                startTimer();

            }

            @Override
            public void onFailed(int code) {
                //登录失败
                RDZLog.i("聊天室登录失败:"+code);
            }

            @Override
            public void onException(Throwable exception) {
                //登录异常
                RDZLog.i("聊天室登录错误:"+exception.getMessage());

            }
        });
    }

    protected void onlineStatus(boolean isRegister){
        if (onlineStatusObserver == null) onlineStatusObserver = new Observer<ChatRoomStatusChangeData>() {
            @Override
            public void onEvent(ChatRoomStatusChangeData statusCode) {
                if (isFinishing()) return;
                // Only the logged-out status is examined. Of the room's enter error codes, only
                // 415 produces the network toast; every other code and status is ignored.
                if (statusCode.status == StatusCode.UNLOGIN) {
                    int errorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(yxCahtRoomId);
                    if (errorCode == 415) {
                        ToastUtil.shortToast(BaseUerImActivity.this, "网络异常！");
                    }
                }
            }
        };
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatusObserver, isRegister);
    }

    /**
     * 获取云信房间成员
     */
    private void getRoomUserNum() {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(yxCahtRoomId, MemberQueryType.GUEST, 0, 100).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
            }
        });
    }


    /**
     * 通知解释文字
     *
     * @param notification 聊天室通知附件
     * @param extension    消息内容，含userId的JSON
     * @return 通知对应的显示文字
     */
    public String getNotificationText(ChatRoomNotificationAttachment notification, String extension) {
        String text = "";
        if (notification == null) {
            return text;
        }
        // The extension is parsed as JSON to read its userId. If parsing fails, the stack trace is
        // printed and lsid keeps its initial value for the self-checks below.
        String lsid = "";
        try {
            lsid = new JSONObject(extension).optString("userId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each case that names people inserts the target nickname list in its toString form.
        String targets = notification.getTargetNicks().toString();

        switch (notification.getType()) {
            case ChatRoomMemberIn:
                text = "欢迎" + targets + "进入直播间";
                break;
            case ChatRoomMemberExit:
                text = targets + "离开了直播间";
                break;
            case ChatRoomMemberBlackAdd:
                text = targets + "被管理员拉入黑名单";
                // When the blacklisted user is this user, a toast is shown and the activity
                // finishes; the text is still built and returned to the caller.
                if (userId.equals(lsid)) {
                    RDZLog.i("被管理员拉入黑名单");
                    ToastUtil.shortToast(this, "被拉入黑名单");
                    finish();
                }
                break;
            case ChatRoomMemberBlackRemove:
                // Removal from the blacklist only shows a toast for this user; the activity stays
                // open.
                if (userId.equals(lsid)) {
                    ToastUtil.shortToast(this, "被解除拉黑");
                }
                text = targets + "被管理员解除拉黑";
                break;
            case ChatRoomMemberMuteAdd:
                text = targets + "被管理员禁言";
                break;
            case ChatRoomMemberMuteRemove:
                text = targets + "被管理员解除禁言";
                break;
            case ChatRoomManagerAdd:
                text = targets + "被任命管理员身份";
                break;
            case ChatRoomManagerRemove:
                text = targets + "被解除管理员身份";
                break;
            case ChatRoomCommonAdd:
                text = targets + "被设为普通成员";
                break;
            case ChatRoomCommonRemove:
                text = targets + "被取消普通成员";
                break;
            case ChatRoomClose:
                text = "直播间被关闭";
                break;
            case ChatRoomInfoUpdated:
                text = "直播间信息已更新";
                break;
            case ChatRoomMemberKicked:
                text = targets + "被踢出直播间";
                break;
            case ChatRoomMemberTempMuteAdd:
                text = targets + "被临时禁言";
                break;
            case ChatRoomMemberTempMuteRemove:
                text = targets + "被解除临时禁言";
                break;
            case ChatRoomMyRoomRoleUpdated:
                text = targets + "更新了自己的角色信息";
                break;
            case ChatRoomQueueChange:
                text = targets + "麦序队列中有变更";
                break;
            case ChatRoomRoomMuted:
                text = "全体禁言，管理员可发言";
                break;
            case ChatRoomRoomDeMuted:
                text = "解除全体禁言";
                break;
            case ChatRoomQueueBatchChange:
                text = "批量变更";
                break;
            // Any type not listed falls back to the attachment's own toString.
            default:
                text = notification.toString();
        }

        return text;
    }

    /**
     * 发送IM消息
     *
     * @param msg
     * @param callbak_msg
     */
    protected void sendChatRoomMessage(String msg, String callbak_msg) {
        // Builds a text message for yxCahtRoomId; msg and callbak_msg are captured by the
        // callbacks below.
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(yxCahtRoomId, msg);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (isFinishing()) return;
                RDZLog.i("聊天室消息发送成功:"+msg);
                // callbak_msg is never sent. After success it is only handed back to the hook
                // together with msg.
                sendChatRoomMessageCallback(msg, callbak_msg);
            }

            @Override
            public void onFailed(int code) {
                if (isFinishing()) return;
                String errMsg = "";

                // Four codes get their own toast text. Any other code, for example 500, shows
                // 发送消息失败：500 and is also logged.
                if (code == 13004) {
                    errMsg = "您已被禁言了";
                    ToastUtil.shortToast(BaseUerImActivity.this, errMsg);
                } else if (code == 13006) {
                    errMsg = "聊天室处于整体禁言状态,只有管理员能发言";
                    ToastUtil.shortToast(BaseUerImActivity.this, errMsg);

                } else if (code == 408) {
                    errMsg = "发送消息超时408";
                    ToastUtil.shortToast(BaseUerImActivity.this, errMsg);
                } else if (code == 403) {
                    errMsg = "发送消息失败403，\n非法操作或没有权限";
                    ToastUtil.shortToast(BaseUerImActivity.this, errMsg);
                } else {
                    errMsg = "发送消息失败：" + code;
                    ToastUtil.shortToast(BaseUerImActivity.this, errMsg);
                    RDZLog.i("发送消息失败:" + code);
                }
                //发生错误的具体内容，请比对错误码
            }

            @Override
            public void onException(Throwable exception) {
                if (isFinishing()) return;
                //调用接口本身抛出的异常
                RDZLog.i("发送消息异常:" + exception.getMessage());
                ToastUtil.shortToast(BaseUerImActivity.this, "发送消息异常！");
            }
        });
    }

    /**
     * 发送聊天室消息成功回调
     * @param msg
     * @param callbak_msg
     */
    protected void sendChatRoomMessageCallback(String msg, String callbak_msg){
    }

    /**
     * 发送连麦消息
     *
     * @param msg
     */
    protected void sendChatRoomLianMaiMessage(String msg) {
        // Uses the same send path as sendChatRoomMessage, but success always toasts and calls the
        // hook with no arguments, and any failure code is shown as-is rather than mapped.
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(yxCahtRoomId, msg);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (isFinishing()) return;
                RDZLog.i("连麦消息发送成功");
                ToastUtils.showShort(BaseUerImActivity.this,"发送连麦消息成功");
                sendChatRoomLianMaiMessageOk();
            }

            @Override
            public void onFailed(int code) {
                if (isFinishing()) return;
                //发生错误的具体内容，请比对错误码
                RDZLog.i("连麦消息发送失败：" + code);
                ToastUtil.shortToast(BaseUerImActivity.this, "发送连麦消息失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                if (isFinishing()) return;
                //调用接口本身抛出的异常
                RDZLog.i("连麦消息发送异常");
                ToastUtil.shortToast(BaseUerImActivity.this, "发送连麦消息异常！");
            }
        });
    }

    /**
     * 发送连麦消息成功回调
     */
    protected void sendChatRoomLianMaiMessageOk(){

    }

    /**
     * 退出聊天室
     */
    protected void exitChatRoom() {
        // Leaves the room by id; onDestroy calls this last, after the observers are unregistered.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(yxCahtRoomId);
    }



    @Override
    protected void onDestroy() {
        // super runs first, then teardown. Cancelling the timer stops further timerRunning calls,
        // and unregistering with false relies on the same observer instances created at
        // registration.
        super.onDestroy();
        // The null check covers screens that never entered the room, where no timer was made.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //反注册被踢掉线观察者
        kickOutObserver(false);
        //反注册在线状态观察者
        onlineStatus(false);
        //反注册接收消息观察者
        observeReceiveMessage(false);
        //退出聊天室
        exitChatRoom();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 as the layout id, and the two init hooks below are empty.
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListenerAddData() {

    }
}
