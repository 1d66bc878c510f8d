package com.zaldenia.uzan.bean;

/**
 * Page of the edit list (getEditList): the same shape as CommonListBean.
 */
public class PageInfo<T> extends CommonListBean<T> {

    public PageInfo() {
    }
}
