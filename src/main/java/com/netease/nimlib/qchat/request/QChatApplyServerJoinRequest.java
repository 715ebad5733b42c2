/*
 * Builds the request to apply to join a server. It writes the server id as a long followed by the
 * postscript string, then logs both values.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.Pack;

/**
 * 申请加入服务器
 */
public class QChatApplyServerJoinRequest extends Request {
    private long serverId;
    private String postscript;

    public QChatApplyServerJoinRequest(long serverId, String postscript) {
        this.serverId = serverId;
        this.postscript = postscript;
    }

    @Override
    public Pack packRequest() {
        Pack packet = new Pack();
        packet.putLong(serverId);
        // A null postscript is sent as an empty string, so the packet always carries the second
        // field. The log below still prints the raw field, which shows null in that case.
        if (postscript == null) {
            packet.putString("");
        } else {
            packet.putString(postscript);
        }
        NimLog.logMarker("************ " + "QChatApplyServerJoinRequest" + " begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "postscript = " + postscript);
        NimLog.logMarker("************ " + "QChatApplyServerJoinRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 39;
    }
}
