// Stand-in for JMessage / JChat SDK (not served here): only the members this app calls, working in-process.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {
    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        JMessageClient.enterChatRoom(roomId, callback);
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        JMessageClient.leaveChatRoom(roomId, callback);
    }
}
