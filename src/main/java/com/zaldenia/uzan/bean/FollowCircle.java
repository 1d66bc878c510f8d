package com.zaldenia.uzan.bean;

/**
 * Page of circles (followed, by type, recommended), with the total count across all pages.
 */
public class FollowCircle extends CommonListBean<RecommandCircleBean> {
    private int total;

    public FollowCircle() {
    }

    public int getTotal() {
        return total;
    }
}
