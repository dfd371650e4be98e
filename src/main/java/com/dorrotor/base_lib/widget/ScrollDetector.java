package com.dorrotor.base_lib.widget;

/** Direction of a list scroll step (RecyclerView.OnScrollListener's dy). */
public class ScrollDetector {

    /** The content moves up: the user swipes towards the end of the list. */
    public static boolean isDistanceYScrollUp(int dy) {
        return dy > 0;
    }

    /** The content moves down: the user swipes back towards the start. */
    public static boolean isDistanceYScrollDown(int dy) {
        return dy < 0;
    }
}
