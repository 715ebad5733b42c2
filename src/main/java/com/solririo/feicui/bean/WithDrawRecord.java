/*
 * One withdrawal: the amount as a double, the time as a String, and an int state.
 */
package com.solririo.feicui.bean;

/**
 * 提现记录: amount, time and state flag (1 in progress, 2 paid, 3 refused).
 */
public class WithDrawRecord {

    private double amount;
    private String time;
    /**
     * Values outside the three documented states are stored unchanged. Only code that displays
     * them decides how to handle them.
     */
    private int flag;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
