package com.dorrotor.base_lib.net.req.config;

/** Asks for one app configuration entry by its key (for example "forceguide"), or for all without a key. */
public class AppConfigReq {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
