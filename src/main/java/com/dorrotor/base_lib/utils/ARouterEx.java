package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's routes.
 */
public class ARouterEx {

    public static class Base {
        /** The common H5 page, showing url. */
        public static Postcard skipToNormalWebPage(String url) {
            return ARouter.getInstance().build("/base/normalweb").withString("url", url);
        }
    }
}
