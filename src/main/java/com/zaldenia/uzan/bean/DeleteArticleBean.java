package com.zaldenia.uzan.bean;

/**
 * Reply of deleting a post: success and the message to show.
 */
public class DeleteArticleBean {
    private boolean success;
    private String message;

    public DeleteArticleBean() {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
