// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a small working replacement with only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout's side handed to a header in onInitialized. No header of this app calls into it, so it
 * has no members.
 */
public interface RefreshKernel {
}
