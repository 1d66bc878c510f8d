package com.zaldenia.uzan.bean;

/**
 * A user in search results and in the star-binding list. id is a String here (callers parse it
 * with Long.parseLong). relevance is a client-side flag: the user is picked in the binding list.
 */
public class SearchUserBean {
    private String id;
    private String uuid;
    private String nickName;
    private String title;
    private String headPortraitUuid;
    private long fansCounts;
    private long followCounts;
    private int userlevel;
    private boolean follow;
    private boolean relevance;

    public SearchUserBean() {
    }

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public long getFansCounts() {
        return fansCounts;
    }

    public long getFollowCounts() {
        return followCounts;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isRelevance() {
        return relevance;
    }

    public void setRelevance(boolean relevance) {
        this.relevance = relevance;
    }
}
