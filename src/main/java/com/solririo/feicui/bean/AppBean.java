package com.solririo.feicui.bean;

/**
 * One entry of the chat function grid (picture, camera, video): its icon resource and its label.
 */
public class AppBean {

    private int icon;
    private String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
