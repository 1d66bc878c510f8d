/*
 * Carries a circle's descriptive data (names, images, state and type codes, industry, counts, two
 * menu lists, a relation object and two flags) and moves it through an Android Parcel.
 * writeToParcel and the Parcel constructor must agree field by field, and their shared order
 * differs from the declaration order: isFollow and isAccurate travel last, after the two text
 * fields. The nested relation and the two MenuInfo lists are parceled through their own types, so
 * a change to CircleRelation or MenuInfo parceling also changes this layout.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CircleBaseInfo implements Parcelable {
    private long circleId;// 圈子Id
    private String circleName;// 圈子名称
    private String circleLogoImg;// 圈子标志
    private String circleAutograph;// 圈子签名
    private String backGroundImages;// 背景图
    private CircleRelation relation;// 圈子与用户关系
    private int circleState;// 圈子状态
    private String uuid;// 圈子UUID
    private int circleType;// 圈子类型
    private String industryType;// 行业类型
    private String industryTypeName;// 行业类型名称
    private long totalDynamicCounts;// 动态总条数
    private long totalFollowCounts;// 关注圈子数量
    private List<MenuInfo> menus;// 下菜单栏目数据
    private List<MenuInfo> columns;// 上部菜单栏目数据
    private int shopping;// 购物车数量
    private boolean isFollow;// 发布文章圈子提示
    private String introductionRules;//圈子介绍规则
    private Boolean isAccurate;//圈子精准   true 精准  false 粗旷 null 不限
    private String circleLevelIntroduce ;//等级说明
    public CircleBaseInfo() {
        super();
    }

    /**
     * Mirrors writeToParcel step for step; each read consumes the next value, so one missing or
     * extra read misaligns all that follow.
     */
    protected CircleBaseInfo(Parcel in) {
        circleId = in.readLong();
        circleName = in.readString();
        circleLogoImg = in.readString();
        circleAutograph = in.readString();
        backGroundImages = in.readString();
        // readParcelable needs a class loader able to find CircleRelation; a relation written as
        // null comes back as null.
        relation = in.readParcelable(CircleRelation.class.getClassLoader());
        circleState = in.readInt();
        uuid = in.readString();
        circleType = in.readInt();
        industryType = in.readString();
        industryTypeName = in.readString();
        totalDynamicCounts = in.readLong();
        totalFollowCounts = in.readLong();
        // createTypedArrayList builds each element with MenuInfo.CREATOR and returns null when a
        // null list was written, so menus and columns can be null after unparceling.
        menus = in.createTypedArrayList(MenuInfo.CREATOR);
        columns = in.createTypedArrayList(MenuInfo.CREATOR);
        shopping = in.readInt();
        introductionRules = in.readString();
        circleLevelIntroduce = in.readString();
        // One byte per boolean flag: any nonzero value reads as true.
        isFollow = in.readByte() != 0;
        // Decodes the three-way byte: 0 gives null, 1 gives true, and any other value gives false.
        // For example, a written false arrives as byte 2, and 2 == 1 yields false.
        byte tmpIsAccurate = in.readByte();
        isAccurate = tmpIsAccurate == 0 ? null : tmpIsAccurate == 1;
    }

    /**
     * Static factory the framework locates by name to rebuild instances, including when
     * CircleCenterInfo reads its nested base info.
     */
    public static final Creator<CircleBaseInfo> CREATOR = new Creator<CircleBaseInfo>() {
        @Override
        public CircleBaseInfo createFromParcel(Parcel in) {
            return new CircleBaseInfo(in);
        }

        @Override
        public CircleBaseInfo[] newArray(int size) {
            return new CircleBaseInfo[size];
        }
    };

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleLogoImg() {
        return circleLogoImg;
    }

    public void setCircleLogoImg(String circleLogoImg) {
        this.circleLogoImg = circleLogoImg;
    }

    public String getCircleAutograph() {
        return circleAutograph;
    }

    public void setCircleAutograph(String circleAutograph) {
        this.circleAutograph = circleAutograph;
    }

    public String getBackGroundImages() {
        return backGroundImages;
    }

    public void setBackGroundImages(String backGroundImages) {
        this.backGroundImages = backGroundImages;
    }

    public CircleRelation getRelation() {
        return relation;
    }

    public void setRelation(CircleRelation relation) {
        this.relation = relation;
    }

    public int getCircleState() {
        return circleState;
    }

    public void setCircleState(int circleState) {
        this.circleState = circleState;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getIndustryTypeName() {
        return industryTypeName;
    }

    public void setIndustryTypeName(String industryTypeName) {
        this.industryTypeName = industryTypeName;
    }

    public long getTotalDynamicCounts() {
        return totalDynamicCounts;
    }

    public void setTotalDynamicCounts(long totalDynamicCounts) {
        this.totalDynamicCounts = totalDynamicCounts;
    }

    public long getTotalFollowCounts() {
        return totalFollowCounts;
    }

    public void setTotalFollowCounts(long totalFollowCounts) {
        this.totalFollowCounts = totalFollowCounts;
    }

    public List<MenuInfo> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuInfo> menus) {
        this.menus = menus;
    }

    public List<MenuInfo> getColumns() {
        return columns;
    }

    public void setColumns(List<MenuInfo> columns) {
        this.columns = columns;
    }

    public int getShopping() {
        return shopping;
    }

    public void setShopping(int shopping) {
        this.shopping = shopping;
    }

    public String getIntroductionRules() {
        return introductionRules;
    }

    public void setIntroductionRules(String introductionRules) {
        this.introductionRules = introductionRules;
    }

    public String getCircleLevelIntroduce() {
        return circleLevelIntroduce;
    }

    public void setCircleLevelIntroduce(String circleLevelIntroduce) {
        this.circleLevelIntroduce = circleLevelIntroduce;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    /**
     * May return null, the unrestricted case; assigning the result to a primitive boolean would
     * throw NullPointerException.
     */
    public Boolean getAccurate() {
        return isAccurate;
    }

    public void setAccurate(Boolean accurate) {
        isAccurate = accurate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(circleId);
        dest.writeString(circleName);
        dest.writeString(circleLogoImg);
        dest.writeString(circleAutograph);
        dest.writeString(backGroundImages);
        // Writes the relation's class name followed by its data, or a null marker when relation is
        // null.
        dest.writeParcelable(relation, flags);
        dest.writeInt(circleState);
        dest.writeString(uuid);
        dest.writeInt(circleType);
        dest.writeString(industryType);
        dest.writeString(industryTypeName);
        dest.writeLong(totalDynamicCounts);
        dest.writeLong(totalFollowCounts);
        // writeTypedList stores the list size and then each element without class names, which is
        // why reading needs MenuInfo.CREATOR; a null list is written as size -1.
        dest.writeTypedList(menus);
        dest.writeTypedList(columns);
        dest.writeInt(shopping);
        dest.writeString(introductionRules);
        dest.writeString(circleLevelIntroduce);
        dest.writeByte((byte) (isFollow ? 1 : 0));
        // Encodes the nullable Boolean in one byte (null to 0, true to 1, false to 2), matching
        // the decode in the Parcel constructor.
        dest.writeByte((byte) (isAccurate == null ? 0 : isAccurate ? 1 : 2));
    }
}
