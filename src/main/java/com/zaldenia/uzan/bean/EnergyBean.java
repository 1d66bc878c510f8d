/*
 * Plain data holder for a user's energy figures: the remaining count and a recovery time, energy
 * spent in total and today, spending split between thumb-up and thumb-down, and thumb counts in
 * total and today. Every field is a primitive long, so a value that was never set reads as 0
 * rather than null, and the class offers only getters and setters with no checks or derived
 * values.
 */
package com.zaldenia.uzan.bean;

/**
 * 能量
 */
public class EnergyBean {
    private long residueEneryCount;  //剩余能量
    /**
     * No unit is fixed here; the value is stored and returned unchanged.
     */
    private long residueRecoverTime;
    /**
     * Overall and today's totals of energy spent; the two fields below split spending by thumb-up
     * and thumb-down, but nothing here enforces that the parts add up to a total.
     */
    private long allExpendEneryCount;
    private long todayExpendEneryCount;
    private long thumbUpExpendEneryCount;
    private long thumbDownExpendEneryCount;
    /**
     * These count thumb actions themselves, separate from the energy spent on them.
     */
    private long allThumbUpCount;
    private long allThumbDownCount;
    private long todayThumbUpCount;
    private long todayThumbDownCount;

    public long getResidueEneryCount() {
        return residueEneryCount;
    }

    public void setResidueEneryCount(long residueEneryCount) {
        this.residueEneryCount = residueEneryCount;
    }

    public long getResidueRecoverTime() {
        return residueRecoverTime;
    }

    public void setResidueRecoverTime(long residueRecoverTime) {
        this.residueRecoverTime = residueRecoverTime;
    }

    public long getAllExpendEneryCount() {
        return allExpendEneryCount;
    }

    public void setAllExpendEneryCount(long allExpendEneryCount) {
        this.allExpendEneryCount = allExpendEneryCount;
    }

    public long getTodayExpendEneryCount() {
        return todayExpendEneryCount;
    }

    public void setTodayExpendEneryCount(long todayExpendEneryCount) {
        this.todayExpendEneryCount = todayExpendEneryCount;
    }

    public long getThumbUpExpendEneryCount() {
        return thumbUpExpendEneryCount;
    }

    public void setThumbUpExpendEneryCount(long thumbUpExpendEneryCount) {
        this.thumbUpExpendEneryCount = thumbUpExpendEneryCount;
    }

    public long getThumbDownExpendEneryCount() {
        return thumbDownExpendEneryCount;
    }

    public void setThumbDownExpendEneryCount(long thumbDownExpendEneryCount) {
        this.thumbDownExpendEneryCount = thumbDownExpendEneryCount;
    }

    public long getAllThumbUpCount() {
        return allThumbUpCount;
    }

    public void setAllThumbUpCount(long allThumbUpCount) {
        this.allThumbUpCount = allThumbUpCount;
    }

    public long getAllThumbDownCount() {
        return allThumbDownCount;
    }

    public void setAllThumbDownCount(long allThumbDownCount) {
        this.allThumbDownCount = allThumbDownCount;
    }

    public long getTodayThumbUpCount() {
        return todayThumbUpCount;
    }

    public void setTodayThumbUpCount(long todayThumbUpCount) {
        this.todayThumbUpCount = todayThumbUpCount;
    }

    public long getTodayThumbDownCount() {
        return todayThumbDownCount;
    }

    public void setTodayThumbDownCount(long todayThumbDownCount) {
        this.todayThumbDownCount = todayThumbDownCount;
    }
}
