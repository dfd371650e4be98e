package com.dorrotor.base_lib.bean;

import com.google.gson.JsonObject;

import java.util.List;

/** A micro page: its id, titles, app type, the server time and its component JSON objects in order. */
public class MicroPageVo {
    private long id;
    private String title;
    private String des;
    private String shareTitle;
    private int appType;
    private long systemTime;
    private List<JsonObject> list;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getAppType() {
        return appType;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public List<JsonObject> getList() {
        return list;
    }
}
