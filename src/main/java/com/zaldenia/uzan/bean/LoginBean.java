/*
 * Holds one account's profile as private fields with getters and setters: identity and contact
 * strings, third-party open ids, state flags, counters, balances, education and work strings, and
 * two weight strings. It implements Serializable and every field is a primitive or a String, so
 * default Java serialization writes and restores the whole object with no custom hooks. No
 * accessor validates, converts or derives a value, so each getter returns exactly what the
 * matching setter stored. Unset fields read as 0, 0.0 or null.
 */
package com.zaldenia.uzan.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    /**
     * 用户Id
     */
    private long id;

    /**
     * Read by both getRealNameAuth and isRealNameAuth, which return the same int. setRealNameAuth,
     * declared near the end of the class, is its only writer, so the two getters always agree.
     */
    private int realNameAuth;

    /**
     * An int flag with no range check: the value read back is whatever setIsUpdateName last
     * stored, or 0 if it was never set.
     */
    private int isUpdateName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRealNameAuth() {
        return realNameAuth;
    }

    public int getIsUpdateName() {
        return isUpdateName;
    }

    public void setIsUpdateName(int isUpdateName) {
        this.isUpdateName = isUpdateName;
    }

    /**
     * These fields are declared after the first accessors. Field order in the source does not
     * affect access, and default serialization matches fields by name when reading.
     */
    private String userName;
    private String uuid;
    private String mobile;
    private String nickName;
    private String realName;

    /**
     * Stored and returned as given, with no formatting or checks. It is not transient, so it is
     * included whenever the object is serialized.
     */
    private String authorization;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    private String sex;
    private String birthday;
    private String wechatOpenId;
    private String microBlogOpenId;
    private String qqOpenId;
    /**
     * isDelete and accountState are plain ints. No set of allowed values is enforced, so an
     * unexpected number passes through unchanged.
     */
    private int isDelete;
    private int accountState;
    /**
     * addDate and updateDate, like birthday and lastOperationDate, are Strings. This class never
     * parses them and keeps whatever format the caller supplies.
     */
    private String addDate;
    private String updateDate;
    private String autograph;
    private String headPortraitUuid;
    private int accountType;
    /**
     * userLevel, empiricValue, scoring and frozenScoring are ints, so each holds values up to
     * 2,147,483,647. The count fields below use long instead.
     */
    private int userLevel;
    private int empiricValue;
    private int scoring;
    private int frozenScoring;
    /**
     * totalProfit is a float, which keeps about seven significant digits, while accountBalance is
     * a double, which keeps about fifteen, so the two carry different precision.
     */
    private float totalProfit;
    private double accountBalance;
    /**
     * fansCounts, followCounts and publishCounts are longs that no method here updates: they
     * change only through their own setters.
     */
    private long fansCounts;
    private long followCounts;
    private long publishCounts;
    private String education;
    private String schoolName;
    private String companyName;
    private String homeBackground;

    /**
     * A long, unlike the int level and score fields, and no bound is checked.
     */
    private long energyValue;

    /**
     * Stored as an int; like the other state ints, no allowed range is checked.
     */
    private int accountIdentity;

    /**
     * 体重
     */
    private String weight;
    /**
     * 体重增长
     */
    private String weightIncrement;


    private String lastOperationDate;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public String getMicroBlogOpenId() {
        return microBlogOpenId;
    }

    public void setMicroBlogOpenId(String microBlogOpenId) {
        this.microBlogOpenId = microBlogOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getAccountState() {
        return accountState;
    }

    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(String headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getEmpiricValue() {
        return empiricValue;
    }

    public void setEmpiricValue(int empiricValue) {
        this.empiricValue = empiricValue;
    }

    public int getScoring() {
        return scoring;
    }

    public void setScoring(int scoring) {
        this.scoring = scoring;
    }

    public int getFrozenScoring() {
        return frozenScoring;
    }

    public void setFrozenScoring(int frozenScoring) {
        this.frozenScoring = frozenScoring;
    }

    public float getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(float totalProfit) {
        this.totalProfit = totalProfit;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public long getFansCounts() {
        return fansCounts;
    }

    public void setFansCounts(long fansCounts) {
        this.fansCounts = fansCounts;
    }

    public long getFollowCounts() {
        return followCounts;
    }

    public void setFollowCounts(long followCounts) {
        this.followCounts = followCounts;
    }

    public long getPublishCounts() {
        return publishCounts;
    }

    public void setPublishCounts(long publishCounts) {
        this.publishCounts = publishCounts;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHomeBackground() {
        return homeBackground;
    }

    public void setHomeBackground(String homeBackground) {
        this.homeBackground = homeBackground;
    }



    /**
     * Returns the int field itself rather than a boolean, so a caller testing it must compare
     * against a number.
     */
    public int isRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(int realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public String getLastOperationDate() {
        return lastOperationDate;
    }

    public void setLastOperationDate(String lastOperationDate) {
        this.lastOperationDate = lastOperationDate;
    }

    public long getEnergyValue() {
        return energyValue;
    }

    public void setEnergyValue(long energyValue) {
        this.energyValue = energyValue;
    }

    public int getAccountIdentity() {
        return accountIdentity;
    }

    public void setAccountIdentity(int accountIdentity) {
        this.accountIdentity = accountIdentity;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Weight and its increment are kept as Strings, so no numeric parsing or unit handling happens
     * here.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightIncrement() {
        return weightIncrement;
    }

    public void setWeightIncrement(String weightIncrement) {
        this.weightIncrement = weightIncrement;
    }

}
