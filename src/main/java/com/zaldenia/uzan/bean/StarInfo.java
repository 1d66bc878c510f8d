/*
 * Holds a circle's star profile with its follow counters and flag, and moves it across a Parcel
 * field by field in one fixed order. The Parcel constructor and writeToParcel mirror each other
 * exactly, and CREATOR hands the constructor to the framework. The setters let callers edit the
 * profile fields and the follow flag, while the binding, creator, type, level and counter fields
 * are only filled from the parsed reply or the parcel.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A star (celebrity) account of a circle. type 1 means it is bound to a user (bindUserId);
 * sex 0 is female; birthday is epoch milliseconds. Parcelable so it can travel in a Bundle.
 */
public class StarInfo implements Parcelable {
    private String id;
    private String name;
    private String headPortraitUuid;
    private int sex;
    private int age;
    private long birthday;
    private String desc;
    private long circleId;
    private long bindUserId;
    private long createUserId;
    private int type;
    private int userLevel;
    private long fansCounts;
    private long followCounts;
    private boolean follow;

    public StarInfo() {
    }

    /**
     * Reads in the order writeToParcel writes; the boolean travels as one byte.
     */
    protected StarInfo(Parcel in) {
        // A Parcel stores no field names, so this order must match writeToParcel step for step;
        // moving or adding a field on only one side shifts every later value into the wrong field.
        id = in.readString();
        name = in.readString();
        headPortraitUuid = in.readString();
        sex = in.readInt();
        age = in.readInt();
        birthday = in.readLong();
        desc = in.readString();
        circleId = in.readLong();
        bindUserId = in.readLong();
        createUserId = in.readLong();
        type = in.readInt();
        userLevel = in.readInt();
        fansCounts = in.readLong();
        followCounts = in.readLong();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        follow = in.readByte() != 0;
    }

    /**
     * Android looks this field up by the name CREATOR when it rebuilds a StarInfo from a Parcel or
     * Bundle, so it must stay public, static and final.
     */
    public static final Creator<StarInfo> CREATOR = new Creator<StarInfo>() {
        @Override
        public StarInfo createFromParcel(Parcel in) {
            return new StarInfo(in);
        }

        @Override
        public StarInfo[] newArray(int size) {
            // Returns an array of nulls that the framework then fills.
            return new StarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String is written as a null marker and comes back as null from readString.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(headPortraitUuid);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeLong(birthday);
        dest.writeString(desc);
        dest.writeLong(circleId);
        dest.writeLong(bindUserId);
        dest.writeLong(createUserId);
        dest.writeInt(type);
        dest.writeInt(userLevel);
        dest.writeLong(fansCounts);
        dest.writeLong(followCounts);
        dest.writeByte((byte) (follow ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(String headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    /**
     * There is no setter for this field, so it changes only through the reply or the parcel.
     */
    public long getBindUserId() {
        return bindUserId;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public int getType() {
        return type;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public long getFansCounts() {
        return fansCounts;
    }

    public long getFollowCounts() {
        return followCounts;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Flipping follow here leaves fansCounts unchanged; the two are not kept in step.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
