// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.enums;

/** Which list of a channel: white or black. */
public enum QChatChannelBlackWhiteType {
    WHITE(1), BLACK(2);

    private final int value;

    QChatChannelBlackWhiteType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
