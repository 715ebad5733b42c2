// Stand-in for JMessage / JChat SDK (not served here): only the members this app calls, working in-process.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;

public class GroupInfo {
    private final long groupId;

    public GroupInfo(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupID() {
        return groupId;
    }

    public UserInfo getGroupMemberInfo(String userName, String appKey) {
        return JMessageClient.userInfo(userName);
    }
}
