// Stand-in for the LeBo casting SDK (com.hpplay.sdk.source.*): a plain device stand-in with only the members this app calls; it finds no network renderers and sends nothing.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/** What to cast and where: a media type (the app uses 102, a video), its URL and the renderer. */
public class LelinkPlayerInfo {
    private int type;
    private String url;
    private LelinkServiceInfo lelinkServiceInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }
}
