package com.zaldenia.uzan.bean;

/**
 * Reply of the verification-code check: ok when the code matches, resultMsg the server's text.
 */
public class CheckCodeBean {
    private boolean ok;
    private String resultMsg;

    public CheckCodeBean() {
    }

    public boolean isOk() {
        return ok;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
