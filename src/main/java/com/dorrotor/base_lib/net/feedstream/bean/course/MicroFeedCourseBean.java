/*
 * A course card of the home feed stream, filled by JSON deserialization and read through getters
 * only. The relation, the category and the course each carry their own id, and the relation and
 * category also carry their own title or cover fields.
 */
package com.dorrotor.base_lib.net.feedstream.bean.course;

/** A card of the home feed stream; fields are added as the feed holders read them. */
public class MicroFeedCourseBean {
    private long relaId;
    private long categoryId;
    private long courseId;
    private String relaTitle;
    private String categoryName;
    private String categoryFrontCover;
    private String frontCover;
    private String playCountStr;
    private String courseTitle;
    /**
     * isFree is an int flag, unlike the boolean isOnTrail; its values are not interpreted in this
     * class.
     */
    private int isFree;
    /**
     * The default Gson converter maps by field name, so the JSON key must be isOnTrail.
     */
    private boolean isOnTrail;
    private String playUrl;

    public long getRelaId() {
        return relaId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getRelaTitle() {
        return relaTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryFrontCover() {
        return categoryFrontCover;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getPlayCountStr() {
        return playCountStr;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getIsFree() {
        return isFree;
    }

    public boolean isOnTrail() {
        return isOnTrail;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
