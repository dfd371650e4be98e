// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a small working replacement with only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header moves while the content is pulled. The ordinals are the values of the XML enum
 * srlClassicsSpinnerStyle.
 */
public enum SpinnerStyle {
    /** Header and content move down together. */
    Translate,
    /** Header stays at the top and is stretched open as the content moves down. */
    Scale,
    /** Header stays at the top behind the content, which moves down to uncover it. */
    FixedBehind,
    /** Header slides down over the content, which stays still. */
    FixedFront
}
