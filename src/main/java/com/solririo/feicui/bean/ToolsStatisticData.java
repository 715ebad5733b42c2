/*
 * Holds statistics for a single goods item as a plain mutable bean, identified by goodsInfoId and
 * described by its name and one picture path. It shares several counters with StatisticData. Two
 * names are spelled differently from their counterparts there, addShopCardGoodNumber and
 * refundNunmber, along with their accessors. Code copying values between the two classes must
 * therefore pair these fields by hand.
 */
package com.solririo.feicui.bean;

public class ToolsStatisticData {
    /**
     * 添加购物车的商品数
     */
    private int addShopCardGoodNumber;
    /*添加购物车的人数 */
    private  int addShopCarPeopleNumber;
    /*浏览量 */
    private int browseQuantity;
    /*店铺商品被收藏人数 */
    private  int goodsFavoritePeopleNumber;
    /**
     * goodsInfoId defaults to 0 until its setter runs, so 0 cannot be told apart from an unset id.
     */
    private  int goodsInfoId;
    /**
     * Income and refundAmount are doubles, while all counts are ints.
     */
    private double income;
    /*商品名称 */
    private String name;
    /*商品图片 */
    private String picture;
    /*支付商品数 */
    private int payGoodsNumber;
    /*支付人数 */
    private  int payPeopleNumber;
    /*退款金额 */
    private double refundAmount;
    /*退货量 */
    private  int refundNunmber;
    /*访客数 */
    private  int visitorNumber;

    public int getAddShopCardGoodNumber() {
        return addShopCardGoodNumber;
    }

    public void setAddShopCardGoodNumber(int addShopCardGoodNumber) {
        this.addShopCardGoodNumber = addShopCardGoodNumber;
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

    public int getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(int goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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

    /**
     * The getter and setter names follow the field spelling exactly, so any code or mapping that
     * looks this value up by name must use that same spelling.
     */
    public int getRefundNunmber() {
        return refundNunmber;
    }

    public void setRefundNunmber(int refundNunmber) {
        this.refundNunmber = refundNunmber;
    }

    public int getVisitorNumber() {
        return visitorNumber;
    }

    public void setVisitorNumber(int visitorNumber) {
        this.visitorNumber = visitorNumber;
    }

}
