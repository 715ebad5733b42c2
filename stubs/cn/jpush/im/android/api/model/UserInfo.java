// Stand-in for JMessage / JChat SDK (not served here): only the members this app calls, working in-process.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    private final String userName;
    private final String nickname;
    private final String appKey;

    public UserInfo(String userName, String nickname, String appKey) {
        this.userName = userName;
        this.nickname = nickname;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAppKey() {
        return appKey;
    }

    /** No avatar has been uploaded to this in-process service. */
    public File getAvatarFile() {
        return null;
    }
}
