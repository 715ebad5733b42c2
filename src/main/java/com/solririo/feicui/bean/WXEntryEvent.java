package com.solririo.feicui.bean;

/**
 * EventBus event posted when WeChat sign-in returns: it carries the auth code that the login screen
 * exchanges for an account.
 */
public class WXEntryEvent {

    private final String code;

    public WXEntryEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
