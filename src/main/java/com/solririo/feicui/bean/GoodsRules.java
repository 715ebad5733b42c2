/*
 * Holds one purchasable specification of a goods item: its id, name, picture, unit price and stock
 * count, plus a selection flag.
 */
package com.solririo.feicui.bean;

/**
 * 商品规格. checked is only the selection state of the specification popup.
 */
public class GoodsRules {

    private int id;
    private String name;
    private String picture;
    private double price;
    /**
     * The stock count is stored only; nothing here checks a chosen quantity against it.
     */
    private int inventoryQuantity;
    /**
     * The flag starts false.
     */
    private boolean checked;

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getInventoryQuantity() {
        return inventoryQuantity;
    }

    public void setInventoryQuantity(int inventoryQuantity) {
        this.inventoryQuantity = inventoryQuantity;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Setting one entry does not clear the others; callers enforce single selection.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
