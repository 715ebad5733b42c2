package com.solririo.feicui.bean;

/**
 * 商品分类: one category shown by CategoryAdapter.
 */
public class CategoryBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
