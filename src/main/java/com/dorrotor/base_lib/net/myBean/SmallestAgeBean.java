package com.dorrotor.base_lib.net.myBean;

/** The month age of the user's youngest baby, as the mall's nav bar asks for it. */
public class SmallestAgeBean {
    private String monthAge;

    public String getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(String monthAge) {
        this.monthAge = monthAge;
    }
}
