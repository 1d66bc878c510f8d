/*
 * Holds three int settings, isOfficialPush, isChatPush and noticeRemindPeople, each with a getter
 * and setter. No range is checked, so any int is stored as given, and unset fields read 0.
 */
package com.zaldenia.uzan.bean;

public class MsgSettingBean {
    private int isOfficialPush;

    private int isChatPush;

    private int noticeRemindPeople;

    public int getIsOfficialPush() {
        return isOfficialPush;
    }

    public void setIsOfficialPush(int isOfficialPush) {
        this.isOfficialPush = isOfficialPush;
    }

    public int getIsChatPush() {
        return isChatPush;
    }

    public void setIsChatPush(int isChatPush) {
        this.isChatPush = isChatPush;
    }

    public int getNoticeRemindPeople() {
        return noticeRemindPeople;
    }

    public void setNoticeRemindPeople(int noticeRemindPeople) {
        this.noticeRemindPeople = noticeRemindPeople;
    }
}
