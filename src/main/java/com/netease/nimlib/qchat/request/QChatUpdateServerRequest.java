/*
 * Sends a server update built entirely by the caller. The constructor keeps the given Property,
 * and packRequest packs and logs it without adding any tag.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;

/**
 * 修改服务器属性
 */
public class QChatUpdateServerRequest extends Request {
    /**
     * This is the same reference the caller passed, so whatever it holds when packRequest runs is
     * what gets sent.
     */
    private Property property;

    public QChatUpdateServerRequest(Property property) {
        this.property = property;
    }

    @Override
    public Pack packRequest() {
        Pack packet = new Pack();
        packet.putProperty(property);
        NimLog.logMarker("************ " + "QChatUpdateServerRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatUpdateServerRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 33;
    }
}
