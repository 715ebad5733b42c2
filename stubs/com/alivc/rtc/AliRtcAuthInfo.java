// Stand-in for Aliyun RTC (not served on Maven Central here; needs an RTC server, camera and mic): only the members this app calls.
package com.alivc.rtc;

public class AliRtcAuthInfo {
    private String appid, nonce, token, conferenceId, userId;
    private String[] gslb;
    private long timestamp;

    public void setAppid(String appid) { this.appid = appid; }
    public void setNonce(String nonce) { this.nonce = nonce; }
    public void setGslb(String[] gslb) { this.gslb = gslb; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setToken(String token) { this.token = token; }
    public void setConferenceId(String conferenceId) { this.conferenceId = conferenceId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getAppid() { return appid; }
    public String getNonce() { return nonce; }
    public String[] getGslb() { return gslb; }
    public long getTimestamp() { return timestamp; }
    public String getToken() { return token; }
    public String getConferenceId() { return conferenceId; }
    public String getUserId() { return userId; }
}
