package com.ralvavan.niangaomama.micropage.component.feedstream.bean;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

/** The "portalfeed" component: the home feed stream; its user group names the feed's audience in tracking. */
public class MicroFeedStreamComponentBean extends BaseMicroComponentBean {
    private String userGroupName;

    public String getUserGroupName() {
        return userGroupName;
    }
}
