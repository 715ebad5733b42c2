/*
 * Holds one advertisement slot's picture reference as a string.
 */
package com.solririo.feicui.bean;

/**
 * 广告位: a single advertisement picture.
 */
public class Advertisement {

    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
