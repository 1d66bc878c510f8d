/*
 * Carries the data of one entry being added or edited, one getter and setter per field, many
 * fields applying only to the entry forms named in their notes. Every field is a wrapper type
 * (String, Integer, Boolean, java.sql.Date), so null means "not set". The public constructor fills
 * only the three permission flags, and setters fill the rest. CREATOR rebuilds an instance from a
 * Parcel through the protected constructor, which reads all 26 fields in declaration order.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.sql.Date;

/**
 * 经纬添加数据类
 */

public class EditContentBean implements Parcelable {
    private String circleIds;//所属圈子列表
    private Integer ugcType;//经纬类型
    private Integer definiteUGCType;//用户预设经纬形式: 10:默认形式,11:攻略、12:吐槽、13:交友、14:微聊、
                                      // 15:投票、16:车旁、17:MV、18:直播、19:约伴、
    private String content;//　经纬内容json字符串【如果是经纬类型为WollokUGC，不需要此字段】[攻略,车旁,经纬主体类型文本]
    private String title;//经纬标题[攻略,车旁]
    private String topicContent;//话题正文[约伴]
    private Boolean forward;//是否可转发[当经纬类型为WollokUGC，不需要此字段]
    private Boolean commentate;//是否可点评[当经纬类型为WollokUGC，不需要此字段]
    private Boolean fabulous;//是否可点赞[当经纬类型为WollokUGC，不需要此字段]
    private Integer circumType;//车周类型[车周]
    private String qrCodeUuid;//业务类型二维码[车周]
    /**
     * The parcel constructor builds this with Date.valueOf, so a parcelled value carries only a
     * calendar date, not a time of day; endTime below is handled the same way.
     */
    private Date startTime;//开始时间[约伴],活动[车周]
    private Date endTime;//结束时间[约伴],活动[车周]
    private String contentSynopsis;//文章简介[用于分享营销]
    private String overPic;//截屏[MV]（3-16个）
    private String fileUuid;//用于业务类型封面图片[MV]
    private String fileCoverUuid;//用于业务类型操作时的封面图片[MV]
    private String startingPoint;//出发地点[车周]
    private String endPoint;//目的地点[车周]
    private String vehicle;//载具[车周]
    private Integer scheduling;//约伴人数[约伴]
    private Integer voteMode;//投票模式[投票:0为单选；1为多选]
    private Integer voteOptions;//选项数[投票]
    private String optionsContentJson;//选项内容json对象[投票]
    private Integer tempId;//草稿箱id
    private String ugcEditId;//用户经纬编辑uuid

    /**
     * Sets forward, commentate and fabulous only; every other field stays null until its setter is
     * called, so getters such as getUgcType can return null and must not be unboxed straight into
     * an int.
     */
    public EditContentBean(Boolean forward, Boolean commentate, Boolean fabulous) {
        this.forward = forward;
        this.commentate = commentate;
        this.fabulous = fabulous;
    }

    public String getCircleIds() {
        return circleIds;
    }

    public void setCircleIds(String circleIds) {
        this.circleIds = circleIds;
    }

    public Integer getUgcType() {
        return ugcType;
    }

    public void setUgcType(Integer ugcType) {
        this.ugcType = ugcType;
    }

    public Integer getDefiniteUGCType() {
        return definiteUGCType;
    }

