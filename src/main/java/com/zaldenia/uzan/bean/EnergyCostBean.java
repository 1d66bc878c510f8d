/*
 * One energy history record: which user and object an action targeted, what was done, when, and
 * the target's text. doType and targetObjType are plain int codes with no meaning defined here,
 * and the class offers only getters and setters; int and long fields read 0 when unset, and
 * strings read null.
 */
package com.zaldenia.uzan.bean;

/**
 * 能量历史记录
 */
public class EnergyCostBean {
    private String targetUserName; //目标用户名
    /**
     * The target user has both a numeric targetUserId and a string targetUserUuid, while targetId
     * below is a String, not a number.
     */
    private long targetUserId;
    private String targetUserUuid;
    private String headPortraitUuid;//目标头像uuid
    private int doType; //状态
    private int targetObjType;  //目标类型
    private long dateTime; //时间
    private String targetContent; //目标内容
    private String targetId;

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetUserUuid() {
        return targetUserUuid;
    }

    public void setTargetUserUuid(String targetUserUuid) {
        this.targetUserUuid = targetUserUuid;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(String headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public int getDoType() {
        return doType;
    }

    public void setDoType(int doType) {
        this.doType = doType;
    }

    public int getTargetObjType() {
        return targetObjType;
    }

    public void setTargetObjType(int targetObjType) {
        this.targetObjType = targetObjType;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
