/*
 * Holds a comment record as mutable fields with getter and setter pairs. It parallels CommentBean
 * but has its own field types and an extra totalprofit counter. Nothing is computed or checked:
 * each setter stores its argument unchanged and each getter returns the field. Unset ints and
 * longs read as 0, booleans as false and strings as null.
 */
package com.zaldenia.uzan.bean;

/**
 * userId, score and thumbsDown are int here, so values above 2,147,483,647 cannot be held.
 * thumbsUp, ugcUserId, addDate and sourceUserId are long. Copying CommentBean's long userId into
 * this class needs an explicit cast that keeps only the low 32 bits.
 */
public class CommentsBean {

    /**
     * totalprofit has no counterpart in CommentBean, so it stays at 0 unless setTotalprofit is
     * called separately.
     */
    private int totalprofit;
    private boolean canCollect;
    private boolean canTread;
    private boolean canFabulous;
    private String filterKeywords;
    private String uuid;
    private int userId;
    private String username;
    private int floor;
    private int score;
    private String ugcId;
    private String userLevel;
    private int type;
    /**
     * thumbsDown is an int while thumbsUp is a long, so the two counts have different ranges even
     * though they are set the same way.
     */
    private int thumbsDown;
    private String sourceContent;
    private String id;
    private String addDateStr;
    private String sourceId;
    private long ugcUserId;
    /**
     * sourceFloor is a String here, unlike the int floor field. Comparing a floor with its source
     * floor therefore requires parsing this value, which may be null.
     */
    private String sourceFloor;
    private String headPortraitUuid;
    private long thumbsUp;
    private String sourceUserName;
    /**
     * addDate and addDateStr are independent fields, and setting either one leaves the other
     * unchanged.
     */
    private long addDate;
    private String content;
    private long sourceUserId;

    public int getTotalprofit() {
        return totalprofit;
    }

    public void setTotalprofit(int totalprofit) {
        this.totalprofit = totalprofit;
    }

    public boolean isCanCollect() {
        return canCollect;
    }

    public void setCanCollect(boolean canCollect) {
        this.canCollect = canCollect;
    }

    public boolean isCanTread() {
        return canTread;
    }

    public void setCanTread(boolean canTread) {
        this.canTread = canTread;
    }

    public boolean isCanFabulous() {
        return canFabulous;
    }

    public void setCanFabulous(boolean canFabulous) {
        this.canFabulous = canFabulous;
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

    public int getUserId() {
        return userId;
    }

    /**
     * Takes an int. An id of 3,000,000,000 can only be passed with a cast, which wraps it to
     * -1,294,967,296.
     */
    public void setUserId(int userId) {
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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

    public String getSourceFloor() {
        return sourceFloor;
    }

    public void setSourceFloor(String sourceFloor) {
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

    public int getThumbsDown() {
        return thumbsDown;
    }

    public void setThumbsDown(int thumbsDown) {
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