    public void setDefiniteUGCType(Integer definiteUGCType) {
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

    public Boolean getForward() {
        return forward;
    }

    public void setForward(Boolean forward) {
        this.forward = forward;
    }

    public Boolean getCommentate() {
        return commentate;
    }

    public void setCommentate(Boolean commentate) {
        this.commentate = commentate;
    }

    public Boolean getFabulous() {
        return fabulous;
    }

    public void setFabulous(Boolean fabulous) {
        this.fabulous = fabulous;
    }

    public Integer getCircumType() {
        return circumType;
    }

    public void setCircumType(Integer circumType) {
        this.circumType = circumType;
    }

    public String getQrCodeUuid() {
        return qrCodeUuid;
    }

    public void setQrCodeUuid(String qrCodeUuid) {
        this.qrCodeUuid = qrCodeUuid;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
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

    public Integer getScheduling() {
        return scheduling;
    }

    public void setScheduling(Integer scheduling) {
        this.scheduling = scheduling;
    }

    public Integer getVoteMode() {
        return voteMode;
    }

    public void setVoteMode(Integer voteMode) {
        this.voteMode = voteMode;
    }

    public Integer getVoteOptions() {
        return voteOptions;
    }

    public void setVoteOptions(Integer voteOptions) {
        this.voteOptions = voteOptions;
    }

    public String getOptionsContentJson() {
        return optionsContentJson;
    }

    public void setOptionsContentJson(String optionsContentJson) {
        this.optionsContentJson = optionsContentJson;
    }

    public Integer getTempId() {
        return tempId;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    public String getUgcEditId() {
        return ugcEditId;
    }

    public void setUgcEditId(String ugcEditId) {
        this.ugcEditId = ugcEditId;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reading is positional: each read consumes bytes in sequence, so the order here must match
     * the order in which the data was written, or every later field picks up the wrong bytes or
     * type.
     */
    protected EditContentBean(Parcel in) {
        circleIds = in.readString();
        // Nullable Integer pattern: a marker byte comes first, and 0 means null with no int
        // following; any other marker means an int follows. For example, marker 1 then 10 gives
        // ugcType 10, while a single 0 gives null and the next read moves on to definiteUGCType.
        if (in.readByte() == 0) {
            ugcType = null;
        } else {
            ugcType = in.readInt();
        }
        if (in.readByte() == 0) {
            definiteUGCType = null;
        } else {
            definiteUGCType = in.readInt();
        }
        content = in.readString();
        title = in.readString();
        topicContent = in.readString();
        // Boolean pattern with three states in one byte: 0 gives null, 1 gives true, and any other
        // value, for example 2, gives false.
        byte tmpForward = in.readByte();
        forward = tmpForward == 0 ? null : tmpForward == 1;
        byte tmpCommentate = in.readByte();
        commentate = tmpCommentate == 0 ? null : tmpCommentate == 1;
        byte tmpFabulous = in.readByte();
        fabulous = tmpFabulous == 0 ? null : tmpFabulous == 1;
        if (in.readByte() == 0) {
            circumType = null;
        } else {
            circumType = in.readInt();
        }
        qrCodeUuid = in.readString();
        // A null string means no date. Otherwise Date.valueOf needs year-month-day text and throws
        // IllegalArgumentException for any other text, which would abort unparcelling.
        String tmpStartTime = in.readString();
        startTime = tmpStartTime == null ? null : Date.valueOf(tmpStartTime);
        String tmpEndTime = in.readString();
        endTime = tmpEndTime == null ? null : Date.valueOf(tmpEndTime);
        contentSynopsis = in.readString();
        overPic = in.readString();
        fileUuid = in.readString();
        fileCoverUuid = in.readString();
        startingPoint = in.readString();
        endPoint = in.readString();
        vehicle = in.readString();
        // scheduling, voteMode, voteOptions and tempId below all use the same marker-byte pattern
        // as ugcType.
        if (in.readByte() == 0) {
            scheduling = null;
        } else {
            scheduling = in.readInt();
        }
        if (in.readByte() == 0) {
            voteMode = null;
        } else {
            voteMode = in.readInt();
        }
        if (in.readByte() == 0) {
            voteOptions = null;
        } else {
            voteOptions = in.readInt();
        }
        optionsContentJson = in.readString();
        if (in.readByte() == 0) {
            tempId = null;
        } else {
            tempId = in.readInt();
        }
        // Last field read; anything added to the class must be read after this only if it is also
        // written last.
        ugcEditId = in.readString();
    }

    /**
     * The framework finds this public static field by name to unparcel instances; createFromParcel
     * delegates to the protected constructor, and newArray builds typed arrays for parcelled
     * arrays.
     */
    public static final Creator<EditContentBean> CREATOR = new Creator<EditContentBean>() {
        @Override
        public EditContentBean createFromParcel(Parcel in) {
            return new EditContentBean(in);
        }

        @Override
        public EditContentBean[] newArray(int size) {
            return new EditContentBean[size];
        }
    };
}
