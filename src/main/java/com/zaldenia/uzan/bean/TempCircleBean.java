/*
 * Carries one circle post between Android components: getters and setters over many fields, plus
 * Parcelable support that flattens every field into a Parcel and rebuilds it. writeToParcel and
 * the Parcel constructor walk the fields in the same fixed sequence. Because a Parcel is read by
 * position, the two sequences must stay identical for each value to come back into its own field.
 * The public CREATOR is how Android code gets new instances or arrays from a Parcel. Overloaded
 * setters send int and boolean arguments to different fields.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable requires writeToParcel and a public static CREATOR. Adding a field means touching the
 * field list, writeToParcel and the Parcel constructor, at the same relative position in both of
 * the last two.
 */
public class TempCircleBean implements Parcelable {
    /**
     * id ID
     * userId 发表人ID
     * userName 发表人姓名
     * headPortraitUuid 发表人头像
     * userLevel 发表人等级
     * circleId 所属圈子ID
     * circleName 所属圈子名称
     * userInCircleLevel 发表人在圈子内的等级
     * ugcType UGC类型
     * definiteUGCType 确切UGC类型
     * content 内容
     * title 标题
     * topicContent 话题
     * forward 转发
     * commentate 评论
     * fabulous 点赞
     * Tread 踩
     * scoring 评分
     * circumType 是圈子还是圈妹
     * qrCodeUuid 该圈子二维码uuid
     * shareCounts 发起分享次数
     * commentCounts 被评论次数
     * followCounts 跟随次数
     * thumbsUp 点赞数
     * thumbsDown 踩多少次
     * syntheticWeight 综合权值
     * addDate 添加时间
     * addTime 添加时间(页面显示)
     * startDate 活动开始时间
     * endDate 活动结束时间
     * heat 热度
     */
    private String id;
    private long userId;
    private String userName;
    private String headPortraitUuid;
    private String userLevel;
    private long circleId;
    private String circleName;
    private String userInCircleLevel;
    private int ugcType;
    private int definiteUGCType;
    private String content;
    private String title;
    private String topicContent;
    private int forward;
    private int commentate;
    private int fabulous;

    /**
     * Tread and Scoring are capitalised fields, separate from the lowercase tread and scoring
     * declared further down. Java treats the two spellings as different names, and all four fields
     * are written to the parcel.
     */
    private int Tread;
    private float Scoring;

    private int circumType;
    private String qrCodeUuid;
    private long startDate;
    private long endDate;
    private String contentSynopsis;
    /**
     * Written with writeTypedList and read back through CircleFileInfo.CREATOR, so its elements
     * must be CircleFileInfo parcelables. A null list comes back as null.
     */
    private List<CircleFileInfo> sendFiles;
    private String startingPoint;
    private String endPoint;
    private String vehicle;
    private int voteMode;
    private int voteOptions;
    private List<String> optionsContent;
    /**
     * Travels as a nested Parcelable and is rebuilt with CircleFileInfo's class loader.
     */
    private CircleFileInfo overPic;
    private int shareCounts;
    private int commentCounts;
    private int followCounts;
    private int thumbsUp;
    private int thumbsDown;
    private int syntheticWeight;
    private long addDate;
    private String addTime;
    private String searchContent;
    private int heat;

    private int tread;
    private int scoring;

    /**
     * These four booleans sit beside int counters with the same stem. The is-prefixed getters read
     * the booleans, while getForward, getCommentate, getFabulous and getTread read the ints.
     */
    private boolean isForward;
    private boolean isCommentate;
    private boolean isFabulous;
    private boolean isTread;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public int getForward() {
        return forward;
    }

    public void setForward(int forward) {
        this.forward = forward;
    }

    public int getCommentate() {
        return commentate;
    }

    public void setCommentate(int commentate) {
        this.commentate = commentate;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;

    }

    /**
     * Reads the capitalised Tread field, which setTread(int) writes.
     */
    public int getTread() {
        return Tread;
    }

    public void setTread(int tread) {
        Tread = tread;
    }

    /**
     * Returns the lowercase int field, which only the int overload of setScoring writes.
     */
    public int getScoring() {
        return scoring;
    }

    /**
     * Java picks the overload by argument type: setScoring(4.5f) lands here and writes the float
     * Scoring field, while setScoring(4) goes to the int version below.
     */
    public void setScoring(float scoring) {
        Scoring = scoring;
    }

    public void setScoring(int scoring) {
        this.scoring = scoring;
    }

    public boolean isForward() {
        return isForward;
    }

    /**
     * Boolean overload: setForward(true) sets isForward and leaves the int forward counter
     * unchanged, while setForward(3) goes to the int overload.
     */
    public void setForward(boolean forward) {
        isForward = forward;
    }

    public boolean isCommentate() {
        return isCommentate;
    }

    public void setCommentate(boolean commentate) {
        isCommentate = commentate;
    }

    public boolean isFabulous() {
        return isFabulous;
    }

    public void setFabulous(boolean fabulous) {
        isFabulous = fabulous;
    }

    public boolean isTread() {
        return isTread;
    }

    /**
     * Boolean overload: it writes isTread, while setTread(int) writes the capitalised Tread field.
     */
    public void setTread(boolean tread) {
        isTread = tread;
    }

    public int getCircumType() {
        return circumType;
    }

