package com.dorrotor.base_lib.net.fushimicropage;

/** The baby the menu is for. */
public class MicroFuShiUserInfoBean {
    private String babyName;

    public String getBabyName() {
        return babyName;
    }
}
