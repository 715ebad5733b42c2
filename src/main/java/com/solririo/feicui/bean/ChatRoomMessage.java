/*
 * Holds what a single chat line needs: the sender's id, name, avatar and VIP level, plus the text
 * to display.
 */
package com.solririo.feicui.bean;

/**
 * One line of the live room chat list, built locally from an IM message.
 */
public class ChatRoomMessage {

    private String userId;
    private String userName;
    private String userPicture;
    /**
     * The VIP level is an int and defaults to 0 when never set.
     */
    private int vipLevel;
    /**
     * This is the finished text for the line, kept apart from the sender fields.
     */
    private String showText;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
