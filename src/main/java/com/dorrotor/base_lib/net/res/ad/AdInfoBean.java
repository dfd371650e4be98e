package com.dorrotor.base_lib.net.res.ad;

import java.io.Serializable;

/**
 * An ad as the server gives it: its picture, the link it opens and, for a mini program, the page
 * and the mini program's id.
 */
public class AdInfoBean implements Serializable {
    private String picture;
    private String url;
    private String liteUrl;
    private String wxAppId;

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    @Override
    public String toString() {
        return "AdInfoBean{picture='" + picture + "', url='" + url + "', liteUrl='" + liteUrl + "', wxAppId='" + wxAppId + "'}";
    }
}
