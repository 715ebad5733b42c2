/*
 * Holds one set of shop statistics as a plain mutable bean, with counts and ids as ints, money as
 * doubles and the time as a string. Its fourteen fields have the same names and types as those in
 * ToDayData. Values can therefore be moved between the two by pairing the getters and setters that
 * share a name.
 */
package com.solririo.feicui.bean;

public class StatisticData {
    /**
     * 添加购物车的商品数
     */
    private int addShopCarGoodsNumber;

    /**
     * 添加购物车的人数
     */
     private  int addShopCarPeopleNumber;
    /**
     * 浏览量
     */
     private int browseQuantity;
    /**
     * 店铺商品被收藏人数
     */
     private  int goodsFavoritePeopleNumber;


     /**
      * id and shopInfoId are plain ints that default to 0, so a zero cannot be told apart from a
      * value that was never set.
      */
     private  int id;
    /**
     * 收入
     */

    private double income;

    /**
     * 下单量
     */
     private  int orderQuantity;
    /**
     * 支付商品数
     */
     private  int payGoodsNumber;
    /**
     * 支付人数
     */
     private int payPeopleNumber;
    /**
     * 退款金额
     */
     private  double refundAmount;
    /**
     * 退货量
     */
     private int refundNumber;

     private  int shopInfoId;

     /**
      * Unparsed text with no format imposed; readers must parse it themselves.
      */
     private  String time;
    /***
     * 访客量
     */
     private int visitorNumber;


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

    /**
     * Income and refundAmount are separate doubles. No method here subtracts refunds from income,
     * so any net figure must be computed by the caller.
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
}
