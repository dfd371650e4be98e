/*
 * Callbacks through which the control UI reports user actions to the player: play and pause,
 * locking, seek dragging, casting, loop mode, orientation, playback speed, video quality and
 * child-education lesson selection.
 */
package dyp.com.library.nico.view;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

public interface IVideoControlFunction {
    //开始播放或暂停播放
    void startOrPause();

    //锁屏或取消锁屏
    void lockScreen(boolean lock);

    //进度开始拖动
    void changeProgressStart();

    //进度停止拖动
    void changeProgressEnd(int finish);

    void onProgressChange(long position);

    //投屏播放
    void clickDLNAPlay();

    //改变播放模式
    void changeCircleMode();

    /**
     * Unlike changeCircleMode, which takes no argument, this sets the loop mode to the given
     * value.
     */
    void setCircleMode(boolean isCircle);

    //切换横竖屏
    void changeOrientation(boolean landscape);

    void onPlaySpeedChange(VideoPlaySpeedConstant nicoPlayRate,String speed);

    /**
     * Steps the speed up or down rather than setting a given speed.
     */
    void switchPlaySpeed(boolean increase);

    void switchVideoQuality();

    void changeVideoQuality(int quality, String text);

    void onChildEducationVideoSelectLesson(int lesson,boolean isSelectCurrent);

    void onShowChildEducationVideoLessonLockTip();

    void onChildEducationVideoTipClick(int lesson,String text);
}
