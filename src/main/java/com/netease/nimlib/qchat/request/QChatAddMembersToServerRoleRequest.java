/*
 * Builds the request that adds a list of accounts to a server role. The constructor captures the
 * server id, role id and account list. packRequest writes the two ids as raw longs, then writes
 * the accounts as one JSON array string, and logs each value.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * 向身份组内添加成员请求
 */
public class QChatAddMembersToServerRoleRequest extends Request {
    private final long serverId;
    private final long roleId;
    /**
     * Held as the reference returned by the parameter, so it must be non-null when packRequest
     * runs, because size() is called on it directly.
     */
    private final List<String> accids;

    public QChatAddMembersToServerRoleRequest(QChatAddMembersToServerRoleParam param) {
        this.serverId = param.getServerId();
        this.roleId = param.getRoleId();
        this.accids = param.getAccids();
    }

    @Override
    public Pack packRequest() {
        Pack packet = new Pack();
        packet.putLong(serverId);
        packet.putLong(roleId);
        JSONArray jsonArray = new JSONArray();
        // Example: accids "a" and "b" with serverId 10 and roleId 5 give the longs 10 and 5,
        // followed by the string ["a","b"].
        for (int i = 0; i < accids.size(); i++) {
            String accid = accids.get(i);
            try {
                jsonArray.put(i, accid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jsonString = jsonArray.toString();
        packet.putString(jsonString);
        NimLog.logMarker("************ " + "QChatAddMembersToServerRoleRequest" + " begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "roleId = " + roleId);
        NimLog.logRequest(getServiceId(), getCommandId(), "accids = " + jsonString);
        NimLog.logMarker("************ " + "QChatAddMembersToServerRoleRequest" + " end ****************");
        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 73;
    }
}
