/*
 * One after-sale order: its id, its number, two int status codes, the amount paid, and its goods
 * lines. Each goods line holds only the quantity bought.
 */
package com.solririo.feicui.bean;

import java.util.List;

/**
 * 售后订单 with its goods lines. payPrice1 is the amount paid for the order.
 */
public class OrderTask {

    /**
     * The id is a String here, while ProductOrderInfo uses an int orderId. Compare ids with
     * equals, not ==.
     */
    private String id;
    private String orderNumber;
    private int flag;
    /**
     * isRefund is an int status code. Its values are not defined in this class.
     */
    private int isRefund;
    private double payPrice1;
    /**
     * The goods lines of the order. This is null until it is set.
     */
    private List<OrderGoodsInfo> orderGoodsInfos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public double getPayPrice1() {
        return payPrice1;
    }

    public void setPayPrice1(double payPrice1) {
        this.payPrice1 = payPrice1;
    }

    public List<OrderGoodsInfo> getOrderGoodsInfos() {
        return orderGoodsInfos;
    }

    public void setOrderGoodsInfos(List<OrderGoodsInfo> orderGoodsInfos) {
        this.orderGoodsInfos = orderGoodsInfos;
    }

    /**
     * One goods line of the order.
     */
    public static class OrderGoodsInfo {

        /**
         * The quantity bought on this line. A total across lines has to be summed by the caller.
         */
        private int buyNumber;

        public int getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }
    }
}
