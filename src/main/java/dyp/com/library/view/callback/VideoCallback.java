/*
 * Declares the events a video player view reports to its host: playback lifecycle from prepare
 * through start, pause, stop, completion and release, periodic time updates, gesture seeks, speed,
 * quality and orientation changes, DLNA casting state, loop mode, and children's-edition lesson
 * interactions. The type parameter fixes which IVideoToken subtype the token-bearing callbacks
 * receive.
 */
package dyp.com.library.view.callback;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoToken;

public interface VideoCallback<T extends IVideoToken> {

    /**
     * 视频播放 第一次操作 如果没有切换过画质 则此回调为开始缓冲视频回调
     */
    void onVideoFirstFrameStart();

    void onVideoPrepare(T token);

    /**
     * 视频开始缓冲
     */
    void onVideoPrepareDone(T token);

    /**
     * Carries current, total and buffered times in a single call, and passes no token, unlike the
     * lifecycle callbacks around it.
     */
    void onVideoTimeChange(long currentTime, long totalTime, long bufferTime);

    void onVideoPause(T token);

    void onVideoStart(T token);

    void onVideoStop(T token);

    void onVideoAutoComplete(T token);

    void onVideoRelease();

    void onCoverLoadSuccess();

    /** 手势进入触发 */
    void changeProgressStart();

    /** 跳转进度 */
    void changeProgressEnd(long step);

    /** 倍数播放 */
    void onPlaySpeedChange(VideoPlaySpeedConstant playSpeed, String speedStr);

    /** 双击时触发一次 */
    void doubleTap();

    /** 屏幕旋转 */
    void changeOrientation(boolean isFull);

    /** 改变清晰度 */
    void changeVideoQuality(int qualityState, String qualityName);

    /**
     * 视屏播放的token 验证失败
     */
    void onCheckVideoTokenFail(Throwable throwable);

    void onCheckVideoStep(long step);

    /** 点击
     * DLNA投屏*/
    void clickDLNAPlay();

    /**
     * Takes only an on/off flag, whereas onChildEducationCircleMode below passes an int circle
     * mode.
     */
    void setCircleMode(boolean isCircle);

    void onDLNAPlayStatusChange(boolean isPlaying);

    void onStartCirclePlay();

    void onDLNAPlayStart();

    void handleNotifyDLNAPlayComplete();

    /** 少儿版 */

    /** 视频tab点击 */
    void onChildEducationVideoSelectLesson(int index, boolean isLock);

    /** 点击切换循环方式 */
    void onChildEducationCircleMode(int circleMode);

    /** 点击 贴士文字 url */
    void onChildEducationVideoTipClick(int index, String url);

    /** 点击 显示少儿版解锁遥控器的tip tv */
    void onShowChildEducationVideoLessonLockTip();
}
