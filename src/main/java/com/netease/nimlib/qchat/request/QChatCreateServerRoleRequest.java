/*
 * Builds the request that creates a server role. Unlike most sibling requests, the Property is
 * assembled inside packRequest from the stored parameter, so it reflects the parameter's values at
 * packing time. Only the command id is overridden here, and the rest comes from QChatBaseRequest.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerRoleParam;

/**
 * 创建服务器角色
 */
public class QChatCreateServerRoleRequest extends QChatBaseRequest {
    private final QChatCreateServerRoleParam param;

    public QChatCreateServerRoleRequest(QChatCreateServerRoleParam param) {
        this.param = param;
    }

    @Override
    public Pack packRequest() {
        Property property = new Property();
        property.putLong(1, param.getServerId());
        property.putString(3, param.getName());
        // getType() must be non-null, since its value is read without a check.
        property.putInt(7, param.getType().getValue());
        // Icon, extension and priority are optional. Each tag is written only when its value is
        // non-null, so an unset field is absent rather than empty.
        if (param.getIcon() != null) {
            property.putString(4, param.getIcon());
        }
        if (param.getExtension() != null) {
            property.putString(5, param.getExtension());
        }
        if (param.getPriority() != null) {
            property.putLong(9, param.getPriority());
        }
        Pack packet = new Pack();
        packet.putProperty(property);
        NimLog.logMarker("************ " + "QChatCreateServerRoleRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatCreateServerRoleRequest" + " end ****************");
        return packet;
    }

    @Override
    public byte getCommandId() {
        return 61;
    }
}
