package com.dorrotor.base_lib.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * A micro page: its id, titles and share data, the app type it serves, the server time, its
 * component JSON objects in order and the storey (floor) entries of its floor indicator.
 */
public class MicroPageDataVo {
    private long id;
    private String title;
    private String des;
    private String shareTitle;
    private String shareImage;
    private int appType;
    private long systemTime;
    private List<JsonObject> list;
    private List<JsonObject> storeyList;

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

    public String getShareImage() {
        return shareImage;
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

    public List<JsonObject> getStoreyList() {
        return storeyList;
    }
}
