/*
 * Declares the callback interface that reports DLNA start, start failure, playback and device-name
 * events to listeners.
 */
package com.dorrotor.lib.upnp.facade;

public interface DLNAContract {
    interface IDLNAListener {
        void onStartDLNA();

        void onStartDLNAFail(String errorMessage);

        void onStartPlay();

        void onPlayCompleted(String uri);

        void onNotifyPlayComplete();

        void onDeviceNameUpdated(String name);

    }
}
