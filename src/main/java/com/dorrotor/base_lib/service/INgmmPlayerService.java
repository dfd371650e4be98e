package com.dorrotor.base_lib.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * The player service the H5 container reaches through ARouter.
 */
public interface INgmmPlayerService extends IProvider {

    void pauseAudioPlayer();

    IDLNAHelperDelegate createDLNAHelperDelegate(Activity activity);

    /** Casting for an H5 page. */
    interface IDLNAHelperDelegate {
        void initDLNA();

        void setBussinessAttribute(String bussinessAttribute);

        void startDLNAPlay(List<String> urls);

        void releaseDLNA();
    }
}
