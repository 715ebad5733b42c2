/*
 * Builds the request that deletes a server role. It copies the server id and role id out of the
 * parameter at construction and writes them as two consecutive longs.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteServerRoleParam;

/**
 * 删除服务器角色
 */
public class QChatDeleteServerRoleRequest extends Request {

    private final long serverId;
    private final long roleId;

    public QChatDeleteServerRoleRequest(final QChatDeleteServerRoleParam param) {
        this.serverId = param.getServerId();
        this.roleId = param.getRoleId();
    }

    @Override
    public Pack packRequest() {
        Pack packet = new Pack();
        // The server id goes before the role id. Neither value is tagged, so swapping these two
        // writes would change the packet layout.
        packet.putLong(serverId);
        packet.putLong(roleId);
        NimLog.logMarker("************ " + "QChatDeleteServerRoleRequest" + " begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "roleId = " + roleId);
        NimLog.logMarker("************ " + "QChatDeleteServerRoleRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 62;
    }
}
