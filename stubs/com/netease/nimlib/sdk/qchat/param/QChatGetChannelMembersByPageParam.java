// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetChannelMembersByPageParam {
    private final long serverId;
    private final long channelId;
    private final long timeTag;
    private final Integer limit;

    public QChatGetChannelMembersByPageParam(long serverId, long channelId, long timeTag, Integer limit) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.timeTag = timeTag;
        this.limit = limit;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public Integer getLimit() {
        return limit;
    }
}
