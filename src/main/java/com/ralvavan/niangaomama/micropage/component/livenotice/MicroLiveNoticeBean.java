package com.ralvavan.niangaomama.micropage.component.livenotice;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.IMicroNodeBean;

/** The "liveNotice" component: a live broadcast's title, cover, start time (ms) and room link. */
public class MicroLiveNoticeBean extends BaseMicroComponentBean implements IMicroNodeBean {
    private String title;
    private String image;
    private long startTime;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String buildUrl() {
        return link;
    }
}
