package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a vote post: its text, its ticket count, and voteRecordId, true when the user
 * has voted for it.
 */
public class VoteOption implements Parcelable {
    private String voteContent;
    private int ticket;
    private boolean voteRecordId;

    public VoteOption() {
    }

    /**
     * Reads in the order writeToParcel writes; the boolean travels as one byte.
     */
    protected VoteOption(Parcel in) {
        voteContent = in.readString();
        ticket = in.readInt();
        voteRecordId = in.readByte() != 0;
    }

    public static final Creator<VoteOption> CREATOR = new Creator<VoteOption>() {
        @Override
        public VoteOption createFromParcel(Parcel in) {
            return new VoteOption(in);
        }

        @Override
        public VoteOption[] newArray(int size) {
            return new VoteOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voteContent);
        dest.writeInt(ticket);
        dest.writeByte((byte) (voteRecordId ? 1 : 0));
    }

    public String getVoteContent() {
        return voteContent;
    }

    public int getTicket() {
        return ticket;
    }

    public boolean isVoteRecordId() {
        return voteRecordId;
    }

    public void setVoteRecordId(boolean voteRecordId) {
        this.voteRecordId = voteRecordId;
    }
}
