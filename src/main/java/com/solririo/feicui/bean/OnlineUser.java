/*
 * One user in a live room: their app identity, their chat identity, display data, and several int
 * status codes.
 */
package com.solririo.feicui.bean;

/**
 * 直播间在线用户. online, flag, type and isLiveRoomBlacklist are 0/1-style codes.
 */
public class OnlineUser {

    /**
     * The user's id in the app. It is separate from imUserName, the name used for instant
     * messaging.
     */
    private String userId;
    private String imUserName;
    private String nickName;
    private String picture;
    private String address;
    /**
     * The codes here are kept as ints, not booleans. Callers therefore compare them against
     * numbers, and a value outside the expected set passes through unchanged.
     */
    private int online;
    private int flag;
    private int type;
    /**
     * The blacklist state for this room. It follows the same int coding as online, flag and type.
     */
    private int isLiveRoomBlacklist;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsLiveRoomBlacklist() {
        return isLiveRoomBlacklist;
    }

    public void setIsLiveRoomBlacklist(int isLiveRoomBlacklist) {
        this.isLiveRoomBlacklist = isLiveRoomBlacklist;
    }
}
