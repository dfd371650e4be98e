// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): a small working replacement with only the members this app calls.
package com.gyf.barlibrary;

/**
 * Which system bars ImmersionBar.hideBar hides.
 */
public enum BarHide {
    /** Status bar and navigation bar. */
    FLAG_HIDE_BAR,
    /** Status bar only. */
    FLAG_HIDE_STATUS_BAR,
    /** Navigation bar only. */
    FLAG_HIDE_NAVIGATION_BAR
}
