package com.dorrotor.base_lib.micropage;

/**
 * A clicked node converted from a component's own item (course, order entry, member goods ...):
 * the id, title and link that the click and exposure records carry.
 */
public class MicroConvertExBean implements IMicroNodeBean {

    private String id;
    private String title;
    private String buildUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBuildUrl(String buildUrl) {
        this.buildUrl = buildUrl;
    }

    @Override
    public String buildUrl() {
        return buildUrl;
    }
}
