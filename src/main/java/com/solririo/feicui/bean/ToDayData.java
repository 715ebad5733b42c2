/*
 * Holds shop figures as a plain mutable bean with the same fourteen field names and types as
 * StatisticData. Its fields are declared in a scattered order between the accessors. Declaration
 * order has no effect on behaviour, because each getter or setter reads or writes only its own
 * field.
 */
package com.solririo.feicui.bean;

public class ToDayData {
     /**
      * Like every int field here, id stays 0 until its setter runs.
      */
     private  int id;
    /**收入 */
    private   double income;

    /** 下单量*/
    private   int orderQuantity;
    /*访客数 */
    private   int visitorNumber;

    /**
     * Income is a double, so a value such as 12.5 keeps its fraction.
     */
    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    /**添加购物车的商品数*/
    private  int addShopCarGoodsNumber;
    /*添加购物车的人数 */
    private  int addShopCarPeopleNumber;
    /*浏览量 */
    private  int browseQuantity;

    public int getAddShopCarGoodsNumber() {
        return addShopCarGoodsNumber;
    }

    public void setAddShopCarGoodsNumber(int addShopCarGoodsNumber) {
        this.addShopCarGoodsNumber = addShopCarGoodsNumber;
    }

    public int getAddShopCarPeopleNumber() {
        return addShopCarPeopleNumber;
    }

    public void setAddShopCarPeopleNumber(int addShopCarPeopleNumber) {
        this.addShopCarPeopleNumber = addShopCarPeopleNumber;
    }

    public int getBrowseQuantity() {
        return browseQuantity;
    }

    public void setBrowseQuantity(int browseQuantity) {
        this.browseQuantity = browseQuantity;
    }

    public int getGoodsFavoritePeopleNumber() {
        return goodsFavoritePeopleNumber;
    }

    public void setGoodsFavoritePeopleNumber(int goodsFavoritePeopleNumber) {
        this.goodsFavoritePeopleNumber = goodsFavoritePeopleNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPayGoodsNumber() {
        return payGoodsNumber;
    }

    public void setPayGoodsNumber(int payGoodsNumber) {
        this.payGoodsNumber = payGoodsNumber;
    }

    public int getPayPeopleNumber() {
        return payPeopleNumber;
    }

    public void setPayPeopleNumber(int payPeopleNumber) {
        this.payPeopleNumber = payPeopleNumber;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getRefundNumber() {
        return refundNumber;
    }

    public void setRefundNumber(int refundNumber) {
        this.refundNumber = refundNumber;
    }

    public int getShopInfoId() {
        return shopInfoId;
    }

    public void setShopInfoId(int shopInfoId) {
        this.shopInfoId = shopInfoId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getVisitorNumber() {
        return visitorNumber;
    }

    public void setVisitorNumber(int visitorNumber) {
        this.visitorNumber = visitorNumber;
    }

    /*店铺商品被收藏人数*/
    private int goodsFavoritePeopleNumber;

    /*支付商品数 */
    private  int payGoodsNumber;

    /**支付人数 */
    private  int payPeopleNumber;
    /*退款金额*/
    private  double refundAmount;
    /*退货量*/
    private  int  refundNumber;
    /**
     * shopInfoId and time are declared after their accessors. Java allows a method to use a field
     * declared later in the class.
     */
    private  int shopInfoId;

    /*时间*/
     private  String time;


}
