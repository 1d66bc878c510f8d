/*
 * Holds one circle from a search result, with ids, names, counts, several texts and two boolean
 * flags, read and written through plain getters and setters that perform no checks. Unlike
 * RecommandCircleBean, this class has no parcel methods, so it cannot be placed in a Bundle as a
 * Parcelable.
 */
package com.zaldenia.uzan.bean;

/**
 * 功能：搜索结果落圈实体类
 */
public class SearchCircleBean {

    /**
     * circleId : 0
     * circleName : string
     * circleLogoImg : string
     * circleAutograph : string
     * uuid : string
     * circleType : 0
     * industryType : string
     * industryTypeName : string
     * totalDynamicCounts : 0
     * totalFollowCounts : 0
     * introductionRules : string
     * circleLevelIntroduce : string
     * isFollow:false
     * isAccurate:true
     */

    private long circleId;
    private String circleName;
    private String circleLogoImg;
    private String circleAutograph;
    /**
     * A String kept separately from the numeric circleId; nothing here keeps the two consistent.
     */
    private String uuid;
    /**
     * circleType is an int while industryType is a String here, unlike RecommandCircleBean where
     * circleIndustryType is an int, so converting between the two needs care.
     */
    private int circleType;
    private String industryType;
    private String industryTypeName;
    /**
     * Counts are held as longs, matching RecommandCircleBean's totalDynamicCounts and
     * totalFollowCounts.
     */
    private long totalDynamicCounts;
    private long totalFollowCounts;
    private String introductionRules;//圈子公告
    private String circleLevelIntroduce;
    /**
     * The boolean fields are named follow and accurate and are read through isFollow and
     * isAccurate; both default to false when never set.
     */
    private boolean follow;
    private boolean accurate;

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

    /**
     * Returns false unless setFollow(true) was called, since the field is a primitive.
     */
    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isAccurate() {
        return accurate;
    }

    /**
     * Plain store; nothing links accurate to follow or to any other field.
     */
    public void setAccurate(boolean accurate) {
        this.accurate = accurate;
    }
}
