// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, working in-process.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

public class AuthService {
    /** Accepts an account/token pair the backend issued (NIMClient.registerAccount); 302 otherwise. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !NIMClient.tokenMatches(info.getAccount(), info.getToken())) {
            return NIMClient.Answer.failed(302);
        }
        NIMClient.setCurrentAccount(info.getAccount());
        return NIMClient.Answer.success(info);
    }

    public void logout() {
        String account = NIMClient.getCurrentAccount();
        if (account != null) {
            ChatRoomService.leaveAll(account);
        }
        NIMClient.setCurrentAccount(null);
    }
}
