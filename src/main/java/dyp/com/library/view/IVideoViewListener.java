/*
 * Declares the calls between a video view and its player side. There are commands the view carries
 * out: prepare, play, pause, resume, seek, stop, release, fullscreen and playback speed. There are
 * queries for position, duration, play percent, player factory and token. There are event
 * callbacks, such as prepared, first frame, loading start and end, seek complete, loop start,
 * completion, error and quality change. Only the signatures are fixed here, so the order of calls
 * and each effect are left to whatever class implements it.
 */
package dyp.com.library.view;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.TextureView;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoPlayerFactory;
import dyp.com.library.player.IVideoToken;

public interface IVideoViewListener {

    void prepare();

    void resumeVideo();

    long getCurrentPositionWhenPlaying();

    long getDuration();

    void seekTo(long seek);

    void pauseVideo();

    void play();

    void release();

    void onFirstFrameStart();

    void stop();

    void onLoopStart();

    void onAutoCompletion();

    void onVideoStop();

    void fullscreen(boolean isFullscreen);

    void fullscreen(boolean isFullscreen, Activity activity);

    boolean isFullscreen();

    void onPrepared(IVideoToken videoToken);

    void onError(int code, String msg);

    void onSeekComplete();

    void onLoadProgress(int progress);

    float getPlayPercent();

    void setSurfaceViewListener(SurfaceHolder.Callback callback);

    void setSurfaceTextureListener(TextureView.SurfaceTextureListener callback);

    void setVideoViewPlaySpeed(VideoPlaySpeedConstant videoPlaySpeedConstant);

    VideoPlaySpeedConstant getVideoViewPlaySpeed();

    void onLoadingStart();

    void onLoadingEnd();

    IVideoPlayerFactory getPlayerFactory();

    IVideoToken getVideoToken();

    void onChangeQualitySuccess(int quality);

    void onChangeQualityFail(String msg);

    void releaseGlobalMonitor();
}
