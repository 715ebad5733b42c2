/*
 * Holds one points-mall item: its id, name, picture and price.
 */
package com.solririo.feicui.bean;

/**
 * 积分商城 goods. goodsPrice is in points.
 */
public class IntegralMall {

    /**
     * This id is text, unlike the int ids of the goods classes.
     */
    private String integralGoodsId;
    private String goodsName;
    private String goodsPicture;
    /**
     * An int price allows whole points only.
     */
    private int goodsPrice;

    public String getIntegralGoodsId() {
        return integralGoodsId;
    }

    public void setIntegralGoodsId(String integralGoodsId) {
        this.integralGoodsId = integralGoodsId;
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

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
