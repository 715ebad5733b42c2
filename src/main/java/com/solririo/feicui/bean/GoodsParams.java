package com.solririo.feicui.bean;

/**
 * 商品参数: one name/value row of the goods parameter table.
 */
public class GoodsParams {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
