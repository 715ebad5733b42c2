/*
 * Builds the request that adds a member's role in a channel. The constructor stores the server id,
 * account id and channel id in a Property under tags 1, 3 and 4, and packRequest places that
 * Property in a Pack and logs it.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatAddMemberRoleParam;

/**
 * 添加频道成员角色
 */
public class QChatAddMemberRoleRequest extends Request {

    /**
     * Built once at construction, and packRequest only reads it, so repeated calls produce the
     * same payload.
     */
    private final Property property;

    public QChatAddMemberRoleRequest(QChatAddMemberRoleParam param) {
        this.property = new Property();
        this.property.putLong(1, param.getServerId());
        this.property.putString(3, param.getAccid());
        this.property.putLong(4, param.getChannelId());
    }

    @Override
    public Pack packRequest() {
        Pack payload = new Pack();
        payload.putProperty(property);

        NimLog.logMarker("************ " + "QChatAddMemberRoleRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatAddMemberRoleRequest" + " end ****************");

        return payload;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 69;
    }
}
