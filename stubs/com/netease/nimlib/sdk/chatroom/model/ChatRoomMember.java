// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, working in-process.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomMember implements Serializable {
    private final String roomId;
    private final String account;
    private final boolean muted;
    private final boolean inBlackList;

    public ChatRoomMember(String roomId, String account, boolean muted, boolean inBlackList) {
        this.roomId = roomId;
        this.account = account;
        this.muted = muted;
        this.inBlackList = inBlackList;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }
}
