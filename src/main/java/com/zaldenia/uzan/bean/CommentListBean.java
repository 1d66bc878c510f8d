package com.zaldenia.uzan.bean;

/**
 * Page of comments on one post, with the post's total comment count.
 */
public class CommentListBean extends CommonListBean<CommentsBean> {
    private int total;

    public CommentListBean() {
    }

    public int getTotal() {
        return total;
    }
}
