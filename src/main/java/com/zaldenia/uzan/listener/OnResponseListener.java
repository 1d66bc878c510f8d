/*
 * Callback with success, failure-with-message and cancel outcomes of a request.
 */
package com.zaldenia.uzan.listener;

/**
 * 网络请求回调接口
 */
public interface OnResponseListener {
    void onSuccess();

    void onFail(String msg);

    void onCancel();
}
