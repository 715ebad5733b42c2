// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.enums;

/** The kind of a server role. */
public enum QChatRoleType {
    EVERYONE(1), CUSTOM(2);

    private final int value;

    QChatRoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
