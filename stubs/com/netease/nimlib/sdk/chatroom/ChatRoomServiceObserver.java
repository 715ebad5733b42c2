// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, working in-process.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.ArrayList;
import java.util.List;

/** Keeps the process's registrations; events reach them on the main looper. */
public class ChatRoomServiceObserver {
    /**
     * The lists are static, so every instance of this class shares one set of registrations,
     * whereas the SDK declares this type as an interface and hands it out through
     * NIMClient.getService.
     */
    private static final List<Observer<List<ChatRoomMessage>>> messageObservers = new ArrayList<>();
    private static final List<Observer<ChatRoomKickOutEvent>> kickOutObservers = new ArrayList<>();
    private static final List<Observer<ChatRoomStatusChangeData>> statusObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        keep(messageObservers, observer, register);
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        keep(kickOutObservers, observer, register);
    }

    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        keep(statusObservers, observer, register);
    }

    private static <T> void keep(List<Observer<T>> list, Observer<T> observer, boolean register) {
        synchronized (ChatRoomServiceObserver.class) {
            list.remove(observer);
            if (register && observer != null) list.add(observer);
        }
    }

    static void dispatchMessages(List<ChatRoomMessage> messages) {
        dispatch(messageObservers, messages);
    }

    static void dispatchKickOut(ChatRoomKickOutEvent event) {
        dispatch(kickOutObservers, event);
    }

    static void dispatchStatus(ChatRoomStatusChangeData data) {
        dispatch(statusObservers, data);
    }

    private static <T> void dispatch(final List<Observer<T>> list, final T event) {
        NIMClient.post(new Runnable() {
            @Override
            public void run() {
                List<Observer<T>> now;
                synchronized (ChatRoomServiceObserver.class) {
                    now = new ArrayList<>(list);
                }
                for (Observer<T> o : now) o.onEvent(event);
            }
        });
    }

    /**
     * The SDK has no such call; this empties all three observer lists at once.
     */
    public static synchronized void resetStandIn() {
        messageObservers.clear();
        kickOutObservers.clear();
        statusObservers.clear();
    }
}
