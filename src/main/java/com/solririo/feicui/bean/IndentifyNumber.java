/*
 * Holds one counter record: a time string, a key id and two cumulative int counts. Each field has
 * a getter and setter with no checks or derived values.
 */
package com.solririo.feicui.bean;

/**
 * 鉴定专区列表中的人数计数
 */

public class IndentifyNumber {
    private String time ;//创建时间
    /**
     * An unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private int identificationTreasureId ;//鉴定人主键ID
    private int cumulativeUserNumber ;//累计咨询人数
    /**
     * The two counts are set separately, and nothing here relates one to the other or stops
     * negative values.
     */
    private int cumulativeNumber ;//累计咨询次数

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIdentificationTreasureId() {
        return identificationTreasureId;
    }

    public void setIdentificationTreasureId(int identificationTreasureId) {
        this.identificationTreasureId = identificationTreasureId;
    }

    public int getCumulativeUserNumber() {
        return cumulativeUserNumber;
    }

    public void setCumulativeUserNumber(int cumulativeUserNumber) {
        this.cumulativeUserNumber = cumulativeUserNumber;
    }

    public int getCumulativeNumber() {
        return cumulativeNumber;
    }

    public void setCumulativeNumber(int cumulativeNumber) {
        this.cumulativeNumber = cumulativeNumber;
    }
}
