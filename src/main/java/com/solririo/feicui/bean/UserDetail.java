/*
 * A user's level, experience and points, stored as three plain ints.
 */
package com.solririo.feicui.bean;

/**
 * 用户等级信息: level, experience and points.
 */
public class UserDetail {

    private int level;
    private int experience;
    /**
     * The user's points. This is a separate counter, and nothing here links it to experience or
     * level.
     */
    private int integral;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
