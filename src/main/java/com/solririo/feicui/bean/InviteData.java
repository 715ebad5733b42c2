/*
 * One row of the invitation ranking: a nickname, an avatar picture and the cash earned so far.
 */
package com.solririo.feicui.bean;

/**
 * 邀请排行: a user and the cash earned by invitations.
 */
public class InviteData {

    private String nickName;
    private String picture;
    /**
     * This is kept as a double exactly as received. Formatting it as money is left to whoever
     * shows it.
     */
    private double accumulatedCash;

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

    public double getAccumulatedCash() {
        return accumulatedCash;
    }

    public void setAccumulatedCash(double accumulatedCash) {
        this.accumulatedCash = accumulatedCash;
    }
}
