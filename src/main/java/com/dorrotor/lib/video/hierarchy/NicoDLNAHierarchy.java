/*
 * Runs the casting (DLNA) layer of the video view: it receives casting events as a
 * DLNAContract.IDLNAListener, tracks an isDLNAing flag, and relays state to the inherited
 * videoFunction and an optional NicoDLNAListener. onCreateView registers on EventBusX and
 * onRelease unregisters and drops both references. setDLNAHierarchyListener must be called before
 * init for onDLNAViewInitialized to reach the listener.
 */
package com.dorrotor.lib.video.hierarchy;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.video.VideoExitDlnaEvent;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.upnp.facade.DLNAContract;

import dyp.com.library.nico.view.hierachy.impl.dlan.VideoDLNAHierarchy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NicoDLNAHierarchy extends VideoDLNAHierarchy implements DLNAContract.IDLNAListener {

    /**
     * 判断是否处于投屏中
     */
    private boolean isDLNAing;

    private NicoDLNAListener dlnaListener;


    @Override
    public View onCreateView(Context context) {
        // Needed so onExitDlna receives VideoExitDlnaEvent; undone in onRelease.
        EventBusX.register(this);
        return super.onCreateView(context);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBusX.unregister(this);
        // Later casting callbacks become no-ops, since each one checks these for null.
        videoFunction = null;
        dlnaListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitDlna(VideoExitDlnaEvent event) {
        onExitDLNA();
    }


    @Override
    public void init() {
        super.init();

        setUiListener(new VideoDLNAListener() {
            @Override
            public void clickQuite() {
                if (dlnaListener != null) {
                    dlnaListener.onClickQuitDLNA();
                }
                onExitDLNA();
            }

            @Override
            public void clickSwitch() {
                if (dlnaListener != null) {
                    dlnaListener.onClickSwitchDLNADevice();
                }
            }

            @Override
            public void startPlay() {
                if (dlnaListener != null) {
                    dlnaListener.onClickDLANPlay();
                }
            }
        });

        if (dlnaListener != null) {
            dlnaListener.onDLNAViewInitialized(this);
        }
    }

    @Override
    public void onStartDLNAFail(String message) {
        ToastUtils.toast(message);
        onExitDLNA();
    }

    @Override
    public void onPlayCompleted(String url) {
        setStatusDesc("播放完成");
        // A completion that arrives after exit updates the status text but is not passed on.
        if (isDLNAing && videoFunction != null) {
            videoFunction.onPlayCompleted(url);
        }
    }


    @Override
    public void onStartDLNA() {
        isDLNAing = true;
        NLog.info(tag, "onLeBoPrepared");
        if (videoFunction != null) {
            videoFunction.onDLNAPlayStatusChange(true);
        }
        setStatusDesc("投放中…");
    }


    @Override
    public void onNotifyPlayComplete() {
        if (videoFunction != null) {
            videoFunction.onNotifyDLNAPlayComplete();
        }
    }


    @Override
    public void onStartPlay() {
        if (videoFunction != null) {
            videoFunction.onDLNAPlayStart();
        }
    }


    public void onExitDLNA() {
        // Makes exit idempotent: quit followed by a VideoExitDlnaEvent reports false only once.
        if (!isDLNAing) {
            return;
        }

        isDLNAing = false;
        if (videoFunction != null) {
            videoFunction.onDLNAPlayStatusChange(false);
        }
    }


    public void repeatPlayVideoUrl(String token) {
        if (dlnaListener != null && isDLNAing) {
            dlnaListener.repeatPlayVideoUrl(token);
        }
    }

    @Override
    public void onDeviceNameUpdated(String deviceName) {
        setDeviceName(deviceName);
    }


    //================= 一些回调接口 ===================
    public void setDLNAHierarchyListener(NicoDLNAListener listener) {
        this.dlnaListener = listener;
    }

    public interface NicoDLNAListener {

        void onClickQuitDLNA();

        void onClickSwitchDLNADevice();

        void onClickDLANPlay();

        void onDLNAViewInitialized(DLNAContract.IDLNAListener iDlnaListener);

        void repeatPlayVideoUrl(String url);
    }
}
