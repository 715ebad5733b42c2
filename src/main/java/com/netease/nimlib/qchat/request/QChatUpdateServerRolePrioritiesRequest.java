/*
 * Builds the request that sets priorities for several roles of one server. packRequest writes the
 * server id, then the number of roles, then one Property per map entry holding the role id and its
 * priority.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerRolePrioritiesParam;

import java.util.Map;

/**
 * 修改多个角色优先级请求
 */
public class QChatUpdateServerRolePrioritiesRequest extends Request {
    private final QChatUpdateServerRolePrioritiesParam priorityParam;

    public QChatUpdateServerRolePrioritiesRequest(final QChatUpdateServerRolePrioritiesParam priorityParam) {
        this.priorityParam = priorityParam;
    }

    @Override
    public Pack packRequest() {
        Pack payload = new Pack();
        payload.putLong(priorityParam.getServerId());
        // The count comes before the entries and is taken from the same map, so it matches the
        // number of Properties written below.
        payload.putInt(priorityParam.getRoleIdPriorityMap().size());
        // Example: a map {11=1, 12=2} yields the count 2 and two Properties, with tag 2 holding 11
        // or 12 and tag 7 holding 1 or 2, in the map's iteration order.
        for (Map.Entry<Long, Long> entry : priorityParam.getRoleIdPriorityMap().entrySet()) {
            Property roleProperty = new Property();
            roleProperty.putLong(2, entry.getKey());
            roleProperty.putLong(7, entry.getValue());
            payload.putProperty(roleProperty);
        }

        NimLog.logMarker("************ " + "QChatUpdateServerRolePrioritiesRequest" + " begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), priorityParam.toString());
        NimLog.logMarker("************ " + "QChatUpdateServerRolePrioritiesRequest" + " end ****************");

        return payload;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 80;
    }
}
