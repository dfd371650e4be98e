/*
 * A mutable request bean filled through its setters; its answer, GetBabyAgeDescRes, carries these
 * same three fields plus the age text.
 */
package com.dorrotor.base_lib.net.req.birthstatus;

/** The baby's phase and dates, for the server to describe the age. */
public class GetBabyAgeDescReq {
    /**
     * Boxed Integer, so a phase that is never set stays null instead of becoming 0.
     */
    private Integer babyPhase;
    private String birthday;
    private String dueDate;

    public Integer getBabyPhase() {
        return babyPhase;
    }

    public void setBabyPhase(Integer babyPhase) {
        this.babyPhase = babyPhase;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
