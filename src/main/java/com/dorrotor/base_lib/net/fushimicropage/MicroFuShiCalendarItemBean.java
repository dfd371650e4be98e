package com.dorrotor.base_lib.net.fushimicropage;

/** One dish of a meal: the recipe's id, title and picture. */
public class MicroFuShiCalendarItemBean {
    private long id;
    private String title;
    private String image;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
