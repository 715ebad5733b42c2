/*
 * Carries one product's details as plain fields, each with a getter and setter and no logic
 * between them. It implements Serializable, so Java serialization can write it out, but only if
 * every value it holds at that moment is itself serializable, picture lists included. Prices are
 * doubles, several flag-like values are ints, and both lists are stored and returned by reference
 * rather than copied.
 */
package com.solririo.feicui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */

public class GoodsDetail implements Serializable {

    /**
     * Kept as a plain String; nothing here parses or checks its format.
     */
    private String time;
    private String video;
    /**
     * isMainGoods is an int, not a boolean, so any int value can be stored, and an unset field
     * reads as 0.
     */
    private int isMainGoods;
    private int goodsInfoId;
    /**
     * isFavorite is also an int, with the same rules: any value is accepted, and unset means 0.
     */
    private int isFavorite;
    private int shopInfoId;
    private String shopName;
    private String shopType;
    private int brandInfoId;
    private int activityInfoId;
    private int activityCategoryInfoId;
    private String videoPicture;
    /**
     * specificationId is a String, unlike the int ids around it, so it can also be null or empty.
     */
    private String specificationId;
    /**
     * id and goodsInfoId are separate ints, and nothing here keeps them equal or related.
     */
    private int id;
    private int categoryInfoId;
    private int goodsCategoryInfoId;
    private String introduce;
    private String baseParam;
    private String picture;
    private String param;
    private String sortNumber;
    /**
     * All six price fields are doubles, so they carry binary floating-point rounding. An unset
     * price reads as 0.0, which looks the same as a stored zero.
     */
    private double minPrice;
    private double maxPrice;
    private double vipMinPrice;
    private double vipMaxPrice;
    private double activityMinPrice;
    private double activityMaxPrice;
    private int salesVolume;
    private int inventoryQuantity;
    /**
     * isOffShelves and isSellingEmpty are ints like the other flags, defaulting to 0, with no
     * range check on what is set.
     */
    private int isOffShelves;
    private int isSellingEmpty;
    private int commentNumber;
    private int goodCommentNumber;
    private String imUserName;
    private String label;
    private String goodsActivityLabel;
    /**
     * maxPrice1 is a String kept beside the double maxPrice; setting one never updates the other,
     * so they can disagree.
     */
    private String maxPrice1;
    private String name;
    /**
     * Declared as List, so whether this field can be serialized depends on the actual list object
     * assigned to it.
     */
    private List<String> pictures;//展示照片
    /**
     * Declared as the concrete ArrayList, which is Serializable, so callers must pass an ArrayList
     * rather than any List.
     */
    private ArrayList<String> detailsPictures;//详情照片

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getIsMainGoods() {
        return isMainGoods;
    }

    public void setIsMainGoods(int isMainGoods) {
        this.isMainGoods = isMainGoods;
    }

    public int getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(int goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getShopInfoId() {
        return shopInfoId;
    }

    public void setShopInfoId(int shopInfoId) {
        this.shopInfoId = shopInfoId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public int getBrandInfoId() {
        return brandInfoId;
    }

    public void setBrandInfoId(int brandInfoId) {
        this.brandInfoId = brandInfoId;
    }

    public int getActivityInfoId() {
        return activityInfoId;
    }

    public void setActivityInfoId(int activityInfoId) {
        this.activityInfoId = activityInfoId;
    }

    public int getActivityCategoryInfoId() {
        return activityCategoryInfoId;
    }

    public void setActivityCategoryInfoId(int activityCategoryInfoId) {
        this.activityCategoryInfoId = activityCategoryInfoId;
    }

    public String getVideoPicture() {
        return videoPicture;
    }

    public void setVideoPicture(String videoPicture) {
        this.videoPicture = videoPicture;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryInfoId() {
        return categoryInfoId;
    }

    public void setCategoryInfoId(int categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public int getGoodsCategoryInfoId() {
        return goodsCategoryInfoId;
    }

    public void setGoodsCategoryInfoId(int goodsCategoryInfoId) {
        this.goodsCategoryInfoId = goodsCategoryInfoId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; it is
     * null until set.
     */
    public List<String> getPictures() {
        return pictures;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list change this object
     * too.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    /**
     * Returns the same ArrayList reference that was set, or null if none was.
     */
    public ArrayList<String> getDetailsPictures() {
        return detailsPictures;
    }

    public void setDetailsPictures(ArrayList<String> detailsPictures) {
        this.detailsPictures = detailsPictures;
    }

    public String getBaseParam() {
        return baseParam;
    }

    public void setBaseParam(String baseParam) {
        this.baseParam = baseParam;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public double getMinPrice() {
        return minPrice;
    }

    /**
     * No check ties minPrice to maxPrice; either can be set to any double, including one that puts
     * the minimum above the maximum.
     */
    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getVipMinPrice() {
        return vipMinPrice;
    }

    /**
     * The VIP price pair is likewise unchecked against each other and against the normal prices.
     */
    public void setVipMinPrice(double vipMinPrice) {
        this.vipMinPrice = vipMinPrice;
    }

    public double getVipMaxPrice() {
        return vipMaxPrice;
    }

    public void setVipMaxPrice(double vipMaxPrice) {
        this.vipMaxPrice = vipMaxPrice;
    }

    public double getActivityMinPrice() {
        return activityMinPrice;
    }

    /**
     * The activity price pair has no link to activityInfoId; a price can be set while the id stays
     * 0.
     */
    public void setActivityMinPrice(double activityMinPrice) {
        this.activityMinPrice = activityMinPrice;
    }

    public double getActivityMaxPrice() {
        return activityMaxPrice;
    }

    public void setActivityMaxPrice(double activityMaxPrice) {
        this.activityMaxPrice = activityMaxPrice;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getInventoryQuantity() {
        return inventoryQuantity;
    }

    /**
     * inventoryQuantity and salesVolume accept any int, including negative values.
     */
    public void setInventoryQuantity(int inventoryQuantity) {
        this.inventoryQuantity = inventoryQuantity;
    }

    public int getIsOffShelves() {
        return isOffShelves;
    }

    public void setIsOffShelves(int isOffShelves) {
        this.isOffShelves = isOffShelves;
    }

    public int getIsSellingEmpty() {
        return isSellingEmpty;
    }

    public void setIsSellingEmpty(int isSellingEmpty) {
        this.isSellingEmpty = isSellingEmpty;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    /**
     * commentNumber and goodCommentNumber are stored independently, so nothing stops the second
     * from exceeding the first.
     */
    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getGoodCommentNumber() {
        return goodCommentNumber;
    }

    public void setGoodCommentNumber(int goodCommentNumber) {
        this.goodCommentNumber = goodCommentNumber;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGoodsActivityLabel() {
        return goodsActivityLabel;
    }

    public void setGoodsActivityLabel(String goodsActivityLabel) {
        this.goodsActivityLabel = goodsActivityLabel;
    }

    public String getMaxPrice1() {
        return maxPrice1;
    }

    public void setMaxPrice1(String maxPrice1) {
        this.maxPrice1 = maxPrice1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
