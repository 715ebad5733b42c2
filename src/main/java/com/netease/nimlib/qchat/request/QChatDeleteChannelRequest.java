/*
 * Builds the request that deletes a channel. Its payload is just the channel id as a single long,
 * and packRequest logs that id between begin and end markers.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.Pack;

/**
 * 删除频道
 */
public class QChatDeleteChannelRequest extends Request {
    private long channelId;

    public QChatDeleteChannelRequest(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public Pack packRequest() {
        Pack packet = new Pack();
        // There is no Property wrapper here: the id is written directly as a bare long.
        packet.putLong(channelId);
        NimLog.logMarker("************ " + "QChatDeleteChannelRequest" + " begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "channelId = " + channelId);
        NimLog.logMarker("************ " + "QChatDeleteChannelRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 49;
    }
}
