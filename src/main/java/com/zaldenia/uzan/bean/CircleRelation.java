/*
 * Describes one user's link to one circle: two identifiers, role, level, experience and two
 * message settings. It is carried between Android components as a Parcelable. All seven values are
 * primitives, so the parcel form has no null cases. The Parcel constructor must read them in the
 * same order, and with the same long or int readers, that writeToParcel uses.
 */
package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleRelation implements Parcelable {


    /**
     * Reads the two longs first, then the five ints. Swapping two of the int reads would not
     * throw; it would silently exchange their values, for example userRole taking userLevel's
     * number.
     */
    protected CircleRelation(Parcel in) {
        circleId = in.readLong();
        userId = in.readLong();
        userRole = in.readInt();
        userLevel = in.readInt();
        experienceValue = in.readInt();
        receiveMsg = in.readInt();
        groupChat = in.readInt();
    }

    /**
     * Framework factory; newArray returns an array of the given size with every slot null.
     */
    public static final Creator<CircleRelation> CREATOR = new Creator<CircleRelation>() {
        @Override
        public CircleRelation createFromParcel(Parcel in) {
            return new CircleRelation(in);
        }

        @Override
        public CircleRelation[] newArray(int size) {
            return new CircleRelation[size];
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
     * Writes circleId and userId as longs, then the five ints, in the order the Parcel constructor
     * reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(circleId);
        dest.writeLong(userId);
        dest.writeInt(userRole);
        dest.writeInt(userLevel);
        dest.writeInt(experienceValue);
        dest.writeInt(receiveMsg);
        dest.writeInt(groupChat);
    }

    /**
     * Leaves every field at 0 until the setters are called.
     */
    public CircleRelation() {
    }

    private long circleId;

    private long userId;
    private int userRole;
    private int userLevel;
    private int experienceValue;
    private int receiveMsg;
    private int groupChat;

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getExperienceValue() {
        return experienceValue;
    }

    public void setExperienceValue(int experienceValue) {
        this.experienceValue = experienceValue;
    }

    public int getReceiveMsg() {
        return receiveMsg;
    }

    public void setReceiveMsg(int receiveMsg) {
        this.receiveMsg = receiveMsg;
    }

    public int getGroupChat() {
        return groupChat;
    }

    public void setGroupChat(int groupChat) {
        this.groupChat = groupChat;
    }
}
