/*
 * Serializable holder for a series course entry: the main course id and name, one related course
 * with its cover, subscriber count, phase text, cover, day age, medal count, and a phase course id
 * with a business symbol and type. All members are plain fields with matching getters and setters
 * and no checks.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

public class PostSeriesCourseBean implements Serializable {

    private long courseId;      //主课id
    private String courseName;  //主课名称

    private long relaId;      //关联课程id
    private String relaName;  //关联课程名称
    private String relaFrontCover; //关联课程封面图
    /**
     * Explicitly set to 0, which equals the int default, so an unset bean reports zero
     * subscribers.
     */
    private int subscriptions = 0; //课程订阅人数

    private String phaseDesc;     //阶段描述
    private String frontCover;      //课程封面
    private int playDay;  //课程日龄
    private int medalNums;  //课程收获妈牌

    /**
     * phaseCourseId, bizSymbol and bizType are stored and returned unchanged, with 0 and null as
     * their unset values.
     */
    private long phaseCourseId;
    private String bizSymbol;
    private int bizType;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getRelaId() {
        return relaId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public String getRelaName() {
        return relaName;
    }

    public void setRelaName(String relaName) {
        this.relaName = relaName;
    }

    public String getRelaFrontCover() {
        return relaFrontCover;
    }

    public void setRelaFrontCover(String relaFrontCover) {
        this.relaFrontCover = relaFrontCover;
    }

    public int getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(int subscriptions) {
        this.subscriptions = subscriptions;
    }

    public String getPhaseDesc() {
        return phaseDesc;
    }

    public void setPhaseDesc(String phaseDesc) {
        this.phaseDesc = phaseDesc;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public int getMedalNums() {
        return medalNums;
    }

    public void setMedalNums(int medalNums) {
        this.medalNums = medalNums;
    }

    public long getPhaseCourseId() {
        return phaseCourseId;
    }

    public void setPhaseCourseId(long phaseCourseId) {
        this.phaseCourseId = phaseCourseId;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getPlayDay() {
        // The field is declared among the commented fields above, but its accessors come last; the
        // getter returns the day value as set, or 0.
        return playDay;
    }

    public void setPlayDay(int playDay) {
        this.playDay = playDay;
    }
}
