/*
 * Holds one circle post record: its author, circle, text, flags, counters, vote, route and
 * attachment data. It can be passed between Android components as a Parcelable, and two fields
 * carry Gson naming annotations for JSON mapping. The Parcel constructor and writeToParcel work as
 * a pair: the constructor reads values back in exactly the order writeToParcel wrote them, and
 * nothing in the stream can realign a mismatch. linkSrc, totalprofit and imgUuid are left out of
 * that pair, so a copy rebuilt from a Parcel has them at null or 0. Everything else is plain
 * fields with direct accessors.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Mutable record with no validation: setters store whatever they receive. A default-constructed
 * instance starts with null strings and lists, zero numbers and false flags until a caller fills
 * it in.
 */
public class CircleInfo implements Parcelable {

    /**
     * Neither writeToParcel nor the Parcel constructor touches this field, so it comes back null
     * after a trip through a Parcel.
     */
    private String linkSrc;

    public String getLinkSrc() {
        return linkSrc;
    }

    public void setLinkSrc(String linkSrc) {
        this.linkSrc = linkSrc;
    }

    /**
     * Like linkSrc, this is outside the parcel form, so it reads as 0.0f after unparceling.
     */
    private float totalprofit;

    public float getTotalprofit() {
        return totalprofit;
    }

    public void setTotalprofit(float totalprofit) {
        this.totalprofit = totalprofit;
    }

    /**
     * First value in the parcel stream, although most other fields are declared further down. Both
     * parcel directions must agree on their shared write/read order, not on declaration order.
     */
    private int scheduling;

    /**
     * Lets callers build an empty instance and fill it through the setters afterwards.
     */
    public CircleInfo() {
    }

    /**
     * Rebuilds an instance by reading each value in turn, using the reader that matches the writer
     * chosen for it in writeToParcel. Parcel data carries no field names, so any difference in
     * order or type corrupts every read after it. For example, if a string were written before
     * userId there but not read here, readLong would consume the string's bytes and every later
     * field would shift.
     */
    protected CircleInfo(Parcel in) {
        scheduling = in.readInt();
        id = in.readString();
        // userId and circleId must stay readLong to match writeLong; reading either as an int
        // would misalign everything that follows.
        userId = in.readLong();
        uuid = in.readString();
        username = in.readString();
        headPortraitUuid = in.readString();
        userLevel = in.readString();
        circleId = in.readLong();
        circleName = in.readString();
        userInCircleLevel = in.readString();
        ugcType = in.readInt();
        definiteUGCType = in.readInt();
        content = in.readString();
        title = in.readString();
        topicContent = in.readString();
        // Each flag travels as one byte, so "!= 0" turns the stored 1 back into true and 0 into
        // false.
        forward = in.readByte() != 0;
        commentate = in.readByte() != 0;
        fabulous = in.readByte() != 0;
        Tread = in.readByte() != 0;
        canFabulous = in.readByte() != 0;
        canTread = in.readByte() != 0;
        canCollect = in.readByte() != 0;
        circumType = in.readInt();
        // Rebuilds the attachment list through the CircleFileInfo creator; a null list written by
        // writeTypedList comes back as null, not as an empty list.
        sendFiles = in.createTypedArrayList(CircleFileInfo.CREATOR);
        qrCodeUuid = in.readString();
        startDate = in.readLong();
        endDate = in.readLong();
        contentSynopsis = in.readString();
        overPics = in.readString();
        startingPoint = in.readString();
        endPoint = in.readString();
        vehicle = in.readString();
        voteMode = in.readInt();
        voteOptions = in.readInt();
        // Reads the option texts written by writeStringList; a null list is restored as null.
        optionsContent = in.createStringArrayList();
        shareCounts = in.readInt();
        commentCounts = in.readInt();
        followCounts = in.readInt();
        thumbsUp = in.readInt();
        thumbsDown = in.readInt();
        Scoring = in.readFloat();
        syntheticWeight = in.readInt();
        addDate = in.readLong();
        addTime = in.readString();
        searchContent = in.readString();
        heat = in.readInt();
        sourceUserName = in.readString();
        sourceUserUuid = in.readString();
        talkContent = in.readString();
        sourceId = in.readString();
        talkTopicContent = in.readString();
        sourceType = in.readInt();
        clickDateTime = in.readLong();
        stick = in.readInt();
        digest = in.readInt();
        shareShowText = in.readString();
    }

