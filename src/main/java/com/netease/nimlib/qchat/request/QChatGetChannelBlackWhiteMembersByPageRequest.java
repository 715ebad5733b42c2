/*
 * Builds the paged query for a channel's member black or white list. Each time packRequest runs,
 * it reads the stored parameter and tags the server id, channel id, list type, time tag and an
 * optional limit in one Property, then packs and logs it.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteMembersByPageParam;

/**
 * 分页获取频道内的成员黑/白名单列表
 */
public class QChatGetChannelBlackWhiteMembersByPageRequest extends Request {
    private final QChatGetChannelBlackWhiteMembersByPageParam param;

    public QChatGetChannelBlackWhiteMembersByPageRequest(QChatGetChannelBlackWhiteMembersByPageParam param) {
        this.param = param;
    }

    @Override
    public Pack packRequest() {
        Property property = new Property();
        property.putLong(1, param.getServerId());
        property.putLong(2, param.getChannelId());
        // The list type is sent as its numeric value, so getType() must not be null.
        property.putInt(3, param.getType().getValue());
        property.putLong(4, param.getTimeTag());
        // Tag 5 is left out when no limit is set, so the packet carries four tags. With a limit of
        // 50 it carries five.
        if (param.getLimit() != null) {
            property.putInt(5, param.getLimit());
        }
        Pack packet = new Pack();
        packet.putProperty(property);
        NimLog.logMarker("************ " + "QChatGetChannelBlackWhiteMembersByPageRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatGetChannelBlackWhiteMembersByPageRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 57;
    }
}
