/*
 * Bundles what a circle page shows: a DynamicPagerBean of dynamic entries, the circle's
 * CircleBaseInfo, a top list of CircleInfo and a NoticeInfo list. It parcels them as two nested
 * Parcelables followed by two typed lists, and reads them back in the same order.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CircleCenterInfo implements Parcelable {
    private DynamicPagerBean dynamics;//动态数据
    private CircleBaseInfo circelBaseInfo;//圈子基本信息
    private List<CircleInfo> toplist;//置顶数据
    private List<NoticeInfo> notice;//提示数据

    public CircleCenterInfo() {
        super();
    }

    /**
     * Reads in write order. Each nested object comes back null if it was written null, and each
     * list is rebuilt with its element type's CREATOR, or as null if a null list was written.
     */
    protected CircleCenterInfo(Parcel in) {
        dynamics = in.readParcelable(DynamicPagerBean.class.getClassLoader());
        circelBaseInfo = in.readParcelable(CircleBaseInfo.class.getClassLoader());
        toplist = in.createTypedArrayList(CircleInfo.CREATOR);
        notice = in.createTypedArrayList(NoticeInfo.CREATOR);
    }

    /**
     * Static factory used whenever this object is read back from a Parcel or Bundle.
     */
    public static final Creator<CircleCenterInfo> CREATOR = new Creator<CircleCenterInfo>() {
        @Override
        public CircleCenterInfo createFromParcel(Parcel in) {
            return new CircleCenterInfo(in);
        }

        @Override
        public CircleCenterInfo[] newArray(int size) {
            return new CircleCenterInfo[size];
        }
    };

    public DynamicPagerBean getDynamics() {
        return dynamics;
    }

    public void setDynamics(DynamicPagerBean dynamics) {
        this.dynamics = dynamics;
    }

    public CircleBaseInfo getCircelBaseInfo() {
        return circelBaseInfo;
    }

    public void setCircelBaseInfo(CircleBaseInfo circelBaseInfo) {
        this.circelBaseInfo = circelBaseInfo;
    }

    public List<CircleInfo> getToplist() {
        return toplist;
    }

    public void setToplist(List<CircleInfo> toplist) {
        this.toplist = toplist;
    }

    public List<NoticeInfo> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeInfo> notice) {
        this.notice = notice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The incoming flags are forwarded to the nested writes; the lists are written without
     * per-element class names, matching the CREATOR-based reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(dynamics, flags);
        dest.writeParcelable(circelBaseInfo, flags);
        dest.writeTypedList(toplist);
        dest.writeTypedList(notice);
    }
}
