/*
 * Holds one saved draft post, filled by Gson from server JSON and moved between Android components
 * as a Parcelable. objectFromData takes a JSON text, picks out one named member and lets Gson map
 * that member's keys onto the private fields by matching names, so renaming a field changes which
 * JSON key fills it. OverPicFilesBean is decoded the same way, either as elements of overPicFiles
 * or on its own through its own objectFromData. writeToParcel and the protected Parcel constructor
 * list the same fields in the same order and types, because the Parcel stores values by position
 * only.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe  草稿箱
 */

public class EditBean implements Parcelable {

    /**
     * Gson fills each of these private fields from the JSON key with the same name; a key absent
     * from the JSON leaves the field at its Java default.
     */
    private String username;
    private String optionsContent;
    private String contentSynopsis;
    /**
     * An int code filled straight from JSON; no value range is checked here.
     */
    private int status;
    private String title;
    private int ugcType;
    private String endPoint;
    /**
     * Long values, written with writeLong and read with readLong so they keep their full 64-bit
     * range.
     */
    private long modifyDate;
    private String topicContent;
    private int scheduling;
    private String uuid;
    private String endTime;
    private String vehicle;
    private String ugcId;
    private String overPics;
    /**
     * Unlike the publishing parameter bean, where vote options, circle type and vote mode are
     * ints, this draft keeps them as Strings, so moving values between the two needs an explicit
     * conversion.
     */
    private String voteOptions;
    private String qrCodeUuid;
    /**
     * An int copied from JSON and parcelled like the other ints; this class does not compare or
     * change it.
     */
    private int version;
    private String ugcEditId;
    private String fileInfoModel;
    private String startingPoint;
    private String headPortraitUuid;
    private long addDate;
    private String circumType;
    private int definiteUGCType;
    private String voteMode;
    private String startTime;
    private String content;
    private int userId;
    /**
     * Gson builds one OverPicFilesBean per element of the JSON array under this key; a missing key
     * leaves the list null.
     */
    private List<OverPicFilesBean> overPicFiles;

