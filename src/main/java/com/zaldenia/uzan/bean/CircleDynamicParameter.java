/*
 * Holds query settings for loading a circle's dynamic entries (page number and size, two sort
 * strings, circle, column and user ids, a start time and a load-type code) and passes them through
 * an Android Parcel. The Parcel constructor and writeToParcel move nine fields in one fixed order:
 * the two paging ints, the two sort strings, circleId, columnType, columnId, userId and loadType.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.sql.Date;

public class CircleDynamicParameter implements Parcelable {
    private int currentPage;// 当前页
    private int pageSize;// 每页显示条数
    private String enSortType;// 排序方式 asc,desc
    private String sortType;
    private long circleId; //圈子ID
    private String columnType; //栏目类型
    private long columnId; //栏目ID
    private long userId; //用户ID (必传)
    private Date starTime; //最早下载时间
    private int loadType;//数据分页加载类型

    /**
     * Public, so code outside CREATOR can build an instance from a Parcel positioned at this
     * object's data; the read order is int, int, two strings, long, string, two longs, int,
     * matching writeToParcel.
     */
    public CircleDynamicParameter(Parcel in) {
        currentPage = in.readInt();
        pageSize = in.readInt();
        enSortType = in.readString();
        sortType = in.readString();
        circleId = in.readLong();
        columnType = in.readString();
        columnId = in.readLong();
        userId = in.readLong();
        loadType = in.readInt();
    }

    /**
     * Leaves numbers at 0, and strings and starTime null, until setters fill them.
     */
    public CircleDynamicParameter() {
    }


    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getEnSortType() {
        return enSortType;
    }

    public void setEnSortType(String enSortType) {
        this.enSortType = enSortType;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Date getStarTime() {
        return starTime;
    }

    public void setStarTime(Date starTime) {
        this.starTime = starTime;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }


    /**
     * Static factory the framework finds by name; newArray returns an array of nulls.
     */
    public static final Creator<CircleDynamicParameter> CREATOR = new Creator<CircleDynamicParameter>() {
        @Override
        public CircleDynamicParameter createFromParcel(Parcel in) {
            return new CircleDynamicParameter(in);
        }

        @Override
        public CircleDynamicParameter[] newArray(int size) {
            return new CircleDynamicParameter[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written in the order the Parcel constructor reads it; adding a field means
        // adding it at the same position on both sides.
        dest.writeInt(currentPage);
        dest.writeInt(pageSize);
        dest.writeString(enSortType);
        dest.writeString(sortType);
        dest.writeLong(circleId);
        dest.writeString(columnType);
        dest.writeLong(columnId);
        dest.writeLong(userId);
        dest.writeInt(loadType);
    }
}
