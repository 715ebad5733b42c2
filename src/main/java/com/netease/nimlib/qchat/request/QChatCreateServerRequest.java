/*
 * Sends a create-server request built entirely by the caller. The constructor stores the given
 * Property, and packRequest puts it into a Pack without adding any tag and then logs it.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;

/**
 * 创建服务器
 */
public class QChatCreateServerRequest extends Request {
    /**
     * Same reference the caller passed, so whatever tags it holds when packRequest runs are what
     * gets sent.
     */
    private Property property;

    public QChatCreateServerRequest(Property property) {
        this.property = property;
    }

    @Override
    public Pack packRequest() {
        Pack packet = new Pack();
        packet.putProperty(property);
        NimLog.logMarker("************ " + "QChatCreateServerRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatCreateServerRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 31;
    }
}
