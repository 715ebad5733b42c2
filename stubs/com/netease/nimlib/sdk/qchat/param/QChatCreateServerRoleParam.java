// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;

public class QChatCreateServerRoleParam {
    private final long serverId;
    private final String name;
    private final QChatRoleType type;
    private final String icon;
    private final String extension;
    private final Long priority;

    public QChatCreateServerRoleParam(long serverId, String name, QChatRoleType type, String icon, String extension, Long priority) {
        this.serverId = serverId;
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.extension = extension;
        this.priority = priority;
    }

    public long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public QChatRoleType getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getExtension() {
        return extension;
    }

    public Long getPriority() {
        return priority;
    }
}
