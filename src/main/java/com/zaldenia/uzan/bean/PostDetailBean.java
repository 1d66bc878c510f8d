/*
 * Carries one post's full detail and moves it between Android components as a Parcel: author,
 * circle, text, activity, vote, counters and the viewer's permissions. writeToParcel flattens
 * every field into the parcel in a fixed sequence. The Parcel constructor, reached through CREATOR
 * when the platform unparcels the object, reads them back in that same sequence. Booleans travel
 * as single bytes, the nullable Scoring as a presence byte plus a float, and the two object lists
 * through their own element creators. Outside parcelling the class is plain state behind getters
 * and setters that neither check nor copy values.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The parcel layout is positional, with no field tags or version marker. A value's place in the
 * stream is its only identity, so the writer and the reader must visit fields in the identical
 * order and with identical types.
 */
public class PostDetailBean implements Parcelable {
    private String talkContent;//评论内容
    private String sourceUserName;//源昵称
    private String id;//动态Id
    /**
     * Parcelled with writeLong and readLong; reading it as an int would consume four bytes instead
     * of eight and misalign every later field.
     */
    private long userId;//用户id
    private String uuid;//用户Id对应的UUID
    private String username;//用户名
    private String headPortraitUuid;//用户头像Uuid
    private String userLevel;//用户的等级uuid
    private long circleId;//圈子id
    private String circleName;//circlename
    private String userInCircleLevel;//用户在圈子里的等级
    private int ugcType;//动态的类型
    private int definiteUGCType;//动态的真实类型
    private String content;//文案内容
    private String title;//动态标题
    private String topicContent;//来源话题
    private boolean forward;//是否转发
    private boolean commentate;//是否评论
    private boolean fabulous;//点赞状态
    /**
     * Capitalised name; its setter assigns it without this because the parameter tread differs
     * only in case.
     */
    private boolean Tread;//踩状态
    private int isOverdue;//活动是否过期:1:已过期;2:我的参与;3:活动进行;4:未开始
    private int circumType;//活动类型: 1:发车;2:招募;3:活动;4:拼团;5:投票;6:众筹
    /**
     * May be null: writeTypedList records a null list as length -1 and createTypedArrayList turns
     * that back into null, so a null list comes back as null rather than empty.
     */
    private List<CircleFileInfo> fileInfoModel;//是动态关联的文件信息(fileuuid对应的文件,包含文件类型,长宽高等等)
    private String qrCodeUuid;//是活动的二维码
    /**
     * Parcelled as a long right after qrCodeUuid and followed by endTime; the class does not check
     * that endTime is not earlier than startTime.
     */
    private long startTime;//是活动的开始时间
    private long endTime;//是活动的结束时间
    private String contentSynopsis;//活动概括
    private String overPics;//封面图
    private String startingPoint;//出发地
    private String endPoint;//目的地
    private String vehicle;//交通工具
    private int voteMode;// voteMode   int   投票模式:0单选,1多选
    /**
     * Stored and parcelled separately from optionsContent, and nothing in this class keeps the
     * count equal to the list's size. For example, voteOptions 3 with a two-element list
     * round-trips unchanged.
     */
    private int voteOptions;// 投票选项数量
    private List<VoteOption> optionsContent;// 选项内容
    private int voteStatus;// voteStatus int  投票状态:0投票未开始,1已开始，可投票,2已完成投票
    private int shareCounts;//转发数
    private int commentCounts;//评论数
    private int followCounts;//关注数
    private int thumbsUp;//点赞数
    private int thumbsDown;//踩数
    /**
     * Boxed Float so a missing score can be null. The parcel marks it with a leading byte, unlike
     * every other numeric field here, which is a primitive and always written.
     */
    private Float Scoring;//评分数
    /**
     * Parcelled with writeStringList, which like the typed lists keeps a null list null after
     * reading.
     */
    private List<String> filterKeywords;//圈子的滤词字符数组
    private long addDate;//创建时间的时间戳
    private String sourceId;
    private int sourceType;
    private boolean canFabulous;//是否可以点赞
    private boolean canTread;//是否可以踩
    private boolean canCollect;//是否可以收藏
    private boolean canFollowThisAuthor;//是否可以关注作者
    private int role;//用户身份
    /**
     * Held as an int rather than a boolean and parcelled with writeInt, so any value the setter
     * receives is kept as is, not narrowed to 0 or 1.
     */
    private int stick;//是否置顶
    private int digest;//是否加精
    private String shareShowText;//分享文案体
    private boolean canRegistration;//是否可以报名
    private int activityRegistrationCount;//活动报名人数
    private boolean registration;//是否已报名

