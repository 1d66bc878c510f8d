/*
 * Carries a record of text, media URLs, counters, circle, route and date fields, and implements
 * Parcelable so it can be written to and rebuilt from an Android Parcel. A Parcel holds values by
 * position, not by name. The Parcel constructor and writeToParcel must therefore handle the same
 * fields in the same order with the same types. CREATOR links the two by rebuilding instances
 * through that constructor. Everything else is getters and setters that store and return fields
 * unchanged.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicBean implements Parcelable {

    private String title;
    private String releaseDate;
    private long addDate;
    private String uuid;
    /**
     * authro is the only field that writeToParcel does not write and the Parcel constructor does
     * not read. An instance rebuilt through CREATOR therefore has a null authro even when the
     * original had one set.
     */
    private UserInfo authro;
    private int dynamicType;
    private String mediaUrl;
    private String coverHotoUrl;
    private String picturesUrl;
    private String contentSynopsis;
    private String content;
    private int commentCounts;
    private int thumbsUp;
    private int thumbsDown;
    private int commentate;
    private int tread;
    private int fabulous;
    private int forward;
    private String topicContent;
    private int shareCounts;
    private String circleUuid;
    private String qrCodeUrl;

    private String qrCodeUuid;
    private String circleName;
    private String endPoint;
    private long startDate;
    private long endDate;
    private String startingPoint;
    private boolean isPraise;
    /**
     * The int field tread and the boolean isTread are distinct fields. setTread is overloaded, so
     * the argument type decides which one a call writes: setTread(5) sets the counter, and
     * setTread(true) sets the flag.
     */
    private boolean isTread;

    /**
     * Leaves every field at its Java default (null, 0 or false) for callers that fill the instance
     * through setters.
     */
    public DynamicBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, after two readString calls for
     * title and releaseDate, readLong must come next for addDate. Swapping any two reads would
     * assign one field's data to another and misalign every read after it.
     */
    protected DynamicBean(Parcel in) {
        title = in.readString();
        releaseDate = in.readString();
        addDate = in.readLong();
        uuid = in.readString();
        dynamicType = in.readInt();
        mediaUrl = in.readString();
        coverHotoUrl = in.readString();
        picturesUrl = in.readString();
        contentSynopsis = in.readString();
        content = in.readString();
        commentCounts = in.readInt();
        thumbsUp = in.readInt();
        thumbsDown = in.readInt();
        commentate = in.readInt();
        tread = in.readInt();
        fabulous = in.readInt();
        forward = in.readInt();
        topicContent = in.readString();
        shareCounts = in.readInt();
        circleUuid = in.readString();
        qrCodeUrl = in.readString();
        qrCodeUuid = in.readString();
        circleName = in.readString();
        endPoint = in.readString();
        startDate = in.readLong();
        endDate = in.readLong();
        startingPoint = in.readString();
        // Each boolean arrives as one byte, and any nonzero byte becomes true. For example,
        // isPraise true is written as 1, read back as 1, and 1 != 0 gives true.
        isPraise = in.readByte() != 0;
        isTread = in.readByte() != 0;
    }

    /**
     * Ignores flags and writes 29 values, one per field except authro. Adding a field means adding
     * a write here and a read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(releaseDate);
        dest.writeLong(addDate);
        dest.writeString(uuid);
        dest.writeInt(dynamicType);
        dest.writeString(mediaUrl);
        dest.writeString(coverHotoUrl);
        dest.writeString(picturesUrl);
        dest.writeString(contentSynopsis);
        dest.writeString(content);
        dest.writeInt(commentCounts);
        dest.writeInt(thumbsUp);
        dest.writeInt(thumbsDown);
        dest.writeInt(commentate);
        dest.writeInt(tread);
        dest.writeInt(fabulous);
        dest.writeInt(forward);
        dest.writeString(topicContent);
        dest.writeInt(shareCounts);
        dest.writeString(circleUuid);
        dest.writeString(qrCodeUrl);
        dest.writeString(qrCodeUuid);
        dest.writeString(circleName);
        dest.writeString(endPoint);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeString(startingPoint);
        // Booleans are stored as a byte of 1 or 0 to match the readByte calls in the constructor.
        dest.writeByte((byte) (isPraise ? 1 : 0));
        dest.writeByte((byte) (isTread ? 1 : 0));
    }

    /**
     * Returning 0 declares that the flattened content has no special objects such as file
     * descriptors. It holds only strings, ints, longs and bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this public static field by the name CREATOR when unparceling.
     * createFromParcel delegates to the protected Parcel constructor, so the read order lives in
     * one place.
     */
    public static final Creator<DynamicBean> CREATOR = new Creator<DynamicBean>() {
        @Override
        public DynamicBean createFromParcel(Parcel in) {
            return new DynamicBean(in);
        }

        @Override
        public DynamicBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new DynamicBean[size];
        }
    };

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getQrCodeUuid() {
        return qrCodeUuid;
    }

    public void setQrCodeUuid(String qrCodeUuid) {
        this.qrCodeUuid = qrCodeUuid;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCoverHotoUrl() {
        return coverHotoUrl;
    }

    public void setCoverHotoUrl(String coverHotoUrl) {
        this.coverHotoUrl = coverHotoUrl;
    }

    public String getPicturesUrl() {
        return picturesUrl;
    }

    public void setPicturesUrl(String picturesUrl) {
        this.picturesUrl = picturesUrl;
    }

    public String getContentSynopsis() {
        return contentSynopsis;
    }

    public void setContentSynopsis(String contentSynopsis) {
        this.contentSynopsis = contentSynopsis;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(int commentCounts) {
        this.commentCounts = commentCounts;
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

    public int getCommentate() {
        return commentate;
    }

    public void setCommentate(int commentate) {
        this.commentate = commentate;
    }

    public int getTread() {
        return tread;
    }

    public void setTread(int tread) {
        this.tread = tread;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getForward() {
        return forward;
    }

    public void setForward(int forward) {
        this.forward = forward;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getShareCounts() {
        return shareCounts;
    }

    public void setShareCounts(int shareCounts) {
        this.shareCounts = shareCounts;
    }

    public UserInfo getAuthro() {
        return authro;
    }

    public void setAuthro(UserInfo authro) {
        this.authro = authro;
    }

    public String getCircleUuid() {
        return circleUuid;
    }

    public void setCircleUuid(String circleUuid) {
        this.circleUuid = circleUuid;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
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

    public String getStartingPoint() {
        return startingPoint;
    }

    public void setStartingPoint(String startingPoint) {
        this.startingPoint = startingPoint;
    }

    public boolean isPraise() {
        return isPraise;
    }

    /**
     * The setter drops the "is" prefix, so the isPraise flag is written through setPraise.
     */
    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public boolean isTread() {
        return isTread;
    }

    /**
     * This overload takes a boolean and writes the isTread flag, not the int tread counter written
     * by setTread(int).
     */
    public void setTread(boolean tread) {
        isTread = tread;
    }
}