    /**
     * Factory the Android framework uses to unparcel this type. createFromParcel hands the Parcel
     * to the protected constructor, and newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Creator<CircleInfo> CREATOR = new Creator<CircleInfo>() {
        @Override
        public CircleInfo createFromParcel(Parcel in) {
            return new CircleInfo(in);
        }

        @Override
        public CircleInfo[] newArray(int size) {
            return new CircleInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the object into the Parcel in a fixed order that the Parcel constructor mirrors;
     * the flags argument is not used. To add a field, append its write here and its matching read
     * at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scheduling);
        dest.writeString(id);
        dest.writeLong(userId);
        dest.writeString(uuid);
        dest.writeString(username);
        dest.writeString(headPortraitUuid);
        dest.writeString(userLevel);
        dest.writeLong(circleId);
        dest.writeString(circleName);
        dest.writeString(userInCircleLevel);
        dest.writeInt(ugcType);
        dest.writeInt(definiteUGCType);
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(topicContent);
        // Booleans are stored as a single byte, 1 for true and 0 for false, because the reader
        // decodes them with readByte.
        dest.writeByte((byte) (forward ? 1 : 0));
        dest.writeByte((byte) (commentate ? 1 : 0));
        dest.writeByte((byte) (fabulous ? 1 : 0));
        dest.writeByte((byte) (Tread ? 1 : 0));
        dest.writeByte((byte) (canFabulous ? 1 : 0));
        dest.writeByte((byte) (canTread ? 1 : 0));
        dest.writeByte((byte) (canCollect ? 1 : 0));
        dest.writeInt(circumType);
        // Writes the list size, or a null marker, followed by each CircleFileInfo through its own
        // writeToParcel. This only works while CircleFileInfo stays Parcelable with a CREATOR.
        dest.writeTypedList(sendFiles);
        dest.writeString(qrCodeUuid);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeString(contentSynopsis);
        dest.writeString(overPics);
        dest.writeString(startingPoint);
        dest.writeString(endPoint);
        dest.writeString(vehicle);
        dest.writeInt(voteMode);
        dest.writeInt(voteOptions);
        // Keeps a null list and any null entries, since each element goes through writeString.
        dest.writeStringList(optionsContent);
        dest.writeInt(shareCounts);
        dest.writeInt(commentCounts);
        dest.writeInt(followCounts);
        dest.writeInt(thumbsUp);
        dest.writeInt(thumbsDown);
        // The only float in the parcel form, since totalprofit is not written, so the constructor
        // must read it with readFloat at this same position.
        dest.writeFloat(Scoring);
        dest.writeInt(syntheticWeight);
        dest.writeLong(addDate);
        dest.writeString(addTime);
        dest.writeString(searchContent);
        dest.writeInt(heat);
        dest.writeString(sourceUserName);
        dest.writeString(sourceUserUuid);
        dest.writeString(talkContent);
        dest.writeString(sourceId);
        dest.writeString(talkTopicContent);
        dest.writeInt(sourceType);
        dest.writeLong(clickDateTime);
        dest.writeInt(stick);
        dest.writeInt(digest);
        // Last value in the stream; the constructor's final read must stay readString to match it.
        dest.writeString(shareShowText);
    }

    public int getScheduling() {
        return scheduling;
    }

    public void setScheduling(int scheduling) {
        this.scheduling = scheduling;
    }

    private String id;
    private long userId;
    private String uuid;
    /**
     * Gson fills this from either "username" or "userName" in incoming JSON and writes it back
     * under "username".
     */
    @SerializedName(alternate = "userName", value = "username")
    private String username;
    private String headPortraitUuid;
    private String userLevel;

    private long circleId;
    private String circleName;
    private String userInCircleLevel;

    /**
     * Like linkSrc and totalprofit, this is not part of the parcel form.
     */
    private String imgUuid;

    public String getImgUuid() {
        return imgUuid;
    }

    public void setImgUuid(String imgUuid) {
        this.imgUuid = imgUuid;
    }

    private int ugcType;
    private int definiteUGCType;
    private String content;
    private String title;
    private String topicContent;
    private boolean forward;
    private boolean commentate;
    private boolean fabulous;
    /**
     * Capitalised field name, but the accessors keep the usual isTread and setTread bean names.
     */
    private boolean Tread;
    private boolean canFabulous;
    private boolean canTread;
    private boolean canCollect;

