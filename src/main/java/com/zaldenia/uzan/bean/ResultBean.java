/*
 * Holds one server reply: a string status code, an ok flag, a message and a CommonListBean payload
 * of LikedisklikeBean items, exposed through plain getters and setters.
 */
package com.zaldenia.uzan.bean;

/**
 * 功能：服务器返回数据体实体类
 */
public class ResultBean {
    private String statusCode;
    private CommonListBean<LikedisklikeBean> resultData;
    private boolean ok;
    private String resultMsg;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Declared with a raw CommonListBean, so callers get no element type from it.
     */
    public CommonListBean getResultData() {
        return resultData;
    }

    public void setResultData(CommonListBean resultData) {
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
