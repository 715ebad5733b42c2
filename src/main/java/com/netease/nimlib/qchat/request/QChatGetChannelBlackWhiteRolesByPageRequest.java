/*
 * Builds the paged query for a channel's role black or white list. Each packRequest call reads the
 * stored parameter into a fresh Property holding the server id, channel id, list type, time tag
 * and, when set, a limit.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteRolesByPageParam;

/**
 * 获取频道内的身份组黑/白名单列表
 */
public class QChatGetChannelBlackWhiteRolesByPageRequest extends Request {
    /**
     * Kept as given, and its fields are read only when packRequest runs.
     */
    private final QChatGetChannelBlackWhiteRolesByPageParam param;

    public QChatGetChannelBlackWhiteRolesByPageRequest(final QChatGetChannelBlackWhiteRolesByPageParam param) {
        this.param = param;
    }

    @Override
    public Pack packRequest() {
        Property property = new Property();
        property.putLong(1, param.getServerId());
        property.putLong(2, param.getChannelId());
        // getType() is dereferenced directly, so a type must be set.
        property.putInt(3, param.getType().getValue());
        property.putLong(4, param.getTimeTag());
        // A null limit omits tag 5 entirely instead of sending a default value.
        if (param.getLimit() != null) {
            property.putInt(5, param.getLimit());
        }

        Pack packet = new Pack();
        packet.putProperty(property);
        NimLog.logMarker("************ " + "QChatGetChannelBlackWhiteRolesByPageRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatGetChannelBlackWhiteRolesByPageRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 55;
    }
}
