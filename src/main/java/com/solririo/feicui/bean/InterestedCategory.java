/*
 * Beans for a three-level category tree: a top category holds first-level groups, and each group
 * holds second-level entries. Only the second-level entries carry an id, a picture and a selection
 * state. They are also the only level that can be serialized, so a single leaf can be passed on by
 * itself, without its parents.
 */
package com.solririo.feicui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 感兴趣的分类: a top category with two levels of sub categories.
 */
public class InterestedCategory {

    private int categoryId;
    private String name;
    /**
     * First-level groups of this top category. This is null until it is set, so callers must check
     * before they iterate.
     */
    private List<CategoryResult1> categoryResList;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryResult1> getCategoryResList() {
        return categoryResList;
    }

    public void setCategoryResList(List<CategoryResult1> categoryResList) {
        this.categoryResList = categoryResList;
    }

    /**
     * 一级分类 with its sub categories.
     */
    public static class CategoryResult1 {

        private String name;
        /**
         * Second-level entries of this group. This is null until it is set, just like the list one
         * level up.
         */
        private List<CategoryResult2> categoryResList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CategoryResult2> getCategoryResList() {
            return categoryResList;
        }

        public void setCategoryResList(List<CategoryResult2> categoryResList) {
            this.categoryResList = categoryResList;
        }

        /**
         * 二级分类. Serializable: passed as the "CategoryResult2" extra. checked is the selection state.
         */
        public static class CategoryResult2 implements Serializable {

            /**
             * The leaf's own category id. Entries are identified by this value, not by their name.
             */
            private int categoryId;
            private String name;
            private String picture;
            /**
             * This is false by default. It is a plain field, so it travels with a serialized copy,
             * and toggling it on that copy does not change this object.
             */
            private boolean checked;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
