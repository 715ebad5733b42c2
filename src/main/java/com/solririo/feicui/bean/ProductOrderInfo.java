package com.solririo.feicui.bean;

/**
 * The id of an order just placed.
 */
public class ProductOrderInfo {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
