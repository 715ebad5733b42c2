// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, working in-process.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED
}
