package com.zaldenia.uzan.bean;

/**
 * Page of users from the follow and fans lists.
 */
public class FollowUserInfo extends CommonListBean<FollowUserBean> {

    public FollowUserInfo() {
    }
}
