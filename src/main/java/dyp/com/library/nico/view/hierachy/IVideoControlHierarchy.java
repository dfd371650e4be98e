/*
 * Contract for the player layer that draws playback controls. It receives an IVideoControlFunction
 * for reporting user actions, and it takes player state, time, speed, loop and quality updates to
 * display. It also exposes separate landscape and portrait INicoVideoControl instances that take
 * the same kinds of updates.
 */
package dyp.com.library.nico.view.hierachy;

import dyp.com.library.nico.view.IVideoControlFunction;
import dyp.com.library.nico.view.hierachy.impl.control.INicoVideoControl;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.utils.log.LogTracker;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

import java.util.List;

/**
 * @describe the view shows UI to controller the video,like play&pause button
 * <p>
 */

public interface IVideoControlHierarchy extends IVideoHierarchy {
    /**
     * Declares no methods.
     */
    interface Builder {
    }

    //设置UI相关事件，如开始暂停播放
    void setVideoFunction(IVideoControlFunction videoFunction);

    /**
     * Besides the animation flag, this overload also says whether the request came from a touch.
     */
    void show(boolean show, boolean byAnim, boolean fromTouch);

    void hide(boolean byAnim);

    void switchVisible(boolean vis, boolean tv);

    boolean isShow();

    void show(boolean byAnim);

    /**
     * Pushes the player state and prepared flag to the UI; INicoVideoControl has a matching
     * showUiTo method for each state.
     */
    void syncStatusToUI(int state, boolean prepared);

    void updateVideoTime(long currentTime, long MaxTime, long percent);

    void updatePlaySpeed(VideoPlaySpeedConstant nicoPlayRate);

    //用来更新锁屏时横屏下方的右下角提示信息
    void openLockScreen(boolean isLockScreen);

    void onChangeQualitySuccess(int clarityIndex, int orientation);

    void showUIToDLAN();

    void setLogTracker(LogTracker logTracker);

    /**
     * 获取适用于横屏的UI
     */
    INicoVideoControl getLandScapeControl();

    /**
     * 获取适用于竖屏的UI
     */
    INicoVideoControl getPortraitControl();

    void setOnLoopPlay(boolean isLoop);

    /**
     * Fills the quality choices from the given quality numbers for the given orientation, with
     * currentQuality as the selected one.
     */
    void initVideoQualityList(int orientation, int currentQuality, List<Integer> qualityNumbers);
}
