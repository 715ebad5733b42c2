// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.param;

public class QChatDeleteServerRoleParam {
    private final long serverId;
    private final long roleId;

    public QChatDeleteServerRoleParam(long serverId, long roleId) {
        this.serverId = serverId;
        this.roleId = roleId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getRoleId() {
        return roleId;
    }
}
