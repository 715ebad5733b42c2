/*
 * Holds one community post: the author's nickname, avatar and level, the category, the question
 * text, the reply text, the picture list and the time as text.
 */
package com.solririo.feicui.bean;

import java.util.ArrayList;

/**
 * 鉴宝社区: a question with pictures and the appraiser's reply.
 */
public class IndentifyCommunity {

    private String nickName;
    private String userPicture;
    /**
     * The user level is an int and defaults to 0.
     */
    private int userLevel;
    private String categoryName;
    private String content;
    /**
     * The reply stays null until set, so readers check it before display.
     */
    private String replyContent;
    /**
     * The picture list stays null until setPictures is called.
     */
    private ArrayList<String> pictures;
    private String time;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public ArrayList<String> getPictures() {
        // Returns the stored list itself, so a caller's changes affect this object.
        return pictures;
    }

    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
