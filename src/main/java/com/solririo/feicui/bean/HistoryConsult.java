package com.solririo.feicui.bean;

/**
 * 历史咨询 record. No field is read yet.
 */
public class HistoryConsult {

}
