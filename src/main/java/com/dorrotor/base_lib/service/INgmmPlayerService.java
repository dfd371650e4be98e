package com.dorrotor.base_lib.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * The player module: the audio player and casting (DLNA) for pages outside it.
 */
public interface INgmmPlayerService extends IProvider {
    void pauseAudioPlayer();

    IDLNAHelperDelegate createDLNAHelperDelegate(Activity activity);

    interface IDLNAHelperDelegate {
        void initDLNA();

        void setBussinessAttribute(String attribute);

        void startDLNAPlay(List<String> urls);

        void releaseDLNA();
    }
}
