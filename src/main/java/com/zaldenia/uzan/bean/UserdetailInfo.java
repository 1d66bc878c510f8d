package com.zaldenia.uzan.bean;

/**
 * A user's profile as the account-info and circle-member endpoints return it. Unlike LoginBean,
 * sex (0 female) and education (0 other, 1 bachelor, 2 master, 3 doctor) are ints here. birthday
 * is epoch milliseconds as a String; cirTime is the join time shown on the profile. userRole is
 * the role in a circle (0 member); sfgz is non-zero when the viewer follows this user.
 */
public class UserdetailInfo {
    private long id;
    private String uuid;
    private String nickName;
    private String headPortraitUuid;
    private String homeBackground;
    private String autograph;
    private String birthday;
    private int sex;
    private int education;
    private String schoolName;
    private String companyName;
    private String cirTime;
    private long fansCounts;
    private long followCounts;
    private long publishCounts;
    private long energyValue;
    private long totalEnergyValue;
    private float totalProfit;
    private double totalRevenue;
    private int userlevel;
    private int userRole;
    private int sfgz;

    public UserdetailInfo() {
    }

    public long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public String getHomeBackground() {
        return homeBackground;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public int getEducation() {
        return education;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCirTime() {
        return cirTime;
    }

    public long getFansCounts() {
        return fansCounts;
    }

    public long getFollowCounts() {
        return followCounts;
    }

    public long getPublishCounts() {
        return publishCounts;
    }

    public long getEnergyValue() {
        return energyValue;
    }

    public long getTotalEnergyValue() {
        return totalEnergyValue;
    }

    public float getTotalProfit() {
        return totalProfit;
    }

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getSfgz() {
        return sfgz;
    }
}
