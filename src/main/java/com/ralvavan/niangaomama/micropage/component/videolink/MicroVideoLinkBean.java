package com.ralvavan.niangaomama.micropage.component.videolink;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.IMicroNodeBean;

/** The "videoLink" component: a video's poster and title, opening the video's page (link). */
public class MicroVideoLinkBean extends BaseMicroComponentBean implements IMicroNodeBean {
    private String title;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String buildUrl() {
        return link;
    }
}
