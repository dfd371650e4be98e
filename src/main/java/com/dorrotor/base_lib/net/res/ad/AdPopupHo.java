package com.dorrotor.base_lib.net.res.ad;

import java.util.List;

/** An ad popup configured for one terminal (a page slot such as "APP_WIKI") with its creatives. */
public class AdPopupHo {
    private long id;
    private String terminal;
    private String name;
    private List<AdPopupDetailHo> details;

    public long getId() {
        return id;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getName() {
        return name;
    }

    public List<AdPopupDetailHo> getDetails() {
        return details;
    }
}
