/*
 * Holds the baby fields behind plain getters and setters, and implements Serializable. equals and
 * hashCode both take all seven fields, guest included, so two copies differ when any single field
 * differs, even when babyId is the same.
 */
package com.dorrotor.base_lib.net.myBean;

import java.io.Serializable;
import java.util.Objects;

/**
 * The current baby as the server describes it. Pages compare instances to see whether the baby changed,
 * so equality is by value.
 */
public class BabyInfo implements Serializable {
    private long babyId;
    private String babyName;
    private String babyBirthday;
    private String dueDate;
    /**
     * This is an Integer, so it may be null; Objects.equals treats two nulls as equal.
     */
    private Integer phase;
    private String ageDesc;
    /** A guest's baby, kept on the device only: its age text comes from the server each time. */
    private boolean guest;

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Integer getPhase() {
        return phase;
    }

    public void setPhase(Integer phase) {
        this.phase = phase;
    }

    public String getAgeDesc() {
        return ageDesc;
    }

    public void setAgeDesc(String ageDesc) {
        this.ageDesc = ageDesc;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null argument fails this instanceof check, so the method returns false instead of
        // throwing.
        if (!(o instanceof BabyInfo)) return false;
        BabyInfo that = (BabyInfo) o;
        // Every field takes part here, so a change to ageDesc alone makes an instance unequal to
        // its earlier copy and counts as a changed baby.
        return babyId == that.babyId && Objects.equals(babyName, that.babyName)
                && Objects.equals(babyBirthday, that.babyBirthday) && Objects.equals(dueDate, that.dueDate)
                && Objects.equals(phase, that.phase) && Objects.equals(ageDesc, that.ageDesc) && guest == that.guest;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal instances share a hash. A new
        // field has to be added to both methods together.
        return Objects.hash(babyId, babyName, babyBirthday, dueDate, phase, ageDesc, guest);
    }
}
