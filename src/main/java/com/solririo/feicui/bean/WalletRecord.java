package com.solririo.feicui.bean;

/**
 * 钱包 record: the balance MyWalletActivity shows and hands to the withdraw screen.
 */
public class WalletRecord {
    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
