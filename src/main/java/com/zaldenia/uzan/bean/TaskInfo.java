/*
 * Holds one task's display and progress data: title, description, type, status, the experience and
 * energy it awards, and three counters for total, finished and remaining runs. Each field has a
 * plain getter and setter with no checks.
 */
package com.zaldenia.uzan.bean;

/**
 * lessTimes is stored on its own and not computed as times minus finishTimes. For times 5 and
 * finishTimes 2 it reads 3 only if setLessTimes(3) was called, and nothing here keeps the three
 * counters in agreement.
 */
public class TaskInfo {
    //任务标题
    private String taskTitle;
    //奖励经验值
    private int awardExprience;

    //奖励能量
    private int awardEngery;

    //任务总次数
    private int times;


    //完成次数
    private int finishTimes;


    //剩余次数
    private int lessTimes;

    //任务描述
    private String taskTypeDesc;

    //任务类型
    private int taskType;

    //状态
    private int status;

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public int getAwardExprience() {
        return awardExprience;
    }

    public void setAwardExprience(int awardExprience) {
        this.awardExprience = awardExprience;
    }

    public int getAwardEngery() {
        return awardEngery;
    }

    public void setAwardEngery(int awardEngery) {
        this.awardEngery = awardEngery;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getFinishTimes() {
        return finishTimes;
    }

    public void setFinishTimes(int finishTimes) {
        this.finishTimes = finishTimes;
    }

    public int getLessTimes() {
        return lessTimes;
    }

    public void setLessTimes(int lessTimes) {
        this.lessTimes = lessTimes;
    }

    public String getTaskTypeDesc() {
        return taskTypeDesc;
    }

    public void setTaskTypeDesc(String taskTypeDesc) {
        this.taskTypeDesc = taskTypeDesc;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
