package com.solririo.feicui.bean;

/**
 * 签到 result. No field is read yet.
 */
public class UserSignIn {

}
