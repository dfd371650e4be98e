/*
 * ARouter provider at /player/service that forwards calls to the audio player client and the DLNA
 * library, and keeps no state of its own.
 */
package com.dorrotor.base_lib.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.lib.audioplayer.client.AudioPlayClient;
import com.dorrotor.lib.dlna.DLNAHelperDelegate;

/** The app's INgmmPlayerService: the app-wide audio player and casting for H5 pages. */
@Route(path = "/player/service")
public class NgmmPlayerServiceImpl implements INgmmPlayerService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void pauseAudioPlayer() {
        // Delegates to the shared AudioPlayClient instance's playPause.
        AudioPlayClient.getInstance().playPause();
    }

    @Override
    public IDLNAHelperDelegate createDLNAHelperDelegate(Activity activity) {
        // Builds a new delegate on every call, bound to the given activity.
        return new DLNAHelperDelegate(activity);
    }
}
