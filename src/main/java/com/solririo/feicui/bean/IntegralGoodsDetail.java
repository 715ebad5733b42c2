/*
 * Carries one points-exchange item as plain fields, each with a getter and setter and no logic.
 * Unlike GoodsDetail, it does not implement Serializable, and its price is an int rather than a
 * double. Both picture lists are stored and returned by reference.
 */
package com.solririo.feicui.bean;

import java.util.List;

/**
 * 积分商品详情
 */

public class IntegralGoodsDetail {

    /**
     * Kept as a raw String; no date parsing happens here.
     */
    private String time;
    private String goodsIntroduce;
    private int goodsInventoryQuantity;
    private String goodsName;
    private String goodsPicture;
    /**
     * goodsPrice is an int, so it holds whole numbers only, and an unset price reads as 0.
     */
    private int goodsPrice;
    private int goodsSalesVolume;
    /**
     * goodsSortNumber is an int here, while the matching field in GoodsDetail is a String.
     */
    private int goodsSortNumber;
    private String goodsVideo;
    private String goodsVideoPicture;
    /**
     * The only id field; an unset value reads as 0.
     */
    private int integralGoodsId;
    /**
     * Both lists are declared as List, so any implementation, or null, can be stored.
     */
    private List<String> goodsDetailPictures;
    private List<String> goodsPictures;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGoodsIntroduce() {
        return goodsIntroduce;
    }

    public void setGoodsIntroduce(String goodsIntroduce) {
        this.goodsIntroduce = goodsIntroduce;
    }

    public int getGoodsInventoryQuantity() {
        return goodsInventoryQuantity;
    }

    public void setGoodsInventoryQuantity(int goodsInventoryQuantity) {
        this.goodsInventoryQuantity = goodsInventoryQuantity;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsSalesVolume() {
        return goodsSalesVolume;
    }

    public void setGoodsSalesVolume(int goodsSalesVolume) {
        this.goodsSalesVolume = goodsSalesVolume;
    }

    public int getGoodsSortNumber() {
        return goodsSortNumber;
    }

    public void setGoodsSortNumber(int goodsSortNumber) {
        this.goodsSortNumber = goodsSortNumber;
    }

    public String getGoodsVideo() {
        return goodsVideo;
    }

    public void setGoodsVideo(String goodsVideo) {
        this.goodsVideo = goodsVideo;
    }

    public String getGoodsVideoPicture() {
        return goodsVideoPicture;
    }

    public void setGoodsVideoPicture(String goodsVideoPicture) {
        this.goodsVideoPicture = goodsVideoPicture;
    }

    public int getIntegralGoodsId() {
        return integralGoodsId;
    }

    public void setIntegralGoodsId(int integralGoodsId) {
        this.integralGoodsId = integralGoodsId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes affect this object.
     */
    public List<String> getGoodsDetailPictures() {
        return goodsDetailPictures;
    }

    /**
     * Keeps the caller's list as given, so later changes to it show up here.
     */
    public void setGoodsDetailPictures(List<String> goodsDetailPictures) {
        this.goodsDetailPictures = goodsDetailPictures;
    }

    /**
     * Returns the same reference that was set, or null if none was.
     */
    public List<String> getGoodsPictures() {
        return goodsPictures;
    }

    public void setGoodsPictures(List<String> goodsPictures) {
        this.goodsPictures = goodsPictures;
    }
}
