/*
 * Holds one coupon: its id, name, face value and the end of its validity.
 */
package com.solririo.feicui.bean;

/**
 * 优惠券: name, face value and the end of its validity.
 */
public class GoodsCoupon {

    private int id;
    private String name;
    /**
     * The face value is a double, so it is formatted when displayed.
     */
    private double price;
    /**
     * The end time is stored as text and is never parsed here.
     */
    private String endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
