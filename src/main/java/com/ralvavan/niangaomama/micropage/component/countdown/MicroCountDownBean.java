/*
 * Carries one countdown activity. The adapter compares startTime and endTime with the device clock
 * in milliseconds, and buildUrl hands out the link as the node's target.
 */
package com.ralvavan.niangaomama.micropage.component.countdown;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.IMicroNodeBean;

/** The "countDown" component: an activity's title, picture, start and end times (ms) and link. */
public class MicroCountDownBean extends BaseMicroComponentBean implements IMicroNodeBean {
    private String title;
    private String image;
    private long startTime;
    private long endTime;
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

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String buildUrl() {
        return link;
    }
}
