/*
 * Holds one string, treasureAticle, with a plain getter and setter and no other logic.
 */
package com.solririo.feicui.bean;

/**
 * 鉴定方式
 */

public class AuthenticateMethod {
    private String treasureAticle;

    public String getTreasureAticle() {
        return treasureAticle;
    }

    public void setTreasureAticle(String treasureAticle) {
        this.treasureAticle = treasureAticle;
    }
}