    /**
     * Parses str as a JSON object and decodes the value under key into a new EditBean; for example
     * str = {"data":{"title":"a"}} with key "data" yields an EditBean whose title is "a".
     */
    public static EditBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString turns a nested object into its JSON text, so the key may hold either an
            // object or a string that itself contains JSON.
            return new Gson().fromJson(jsonObject.getString(key), EditBean.class);
        } catch (JSONException e) {
            // Reached when str is not a JSON object or has no member named key; the trace is
            // printed and execution falls through to the null return.
            e.printStackTrace();
        }
        // Callers must check for null here; errors raised by Gson while mapping the member are not
        // caught by this block.
        return null;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOptionsContent() {
        return optionsContent;
    }

    public void setOptionsContent(String optionsContent) {
        this.optionsContent = optionsContent;
    }

    public String getContentSynopsis() {
        return contentSynopsis;
    }

    public void setContentSynopsis(String contentSynopsis) {
        this.contentSynopsis = contentSynopsis;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUgcType() {
        return ugcType;
    }

    public void setUgcType(int ugcType) {
        this.ugcType = ugcType;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getScheduling() {
        return scheduling;
    }

    public void setScheduling(int scheduling) {
        this.scheduling = scheduling;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getOverPics() {
        return overPics;
    }

    public void setOverPics(String overPics) {
        this.overPics = overPics;
    }

    public String getVoteOptions() {
        return voteOptions;
    }

    public void setVoteOptions(String voteOptions) {
        this.voteOptions = voteOptions;
    }

    public String getQrCodeUuid() {
        return qrCodeUuid;
    }

    public void setQrCodeUuid(String qrCodeUuid) {
        this.qrCodeUuid = qrCodeUuid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUgcEditId() {
        return ugcEditId;
    }

    public void setUgcEditId(String ugcEditId) {
        this.ugcEditId = ugcEditId;
    }

    public String getFileInfoModel() {
        return fileInfoModel;
    }

    public void setFileInfoModel(String fileInfoModel) {
        this.fileInfoModel = fileInfoModel;
    }

    public String getStartingPoint() {
        return startingPoint;
    }

    public void setStartingPoint(String startingPoint) {
        this.startingPoint = startingPoint;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(String headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public String getCircumType() {
        return circumType;
    }

    public void setCircumType(String circumType) {
        this.circumType = circumType;
    }

    public int getDefiniteUGCType() {
        return definiteUGCType;
    }

    public void setDefiniteUGCType(int definiteUGCType) {
        this.definiteUGCType = definiteUGCType;
    }

    public String getVoteMode() {
        return voteMode;
    }

    public void setVoteMode(String voteMode) {
        this.voteMode = voteMode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this draft.
     */
    public List<OverPicFilesBean> getOverPicFiles() {
        return overPicFiles;
    }

    public void setOverPicFiles(List<OverPicFilesBean> overPicFiles) {
        this.overPicFiles = overPicFiles;
    }

    /**
     * Returns 0, so no special contents are reported for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them, so adding a field means
     * appending it at the same spot in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.optionsContent);
        dest.writeString(this.contentSynopsis);
        dest.writeInt(this.status);
        dest.writeString(this.title);
        dest.writeInt(this.ugcType);
        dest.writeString(this.endPoint);
        // The long is written with writeLong, matching the readLong in the constructor.
        dest.writeLong(this.modifyDate);
        dest.writeString(this.topicContent);
        dest.writeInt(this.scheduling);
        dest.writeString(this.uuid);
        dest.writeString(this.endTime);
        dest.writeString(this.vehicle);
        dest.writeString(this.ugcId);
        dest.writeString(this.overPics);
        dest.writeString(this.voteOptions);
        dest.writeString(this.qrCodeUuid);
        dest.writeInt(this.version);
        dest.writeString(this.ugcEditId);
        dest.writeString(this.fileInfoModel);
        dest.writeString(this.startingPoint);
        dest.writeString(this.headPortraitUuid);
        dest.writeLong(this.addDate);
        dest.writeString(this.circumType);
        dest.writeInt(this.definiteUGCType);
        dest.writeString(this.voteMode);
        dest.writeString(this.startTime);
        dest.writeString(this.content);
        dest.writeInt(this.userId);
    }

    /**
     * Mirrors writeToParcel field by field; one type or order mismatch makes every following read
     * land on the wrong bytes.
     */
    protected EditBean(Parcel in) {
        this.username = in.readString();
        this.optionsContent = in.readString();
        this.contentSynopsis = in.readString();
        this.status = in.readInt();
        this.title = in.readString();
        this.ugcType = in.readInt();
        this.endPoint = in.readString();
        this.modifyDate = in.readLong();
        this.topicContent = in.readString();
        this.scheduling = in.readInt();
        this.uuid = in.readString();
        this.endTime = in.readString();
        this.vehicle = in.readString();
        this.ugcId = in.readString();
        this.overPics = in.readString();
        this.voteOptions = in.readString();
        this.qrCodeUuid = in.readString();
        this.version = in.readInt();
        this.ugcEditId = in.readString();
        this.fileInfoModel = in.readString();
        this.startingPoint = in.readString();
        this.headPortraitUuid = in.readString();
        // Read with readLong to match writeLong, so the value keeps all 64 bits.
        this.addDate = in.readLong();
        this.circumType = in.readString();
        this.definiteUGCType = in.readInt();
        this.voteMode = in.readString();
        this.startTime = in.readString();
        this.content = in.readString();
        this.userId = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding a draft, so its name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<EditBean> CREATOR = new Parcelable.Creator<EditBean>() {
        @Override
        public EditBean createFromParcel(Parcel source) {
            return new EditBean(source);
        }

        @Override
        public EditBean[] newArray(int size) {
            // Only allocates the array; each slot starts as null until filled.
            return new EditBean[size];
        }
    };

    /**
     * One picture or file entry of a draft; it is not Parcelable and is filled only by Gson, which
     * matches its private fields to JSON keys by name.
     */
    public static class OverPicFilesBean {

        private int coverHotoHeight;
        private int width;
        /**
         * Sizes and dimensions are plain ints taken from JSON; a missing key gives 0.
         */
        private int fileSize;
        private String name;
        private String coverHoto;
        private int coverHotoSize;
        private String fileUuid;
        private int height;
        private int coverHotoWidth;
        private int type;
        private String fileType;

        /**
         * Same pattern as the outer objectFromData: parse str, read the member under key as JSON
         * text, and let Gson map it onto a new entry.
         */
        public static OverPicFilesBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), OverPicFilesBean.class);
            } catch (JSONException e) {
                // A malformed str or a missing key lands here; the trace is printed and null is
                // returned.
                e.printStackTrace();
            }
            return null;
        }

        public String getFileUuid() {
            return fileUuid;
        }

        public void setFileUuid(String fileUuid) {
            this.fileUuid = fileUuid;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getCoverHotoSize() {
            return coverHotoSize;
        }

        public void setCoverHotoSize(int coverHotoSize) {
            this.coverHotoSize = coverHotoSize;
        }

        public int getCoverHotoWidth() {
            return coverHotoWidth;
        }

        public void setCoverHotoWidth(int coverHotoWidth) {
            this.coverHotoWidth = coverHotoWidth;
        }

        public String getCoverHoto() {
            return coverHoto;
        }

        public void setCoverHoto(String coverHoto) {
            this.coverHoto = coverHoto;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getCoverHotoHeight() {
            return coverHotoHeight;
        }

        public void setCoverHotoHeight(int coverHotoHeight) {
            this.coverHotoHeight = coverHotoHeight;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}
