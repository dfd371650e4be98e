package com.dorrotor.base_lib.net.res;

/** The server's reading of the baby's age: phase, dates and a text such as "2个月5天". */
public class GetBabyAgeDescRes {
    private Integer babyPhase;
    private String birthday;
    private String dueDate;
    private String ageDesc;

    public Integer getBabyPhase() {
        return babyPhase;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getAgeDesc() {
        return ageDesc;
    }
}
