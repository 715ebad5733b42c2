/*
 * Holds one goods order: its text id and separate order number, integer type and flag codes, the
 * goods' id, name and picture, the amount paid, an optional live room link and two time stamps.
 * Every field is a String, int or double, so the order can be serialized whole.
 */
package com.solririo.feicui.bean;

import java.io.Serializable;

/**
 * 商品订单. Serializable: handed to PublishCommentActivity as "goodsOrder".
 * orderId is text; callers parse it when they need a number.
 */
public class GoodsOrder implements Serializable {

    private String orderId;
    /**
     * orderNumber is a separate field from orderId; the two are not derived from each other.
     */
    private String orderNumber;
    private int orderType;
    /**
     * orderType and flag are plain ints whose meanings are not defined in this class, and both
     * default to 0.
     */
    private int flag;
    private int goodsId;
    private String goodsName;
    private String goodsPicture;
    /**
     * The paid amount is a double, so it is rounded or formatted for display.
     */
    private double payPrice;
    /**
     * The live room id is text and stays null when never set.
     */
    private String liveRoomId;
    private String time;
    /**
     * Both time stamps are kept as unparsed text.
     */
    private String expireTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
