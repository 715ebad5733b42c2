/*
 * Holds everything the points order detail screen shows: the order number, the goods' name and
 * picture, the points total, the receiver's name and phone, the address split into province, city,
 * district and street detail, a note and the receipt time. The address is stored as plain fields
 * on the order rather than as a link to an AddressEntity.
 */
package com.solririo.feicui.bean;

/**
 * 积分订单详情: goods, receiver address and the points paid.
 */
public class IntegralOrderDetail {

    private String orderNumber;
    private String goodsName;
    private String goodsPicture;
    /**
     * The points total is an int, so fractional points cannot occur.
     */
    private int totalPrice;
    /**
     * These six fields use the same names as AddressEntity but are stored with this order,
     * separate from any saved address.
     */
    private String consignee;
    private String phoneNumber;
    private String province;
    private String city;
    private String district;
    private String detailAddress;
    /**
     * The note stays null when never set, so readers check it before display.
     */
    private String noteInfo;
    /**
     * The receipt time is kept as unparsed text.
     */
    private String receiptTime;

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

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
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

    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }
}
