/*
 * Carries the state of a user's task-based order activity: the activity, a status code, pay,
 * confirm and refund amounts, counts, a task number and a time window. Beyond getters and setters
 * it derives two answers. One is whether the activity is still open, judged against the
 * currentTime field rather than the device clock. The other is whether enough tasks are done.
 */
package com.dorrotor.base_lib.net.res;

import com.dorrotor.base_lib.utils.LoginUtils;

public class ThreeOrderStatusVO {

    private long userId;
    private String activityId;
    private int statusId;
    private long payPrice;
    private long confirmPrice;
    private long refundPrice;
    private long taskFinishTime;
    private int taskNo;
    /**
     * Compared against endTime in isTimeValid, so the window is judged by this value as received,
     * not by the local clock.
     */
    private long currentTime;
    private int payCount;
    private int confirmCount;
    private long startTime;
    private long endTime;
    //活动类型
    private String activityType;

    public long getConfirmPrice() {
        return confirmPrice;
    }

    public void setConfirmPrice(long confirmPrice) {
        this.confirmPrice = confirmPrice;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(long payPrice) {
        this.payPrice = payPrice;
    }

    public long getTaskFinishTime() {
        return taskFinishTime;
    }

    public void setTaskFinishTime(long taskFinishTime) {
        this.taskFinishTime = taskFinishTime;
    }

    public int getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(int taskNo) {
        this.taskNo = taskNo;
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public int getConfirmCount() {
        return confirmCount;
    }

    public void setConfirmCount(int confirmCount) {
        this.confirmCount = confirmCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public long getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(long refundPrice) {
        this.refundPrice = refundPrice;
    }

    /**
     * Returns true at once when LoginUtils.isMallNewUser(true) is true, skipping the time check.
     * Otherwise the activity is open only while endTime is strictly after currentTime: endTime
     * 1000 with currentTime 999 gives true, and with currentTime 1000 gives false. startTime is
     * not consulted.
     */
    public boolean isTimeValid() {
        boolean result = true;
        if (LoginUtils.isMallNewUser(true)) {
            return result;
        }
        if (endTime <= currentTime) {
            result = false;
        }
        return result;
    }

    /**
     * Counts the task done from task number 2 upward: taskNo 1 gives false, 2 or 3 gives true, and
     * the default 0 gives false.
     */
    public boolean isCompleted() {
        return taskNo >= 2;
    }
}
