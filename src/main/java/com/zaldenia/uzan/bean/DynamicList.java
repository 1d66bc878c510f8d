package com.zaldenia.uzan.bean;

/**
 * Page of dynamics (recommended feed, followed users' dynamics).
 */
public class DynamicList extends CommonListBean<CircleInfo> {

    public DynamicList() {
    }
}
