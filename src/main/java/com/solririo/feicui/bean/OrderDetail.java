/*
 * Everything shown for one order: the goods, three prices, payment data, a note, and the receiver
 * with an address in four parts. Values are stored as received; the class computes nothing,
 * including any total.
 */
package com.solririo.feicui.bean;

/**
 * 订单详情: goods, prices, payment and receiver address of one order.
 */
public class OrderDetail {

    private String orderNumber;
    private String goodsName;
    private String goodsPicture;
    /**
     * totalPrice, freightPrice and payPrice are separate doubles. The class never derives one from
     * the others, so each is shown as the server sent it.
     */
    private double totalPrice;
    private double freightPrice;
    private double payPrice;
    /**
     * payType is an int code for the payment method. Its values are not defined here.
     */
    private int payType;
    /**
     * payTime and time are Strings kept as received. No date parsing happens in this class.
     */
    private String payTime;
    private String time;
    private String noteInfo;
    private String consignee;
    private String phoneNumber;
    /**
     * The address is split into province, city, district and detailAddress. Whoever shows it must
     * join the parts, and any of them may be null.
     */
    private String province;
    private String city;
    private String district;
    private String detailAddress;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
