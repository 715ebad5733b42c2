// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, working in-process.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Map<String, String> issuedTokens = new HashMap<>();
    private static String account;

    /** Auto-login with the saved pair, as the SDK does when init is handed one. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null && tokenMatches(info.getAccount(), info.getToken())) {
            setCurrentAccount(info.getAccount());
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such service: " + clazz, e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static String getSDKVersion() {
        return "0.1-stand-in";
    }

    /** Stand-in hook: the backend that issues an IM token records the pair here; login accepts only such pairs. */
    public static synchronized void registerAccount(String account, String token) {
        issuedTokens.put(account, token);
    }

    public static synchronized boolean tokenMatches(String account, String token) {
        return account != null && token != null && token.equals(issuedTokens.get(account));
    }

    /** Stand-in: the account signed in in this process, or null. */
    public static synchronized String getCurrentAccount() {
        return account;
    }

    public static synchronized void setCurrentAccount(String current) {
        account = current;
    }

    /** Stand-in hook for tests: forget issued tokens, the login, rooms and observers. */
    public static synchronized void resetStandIn() {
        issuedTokens.clear();
        account = null;
        ChatRoomService.resetStandIn();
        ChatRoomServiceObserver.resetStandIn();
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An answered request: its callback is run on the main looper once set. */
    public static final class Answer<T> implements AbortableFuture<T> {
        private final int code;
        private final T value;
        private final Throwable error;
        private volatile boolean aborted;

        private Answer(int code, T value, Throwable error) {
            this.code = code;
            this.value = value;
            this.error = error;
        }

        public static <T> Answer<T> success(T value) {
            return new Answer<>(200, value, null);
        }

        public static <T> Answer<T> failed(int code) {
            return new Answer<>(code, null, null);
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) return;
            post(new Runnable() {
                @Override
                public void run() {
                    if (aborted) return;
                    if (error != null) callback.onException(error);
                    else if (code == 200) callback.onSuccess(value);
                    else callback.onFailed(code);
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }
}
