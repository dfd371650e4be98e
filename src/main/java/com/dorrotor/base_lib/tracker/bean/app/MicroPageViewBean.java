package com.dorrotor.base_lib.tracker.bean.app;

/**
 * Properties of a micro page view: its title and id, the user and (once known) the user type.
 */
public class MicroPageViewBean {
    private String page_title;
    private String page_id;
    private String userid;
    private String user_type;

    public MicroPageViewBean(String pageTitle, String pageId) {
        this.page_title = pageTitle;
        this.page_id = pageId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUser_type(String userType) {
        this.user_type = userType;
    }
}
