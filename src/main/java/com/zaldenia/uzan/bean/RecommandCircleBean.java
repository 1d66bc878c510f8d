/*
 * Describes one recommended circle and moves it between Android components as a Parcel: name,
 * industry, counts, picture list, the account's relation and role, plus a selection flag.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. isSelected is parcelled like the other fields, so a
 * selection set before parcelling is still set after.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reading and writing must stay in step: the constructor and writeToParcel each handle fourteen
 * fields, and adding one means inserting it at the same place in both.
 */
public class RecommandCircleBean implements Parcelable {

    /**
     * count : 1
     * sfgz : 0
     * picUrl : [""]
     * circleRole : 0
     * totalFollowCounts : 0
     * circleHeadUrl : fd6b474cb9ce44048972efc55a770f74
     * introduceAbstract : 哦到底对付
     * circleUuid : fd6b474cb9ce44048972efc55a770f66
     * isSelected : true
     * id :
     * totalDynamicCounts :
     * circleName : 噩梦圈子
     * circleIndustryType :
     * circleIndustryTypeName : 法人代表八八
     */

    private long id;
    /**
     * Parcelled as a long alongside id; reading either as an int would misalign all later fields.
     */
    private long totalDynamicCounts;
    private int count;
    private String circleName;
    private int circleIndustryType;
    private String circleIndustryTypeName;
    private int sfgz; //账号圈子关系，0:无关系，1:关注，2:落圈，3:关注和落圈
    /**
     * Parcelled with writeStringList; a null list reads back as null, not as an empty list.
     */
    private List<String> picUrl;
    private int circleRole;//圈子角色
    private long totalFollowCounts;
    private String circleHeadUrl;
    private String introduceAbstract;
    private String circleUuid;
    /**
     * Starts false for beans made with the no-arg constructor. The Parcel constructor replaces it
     * with the stored byte, where any non-zero byte means true.
     */
    private boolean isSelected = false; //是否选中

    public RecommandCircleBean() {
    }

    protected RecommandCircleBean(Parcel in) {
        id = in.readLong();
        totalDynamicCounts = in.readLong();
        count = in.readInt();
        circleName = in.readString();
        circleIndustryType = in.readInt();
        circleIndustryTypeName = in.readString();
        sfgz = in.readInt();
        picUrl = in.createStringArrayList();
        circleRole = in.readInt();
        totalFollowCounts = in.readLong();
        circleHeadUrl = in.readString();
        introduceAbstract = in.readString();
        circleUuid = in.readString();
        isSelected = in.readByte() != 0;
    }

    /**
     * Found by the platform through this field name when unparcelling; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<RecommandCircleBean> CREATOR = new Creator<RecommandCircleBean>() {
        @Override
        public RecommandCircleBean createFromParcel(Parcel in) {
            return new RecommandCircleBean(in);
        }

        @Override
        public RecommandCircleBean[] newArray(int size) {
            return new RecommandCircleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(totalDynamicCounts);
        dest.writeInt(count);
        dest.writeString(circleName);
        dest.writeInt(circleIndustryType);
        dest.writeString(circleIndustryTypeName);
        dest.writeInt(sfgz);
        dest.writeStringList(picUrl);
        dest.writeInt(circleRole);
        dest.writeLong(totalFollowCounts);
        dest.writeString(circleHeadUrl);
        dest.writeString(introduceAbstract);
        dest.writeString(circleUuid);
        // Written last as 1 or 0, matching the final readByte in the Parcel constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTotalDynamicCounts() {
        return totalDynamicCounts;
    }

    public void setTotalDynamicCounts(long totalDynamicCounts) {
        this.totalDynamicCounts = totalDynamicCounts;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getCircleIndustryType() {
        return circleIndustryType;
    }

    public void setCircleIndustryType(int circleIndustryType) {
        this.circleIndustryType = circleIndustryType;
    }

    public String getCircleIndustryTypeName() {
        return circleIndustryTypeName;
    }

    public void setCircleIndustryTypeName(String circleIndustryTypeName) {
        this.circleIndustryTypeName = circleIndustryTypeName;
    }

    public int getSfgz() {
        return sfgz;
    }

    public void setSfgz(int sfgz) {
        this.sfgz = sfgz;
    }

    /**
     * Returns the held list itself, so caller changes show in later parcels.
     */
    public List<String> getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }

    public int getCircleRole() {
        return circleRole;
    }

    public void setCircleRole(int circleRole) {
        this.circleRole = circleRole;
    }

    public long getTotalFollowCounts() {
        return totalFollowCounts;
    }

    public void setTotalFollowCounts(long totalFollowCounts) {
        this.totalFollowCounts = totalFollowCounts;
    }

    public String getCircleHeadUrl() {
        return circleHeadUrl;
    }

    public void setCircleHeadUrl(String circleHeadUrl) {
        this.circleHeadUrl = circleHeadUrl;
    }

    public String getIntroduceAbstract() {
        return introduceAbstract;
    }

    public void setIntroduceAbstract(String introduceAbstract) {
        this.introduceAbstract = introduceAbstract;
    }

    public String getCircleUuid() {
        return circleUuid;
    }

    public void setCircleUuid(String circleUuid) {
        this.circleUuid = circleUuid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The accessor pair is isSelected and setSelected, although the field itself is also named
     * isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
