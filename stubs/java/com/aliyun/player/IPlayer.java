// Stand-in for the Aliyun player SDK (com.aliyun.player.*): a plain renderer stand-in with only the members this app calls; it decodes and draws nothing.
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * The player contract and its listener and option types. States reported through
 * {@link OnStateChangedListener}: 0 idle, 1 initialized (data source set), 2 prepared, 3 started,
 * 4 paused, 5 stopped, 6 completion, 7 error.
 */
public interface IPlayer {

    /**
     * Only SCALE_ASPECT_FIT exists in this stub; the Aliyun SDK also has SCALE_ASPECT_FILL and
     * SCALE_TO_FILL.
     */
    enum ScaleMode {
        SCALE_ASPECT_FIT
    }

    /**
     * Only Accurate exists in this stub; the Aliyun SDK also has Inaccurate.
     */
    enum SeekMode {
        Accurate
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnTrackChangedListener(OnTrackChangedListener listener);

    void setScaleMode(ScaleMode scaleMode);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void redraw();

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long positionMs, SeekMode seekMode);

    long getDuration();

    void setLoop(boolean loop);

    void setSpeed(float speed);

    void setMute(boolean mute);

    MediaInfo getMediaInfo();

    void selectTrack(int index);
}