    /**
     * totalprofit is parcelled last, after registration, by both writeToParcel and the Parcel
     * constructor.
     */
    private float totalprofit;//总收益
    public float getTotalprofit() {
        return totalprofit;
    }

    public void setTotalprofit(float totalprofit) {
        this.totalprofit = totalprofit;
    }



    /**
     * Leaves every field at its Java default: null for references including Scoring and the lists,
     * 0 for numbers, false for booleans.
     */
    public PostDetailBean() {
    }

    /**
     * Rebuilds a bean from a parcel written by writeToParcel, reading each field with the type it
     * was written with. The parcel is consumed sequentially, so any read added, removed or
     * reordered here must be mirrored there.
     */
    protected PostDetailBean(Parcel in) {
        talkContent = in.readString();
        sourceUserName = in.readString();
        id = in.readString();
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
        // Each boolean comes back from one byte: any non-zero byte reads as true, and
        // writeToParcel only writes 1 or 0.
        forward = in.readByte() != 0;
        commentate = in.readByte() != 0;
        fabulous = in.readByte() != 0;
        Tread = in.readByte() != 0;
        isOverdue = in.readInt();
        circumType = in.readInt();
        // Elements are rebuilt by CircleFileInfo.CREATOR, so that class's own write and read order
        // must match too, or this read leaves the stream misaligned for qrCodeUuid and everything
        // after.
        fileInfoModel = in.createTypedArrayList(CircleFileInfo.CREATOR);
        qrCodeUuid = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        contentSynopsis = in.readString();
        overPics = in.readString();
        startingPoint = in.readString();
        endPoint = in.readString();
        vehicle = in.readString();
        voteMode = in.readInt();
        voteOptions = in.readInt();
        // Same dependency as fileInfoModel: a mismatch inside VoteOption's parcel code shifts
        // voteStatus and every later read.
        optionsContent = in.createTypedArrayList(VoteOption.CREATOR);
        voteStatus = in.readInt();
        shareCounts = in.readInt();
        commentCounts = in.readInt();
        followCounts = in.readInt();
        thumbsUp = in.readInt();
        thumbsDown = in.readInt();
        // The presence byte comes first: 0 means no float follows and Scoring stays null,
        // otherwise the next four bytes are the score. For Scoring 4.5f the writer puts 1 then
        // 4.5f, and this branch reads 1 and then 4.5f.
        if (in.readByte() == 0) {
            Scoring = null;
        } else {
            Scoring = in.readFloat();
        }
        filterKeywords = in.createStringArrayList();
        addDate = in.readLong();
        sourceId = in.readString();
        sourceType = in.readInt();
        canFabulous = in.readByte() != 0;
        canTread = in.readByte() != 0;
        canCollect = in.readByte() != 0;
        canFollowThisAuthor = in.readByte() != 0;
        role = in.readInt();
        stick = in.readInt();
        digest = in.readInt();
        shareShowText = in.readString();
        canRegistration = in.readByte() != 0;
        activityRegistrationCount = in.readInt();
        registration = in.readByte() != 0;
        totalprofit = in.readFloat();
    }

