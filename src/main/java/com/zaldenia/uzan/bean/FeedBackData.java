package com.zaldenia.uzan.bean;

/**
 * Reply of feedback submission and mobile change: the same reply shape as CheckCodeBean, plus
 * statusCode ("200" on success).
 */
public class FeedBackData extends CheckCodeBean {
    private String statusCode;

    public FeedBackData() {
    }

    public String getStatusCode() {
        return statusCode;
    }
}
