package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file attached to a dynamic: fileUuid is the file's address, coverHoto (sic, the JSON name)
 * its cover image, type the file kind the adapters switch on.
 */
public class CircleFileInfo implements Parcelable {
    private String fileUuid;
    private String coverHoto;
    private int type;

    public CircleFileInfo() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CircleFileInfo(Parcel in) {
        fileUuid = in.readString();
        coverHoto = in.readString();
        type = in.readInt();
    }

    public static final Creator<CircleFileInfo> CREATOR = new Creator<CircleFileInfo>() {
        @Override
        public CircleFileInfo createFromParcel(Parcel in) {
            return new CircleFileInfo(in);
        }

        @Override
        public CircleFileInfo[] newArray(int size) {
            return new CircleFileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileUuid);
        dest.writeString(coverHoto);
        dest.writeInt(type);
    }

    public String getFileUuid() {
        return fileUuid;
    }

    public String getCoverHoto() {
        return coverHoto;
    }

    public int getType() {
        return type;
    }
}