    /**
     * The platform looks up this public static field by name when unparcelling. It calls
     * createFromParcel for single objects and newArray to size arrays of this type; without it a
     * parcelled PostDetailBean cannot be read back.
     */
    public static final Creator<PostDetailBean> CREATOR = new Creator<PostDetailBean>() {
        @Override
        public PostDetailBean createFromParcel(Parcel in) {
            return new PostDetailBean(in);
        }

        @Override
        public PostDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for the caller to fill.
            return new PostDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero flags no special contents, such as file descriptors, among the written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(talkContent);
        dest.writeString(sourceUserName);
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
        // true is written as 1 and false as 0, one byte per flag, matching the readByte() != 0
        // checks on the reading side.
        dest.writeByte((byte) (forward ? 1 : 0));
        dest.writeByte((byte) (commentate ? 1 : 0));
        dest.writeByte((byte) (fabulous ? 1 : 0));
        dest.writeByte((byte) (Tread ? 1 : 0));
        dest.writeInt(isOverdue);
        dest.writeInt(circumType);
        // Writes the list length and then each element through its own writeToParcel; a null list
        // is written as -1 so the reader returns null.
        dest.writeTypedList(fileInfoModel);
        dest.writeString(qrCodeUuid);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(contentSynopsis);
        dest.writeString(overPics);
        dest.writeString(startingPoint);
        dest.writeString(endPoint);
        dest.writeString(vehicle);
        dest.writeInt(voteMode);
        dest.writeInt(voteOptions);
        dest.writeTypedList(optionsContent);
        dest.writeInt(voteStatus);
        dest.writeInt(shareCounts);
        dest.writeInt(commentCounts);
        dest.writeInt(followCounts);
        dest.writeInt(thumbsUp);
        dest.writeInt(thumbsDown);
        // The branch decides whether a float follows at all, and the reader's matching branch
        // tests the same byte. Dropping either the marker or the conditional float would make the
        // reader consume the wrong number of bytes for every later field.
        if (Scoring == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(Scoring);
        }
        dest.writeStringList(filterKeywords);
        dest.writeLong(addDate);
        dest.writeString(sourceId);
        dest.writeInt(sourceType);
        dest.writeByte((byte) (canFabulous ? 1 : 0));
        dest.writeByte((byte) (canTread ? 1 : 0));
        dest.writeByte((byte) (canCollect ? 1 : 0));
        dest.writeByte((byte) (canFollowThisAuthor ? 1 : 0));
        dest.writeInt(role);
        dest.writeInt(stick);
        dest.writeInt(digest);
        dest.writeString(shareShowText);
        dest.writeByte((byte) (canRegistration ? 1 : 0));
        dest.writeInt(activityRegistrationCount);
        dest.writeByte((byte) (registration ? 1 : 0));
        dest.writeFloat(totalprofit);
    }

    public String getTalkContent() {
        return talkContent;
    }

    public void setTalkContent(String talkContent) {
        this.talkContent = talkContent;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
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

    public void setTread(boolean tread) {
        Tread = tread;
    }

    public int getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    public int getCircumType() {
        return circumType;
    }

    public void setCircumType(int circumType) {
        this.circumType = circumType;
    }

    /**
     * Returns the bean's own list, not a copy, so edits by the caller change what a later
     * writeToParcel sends.
     */
    public List<CircleFileInfo> getFileInfoModel() {
        return fileInfoModel;
    }

    public void setFileInfoModel(List<CircleFileInfo> fileInfoModel) {
        this.fileInfoModel = fileInfoModel;
    }

    public String getQrCodeUuid() {
        return qrCodeUuid;
    }

    public void setQrCodeUuid(String qrCodeUuid) {
        this.qrCodeUuid = qrCodeUuid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public List<VoteOption> getOptionsContent() {
        return optionsContent;
    }

    /**
     * Stores the given list as is; voteOptions is not updated to its size.
     */
    public void setOptionsContent(List<VoteOption> optionsContent) {
        this.optionsContent = optionsContent;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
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

    /**
     * May return null when no score was set or parcelled; unboxing it into a float without a check
     * throws NullPointerException.
     */
    public Float getScoring() {
        return Scoring;
    }

    public void setScoring(Float scoring) {
        Scoring = scoring;
    }

    public List<String> getFilterKeywords() {
        return filterKeywords;
    }

    public void setFilterKeywords(List<String> filterKeywords) {
        this.filterKeywords = filterKeywords;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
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

    public boolean isCanFollowThisAuthor() {
        return canFollowThisAuthor;
    }

    public void setCanFollowThisAuthor(boolean canFollowThisAuthor) {
        this.canFollowThisAuthor = canFollowThisAuthor;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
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

    public boolean isCanRegistration() {
        return canRegistration;
    }

    public void setCanRegistration(boolean canRegistration) {
        this.canRegistration = canRegistration;
    }

    public int getActivityRegistrationCount() {
        return activityRegistrationCount;
    }

    public void setActivityRegistrationCount(int activityRegistrationCount) {
        this.activityRegistrationCount = activityRegistrationCount;
    }

    public boolean isRegistration() {
        return registration;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }
}
