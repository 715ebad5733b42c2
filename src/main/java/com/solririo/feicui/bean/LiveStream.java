/*
 * Holds the credentials for one real-time channel session, exactly as the server returns them. No
 * field is checked or converted here.
 */
package com.solririo.feicui.bean;

import java.util.List;

/**
 * Push/pull credentials of an RTC channel (appId, channel, user, nonce, timestamp, token, gslb).
 */
public class LiveStream {

    private String appId;
    private String channelId;
    private String userId;
    private String nonce;
    /**
     * The timestamp is kept as a String. A token is presumably signed over the text as sent, so
     * the value is kept unchanged and not parsed into a number.
     */
    private String timestamp;
    private String token;
    /**
     * A list of server addresses. It is null until it is set, and its order is kept as received.
     */
    private List<String> gslb;
    /**
     * The id of the task that goes with this session. It is kept apart from the channel id and the
     * user id.
     */
    private String taskId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getGslb() {
        return gslb;
    }

    public void setGslb(List<String> gslb) {
        this.gslb = gslb;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
