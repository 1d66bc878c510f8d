package com.zaldenia.uzan.bean;

/**
 * An event the user applied for: title, organising circle, time (epoch milliseconds) and status
 * (0, 1, 2 have labels).
 */
public class ActiveListData {
    private String activityTitle;
    private String circleName;
    private long addDateTime;
    private int status;

    public ActiveListData() {
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getCircleName() {
        return circleName;
    }

    public long getAddDateTime() {
        return addDateTime;
    }

    public int getStatus() {
        return status;
    }
}
