/*
 * Holds one notice: a String id, a title, content text, a long push date, circle and pusher ids,
 * the pusher name, a topic, a circle name and a circle head image url. It implements Parcelable so
 * an instance can cross Android components. writeToParcel writes the ten fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Notice implements Parcelable {

    private String id;
    private String title;// 标题
    private String context; // 内容
    private long pushDate; // 标题发布时间
    private long circleId; // 圈子id
    private long pusherId; // 消息发布者ID
    private String pusherName; //消息发布者名称
    private String topic;
    private String circelName; // 圈子名称
    private String circleHeadImgUrl; // 圈子头像


    public Notice() {

    }

    /**
     * Reads must mirror writeToParcel exactly: String, String, String, long, long, long, then four
     * Strings. Swapping two reads of different types, say title and pushDate, would misread every
     * value after them.
     */
    protected Notice(Parcel in) {
        id = in.readString();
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
        // Returns 0 since only strings and longs are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written as a String here, while NoticeInfo writes its id as a long, so a parcel
        // from one class cannot be read by the other's CREATOR.
        dest.writeString(id);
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

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Notice[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
