package com.zaldenia.uzan.bean;

/**
 * A system message: its title and push time (epoch milliseconds).
 */
public class SystemInfoVo {
    private String msgTitle;
    private long pushDateTime;

    public SystemInfoVo() {
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public long getPushDateTime() {
        return pushDateTime;
    }
}
