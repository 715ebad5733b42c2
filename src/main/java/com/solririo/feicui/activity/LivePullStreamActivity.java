/*
 * Watches one live room: plays its pull stream on a SurfaceView and shows the room's chat messages
 * under the video. init reads the LiveRoom extra (finishing if it is absent) and the saved user
 * data, then builds the list and the player. initListenerAddData asks the server for the stream
 * URL and starts the IM join through the parent's initYunXinIm and toRoom. After joining,
 * joinYunXinImOK announces the viewer, and showMsg sorts each chat payload by its type field into
 * a list row, an audience count or a mic invite. An invite to this user stops playback for the RTC
 * screen, and returning from it fetches a fresh URL.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alivc.player.AliVcMediaPlayer;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.ChatRoomMessage;
import com.solririo.feicui.bean.LiveRoom;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.RDZLog;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看直播：播放直播间的拉流地址，进入直播间的云信聊天室并显示聊天室里的消息。
 * Extras: "LiveRoom" (bean.LiveRoom), "conversationType" (ConversationType.chatroom).
 */
public class LivePullStreamActivity extends BaseUerImActivity {

    /**
     * Request code for AliRtcChatActivity; onActivityResult acts on it whatever result code comes
     * back.
     */
    private static final int RTC_CHAT_REQUEST = 1;
    private LiveRoom liveRoom;
    private String token;
    private String nickName;
    private int userLevel;
    private AliVcMediaPlayer mPlayer;
    private BaseModel baseModel = new BaseModel();
    /**
     * Rows of the chat list. showMsg appends to it and nothing removes rows, so the list grows for
     * the life of the screen.
     */
    private List<ChatRoomMessage> messageList = new ArrayList<>();
    private CommonAdapter<ChatRoomMessage> msgAdapter;
    private ListView chatMsgListView;
    private TextView onlineNumberTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_pull_stream;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        liveRoom = (LiveRoom) getIntent().getSerializableExtra("LiveRoom");
        if (liveRoom == null) {
            finish();
            return;
        }
        token = SpUtils.getString(mContext, "Token");
        // userId and yxCahtRoomId are fields of the parent class; they are set here, before
        // initListenerAddData starts the IM join.
        userId = SpUtils.getString(mContext, "uid");
        nickName = SpUtils.getString(mContext, "weChat_nickname");
        userLevel = SpUtils.getInt(mContext, "level");
        yxCahtRoomId = liveRoom.getYxChatRoomId();

        ((TextView) findViewById(R.id.live_room_name_tv)).setText(liveRoom.getName());
        onlineNumberTv = findViewById(R.id.online_number_tv);
        // Starts from the room's own count; type 8 messages overwrite it later.
        onlineNumberTv.setText("观众：" + liveRoom.getOnlineUserNumber());
        chatMsgListView = findViewById(R.id.chat_msg_list_view);
        msgAdapter = new CommonAdapter<ChatRoomMessage>(mContext, messageList, R.layout.item_live_pull_msg) {
            @Override
            public void convert(ViewHolder viewHolder, ChatRoomMessage item) {
                // Each row reads as name：text, with the full-width colon.
                viewHolder.setText(R.id.msg_content_tv, item.getUserName() + "：" + item.getShowText());
            }
        };
        chatMsgListView.setAdapter(msgAdapter);
        findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.follow_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusLiveRoom();
            }
        });
        // The player is tied to the layout's surface before any URL exists; playback starts only
        // when getPullStreamAddress answers.
        mPlayer = new AliVcMediaPlayer(mContext, (SurfaceView) findViewById(R.id.pull_surface_view));
    }

    @Override
    protected void initListenerAddData() {
        // init finished early without a room, so nothing is started.
        if (liveRoom == null) {
            return;
        }
        getPullStreamAddress();
        initYunXinIm();
        toRoom();
    }

    private void getPullStreamAddress() {
        // The service's keys run UserId, Name, Token, LiveRoomId, Type (1 Android), Latitude, Longitude.
        baseModel.getPullStreamAddress(userId, nickName, token, liveRoom.getLiveRoomId(), 1, 0, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object url) {
                // The answer can arrive after the user has closed the screen; in that case
                // playback is skipped.
                if (!isFinishing()) {
                    RDZLog.i("拉流地址：" + url);
                    // The response object's string form is used as the URL.
                    mPlayer.prepareAndPlay(url.toString());
                }
            }

            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {
                if (!isFinishing()) {
                    ToastUtils.showShort(mContext, e.getMsg());
                }
            }
        });
    }

    private void focusLiveRoom() {
        baseModel.focusLiveRoom(token, userId, liveRoom.getLiveRoomId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                ToastUtils.showShort(mContext, "关注成功");
            }

            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {
                ToastUtils.showShort(mContext, e.getMsg());
            }
        });
    }

    /**
     * 进入聊天室后发送进入直播间消息(type 3)
     */
    @Override
    protected void joinYunXinImOK() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Type 3 is the entering-room notice, which showMsg renders with a fixed text.
            jsonObject.put("type", 3);
            jsonObject.put("userId", userId);
            jsonObject.put("name", nickName);
            jsonObject.put("userLevel", userLevel);
            jsonObject.put("content", nickName + ":进入直播间");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent without a completion callback, so a failed notice goes unreported.
        sendChatRoomMessage(jsonObject.toString(), null);
    }

    /**
     * 聊天室消息：1/7 评论，3 进入直播间，5 主播邀请连麦，8 在线人数
     */
    @Override
    protected void showMsg(List<cn.jpush.im.android.api.model.Message> messages, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 for a missing or non-numeric type, which matches no branch, so the
            // message is ignored.
            int type = jsonObject.optInt("type");
            if (type == 1 || type == 7 || type == 3) {
                ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
                chatRoomMessage.setUserId(jsonObject.optString("userId"));
                chatRoomMessage.setUserName(jsonObject.optString("name"));
                chatRoomMessage.setUserPicture(jsonObject.optString("userPicture"));
                chatRoomMessage.setVipLevel(jsonObject.optInt("userLevel"));
                // Type 3 rows show a fixed text instead of the payload's content.
                chatRoomMessage.setShowText(type == 3 ? "进入直播间" : jsonObject.optString("content"));
                messageList.add(chatRoomMessage);
                msgAdapter.notifyDataSetChanged();
                // Scrolls to the newest row, for example index 4 after the fifth message.
                chatMsgListView.setSelection(msgAdapter.getCount() - 1);
            } else if (type == 8) {
                // The count arrives as realOnlineUserNumber and replaces the text set in init.
                onlineNumberTv.setText("观众：" + jsonObject.optString("realOnlineUserNumber"));
            } else if (type == 5 && userId.equals(jsonObject.optString("userId"))) {
                // 连麦时停止拉流，连麦结束（返回结果）后重新拉流
                mPlayer.stop();
                // Reached only for an invite addressed to this user's id; invites for other
                // viewers are ignored.
                Intent intent = new Intent(mContext, AliRtcChatActivity.class);
                intent.putExtra("liveRoomId", liveRoom.getLiveRoomId());
                intent.putExtra("chatRoomId", (long) liveRoom.getChatRoomId());
                intent.putExtra("yxCahtRoomId", yxCahtRoomId);
                startActivityForResult(intent, RTC_CHAT_REQUEST);
            }
        } catch (JSONException e) {
            // A payload that is not JSON is only logged, and no row is added.
            RDZLog.i("聊天室消息不是JSON：" + json);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RTC_CHAT_REQUEST) {
            // Runs for any result, including a cancel, because playback was stopped when the RTC
            // screen opened.
            getPullStreamAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when init finished before creating the player.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
    }
}
