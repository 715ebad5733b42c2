/*
 * Builds the query for the black or white list status of specific members in a channel.
 * packRequest puts the server id, channel id and list type in a Property and adds the account ids
 * joined into one JSON array string.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteMembersParam;

import org.json.JSONArray;

/**
 * 获取频道内部分成员黑/白名单
 */
public class QChatGetChannelBlackWhiteMembersRequest extends Request {
    private final QChatGetExistingChannelBlackWhiteMembersParam param;

    public QChatGetChannelBlackWhiteMembersRequest(final QChatGetExistingChannelBlackWhiteMembersParam param) {
        this.param = param;
    }

    @Override
    public Pack packRequest() {
        Property property = new Property();
        property.putLong(1, param.getServerId());
        property.putLong(2, param.getChannelId());
        property.putInt(3, param.getType().getValue());
        JSONArray idJsonArray = new JSONArray();
        // The account list must be non-null for this loop. An empty list yields the string [].
        for (String id : param.getAccids()) {
            idJsonArray.put(id);
        }
        // Example: accounts "u1" and "u2" become the string ["u1","u2"] under tag 4.
        property.putString(4, idJsonArray.toString());

        Pack packet = new Pack();
        packet.putProperty(property);
        NimLog.logMarker("************ " + "QChatGetChannelBlackWhiteMembersRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatGetChannelBlackWhiteMembersRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 59;
    }
}
