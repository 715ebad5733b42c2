/*
 * Builds the request that adds a server role to a channel. The constructor copies the server id,
 * server role id and channel id from the parameter into a Property, and packRequest wraps that
 * Property in a Pack and logs it between begin and end markers.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelRoleParam;

/**
 * 添加频道角色
 */
public class QChatAddChannelRoleRequest extends Request {

    /**
     * Filled once in the constructor, so later changes to the parameter object do not reach the
     * packet.
     */
    private final Property property;

    public QChatAddChannelRoleRequest(QChatAddChannelRoleParam param) {
        this.property = new Property();
        this.property.putLong(1, param.getServerId());
        this.property.putLong(3, param.getServerRoleId());
        this.property.putLong(4, param.getChannelId());
    }

    @Override
    public Pack packRequest() {
        Pack payload = new Pack();
        payload.putProperty(property);

        NimLog.logMarker("************ " + "QChatAddChannelRoleRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatAddChannelRoleRequest" + " end ****************");

        return payload;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 65;
    }
}
