/*
 * Holds one row of a points order list: its text order id and order number, the goods' int id,
 * name and picture, and the order time.
 */
package com.solririo.feicui.bean;

/**
 * 积分订单 row of the points order lists.
 */
public class IntegralOrder {

    /**
     * orderId is text while goodsId below is an int; callers convert when needed.
     */
    private String orderId;
    private String orderNumber;
    private int goodsId;
    private String goodsName;
    private String goodsPicture;
    /**
     * The time is kept as unparsed text.
     */
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
