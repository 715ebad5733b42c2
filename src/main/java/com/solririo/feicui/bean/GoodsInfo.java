package com.solririo.feicui.bean;

/**
 * A goods entry of a shopping package (search result). No field is read yet.
 */
public class GoodsInfo {

}
