package com.dorrotor.base_lib.net.res.ad;

/** One creative of an ad popup: its picture and where a tap goes (a link, or a mini program page). */
public class AdPopupDetailHo {
    private long id;
    private String picture;
    private String url;
    private String liteUrl;
    private String wxAppId;

    public long getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public String getWxAppId() {
        return wxAppId;
    }
}
