package com.solririo.feicui.bean;

/**
 * 轮播广告: picture url, its caption and the kind of target it opens.
 */
public class AdvBanner {

    private String picture;
    private String text;
    private int type;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