    private int circumType;
    private List<CircleFileInfo> sendFiles;
    private String qrCodeUuid;
    private long startDate;
    private long endDate;
    private String contentSynopsis;
    private String overPics; // 终点图uuid
    private String startingPoint; //出发地
    private String endPoint; // 目的地
    private String vehicle; // 交通工具
    private int voteMode; // 投票方式
    private int voteOptions; // 投票选项数
    /**
     * The setters do not keep this list's size in step with voteOptions; callers that rely on both
     * must keep them consistent.
     */
    private List<String> optionsContent;
    private int shareCounts;
    private int commentCounts;
    private int followCounts;
    private int thumbsUp;
    private int thumbsDown;
    /**
     * Gson accepts "Scoring" or "scoring" from JSON and writes "Scoring", matching the capitalised
     * field name.
     */
    @SerializedName(alternate = "scoring", value = "Scoring")
    private float Scoring;
    private int syntheticWeight;
    private long addDate;
    private String addTime;
    private String searchContent;
    private int heat;
    private String sourceUserName;
    private String sourceUserUuid;
    private String talkContent;
    private String sourceId;
    private String talkTopicContent;
    private int sourceType;
    private long clickDateTime;
    private int stick;
    private int digest;
    private String shareShowText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(String headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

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

    public String getUserInCircleLevel() {
        return userInCircleLevel;
    }

    public void setUserInCircleLevel(String userInCircleLevel) {
        this.userInCircleLevel = userInCircleLevel;
    }

    public int getUgcType() {
        return ugcType;
    }

    public void setUgcType(int ugcType) {
        this.ugcType = ugcType;
    }

    public int getDefiniteUGCType() {
        return definiteUGCType;
    }

    public void setDefiniteUGCType(int definiteUGCType) {
        this.definiteUGCType = definiteUGCType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    public boolean isCommentate() {
        return commentate;
    }

    public void setCommentate(boolean commentate) {
        this.commentate = commentate;
    }

    public boolean isFabulous() {
        return fabulous;
    }

    public void setFabulous(boolean fabulous) {
        this.fabulous = fabulous;
    }

    public boolean isTread() {
        return Tread;
    }

    public void setTread(boolean Tread) {
        this.Tread = Tread;
    }

    public boolean isCanFabulous() {
        return canFabulous;
    }

    public void setCanFabulous(boolean canFabulous) {
        this.canFabulous = canFabulous;
    }

    public boolean isCanTread() {
        return canTread;
    }

    public void setCanTread(boolean canTread) {
        this.canTread = canTread;
    }

    public boolean isCanCollect() {
        return canCollect;
    }

    public void setCanCollect(boolean canCollect) {
        this.canCollect = canCollect;
    }

    public int getCircumType() {
        return circumType;
    }

    public void setCircumType(int circumType) {
        this.circumType = circumType;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<CircleFileInfo> getSendFiles() {
        return sendFiles;
    }

    public void setSendFiles(List<CircleFileInfo> sendFiles) {
        this.sendFiles = sendFiles;
    }

    public String getQrCodeUuid() {
        return qrCodeUuid;
    }

    public void setQrCodeUuid(String qrCodeUuid) {
        this.qrCodeUuid = qrCodeUuid;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getContentSynopsis() {
        return contentSynopsis;
    }

    public void setContentSynopsis(String contentSynopsis) {
        this.contentSynopsis = contentSynopsis;
    }

    public String getOverPics() {
        return overPics;
    }

    public void setOverPics(String overPics) {
        this.overPics = overPics;
    }

    public String getStartingPoint() {
        return startingPoint;
    }

    public void setStartingPoint(String startingPoint) {
        this.startingPoint = startingPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public int getVoteMode() {
        return voteMode;
    }

    public void setVoteMode(int voteMode) {
        this.voteMode = voteMode;
    }

    public int getVoteOptions() {
        return voteOptions;
    }

    public void setVoteOptions(int voteOptions) {
        this.voteOptions = voteOptions;
    }

    public List<String> getOptionsContent() {
        return optionsContent;
    }

    /**
     * Stores the caller's list reference as-is, so later changes to that list also change this
     * record.
     */
    public void setOptionsContent(List<String> optionsContent) {
        this.optionsContent = optionsContent;
    }

    public int getShareCounts() {
        return shareCounts;
    }

    public void setShareCounts(int shareCounts) {
        this.shareCounts = shareCounts;
    }

    public int getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(int commentCounts) {
        this.commentCounts = commentCounts;
    }

    public int getFollowCounts() {
        return followCounts;
    }

    public void setFollowCounts(int followCounts) {
        this.followCounts = followCounts;
    }

    public int getThumbsUp() {
        return thumbsUp;
    }

    public void setThumbsUp(int thumbsUp) {
        this.thumbsUp = thumbsUp;
    }

    public int getThumbsDown() {
        return thumbsDown;
    }

    public void setThumbsDown(int thumbsDown) {
        this.thumbsDown = thumbsDown;
    }

    public float getScoring() {
        return Scoring;
    }

    public void setScoring(float Scoring) {
        this.Scoring = Scoring;
    }

    public int getSyntheticWeight() {
        return syntheticWeight;
    }

    public void setSyntheticWeight(int syntheticWeight) {
        this.syntheticWeight = syntheticWeight;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public String getSourceUserUuid() {
        return sourceUserUuid;
    }

    public void setSourceUserUuid(String sourceUserUuid) {
        this.sourceUserUuid = sourceUserUuid;
    }

    public String getTalkContent() {
        return talkContent;
    }

    public void setTalkContent(String talkContent) {
        this.talkContent = talkContent;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTalkTopicContent() {
        return talkTopicContent;
    }

    public void setTalkTopicContent(String talkTopicContent) {
        this.talkTopicContent = talkTopicContent;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getClickDateTime() {
        return clickDateTime;
    }

    public void setClickDateTime(long clickDateTime) {
        this.clickDateTime = clickDateTime;
    }

    public int getStick() {
        return stick;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public int getDigest() {
        return digest;
    }

    public void setDigest(int digest) {
        this.digest = digest;
    }

    public String getShareShowText() {
        return shareShowText;
    }

    public void setShareShowText(String shareShowText) {
        this.shareShowText = shareShowText;
    }

}
