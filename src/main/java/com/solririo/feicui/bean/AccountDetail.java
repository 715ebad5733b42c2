package com.solririo.feicui.bean;

/**
 * One row of the account detail list (Account/Order detail). No field is read yet.
 */
public class AccountDetail {

}
