// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.param;

public class QChatAddChannelRoleParam {
    private final long serverId;
    private final long serverRoleId;
    private final long channelId;

    public QChatAddChannelRoleParam(long serverId, long serverRoleId, long channelId) {
        this.serverId = serverId;
        this.serverRoleId = serverRoleId;
        this.channelId = channelId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getServerRoleId() {
        return serverRoleId;
    }

    public long getChannelId() {
        return channelId;
    }
}
