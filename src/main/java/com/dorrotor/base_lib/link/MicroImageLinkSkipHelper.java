package com.dorrotor.base_lib.link;

import com.dorrotor.base_lib.utils.ARouterEx;

/**
 * Opens the pages that micro-page image links lead to.
 */
public class MicroImageLinkSkipHelper {

    private static final MicroImageLinkSkipHelper INSTANCE = new MicroImageLinkSkipHelper();

    public static MicroImageLinkSkipHelper getInstance() {
        return INSTANCE;
    }

    /** The user's bought math-box courses: the course list on its math tab. */
    public void skipMathboxBoughtPage() {
        ARouterEx.Content.skipToContentListActivity(2).navigation();
    }
}
