/*
 * Holds one return or refund record as a plain mutable bean whose field names match the sample
 * JSON in the comment below. Each value is reached only through its getter and setter, and the
 * class adds no checks, defaults or conversions. Three int ids sit side by side: id for the return
 * order, orderGoodsInfoId for the item line in the order, and goodsInfoId for the goods. The class
 * never relates these three ids to each other.
 */
package com.solririo.feicui.bean;

import java.util.List;

public class RefundOrder {

    /**
     * "afterSaleType": 1,
     //售后类型
     "goodsInfoId": 1,
     //商品信息id
     "goodsInfoName": "string",
     //商品名称
     "goodsSpecificationsInfoName": "string",
     //商品规格名称
     "goodsSpecificationsInfoPicture": "string",
     //商品规格图片路径
     "id": 1,
     //退货订单id
     "imUserName": "string",
     //在线客服用户名
     "isRefund": 1,
     //是否退款 0 不需要退款 1 需要退款
     "nickName": "string",
     //购买者昵称
     "noteInfo": "string",
     //描述
     "number": 1,
     //购买数量
     "orderGoodsInfoId": 1,
     //订单中的某个商品记录id
     "orderNumber": "string",
     //订单号
     "payPrice": 1,
     //支付金额
     "pictures": [
     "string"
     ],
     "price": 1,
     //商品价格
     "returnOrderNumber": "string",
     //退货订单号
     "time": "string"
     */

   private int afterSaleType;
    private int goodsInfoId;
    private String  goodsInfoName;
    private String  goodsSpecificationsInfoName;
    /**
     * A single picture path for the chosen specification, unlike pictures, which holds a list.
     */
    private String  goodsSpecificationsInfoPicture;
    private int     id;
    private  String imUserName;
    /**
     * 是否退款 0 不需要退款 1 需要退款
     */
    private int     isRefund;


    private  String nickName;
    /**
     * 描述
     */
    private  String noteInfo;
    /**
     * 购买数量
     */
    private  int   number;
    /**
     * 订单中的某个商品记录id
     */
    private  int   orderGoodsInfoId;
    /**
     * orderNumber and returnOrderNumber are separate strings; the class does not derive one from
     * the other.
     */
    private  String  orderNumber;
    /**
     支付金额
     */
    private double    payPrice;


    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    /**
     图片
     */
    private  List<String> pictures;

    /**
     商品价格
     */
    private double       price;

    /**
     退货订单号
     */
    private  String  returnOrderNumber;

    /**
     * Free-form text that the class never parses, so any format check belongs to the caller.
     */
    private String time;


    public int getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(int afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    public int getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(int goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    public String getGoodsSpecificationsInfoName() {
        return goodsSpecificationsInfoName;
    }

    public void setGoodsSpecificationsInfoName(String goodsSpecificationsInfoName) {
        this.goodsSpecificationsInfoName = goodsSpecificationsInfoName;
    }

    public String getGoodsSpecificationsInfoPicture() {
        return goodsSpecificationsInfoPicture;
    }

    public void setGoodsSpecificationsInfoPicture(String goodsSpecificationsInfoPicture) {
        this.goodsSpecificationsInfoPicture = goodsSpecificationsInfoPicture;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw int. The field comment names 0 and 1, but the setter accepts any int and
     * stores it unchanged.
     */
    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getOrderGoodsInfoId() {
        return orderGoodsInfoId;
    }

    public void setOrderGoodsInfoId(int orderGoodsInfoId) {
        this.orderGoodsInfoId = orderGoodsInfoId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Amounts are doubles although the sample shows integers, so fractional values such as 9.9 are
     * kept. Summing many of them can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this record.
     */
    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getReturnOrderNumber() {
        return returnOrderNumber;
    }

    public void setReturnOrderNumber(String returnOrderNumber) {
        this.returnOrderNumber = returnOrderNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


}
