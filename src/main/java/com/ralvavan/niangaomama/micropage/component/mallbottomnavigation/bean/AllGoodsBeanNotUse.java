package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean;

/** One tab of the mall nav bar: its id (the goods query's tabId) and its name. */
public class AllGoodsBeanNotUse {
    private Long id;
    private String sessionName;

    public Long getId() {
        return id;
    }

    public String getSessionName() {
        return sessionName;
    }
}
