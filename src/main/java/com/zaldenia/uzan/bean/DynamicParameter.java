/*
 * Carries the inputs for publishing a post between Android screens: a caller builds it with the
 * no-argument constructor and setters, then hands it on as a Parcelable. writeToParcel flattens
 * every field in one fixed order, and the protected Parcel constructor, reached only through
 * CREATOR, reads them back in exactly that order, so the two lists must always be edited together.
 * Booleans travel as single bytes, the option list as a string list, and the two nested beans as
 * Parcelables that carry their own class so they can be rebuilt on the receiving side.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DynamicParameter implements Parcelable {

    /**
     * circleIds : 被分享的圈子id，多个用逗号,分隔
     * circleName : 被分享圈子的名字
     * userInCircleLevel : 用户在被分享的圈子的等级 0 普通成员  1 管理员  2圈主
     * ugcType : 0 动态   1 公告      以后还可以通过该字段区分其他类型
     * definiteUGCType : 明确的UGc类别，当ugcType = 1时，1 代表通知，2代表投票，3代表活动，其他字段不用
     * contentJson : 动态正文，内容和图片组成集合后转json
     * title : 标题（必填）
     * topicContent : 话题内容 ,用逗号分隔
     * forward : 是否允许转发
     * commentate : 是否允许评论
     * fabulous : 是否允许点赞
     * circumType : 当前圈子类型 1 无组织  2 有组织
     * qrCodeUuid : qrcode封面，被分享的圈子传下来的
     * startTime : 活动开始时间  通知时是发布时间
     * endTime : 活动结束时间
     * contentSynopsis : 动态摘要
     * overPic : 封面图uuid
     * fileUuid : 视频uuid
     * fileCoverUuid : 视频封面uuid
     * startingPoint : 活动起点
     * endPoint : 活动终点
     * vehicle : 交通工具
     * voteMode : 投票方式  0 单选  1多选
     * voteOptions : 投票选项数量
     * scheduling : 人员安排  0 不需要   1需要
     * optionsContent : 活动人员安排参数
     * optionsContentJson: 活动人员安排参数json格式
     * circleId : 圈子id
     * tempId : 用于标记类型的id
     * content : 第一步发布的内容
     * tempType : 0 隐藏type 1 展示type
     * mustPic : 必须添加图片
     * mustVideo : 必须添加视频
     * peripheryType : 1圈子，2地点，3话题
     * mediaFunctionType : 1正常模式，2使用模式
     */

    private String circleIds;
    private String circleName;
    /**
     * Held as a String, so the level codes listed above arrive as text such as "2" rather than as
     * an int, and callers must compare or parse accordingly.
     */
    private String userInCircleLevel;
    /**
     * Plain int codes with no range check here; any int set is parcelled and restored unchanged.
     */
    private int ugcType;
    private int definiteUGCType;
    private String contentJson;
    private String title;
    private String topicContent;
    /**
     * Each of these three flags is parcelled as one byte, 1 for true and 0 for false, and an unset
     * flag is false by Java default.
     */
    private boolean forward;
    private boolean commentate;
    private boolean fabulous;
    private int circumType;
    private String qrCodeUuid;
    private String startTime;
    private String endTime;
    private String contentSynopsis;
    private String overPic;
    private String fileUuid;
    private String fileCoverUuid;
    private String startingPoint;
    private String endPoint;
    private String vehicle;
    private int voteMode;
    private int voteOptions;
    private int scheduling;
    /**
     * The list and its JSON text form below are parcelled independently; nothing in this class
     * keeps the two in step, so a caller changing one must update the other itself.
     */
    private List<String> optionsContent;
    private String optionsContentJson;
    private String circleId;
    /**
     * A long, so it is written with writeLong and read with readLong; changing its type means
     * changing both parcel methods.
     */
    private long tempId;
    private String content;
    private int tempType;
    private boolean mustPic;
    private boolean mustVideo;
    private int peripheryType;
    private int mediaFunctionType;
    /**
     * Nested bean parcelled with writeParcelable, so its own Parcelable code decides what is kept;
     * a null value round-trips as null.
     */
    private RecommandCircleBean attentionCircle;
    private CircleInfo shareDynamicInfo;
    /**
     * Passed through as opaque text; this class never parses it.
     */
    private String shareContext; //分享动态堆外字符串json

    /**
     * Returns the comma-separated id text exactly as stored; splitting it into ids is left to the
     * caller.
     */
    public String getCircleIds() {
        return circleIds;
    }

    public void setCircleIds(String circleIds) {
        this.circleIds = circleIds;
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

    public String getContentJson() {
        return contentJson;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContentSynopsis() {
        return contentSynopsis;
    }

    public void setContentSynopsis(String contentSynopsis) {
        this.contentSynopsis = contentSynopsis;
    }

    public String getOverPic() {
        return overPic;
    }

    public void setOverPic(String overPic) {
        this.overPic = overPic;
    }

    public String getFileUuid() {
        return fileUuid;
    }

    public void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }

    public String getFileCoverUuid() {
        return fileCoverUuid;
    }

    public void setFileCoverUuid(String fileCoverUuid) {
        this.fileCoverUuid = fileCoverUuid;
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

    public int getScheduling() {
        return scheduling;
    }

    public void setScheduling(int scheduling) {
        this.scheduling = scheduling;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller adding to it changes this object and
     * what a later writeToParcel sends.
     */
    public List<String> getOptionsContent() {
        return optionsContent;
    }

    /**
     * Keeps the caller's list reference; later edits to that list by the caller show up here.
     */
    public void setOptionsContent(List<String> optionsContent) {
        this.optionsContent = optionsContent;
    }

    public String getOptionsContentJson() {
        return optionsContentJson;
    }

    public void setOptionsContentJson(String optionsContentJson) {
        this.optionsContentJson = optionsContentJson;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public long getTempId() {
        return tempId;
    }

    public void setTempId(long tempId) {
        this.tempId = tempId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    public boolean isMustPic() {
        return mustPic;
    }

    public void setMustPic(boolean mustPic) {
        this.mustPic = mustPic;
    }

    public boolean isMustVideo() {
        return mustVideo;
    }

    public void setMustVideo(boolean mustVideo) {
        this.mustVideo = mustVideo;
    }

    public int getPeripheryType() {
        return peripheryType;
    }

    public void setPeripheryType(int peripheryType) {
        this.peripheryType = peripheryType;
    }

    public int getMediaFunctionType() {
        return mediaFunctionType;
    }

    public void setMediaFunctionType(int mediaFunctionType) {
        this.mediaFunctionType = mediaFunctionType;
    }

    public RecommandCircleBean getAttentionCircle() {
        return attentionCircle;
    }

    public void setAttentionCircle(RecommandCircleBean attentionCircle) {
        this.attentionCircle = attentionCircle;
    }

    public CircleInfo getShareDynamicInfo() {
        return shareDynamicInfo;
    }

    public void setShareDynamicInfo(CircleInfo shareDynamicInfo) {
        this.shareDynamicInfo = shareDynamicInfo;
    }

    public String getShareContext() {
        return shareContext;
    }

    public void setShareContext(String shareContext) {
        this.shareContext = shareContext;
    }

    /**
     * Leaves every field at its Java default: null strings and list, 0 for numbers, false for
     * flags, which is what is parcelled for anything the caller never sets.
     */
    public DynamicParameter() {

    }

    /**
     * Reads fields in the same order and with the same types that writeToParcel wrote them; the
     * Parcel holds no field names, so a single mismatch shifts every later read onto the wrong
     * bytes.
     */
    protected DynamicParameter(Parcel in) {
        circleIds = in.readString();
        circleName = in.readString();
        userInCircleLevel = in.readString();
        ugcType = in.readInt();
        definiteUGCType = in.readInt();
        contentJson = in.readString();
        title = in.readString();
        topicContent = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        forward = in.readByte() != 0;
        commentate = in.readByte() != 0;
        fabulous = in.readByte() != 0;
        circumType = in.readInt();
        qrCodeUuid = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        contentSynopsis = in.readString();
        overPic = in.readString();
        fileUuid = in.readString();
        fileCoverUuid = in.readString();
        startingPoint = in.readString();
        endPoint = in.readString();
        vehicle = in.readString();
        voteMode = in.readInt();
        voteOptions = in.readInt();
        scheduling = in.readInt();
        // Pairs with writeStringList below and builds a fresh ArrayList, so the receiver never
        // shares the sender's list instance.
        optionsContent = in.createStringArrayList();
        optionsContentJson = in.readString();
        circleId = in.readString();
        tempId = in.readLong();
        content = in.readString();
        tempType = in.readInt();
        mustPic = in.readByte() != 0;
        mustVideo = in.readByte() != 0;
        peripheryType = in.readInt();
        mediaFunctionType = in.readInt();
        // The class loader lets the Parcel instantiate the concrete class named in the stream;
        // without it the nested bean may fail to load in another component.
        attentionCircle = in.readParcelable(RecommandCircleBean.class.getClassLoader());
        shareDynamicInfo = in.readParcelable(CircleInfo.class.getClassLoader());
        shareContext = in.readString();
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them; a new field must be
     * appended at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(circleIds);
        dest.writeString(circleName);
        dest.writeString(userInCircleLevel);
        dest.writeInt(ugcType);
        dest.writeInt(definiteUGCType);
        dest.writeString(contentJson);
        dest.writeString(title);
        dest.writeString(topicContent);
        // Encodes true as 1 and false as 0, for example forward = true writes byte 1, which the
        // reader turns back into true with != 0.
        dest.writeByte((byte) (forward ? 1 : 0));
        dest.writeByte((byte) (commentate ? 1 : 0));
        dest.writeByte((byte) (fabulous ? 1 : 0));
        dest.writeInt(circumType);
        dest.writeString(qrCodeUuid);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(contentSynopsis);
        dest.writeString(overPic);
        dest.writeString(fileUuid);
        dest.writeString(fileCoverUuid);
        dest.writeString(startingPoint);
        dest.writeString(endPoint);
        dest.writeString(vehicle);
        dest.writeInt(voteMode);
        dest.writeInt(voteOptions);
        dest.writeInt(scheduling);
        // The string list is paired with createStringArrayList in the reader; swapping it for
        // another list method on one side only would break the read.
        dest.writeStringList(optionsContent);
        dest.writeString(optionsContentJson);
        dest.writeString(circleId);
        dest.writeLong(tempId);
        dest.writeString(content);
        dest.writeInt(tempType);
        dest.writeByte((byte) (mustPic ? 1 : 0));
        dest.writeByte((byte) (mustVideo ? 1 : 0));
        dest.writeInt(peripheryType);
        dest.writeInt(mediaFunctionType);
        // The flags value is passed down so the nested beans see the same write context as this
        // object.
        dest.writeParcelable(attentionCircle,flags);
        dest.writeParcelable(shareDynamicInfo,flags);
        dest.writeString(shareContext);
    }

    /**
     * Returns 0, so no special contents are reported for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and final under that name.
     */
    public static final Creator<DynamicParameter> CREATOR = new Creator<DynamicParameter>() {
        @Override
        public DynamicParameter createFromParcel(Parcel in) {
            return new DynamicParameter(in);
        }

        @Override
        public DynamicParameter[] newArray(int size) {
            // Used when an array of these objects is unparcelled; it only allocates the array, and
            // every slot starts as null.
            return new DynamicParameter[size];
        }
    };
}
