package com.zaldenia.uzan.bean;

import java.util.List;

/**
 * Reply of the combined search: matching users, circles and a page of dynamics.
 */
public class SearchBaseBean {
    private List<SearchUserBean> searchUserList;
    private List<SearchCircleBean> searchCircleList;
    private DynamicPageBean dynamicPage;

    public SearchBaseBean() {
    }

    public List<SearchUserBean> getSearchUserList() {
        return searchUserList;
    }

    public List<SearchCircleBean> getSearchCircleList() {
        return searchCircleList;
    }

    public DynamicPageBean getDynamicPage() {
        return dynamicPage;
    }

    /**
     * The dynamics part of the search reply.
     */
    public static class DynamicPageBean extends CommonListBean<CircleInfo> {

        public DynamicPageBean() {
        }
    }
}
