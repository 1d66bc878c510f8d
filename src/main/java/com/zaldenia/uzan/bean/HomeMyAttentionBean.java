/*
 * Wraps followed circles in three levels: the outer bean holds one FollowCircleListBean, which
 * holds a list of CricleListBean, each describing one circle with its id, uuid, name, head image
 * URL, total dynamic count, and lists of CircleInfo and Notice items. Nothing here builds, copies
 * or checks these objects: getters return the stored references, and any level can be null until
 * set.
 */
package com.zaldenia.uzan.bean;

import java.util.List;

/**
 * 我的关注圈子
 */
public class HomeMyAttentionBean {
    private FollowCircleListBean followCircleList;

    public FollowCircleListBean getFollowCircleList() {
        return followCircleList;
    }

    public void setFollowCircleList(FollowCircleListBean followCircleList) {
        this.followCircleList = followCircleList;
    }

    /**
     * Static, so instances can be created without an enclosing HomeMyAttentionBean.
     */
    public static class FollowCircleListBean {
        private List<CricleListBean> cricleList;

        public List<CricleListBean> getCricleList() {
            return cricleList;
        }

        public void setCricleList(List<CricleListBean> cricleList) {
            this.cricleList = cricleList;
        }

        public static class CricleListBean {
            private int id;
            private String circleUuid;
            private String circleName;
            private String circleHeadUrl;
            /**
             * Kept separately from dynamicList; nothing here ties it to that list's size, so a
             * total of 30 can sit beside a list of 3 items.
             */
            private int totalDynamicCounts;
            /**
             * Holds CircleInfo and Notice objects as given; setters store the caller's list
             * reference, so later changes to that list show up here.
             */
            private List<CircleInfo> dynamicList;
            private List<Notice> noticeList;
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCircleUuid() {
                return circleUuid;
            }

            public void setCircleUuid(String circleUuid) {
                this.circleUuid = circleUuid;
            }

            public String getCircleName() {
                return circleName;
            }

            public void setCircleName(String circleName) {
                this.circleName = circleName;
            }

            public String getCircleHeadUrl() {
                return circleHeadUrl;
            }

            public void setCircleHeadUrl(String circleHeadUrl) {
                this.circleHeadUrl = circleHeadUrl;
            }

            public int getTotalDynamicCounts() {
                return totalDynamicCounts;
            }

            public void setTotalDynamicCounts(int totalDynamicCounts) {
                this.totalDynamicCounts = totalDynamicCounts;
            }

            public List<CircleInfo> getDynamicList() {
                return dynamicList;
            }

            public void setDynamicList(List<CircleInfo> dynamicList) {
                this.dynamicList = dynamicList;
            }

            public List<Notice> getNoticeList() {
                return noticeList;
            }

            public void setNoticeList(List<Notice> noticeList) {
                this.noticeList = noticeList;
            }

        }
    }
}
