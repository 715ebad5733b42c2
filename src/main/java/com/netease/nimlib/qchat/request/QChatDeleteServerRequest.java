/*
 * Builds the request that deletes a server. The payload is only the server id, written as one
 * untagged long, and packRequest logs it between begin and end markers.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.Pack;

/**
 * 删除服务器
 */
public class QChatDeleteServerRequest extends Request {
    private long serverId;

    public QChatDeleteServerRequest(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public Pack packRequest() {
        Pack packet = new Pack();
        // Unlike the Property-based requests, nothing tags this value, so the packet is the bare
        // id.
        packet.putLong(serverId);
        NimLog.logMarker("************ " + "QChatDeleteServerRequest" + " begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logMarker("************ " + "QChatDeleteServerRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 32;
    }
}
