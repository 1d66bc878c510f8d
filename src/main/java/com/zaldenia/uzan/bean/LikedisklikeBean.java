/*
 * Holds one record as plain fields, each with a getter and setter. The fields are operation data
 * (id, content and perationRecordEnem), a source id with that source's user id and name, a ugc
 * title, the record's own user id, name, level and head uuid, and addDate with isDelete. No method
 * checks or derives anything, so every value read back is exactly what was last set. Unset fields
 * keep the Java defaults of 0 or null.
 */
package com.zaldenia.uzan.bean;

public class LikedisklikeBean {

    /**
     * Kept as a long with no unit or conversion applied here. LoginBean keeps its addDate as a
     * String instead, so moving a value between the two needs an explicit conversion.
     */
    private long addDate;
    /**
     * An int rather than a boolean, and no range is enforced, so any int stored here is returned
     * unchanged.
     */
    private int isDelete;
    private String operationContent;
    private String operationId;
    private String perationRecordEnem;
    private String sourceId;
    private long sourceUserId;
    private String sourceUserName;
    private String ugcTitle;
    private String userHeadUuid;
    private long userId;
    /**
     * A String here, while LoginBean and MyLevelData keep userLevel as an int.
     */
    private String userLevel;
    private String userName;

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public String getPerationRecordEnem() {
        return perationRecordEnem;
    }

    public void setPerationRecordEnem(String perationRecordEnem) {
        this.perationRecordEnem = perationRecordEnem;
    }

    public String getUgcTitle() {
        return ugcTitle;
    }

    public void setUgcTitle(String ugcTitle) {
        this.ugcTitle = ugcTitle;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserHeadUuid() {
        return userHeadUuid;
    }

    public void setUserHeadUuid(String userHeadUuid) {
        this.userHeadUuid = userHeadUuid;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public long getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(long sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
