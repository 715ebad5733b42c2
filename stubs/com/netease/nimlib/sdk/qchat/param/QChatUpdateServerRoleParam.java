// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.sdk.qchat.param;

import java.util.Map;

public class QChatUpdateServerRoleParam {
    private final long serverId;
    private final long roleId;
    private final String name;
    private final String icon;
    private final String ext;
    private final Map<Integer, Integer> resourceAuths;
    private final Long priority;

    public QChatUpdateServerRoleParam(long serverId, long roleId, String name, String icon, String ext, Map<Integer, Integer> resourceAuths, Long priority) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.name = name;
        this.icon = icon;
        this.ext = ext;
        this.resourceAuths = resourceAuths;
        this.priority = priority;
    }

    public long getServerId() {
        return serverId;
    }

    public long getRoleId() {
        return roleId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getExt() {
        return ext;
    }

    public Map<Integer, Integer> getResourceAuths() {
        return resourceAuths;
    }

    public Long getPriority() {
        return priority;
    }
}
