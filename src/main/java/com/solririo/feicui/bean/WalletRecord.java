package com.solririo.feicui.bean;

/**
 * 钱包 record. No field is read yet.
 */
public class WalletRecord {

}
