/*
 * Holds a column id, a column name and a resource id, and implements Parcelable so an instance can
 * be written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must
 * use the same order: int, String, int. Reading in any other order would shift every later value.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc   : 栏目实体类
 */
public class MenuInfo implements Parcelable {

    /**
     * 栏目 ID
     */
    private int columnId;

    /**
     * 栏目名称
     */
    private String columnName;

    /**
     * 资源 ID
     */
    private int resourceId;

    public MenuInfo(){

    }

    /**
     * 构造函数
     * @param columnName 栏目名称
     * @param resourceId 资源 ID
     */
    public MenuInfo(String columnName, int resourceId){
        // columnId is not set here and stays 0 until setColumnId is called.
        this.columnName = columnName;
        this.resourceId = resourceId;
    }

    protected MenuInfo(Parcel in) {
        columnId = in.readInt();
        columnName = in.readString();
        resourceId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(columnId);
        dest.writeString(columnName);
        dest.writeInt(resourceId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<MenuInfo> CREATOR = new Creator<MenuInfo>() {
        @Override
        public MenuInfo createFromParcel(Parcel in) {
            return new MenuInfo(in);
        }

        @Override
        public MenuInfo[] newArray(int size) {
            // Returns an array of the given size whose slots all start as null.
            return new MenuInfo[size];
        }
    };

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

}
