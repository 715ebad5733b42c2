// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

public class QChatGetChannelBlackWhiteRolesByPageParam {
    private final long serverId;
    private final long channelId;
    private final QChatChannelBlackWhiteType type;
    private final long timeTag;
    private final Integer limit;

    public QChatGetChannelBlackWhiteRolesByPageParam(long serverId, long channelId, QChatChannelBlackWhiteType type, long timeTag, Integer limit) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.timeTag = timeTag;
        this.limit = limit;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public QChatChannelBlackWhiteType getType() {
        return type;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public Integer getLimit() {
        return limit;
    }
}
