/*
 * Holds two integer codes from a real-name verification result, a type and a status, set and read
 * through plain accessors with no checks or parsing.
 */
package com.zaldenia.uzan.bean;

/**
 * 功能：实名认证结果实体类
 */
public class RealNameResultBean {

    /**
     * realNameStatus : 2
     * realNameType : 2
     */

    private int realNameType;
    private int realNameStatus;

    public int getRealNameType() {
        return realNameType;
    }

    public void setRealNameType(int realNameType) {
        this.realNameType = realNameType;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }
}
