/*
 * Holds the same ten notice fields as Notice, but with a long id, and implements Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that order. Getters and setters only store and return fields, so an
 * instance built with the no-argument constructor has 0 ids and date and null strings until they
 * are set.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeInfo implements Parcelable {

    private long id;
    private String title;// 标题
    private String context; // 内容
    private long pushDate; // 标题发布时间
    private long circleId; // 圈子id
    private long pusherId; // 消息发布者ID
    private String pusherName; //消息发布者名称
    private String topic;
    private String circelName; // 圈子名称
    private String circleHeadImgUrl; // 圈子头像


    public NoticeInfo() {

    }

    /**
     * The read order is long, String, String, long, long, long, then four Strings, matching
     * writeToParcel. A new field must go at the same position in both methods, or every later
     * value is read from the wrong slot.
     */
    protected NoticeInfo(Parcel in) {
        id = in.readLong();
        title = in.readString();
        context = in.readString();
        pushDate = in.readLong();
        circleId = in.readLong();
        pusherId = in.readLong();
        pusherName = in.readString();
        topic = in.readString();
        circelName = in.readString();
        circleHeadImgUrl = in.readString();
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because id is a long here and a String in Notice, the two parcel layouts differ in their
        // first value, and parcels from the two classes are not interchangeable.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(context);
        dest.writeLong(pushDate);
        dest.writeLong(circleId);
        dest.writeLong(pusherId);
        dest.writeString(pusherName);
        dest.writeString(topic);
        dest.writeString(circelName);
        dest.writeString(circleHeadImgUrl);
    }

    public static final Creator<NoticeInfo> CREATOR = new Creator<NoticeInfo>() {
        @Override
        public NoticeInfo createFromParcel(Parcel in) {
            return new NoticeInfo(in);
        }

        @Override
        public NoticeInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new NoticeInfo[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public long getPushDate() {
        return pushDate;
    }

    public void setPushDate(long pushDate) {
        this.pushDate = pushDate;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public long getPusherId() {
        return pusherId;
    }

    public void setPusherId(long pusherId) {
        this.pusherId = pusherId;
    }

    public String getPusherName() {
        return pusherName;
    }

    public void setPusherName(String pusherName) {
        this.pusherName = pusherName;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getCircelName() {
        return circelName;
    }

    public void setCircelName(String circelName) {
        this.circelName = circelName;
    }

    public String getCircleHeadImgUrl() {
        return circleHeadImgUrl;
    }

    public void setCircleHeadImgUrl(String circleHeadImgUrl) {
        this.circleHeadImgUrl = circleHeadImgUrl;
    }


}
