/*
 * Holds level data for one user: a nick name, a head portrait uuid, an int level and experience
 * values, a role description with its experience value, and a double schedule. Every accessor only
 * stores or returns its field, so nothing here computes one value from another.
 */
package com.zaldenia.uzan.bean;

public class MyLevelData {

    private String nickName;
    private String headPortraitUuid;
    private int userLevel;
    private int empiricValue;
    /**
     * totalExperience, nextExperience, upgradeExperience and baseExperence are set independently.
     * This class never checks how they relate, so keeping them consistent is up to whoever fills
     * the object.
     */
    private int totalExperience;
    private int nextExperience;
    private int upgradeExperience;
    private int baseExperence;
    /**
     * roleDesc is declared before roleExperence, but its accessors come last in the class; this
     * order has no effect on behavior.
     */
    private String roleDesc;
    private int roleExperence;
    /**
     * A double with no range check: whatever the setter receives, including negative numbers or
     * NaN, is returned unchanged.
     */
    private double schedule;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortraitUuid() {
        return headPortraitUuid;
    }

    public void setHeadPortraitUuid(String headPortraitUuid) {
        this.headPortraitUuid = headPortraitUuid;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getEmpiricValue() {
        return empiricValue;
    }

    public void setEmpiricValue(int empiricValue) {
        this.empiricValue = empiricValue;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = totalExperience;
    }

    public int getNextExperience() {
        return nextExperience;
    }

    public void setNextExperience(int nextExperience) {
        this.nextExperience = nextExperience;
    }

    public int getUpgradeExperience() {
        return upgradeExperience;
    }

    public void setUpgradeExperience(int upgradeExperience) {
        this.upgradeExperience = upgradeExperience;
    }

    public int getBaseExperence() {
        return baseExperence;
    }

    public void setBaseExperence(int baseExperence) {
        this.baseExperence = baseExperence;
    }

    public int getRoleExperence() {
        return roleExperence;
    }

    public void setRoleExperence(int roleExperence) {
        this.roleExperence = roleExperence;
    }

    public double getSchedule() {
        return schedule;
    }

    public void setSchedule(double schedule) {
        this.schedule = schedule;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }
}