    public void setCircumType(int circumType) {
        this.circumType = circumType;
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

    public List<CircleFileInfo> getSendFiles() {
        return sendFiles;
    }

    public void setSendFiles(List<CircleFileInfo> sendFiles) {
        this.sendFiles = sendFiles;
    }

    public CircleFileInfo getOverPic() {
        return overPic;
    }

    public void setOverPic(CircleFileInfo overPic) {
        this.overPic = overPic;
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

    public int getSyntheticWeight() {
        return syntheticWeight;
    }

    public void setSyntheticWeight(int syntheticWeight) {
        this.syntheticWeight = syntheticWeight;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the
     * CONTENTS_FILE_DESCRIPTOR bit marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields strictly in the order the Parcel constructor reads them. Swapping two writes
     * of the same type raises no error but puts each value into the other's field, and a type
     * mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.headPortraitUuid);
        dest.writeString(this.userLevel);
        dest.writeLong(this.circleId);
        dest.writeString(this.circleName);
        dest.writeString(this.userInCircleLevel);
        dest.writeInt(this.ugcType);
        dest.writeInt(this.definiteUGCType);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeString(this.topicContent);
        dest.writeInt(this.forward);
        dest.writeInt(this.commentate);
        dest.writeInt(this.fabulous);
        dest.writeInt(this.Tread);
        dest.writeInt(this.circumType);
        dest.writeString(this.qrCodeUuid);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeString(this.contentSynopsis);
        // Writes the list length and then each element. A null list is written as a -1 marker,
        // which createTypedArrayList turns back into null.
        dest.writeTypedList(this.sendFiles);
        // Passes flags through so the nested object can honour PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(this.overPic, flags);
        dest.writeString(this.startingPoint);
        dest.writeString(this.endPoint);
        dest.writeString(this.vehicle);
        dest.writeInt(this.voteMode);
        dest.writeInt(this.voteOptions);
        dest.writeStringList(this.optionsContent);
        dest.writeInt(this.shareCounts);
        dest.writeInt(this.commentCounts);
        dest.writeInt(this.followCounts);
        dest.writeInt(this.thumbsUp);
        dest.writeInt(this.thumbsDown);
        dest.writeInt(this.syntheticWeight);
        dest.writeLong(this.addDate);
        dest.writeString(this.addTime);
        dest.writeString(this.searchContent);
        dest.writeInt(this.heat);
        dest.writeInt(this.tread);
        dest.writeInt(this.scoring);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and the constructor reads
        // it back as != 0.
        dest.writeByte(this.isForward ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCommentate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFabulous ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTread ? (byte) 1 : (byte) 0);
        // The float Scoring is the last value written, matching its last place in the constructor.
        dest.writeFloat(this.Scoring);
    }

    /**
     * Declared explicitly because once the Parcel constructor exists Java no longer supplies a
     * no-argument one, and code that builds a bean through setters needs it.
     */
    public TempCircleBean() {
    }

    /**
     * Protected, so code outside the package and its subclasses goes through CREATOR. Each read
     * mirrors one write in writeToParcel at the same position.
     */
    protected TempCircleBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.headPortraitUuid = in.readString();
        this.userLevel = in.readString();
        this.circleId = in.readLong();
        this.circleName = in.readString();
        this.userInCircleLevel = in.readString();
        this.ugcType = in.readInt();
        this.definiteUGCType = in.readInt();
        this.content = in.readString();
        this.title = in.readString();
        this.topicContent = in.readString();
        this.forward = in.readInt();
        this.commentate = in.readInt();
        this.fabulous = in.readInt();
        this.Tread = in.readInt();
        this.circumType = in.readInt();
        this.qrCodeUuid = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.contentSynopsis = in.readString();
        // Rebuilds each element with CircleFileInfo.CREATOR, so CircleFileInfo must expose that
        // field.
        this.sendFiles = in.createTypedArrayList(CircleFileInfo.CREATOR);
        this.overPic = in.readParcelable(CircleFileInfo.class.getClassLoader());
        this.startingPoint = in.readString();
        this.endPoint = in.readString();
        this.vehicle = in.readString();
        this.voteMode = in.readInt();
        this.voteOptions = in.readInt();
        // Returns null if a null list was written; otherwise it returns a new ArrayList of the
        // strings.
        this.optionsContent = in.createStringArrayList();
        this.shareCounts = in.readInt();
        this.commentCounts = in.readInt();
        this.followCounts = in.readInt();
        this.thumbsUp = in.readInt();
        this.thumbsDown = in.readInt();
        this.syntheticWeight = in.readInt();
        this.addDate = in.readLong();
        this.addTime = in.readString();
        this.searchContent = in.readString();
        this.heat = in.readInt();
        this.tread = in.readInt();
        this.scoring = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isForward = in.readByte() != 0;
        this.isCommentate = in.readByte() != 0;
        this.isFabulous = in.readByte() != 0;
        this.isTread = in.readByte() != 0;
        this.Scoring = in.readFloat();
    }

    /**
     * Android looks for a public static field named exactly CREATOR, so renaming it breaks
     * unparcelling.
     */
    public static final Parcelable.Creator<TempCircleBean> CREATOR = new Parcelable.Creator<TempCircleBean>() {
        @Override
        public TempCircleBean createFromParcel(Parcel source) {
            return new TempCircleBean(source);
        }

        // Allocates an array of the given size filled with nulls, for when Android unparcels
        // arrays of this type.
        @Override
        public TempCircleBean[] newArray(int size) {
            return new TempCircleBean[size];
        }
    };
}
