/*
 * Holds one comment record as plain mutable state: ids and names for the commenting user, a floor
 * position, vote counts, three can* flags and a group of source* fields. Each setter stores its
 * argument unchanged and each getter returns the stored field. No method validates, derives or
 * links values. Until set, fields keep Java defaults (0, false or null), so readers must expect
 * null strings and zero ids.
 */
package com.zaldenia.uzan.bean;

/**
 * Differs from CommentsBean in field types. Here userId, score and thumbsDown are long and
 * sourceFloor is an int. In CommentsBean those are int, int, int and String, and CommentsBean also
 * has a totalprofit field that this class lacks. Code that copies between the two must convert
 * these members.
 */
public class CommentBean {

    private long userId;
    private String username;
    /**
     * floor and sourceFloor are both int here, so the two positions can be compared directly with
     * no parsing.
     */
    private int floor;
    /**
     * The three can* flags default to false, so an instance whose setters were never called
     * returns false from isCanCollect, isCanFabulous and isCanTread.
     */
    private boolean canCollect;
    private boolean canFabulous;
    private boolean canTread;
    private long score;
    private String filterKeywords;
    private String uuid;
    private String ugcId;
    private String userLevel;
    private int type;
    /**
     * sourceContent, sourceId, sourceFloor, sourceUserName and sourceUserId are set independently
     * of the main fields. When never set they stay null or 0.
     */
    private String sourceContent;
    private String id;
    /**
     * addDateStr and addDate are separate fields. Setting one leaves the other unchanged, so a
     * caller that changes the date must set both to keep them in agreement.
     */
    private String addDateStr;
    private String sourceId;
    private long ugcUserId;
    private int sourceFloor;
    private String headPortraitUuid;
    private long thumbsUp;
    private String sourceUserName;
    private long addDate;
    private long thumbsDown;
    private String content;
    private long sourceUserId;


    /**
     * Returns a long. A value of 0 is also what an instance reports when setUserId was never
     * called.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public boolean isCanCollect() {
        return canCollect;
    }

    public void setCanCollect(boolean canCollect) {
        this.canCollect = canCollect;
    }

    public boolean isCanFabulous() {
        return canFabulous;
    }

    public void setCanFabulous(boolean canFabulous) {
        this.canFabulous = canFabulous;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getFilterKeywords() {
        return filterKeywords;
    }

    public void setFilterKeywords(String filterKeywords) {
        this.filterKeywords = filterKeywords;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSourceContent() {
        return sourceContent;
    }

    public void setSourceContent(String sourceContent) {
        this.sourceContent = sourceContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddDateStr() {
        return addDateStr;
    }

    public void setAddDateStr(String addDateStr) {
        this.addDateStr = addDateStr;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public long getUgcUserId() {
        return ugcUserId;
    }

    public void setUgcUserId(long ugcUserId) {
        this.ugcUserId = ugcUserId;
    }

    public int getSourceFloor() {
        return sourceFloor;
    }

    public void setSourceFloor(int sourceFloor) {
        this.sourceFloor = sourceFloor;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(String headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public long getThumbsUp() {
        return thumbsUp;
    }

    public void setThumbsUp(long thumbsUp) {
        this.thumbsUp = thumbsUp;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    /**
     * Reads the same canTread field declared beside the other can* flags, even though this
     * accessor pair sits apart from theirs.
     */
    public boolean isCanTread() {
        return canTread;
    }

    public void setCanTread(boolean canTread) {
        this.canTread = canTread;
    }

    public long getThumbsDown() {
        return thumbsDown;
    }

    public void setThumbsDown(long thumbsDown) {
        this.thumbsDown = thumbsDown;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(long sourceUserId) {
        this.sourceUserId = sourceUserId;
    }
}
