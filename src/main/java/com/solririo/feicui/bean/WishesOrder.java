/*
 * One treasure-hunt wish: a category name and picture, a whole-number price range and free text.
 */
package com.solririo.feicui.bean;

import java.io.Serializable;

/**
 * 寻宝心愿单. Serializable: handed to WishesTreasureGoodsActivity as "WishesOrder".
 */
public class WishesOrder implements Serializable {

    private String categoryName;
    private String categoryPicture;
    /**
     * minPrice and maxPrice are ints, so only whole amounts fit. Nothing here checks that minPrice
     * is not greater than maxPrice.
     */
    private int minPrice;
    private int maxPrice;
    /**
     * Every field is a String or an int, so the object serializes without any other Serializable
     * types.
     */
    private String content;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryPicture() {
        return categoryPicture;
    }

    public void setCategoryPicture(String categoryPicture) {
        this.categoryPicture = categoryPicture;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
