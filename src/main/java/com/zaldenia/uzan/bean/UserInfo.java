/*
 * Holds a user's profile summary: uuid, level, head portrait uuid, id, autograph, follow and fan
 * counts, title, whether the user is already followed, and an int flag. Each of these sits behind
 * a plain getter and setter with no checks.
 */
package com.zaldenia.uzan.bean;

public class UserInfo {

    private String uuid;
    /**
     * Spelled userlevel with a lowercase l, so its accessors are getUserlevel and setUserlevel.
     */
    private int userlevel;
    private String headPortraitUuid;
    private long id;
    private String autograph;
    private int followCounts;
    private int fansCounts;
    private String title;
    //是否已经关注
    private boolean follow;
    /**
     * Held as an int rather than a boolean, so callers compare it with specific values, and a
     * value that was never set reads 0.
     */
    private int isJingZhun;


    /**
     * Boolean getter in is-prefix form; it returns false until setFollow(true) is called.
     */
    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }


    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(String headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFollowCounts() {
        return followCounts;
    }

    public void setFollowCounts(int followCounts) {
        this.followCounts = followCounts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public int getFansCounts() {
        return fansCounts;
    }

    public void setFansCounts(int fansCounts) {
        this.fansCounts = fansCounts;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public int getIsJingZhun() {
        return isJingZhun;
    }

    public void setIsJingZhun(int isJingZhun) {
        this.isJingZhun = isJingZhun;
    }
}
