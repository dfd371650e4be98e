package com.dorrotor.base_lib.widget;

/** State of a collapsing app bar. */
public enum CollapsingToolbarLayoutState {
    EXPANDED, COLLAPSED, INTERNEDIATE
}
