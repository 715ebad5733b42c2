package com.solririo.feicui.bean;

/**
 * The order number returned for paying an order.
 */
public class OrderPayInfo {

    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
