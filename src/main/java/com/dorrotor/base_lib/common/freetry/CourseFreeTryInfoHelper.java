package com.dorrotor.base_lib.common.freetry;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.net.feedstream.check.FeedSourceCheckBean;

/** What a user may do with a course lesson opened from the feed: its free-try type. */
public class CourseFreeTryInfoHelper {
    /** No right to the lesson: the course page sells it. */
    public static final int TYPE_NONE = 0;
    /** The course is bought. */
    public static final int TYPE_BOUGHT = 100;
    /** A paid course with free tries left. */
    public static final int TYPE_FREE_TRY = 101;
    /** A free course. */
    public static final int TYPE_FREE_COURSE = 102;

    private static final String FREE_TRY_TAG = "试听";

    public static int getCourseFreeTryType(FeedSourceCheckBean bean) {
        if (bean == null) {
            return TYPE_NONE;
        }
        if (bean.isBought()) {
            return TYPE_BOUGHT;
        }
        if (bean.getIsFree() == 1) {
            return TYPE_FREE_COURSE;
        }
        return bean.getFreeTryTimes() > 0 ? TYPE_FREE_TRY : TYPE_NONE;
    }

    /** Whether the type lets the lesson open. */
    public static boolean checkCourseFreeTryType(int type) {
        return type == TYPE_BOUGHT || type == TYPE_FREE_TRY || type == TYPE_FREE_COURSE;
    }

    /** Drops the free-try tag from a lesson opened with its right already checked. */
    public static void filterFreeTryTag(ColumnGoodsRelationBean bean) {
        if (bean != null && bean.getTag() != null && bean.getTag().contains(FREE_TRY_TAG)) {
            bean.setTag(null);
        }
    }
}
