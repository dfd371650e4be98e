package com.dorrotor.base_lib.micropage;

/**
 * The "video" component: one inline video, its source and its poster.
 */
public class MicroVideoBean extends BaseMicroComponentBean implements IMicroNodeBean {
    private String src;
    private String poster;

    public String getSrc() {
        return src;
    }

    public String getPoster() {
        return poster;
    }

    /** The video opens no page; it plays in place. */
    @Override
    public String buildUrl() {
        return null;
    }
}
