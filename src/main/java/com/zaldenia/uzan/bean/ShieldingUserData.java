/*
 * Holds one page of a paged result: four int counters describe the page and the whole set, and
 * list carries the records as ListBean instances. Every member is a plain getter or setter over a
 * private field, with no checks, derivations or shared state. Whatever fills the object decides
 * whether the counters agree with the list. Fields never set keep Java defaults: zero for the
 * counters and null for the list.
 */
package com.zaldenia.uzan.bean;

import java.util.ArrayList;

/**
 * A new instance has every counter at 0 and list null, so code that calls getList() before
 * setList() gets null, not an empty list.
 */
public class ShieldingUserData {
    /**
     * Stored as given and never recomputed from list.size(), so a page whose list holds 10 entries
     * may still report a larger total across all pages.
     */
    private int total;
    /**
     * Not derived from total and pageSize: for total 25 and pageSize 10, a caller expecting 3 gets
     * 3 only if setTotalPage(3) was called.
     */
    private int totalPage;
    /**
     * No range is enforced, so whether the first page is 0 or 1 depends only on the value passed
     * to setPageNum.
     */
    private int pageNum;
    private int pageSize;
    private ArrayList<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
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

    /**
     * Returns the stored reference itself, so adding or removing entries through it changes this
     * object's list.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes the caller makes to that
     * list show through getList().
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One user record within the page. A field typed as Object accepts any runtime type, so code
     * reading it must check with instanceof or cast, and a wrong cast fails only at run time with
     * ClassCastException.
     */
    public static class ListBean {

        /**
         * Primitive, so an id that was never set reads 0 rather than null.
         */
        private long id;
        private Object uuid;
        private Object mobile;
        /**
         * nickName and headPortraitUuid are the only String fields in this record, and they stay
         * null until their setters run.
         */
        private String nickName;
        private Object userName;
        private Object realName;
        private Object sex;
        private Object birthday;
        private Object wechatOpenId;
        private Object microBlogOpenId;
        private Object qqOpenId;
        private Object isDelete;
        private Object accountState;
        private Object addDate;
        private Object updateDate;
        private Object autograph;
        private String headPortraitUuid;
        private Object accountType;
        /**
         * One of the few primitive fields; like fansCounts and followCounts, a value that was
         * never set reads 0 and cannot be told apart from a real 0.
         */
        private int userLevel;
        private Object empiricValue;
        private Object scoring;
        private Object frozenScoring;
        private Object totalProfit;
        private Object accountBalance;
        private int fansCounts;
        private int followCounts;
        private Object publishCounts;
        private Object education;
        private Object schoolName;
        private Object companyName;
        private Object homeBackground;
        private Object realNameAuth;
        private Object lastOperationDate;
        private Object energyValue;
        private Object accountIdentity;
        private Object weight;
        private Object weightIncrement;
        /**
         * Defaults to false when never set, and its getter uses the is-prefix form,
         * isThisHeaderAndNickNameIsBand.
         */
        private boolean thisHeaderAndNickNameIsBand;
        private Object authorization;

        public long getId() {
            return id;
        }

        /**
         * The int parameter is widened to the long field on assignment, so getId returns the same
         * number as a long.
         */
        public void setId(int id) {
            this.id = id;
        }

        public Object getUuid() {
            return uuid;
        }

        public void setUuid(Object uuid) {
            this.uuid = uuid;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getWechatOpenId() {
            return wechatOpenId;
        }

        public void setWechatOpenId(Object wechatOpenId) {
            this.wechatOpenId = wechatOpenId;
        }

        public Object getMicroBlogOpenId() {
            return microBlogOpenId;
        }

        public void setMicroBlogOpenId(Object microBlogOpenId) {
            this.microBlogOpenId = microBlogOpenId;
        }

        public Object getQqOpenId() {
            return qqOpenId;
        }

        public void setQqOpenId(Object qqOpenId) {
            this.qqOpenId = qqOpenId;
        }

        public Object getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(Object isDelete) {
            this.isDelete = isDelete;
        }

        public Object getAccountState() {
            return accountState;
        }

        public void setAccountState(Object accountState) {
            this.accountState = accountState;
        }

        public Object getAddDate() {
            return addDate;
        }

        public void setAddDate(Object addDate) {
            this.addDate = addDate;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getAutograph() {
            return autograph;
        }

        public void setAutograph(Object autograph) {
            this.autograph = autograph;
        }

        public String getHeadPortraitUuid() {
            return headPortraitUuid;
        }

        public void setHeadPortraitUuid(String headPortraitUuid) {
            this.headPortraitUuid = headPortraitUuid;
        }

        public Object getAccountType() {
            return accountType;
        }

        public void setAccountType(Object accountType) {
            this.accountType = accountType;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public Object getEmpiricValue() {
            return empiricValue;
        }

        public void setEmpiricValue(Object empiricValue) {
            this.empiricValue = empiricValue;
        }

        public Object getScoring() {
            return scoring;
        }

        public void setScoring(Object scoring) {
            this.scoring = scoring;
        }

        public Object getFrozenScoring() {
            return frozenScoring;
        }

        public void setFrozenScoring(Object frozenScoring) {
            this.frozenScoring = frozenScoring;
        }

        public Object getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(Object totalProfit) {
            this.totalProfit = totalProfit;
        }

        public Object getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(Object accountBalance) {
            this.accountBalance = accountBalance;
        }

        public int getFansCounts() {
            return fansCounts;
        }

        public void setFansCounts(int fansCounts) {
            this.fansCounts = fansCounts;
        }

        public int getFollowCounts() {
            return followCounts;
        }

        public void setFollowCounts(int followCounts) {
            this.followCounts = followCounts;
        }

        public Object getPublishCounts() {
            return publishCounts;
        }

        public void setPublishCounts(Object publishCounts) {
            this.publishCounts = publishCounts;
        }

        public Object getEducation() {
            return education;
        }

        public void setEducation(Object education) {
            this.education = education;
        }

        public Object getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(Object schoolName) {
            this.schoolName = schoolName;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public Object getHomeBackground() {
            return homeBackground;
        }

        public void setHomeBackground(Object homeBackground) {
            this.homeBackground = homeBackground;
        }

        public Object getRealNameAuth() {
            return realNameAuth;
        }

        public void setRealNameAuth(Object realNameAuth) {
            this.realNameAuth = realNameAuth;
        }

        public Object getLastOperationDate() {
            return lastOperationDate;
        }

        public void setLastOperationDate(Object lastOperationDate) {
            this.lastOperationDate = lastOperationDate;
        }

        public Object getEnergyValue() {
            return energyValue;
        }

        public void setEnergyValue(Object energyValue) {
            this.energyValue = energyValue;
        }

        public Object getAccountIdentity() {
            return accountIdentity;
        }

        public void setAccountIdentity(Object accountIdentity) {
            this.accountIdentity = accountIdentity;
        }

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        public Object getWeightIncrement() {
            return weightIncrement;
        }

        public void setWeightIncrement(Object weightIncrement) {
            this.weightIncrement = weightIncrement;
        }

        public boolean isThisHeaderAndNickNameIsBand() {
            return thisHeaderAndNickNameIsBand;
        }

        public void setThisHeaderAndNickNameIsBand(boolean thisHeaderAndNickNameIsBand) {
            this.thisHeaderAndNickNameIsBand = thisHeaderAndNickNameIsBand;
        }

        public Object getAuthorization() {
            return authorization;
        }

        public void setAuthorization(Object authorization) {
            this.authorization = authorization;
        }
    }
}
