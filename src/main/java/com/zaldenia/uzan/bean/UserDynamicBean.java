package com.zaldenia.uzan.bean;

/**
 * A row of a user's dynamic timeline (not JSON): the dynamic and the date parts shown beside it.
 */
public class UserDynamicBean {
    private CircleInfo bean;
    private String year;
    private String month;
    private String day;

    public UserDynamicBean() {
    }

    public CircleInfo getBean() {
        return bean;
    }

    public void setBean(CircleInfo bean) {
        this.bean = bean;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
