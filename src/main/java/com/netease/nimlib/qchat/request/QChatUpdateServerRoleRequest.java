/*
 * Builds the request that updates a server role. The constructor assembles the Property once from
 * the parameter: the server id and role id always, and the name, icon, extension and priority only
 * when non-null. The resource permissions are always included, converted to a string by
 * QChatParamConverter. packRequest then packs and logs the Property.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.qchat.biz.QChatParamConverter;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerRoleParam;

/**
 * 修改服务器角色
 */
public class QChatUpdateServerRoleRequest extends Request {

    /**
     * Fixed at construction, so later changes to the parameter are not sent.
     */
    private final Property property;

    public QChatUpdateServerRoleRequest(QChatUpdateServerRoleParam param) {
        this.property = new Property();
        this.property.putLong(1, param.getServerId());
        this.property.putLong(2, param.getRoleId());
        if (param.getName() != null) {
            this.property.putString(3, param.getName());
        }
        if (param.getIcon() != null) {
            this.property.putString(4, param.getIcon());
        }
        if (param.getExt() != null) {
            this.property.putString(5, param.getExt());
        }
        // Unlike the optional fields, tag 6 is written unconditionally, so the packet always
        // carries the converted permissions value.
        this.property.putString(6, QChatParamConverter.convertResourceAuths(param.getResourceAuths()));
        if (param.getPriority() != null) {
            this.property.putLong(7, param.getPriority());
        }
    }

    @Override
    public Pack packRequest() {
        Pack payload = new Pack();
        payload.putProperty(property);

        NimLog.logMarker("************ " + "QChatUpdateServerRoleRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatUpdateServerRoleRequest" + " end ****************");

        return payload;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 63;
    }
}
