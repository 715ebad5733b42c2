// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.param;

import java.util.Map;

public class QChatUpdateServerRolePrioritiesParam {
    private final long serverId;
    private final Map<Long, Long> roleIdPriorityMap;

    public QChatUpdateServerRolePrioritiesParam(long serverId, Map<Long, Long> roleIdPriorityMap) {
        this.serverId = serverId;
        this.roleIdPriorityMap = roleIdPriorityMap;
    }

    public long getServerId() {
        return serverId;
    }

    public Map<Long, Long> getRoleIdPriorityMap() {
        return roleIdPriorityMap;
    }

    @Override
    public String toString() {
        return "QChatUpdateServerRolePrioritiesParam{serverId=" + serverId + ", roleIdPriorityMap=" + roleIdPriorityMap + "}";
    }
}
