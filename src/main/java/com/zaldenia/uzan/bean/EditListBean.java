/*
 * Describes one entry in a list of edited items and is filled from JSON with Gson through
 * objectFromData, which takes the value under a key of a JSON object string. The nested
 * OverPicFilesBean holds per-file size and dimension data for the overPicFiles list and has its
 * own objectFromData that works the same way. The Parcelable part carries nine scalar fields;
 * writeToParcel and the parcel constructor list them in the same order, and that order must stay
 * matched.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纬编辑列表实体类
 */

public class EditListBean implements Parcelable {

    private String ugcEditId;
    private int userId;
    private int ugcType;
    private String title;
    private String uuid;
    private String username;
    private String overPics;
    private String ugcId;
    private int definiteUGCType;
    /**
     * Filled only by Gson from a JSON array of objects; it is not written to or read from a
     * Parcel.
     */
    private List<OverPicFilesBean> overPicFiles;
    /**
     * Declared as Object, so Gson stores whatever JSON it finds: a string becomes String, a number
     * Double, an object a map, and null stays null; callers must check the type before casting.
     */
    private Object headPortraitUuid;
    private int status;
    /**
     * modifyDate and addDate are longs and are not parcelled, so after unparcelling they read 0
     * along with status.
     */
    private long modifyDate;
    private long addDate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    /**
     * Reads the same nine fields in the order writeToParcel writes them; overPicFiles and
     * headPortraitUuid stay null and status, modifyDate and addDate stay 0.
     */
    protected EditListBean(Parcel in) {
        ugcEditId = in.readString();
        userId = in.readInt();
        ugcType = in.readInt();
        title = in.readString();
        uuid = in.readString();
        username = in.readString();
        overPics = in.readString();
        ugcId = in.readString();
        definiteUGCType = in.readInt();
    }

    /**
     * Parses str as a JSON object and reads the value under key as text; org.json turns a nested
     * object into its JSON text, which Gson then maps onto the fields. For example,
     * {"data":{"ugcEditId":"a","status":1}} with key "data" gives ugcEditId "a", status 1 and
     * defaults elsewhere. Bad JSON or a missing key is caught and yields null, while a value Gson
     * cannot map throws JsonSyntaxException, which is not caught here.
     */
    public static EditListBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), EditListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getUgcEditId() {
        return ugcEditId;
    }

    public void setUgcEditId(String ugcEditId) {
        this.ugcEditId = ugcEditId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Object getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(Object headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public int getUgcType() {
        return ugcType;
    }

    public void setUgcType(int ugcType) {
        this.ugcType = ugcType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getOverPics() {
        return overPics;
    }

    public void setOverPics(String overPics) {
        this.overPics = overPics;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public int getDefiniteUGCType() {
        return definiteUGCType;
    }

    public void setDefiniteUGCType(int definiteUGCType) {
        this.definiteUGCType = definiteUGCType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order: ugcEditId, userId, ugcType, title, uuid, username, overPics, ugcId,
     * definiteUGCType; this must match the read order in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ugcEditId);
        dest.writeInt(userId);
        dest.writeInt(ugcType);
        dest.writeString(title);
        dest.writeString(uuid);
        dest.writeString(username);
        dest.writeString(overPics);
        dest.writeString(ugcId);
        dest.writeInt(definiteUGCType);
    }

    /**
     * Looked up by name by the framework; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<EditListBean> CREATOR = new Creator<EditListBean>() {
        @Override
        public EditListBean createFromParcel(Parcel in) {
            return new EditListBean(in);
        }

        @Override
        public EditListBean[] newArray(int size) {
            return new EditListBean[size];
        }
    };


    public List<OverPicFilesBean> getOverPicFiles() {
        return overPicFiles;
    }

    public void setOverPicFiles(List<OverPicFilesBean> overPicFiles) {
        this.overPicFiles = overPicFiles;
    }

    /**
     * Static and not Parcelable, so it travels only through Gson; coverHoto, name and fileType are
     * Object fields that take whatever JSON type arrives, like headPortraitUuid above.
     */
    public static class OverPicFilesBean {
        private int height;
        private int coverHotoSize;
        private int coverHotoWidth;
        private Object coverHoto;
        private int width;
        private int coverHotoHeight;
        private int type;
        private int fileSize;
        private Object name;
        private Object fileType;
        private String fileUuid;

        /**
         * Same lookup as EditListBean.objectFromData: it returns null on bad JSON or a missing key
         * and lets Gson mapping errors propagate.
         */
        public static OverPicFilesBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), OverPicFilesBean.class);
            } catch (JSONException e) {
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

        public Object getCoverHoto() {
            return coverHoto;
        }

        public void setCoverHoto(Object coverHoto) {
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

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getFileType() {
            return fileType;
        }

        public void setFileType(Object fileType) {
            this.fileType = fileType;
        }
    }
}
