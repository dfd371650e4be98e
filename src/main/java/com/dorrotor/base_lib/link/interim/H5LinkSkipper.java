package com.dorrotor.base_lib.link;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IOnlineService;

/**
 * Interim (issue 13): the smallest H5LinkSkipper that OnlineServiceImpl compiles against, until the
 * first-commit com/dorrotor/base_lib/link/H5LinkSkipper.java comes into the build (issue 7); delete
 * this file then. It keeps only the "/app/onlineservice" branch of that file's skip(String).
 */
public class H5LinkSkipper {

    private static H5LinkSkipper h5LinkSkipper;

    public static H5LinkSkipper newInstance() {
        if (h5LinkSkipper == null) {
            h5LinkSkipper = new H5LinkSkipper();
        }
        return h5LinkSkipper;
    }

    public boolean skip(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/app/onlineservice")) {
            IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
            if (null != onlineService) {
                onlineService.openOnlineServicePage();
            }
        }
        return false;
    }
}
