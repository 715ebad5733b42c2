/*
 * Sends an update to a server member's info, with the fields prepared by the caller in a Property.
 * packRequest writes that Property into a Pack as it stands and logs it.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;

/**
 * 修改服务器成员信息
 */
public class QChatUpdateServerMemberInfoRequest extends Request {
    /**
     * Holds the caller's reference, so the caller decides which tags are present.
     */
    private Property property;

    public QChatUpdateServerMemberInfoRequest(Property property) {
        this.property = property;
    }

    @Override
    public Pack packRequest() {
        Pack packet = new Pack();
        packet.putProperty(property);
        NimLog.logMarker("************ " + "QChatUpdateServerMemberInfoRequest" + " begin ****************");
        NimLog.logRequestProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logMarker("************ " + "QChatUpdateServerMemberInfoRequest" + " end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 45;
    }
}
