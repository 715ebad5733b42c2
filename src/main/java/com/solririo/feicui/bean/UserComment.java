/*
 * One goods review: its id, the reviewer's nickname, the goods name, the text, a score, pictures
 * and a time.
 */
package com.solririo.feicui.bean;

import java.util.List;

/**
 * 商品评价: a user's comment with score and pictures.
 */
public class UserComment {

    private int id;
    private String nickName;
    private String goodsInfoName;
    private String content;
    /**
     * The score is a float, so fractional ratings are kept.
     */
    private float score;
    /**
     * Picture addresses in the order received. This is null until it is set, so check before
     * binding it to a grid.
     */
    private List<String> pictures;
    /**
     * The time is kept as a String exactly as received. No parsing happens here.
     */
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
