/*
 * Bundles the data for a circle home screen: hot, recommended and followed circle sections plus
 * banner and carousel lists. Each is a plain field with direct accessors and no checks.
 */
package com.zaldenia.uzan.bean;

import java.util.ArrayList;

public class CircleMainBean {

    //热门圈子
    private ArrayList<CircleSquareBean> circleTopThreeList;
    //推荐圈子
    private ArrayList<RecommandCircleBean> recommendCircleList;
    //关注圈子
    private FollowCircle followCircleList;

    private ArrayList<BannerBean> bannarList;//轮播图
    private ArrayList<Activitys > noticeList;//首页轮播

    public ArrayList<CircleSquareBean> getCircleTopThreeList() {
        return circleTopThreeList;
    }

    public void setCircleTopThreeList(ArrayList<CircleSquareBean> circleTopThreeList) {
        this.circleTopThreeList = circleTopThreeList;
    }

    public ArrayList<RecommandCircleBean> getRecommendCircleList() {
        return recommendCircleList;
    }

    public void setRecommendCircleList(ArrayList<RecommandCircleBean> recommendCircleList) {
        this.recommendCircleList = recommendCircleList;
    }

    /**
     * Despite the list-like name, this holds a single FollowCircle object rather than a
     * collection.
     */
    public FollowCircle getFollowCircleList() {
        return followCircleList;
    }

    public void setFollowCircleList(FollowCircle followCircleList) {
        this.followCircleList = followCircleList;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this bean's contents. It is
     * null until a setter fills it.
     */
    public ArrayList<BannerBean> getBannarList() {
        return bannarList;
    }

    public void setBannarList(ArrayList<BannerBean> bannarList) {
        this.bannarList = bannarList;
    }

    /**
     * Like the other getters, this hands out the stored reference rather than a copy.
     */
    public ArrayList<Activitys> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(ArrayList<Activitys> noticeList) {
        this.noticeList = noticeList;
    }
}
