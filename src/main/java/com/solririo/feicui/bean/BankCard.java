/*
 * Holds one saved withdrawal card: its record id, bank name and card number.
 */
package com.solririo.feicui.bean;

/**
 * 银行卡: bank name and card number of a withdrawal card.
 */
public class BankCard {

    private int id;
    private String bankName;
    /**
     * The card number is kept as text, so leading zeros and long digit runs are preserved.
     */
    private String bankCardNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }
}
