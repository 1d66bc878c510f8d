/*
 * Holds one followed user's profile and counters and lets it pass between Android components as a
 * Parcelable. writeToParcel and the protected parcel constructor handle all nine fields in one
 * fixed order, and CREATOR links that constructor to the framework. The public no-argument
 * constructor leaves longs at 0 and strings null for filling through setters.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的关注实体类：原生
 */

public class FollowUserBean implements Parcelable {
    private long id;
    private long userId;
    private String nickName;
    private String headPortraitUuid;
    private long userLevel;
    private long followCounts;
    private long sfgz;
    private String uuid;

    private long fansCounts; //粉丝数量

    /**
     * Needed because declaring the parcel constructor removes Java's implicit default constructor;
     * without this, code creating an empty instance would not compile.
     */
    public FollowUserBean() {
    }

    public long getFansCounts() {
        return fansCounts;
    }

    public void setFansCounts(long fansCounts) {
        this.fansCounts = fansCounts;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, userId, nickName, headPortraitUuid,
     * userLevel, followCounts, sfgz, uuid, fansCounts. A field added to one side must go to the other at the
     * same position, or every later read is shifted.
     */
    protected FollowUserBean(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        nickName = in.readString();
        headPortraitUuid = in.readString();
        userLevel = in.readLong();
        followCounts = in.readLong();
        sfgz = in.readLong();
        uuid = in.readString();
        fansCounts = in.readLong();
    }

    /**
     * Must stay a public static field named CREATOR, because the framework looks it up by that
     * name; newArray creates typed arrays when a parcel holds an array of these.
     */
    public static final Creator<FollowUserBean> CREATOR = new Creator<FollowUserBean>() {
        @Override
        public FollowUserBean createFromParcel(Parcel in) {
            return new FollowUserBean(in);
        }

        @Override
        public FollowUserBean[] newArray(int size) {
            return new FollowUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells the framework no file descriptors are inside.
        return 0;
    }

    /**
     * writeString accepts null and readString returns it as null, so a missing nickName,
     * headPortraitUuid or uuid survives the round trip; longs round-trip exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeString(nickName);
        dest.writeString(headPortraitUuid);
        dest.writeLong(userLevel);
        dest.writeLong(followCounts);
        dest.writeLong(sfgz);
        dest.writeString(uuid);
        dest.writeLong(fansCounts);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(String headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public long getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(long userLevel) {
        this.userLevel = userLevel;
    }

    public long getFollowCounts() {
        return followCounts;
    }

    public void setFollowCounts(long followCounts) {
        this.followCounts = followCounts;
    }

    public long getSfgz() {
        return sfgz;
    }

    public void setSfgz(long sfgz) {
        this.sfgz = sfgz;
    }
}
