package com.dorrotor.lib.dlna;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrotor.base_lib.service.INgmmPlayerService;

import java.util.List;

/**
 * Casting for an H5 page: the JS commands initDLNA and startDLNAPlay go through a DLNAHelper made
 * for the page's activity.
 */
public class DLNAHelperDelegate implements INgmmPlayerService.IDLNAHelperDelegate {

    private final Activity activity;
    private DLNAHelper dlnaHelper;

    public DLNAHelperDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void initDLNA() {
        if (dlnaHelper == null) {
            dlnaHelper = DLNAHelper.create(activity);
        }
    }

    @Override
    public void setBussinessAttribute(String bussinessAttribute) {
        if (dlnaHelper != null) {
            dlnaHelper.setBussinessAttribute(bussinessAttribute);
        }
    }

    /** Casts the first non-empty URL of the page's list. */
    @Override
    public void startDLNAPlay(List<String> urls) {
        if (dlnaHelper == null || urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                dlnaHelper.startPlayVideoUrl(url);
                return;
            }
        }
    }

    @Override
    public void releaseDLNA() {
        if (dlnaHelper != null) {
            dlnaHelper.onActivityDestroy();
            dlnaHelper = null;
        }
    }
}
