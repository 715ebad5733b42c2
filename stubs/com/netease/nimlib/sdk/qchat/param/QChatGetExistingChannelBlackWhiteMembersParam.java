// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;
import java.util.List;

public class QChatGetExistingChannelBlackWhiteMembersParam {
    private final long serverId;
    private final long channelId;
    private final QChatChannelBlackWhiteType type;
    private final List<String> accids;

    public QChatGetExistingChannelBlackWhiteMembersParam(long serverId, long channelId, QChatChannelBlackWhiteType type, List<String> accids) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.accids = accids;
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

    public List<String> getAccids() {
        return accids;
    }
}
