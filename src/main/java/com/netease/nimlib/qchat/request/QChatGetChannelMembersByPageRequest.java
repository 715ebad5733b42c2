/*
 * Builds the paged query for a channel's member list. packRequest reads the server id, channel id
 * and time tag from the stored parameter into a Property, adds a limit when present, then packs
 * and logs it.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelMembersByPageParam;

/**
 * 分页获取频道成员列表
 */
public class QChatGetChannelMembersByPageRequest extends Request {
    /**
     * Read only inside packRequest, so changes made to the parameter before packing are included.
     */
    private final QChatGetChannelMembersByPageParam param;

    public QChatGetChannelMembersByPageRequest(final QChatGetChannelMembersByPageParam param) {
        this.param = param;
    }

    @Override
    public Pack packRequest() {
        Property property = new Property();
        property.putLong(1, param.getServerId());
        property.putLong(2, param.getChannelId());
        property.putLong(3, param.getTimeTag());
        // Tag 4 is written only for a non-null limit. Without it the packet holds three tags.
        if (param.getLimit() != null) {
            property.putInt(4, param.getLimit());
        }
        Pack packet = new Pack();
        packet.putProperty(property);
        NimLog.logMarker("************ " + "QChatGetChannelMembersByPageRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatGetChannelMembersByPageRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 53;
    }
}
