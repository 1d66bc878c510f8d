/*
 * Groups a status code string, an ok flag, a message and a CommentListBean payload, each with a
 * getter and setter. The fields are independent of each other. ok defaults to false and resultData
 * to null until set, so readers must check both.
 */
package com.zaldenia.uzan.bean;

public class CommentsResult {

    private String statusCode;
    private CommentListBean resultData;
    private boolean ok;
    private String resultMsg;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public CommentListBean getResultData() {
        return resultData;
    }

    public void setResultData(CommentListBean resultData) {
        this.resultData = resultData;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
