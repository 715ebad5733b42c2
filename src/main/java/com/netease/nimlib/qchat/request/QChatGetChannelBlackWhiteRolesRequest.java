/*
 * Builds the query for the black or white list status of specific roles in a channel. packRequest
 * writes the server id, channel id and list type into a Property and serializes the role ids as a
 * JSON array string under tag 4.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteRolesParam;

import org.json.JSONArray;

/**
 * 获取频道内部分身份组黑/白名单
 */
public class QChatGetChannelBlackWhiteRolesRequest extends Request {
    private final QChatGetExistingChannelBlackWhiteRolesParam param;

    public QChatGetChannelBlackWhiteRolesRequest(final QChatGetExistingChannelBlackWhiteRolesParam param) {
        this.param = param;
    }

    @Override
    public Pack packRequest() {
        Property property = new Property();
        property.putLong(1, param.getServerId());
        property.putLong(2, param.getChannelId());
        property.putInt(3, param.getType().getValue());
        JSONArray idJsonArray = new JSONArray();
        // Each id is unboxed, so the list and each of its elements must be non-null.
        for (Long id : param.getRoleIds()) {
            idJsonArray.put(id.longValue());
        }
        // Example: role ids 3 and 7 become the string [3,7], and an empty list becomes [].
        property.putString(4, idJsonArray.toString());

        Pack packet = new Pack();
        packet.putProperty(property);
        NimLog.logMarker("************ " + "QChatGetChannelBlackWhiteRolesRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatGetChannelBlackWhiteRolesRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 58;
    }
}
