/*
 * Holds one followed circle's id, paging values, circle uuid and name, and the circle head's uuid
 * and URL, and flattens them into an Android Parcel so the object can be passed between
 * components. writeToParcel writes the seven fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AttentionCircle implements Parcelable {
    private long id;//编号
    private int pageNum;// 页码
    private int pageSize;// 页面大小
    private String circleUuid;// 圈子uuid
    private String circleName;//圈子名称
    private String circleHeadUuid;//圈头 uuid
    private String circleHeadUrl;


    public AttentionCircle() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one long, two ints, then
     * four strings. Reordering either side without the other shifts every later value.
     */
    protected AttentionCircle(Parcel in) {
        id = in.readLong();
        pageNum = in.readInt();
        pageSize = in.readInt();
        circleUuid = in.readString();
        circleName = in.readString();
        circleHeadUuid = in.readString();
        circleHeadUrl = in.readString();
    }

    /**
     * The framework looks up this static field by name to rebuild instances; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<AttentionCircle> CREATOR = new Creator<AttentionCircle>() {
        @Override
        public AttentionCircle createFromParcel(Parcel in) {
            return new AttentionCircle(in);
        }

        @Override
        public AttentionCircle[] newArray(int size) {
            return new AttentionCircle[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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

    public String getCircleHeadUuid() {
        return circleHeadUuid;
    }

    public void setCircleHeadUuid(String circleHeadUuid) {
        this.circleHeadUuid = circleHeadUuid;
    }

    public String getCircleHeadUrl() {
        return circleHeadUrl;
    }

    public void setCircleHeadUrl(String circleHeadUrl) {
        this.circleHeadUrl = circleHeadUrl;
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor; a new field must be added at
        // the same position on both sides.
        dest.writeLong(id);
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeString(circleUuid);
        dest.writeString(circleName);
        dest.writeString(circleHeadUuid);
        dest.writeString(circleHeadUrl);
    }
}
