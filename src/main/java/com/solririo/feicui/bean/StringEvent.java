package com.solririo.feicui.bean;

/**
 * Immutable: both values are final and set once in the constructor.
 */
public class StringEvent {

    private final String selectTime;
    private final int flag;

    public StringEvent(int flag, String selectTime) {
        this.flag = flag;
        this.selectTime = selectTime;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public int getFlag() {
        return flag;
    }
}
