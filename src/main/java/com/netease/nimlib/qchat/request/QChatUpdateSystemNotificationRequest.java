/*
 * Builds the request that updates a system notification from two caller-built Properties, one with
 * the update fields and one with the message fields. They are written into one Pack in that order,
 * and each is logged under its own label.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;

/**
 * 更新系统通知请求
 */
public class QChatUpdateSystemNotificationRequest extends Request {
    private Property msgProperty;
    private Property updateProperty;

    /**
     * Arguments arrive as update then message, the reverse of the field declarations. packRequest
     * writes the update first, so swapping the arguments swaps the two blocks in the packet.
     */
    public QChatUpdateSystemNotificationRequest(Property updateProperty, Property msgProperty) {
        this.updateProperty = updateProperty;
        this.msgProperty = msgProperty;
    }

    @Override
    public Pack packRequest() {
        Pack packet = new Pack();
        packet.putProperty(updateProperty);
        packet.putProperty(msgProperty);
        NimLog.logMarker("************ " + "QChatUpdateSystemNotificationRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "updateProperty", updateProperty);
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "msgProperty", msgProperty);
        NimLog.logMarker("************ " + "QChatUpdateSystemNotificationRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 22;
    }
}
