/*
 * Holds one server reply as filled by Gson, and can pass it through a Parcel so it fits in a
 * Bundle or Intent. The Parcel order is fixed: statusCode, status, message, the success byte, then
 * data.
 */
package net.eldazo.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 统一返回实体
 * <p>
 * The server envelope that Gson fills: {@code statusCode}, {@code status}, {@code message},
 * {@code data} and {@code success}. status and statusCode are separate values.
 */
public class Result<T> implements Parcelable {

    private int statusCode;
    private int status;
    private String message;
    private T data;
    private boolean success;

    public Result() {
    }

    protected Result(Parcel in) {
        statusCode = in.readInt();
        status = in.readInt();
        message = in.readString();
        // One byte holds success, and any nonzero value reads back as true.
        success = in.readByte() != 0;
        // Mirrors writeToParcel field for field; any reordering in one must be made in the other,
        // or every later field reads garbage.
        data = (T) in.readValue(Result.class.getClassLoader());
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeByte((byte) (success ? 1 : 0));
        // data is whatever Gson built; a value that cannot be parcelled is sent as null.
        int pos = dest.dataPosition();
        try {
            dest.writeValue(data);
        } catch (RuntimeException e) {
            // Truncating to pos drops any bytes the failed writeValue left behind. A null is then
            // written in their place, so the reader still finds exactly one value and the rebuilt
            // Result has data null.
            dest.setDataSize(pos);
            dest.setDataPosition(pos);
            dest.writeValue(null);
        }
    }

    /**
     * The Creator is raw, so the rebuilt Result has no type argument and the type of getData rests
     * on the caller.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    @Override
    public String toString() {
        return "Result{statusCode=" + statusCode + ", status=" + status + ", message='" + message
                + "', success=" + success + ", data=" + data + '}';
    }
}
