/*
 * Implements every DLNA listener callback with an empty body, so a subclass overrides only the
 * events it needs and ignores the rest.
 */
package com.dorrotor.lib.upnp.facade;

public class DLNAListenerAdapter implements DLNAContract.IDLNAListener {
    @Override
    public void onStartDLNA() {

    }

    @Override
    public void onStartDLNAFail(String errorMessage) {

    }

    @Override
    public void onStartPlay() {

    }

    @Override
    public void onPlayCompleted(String uri) {

    }

    @Override
    public void onNotifyPlayComplete() {

    }

    @Override
    public void onDeviceNameUpdated(String name) {

    }

}
