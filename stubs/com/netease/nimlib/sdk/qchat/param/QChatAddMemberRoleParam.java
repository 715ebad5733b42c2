// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.param;

public class QChatAddMemberRoleParam {
    private final long serverId;
    private final String accid;
    private final long channelId;

    public QChatAddMemberRoleParam(long serverId, String accid, long channelId) {
        this.serverId = serverId;
        this.accid = accid;
        this.channelId = channelId;
    }

    public long getServerId() {
        return serverId;
    }

    public String getAccid() {
        return accid;
    }

    public long getChannelId() {
        return channelId;
    }
}
