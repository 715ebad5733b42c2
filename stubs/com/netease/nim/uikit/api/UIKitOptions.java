// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls, working in-process.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
