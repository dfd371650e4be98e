/*
 * Contract for one orientation's control UI, as returned for landscape and portrait by
 * IVideoControlHierarchy. It supplies its root View and takes the same action callback and logger.
 * It receives time, speed, loop and quality updates and switches its display through one showUi
 * method per player state.
 */
package dyp.com.library.nico.view.hierachy.impl.control;

import android.view.View;

import dyp.com.library.nico.view.IVideoControlFunction;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.utils.log.LogTracker;

import java.util.List;

public interface INicoVideoControl {
    View getView();

    void setVideoFunction(IVideoControlFunction videoFunction);

    void onRelease();

    void openLockScreen(boolean isLockScreen);

    void updatePlaySpeed(VideoPlaySpeedConstant nicoPlayRate);

    void updateVideoTime(long currentTime, long maxTime, long percent);

    void onChangeQualitySuccess(int curClarityIndex, int clarityTextColor);

    void showUIToDLAN();

    void setLogTracker(LogTracker logTracker);

    /**
     * There is one method per player state: normal, playing, buffering, pause, complete,
     * preparing, error (showUIToError) and casting (showUIToDLAN).
     */
    void showUiToNormal();

    void showUiToPlaying();

    void showUiToPlayingBuffering();

    void showUiToPause();

    void showUiToComplete();

    void showUiToPreparing();

    void hide();

    void showUIToError();

    void updateLoop(boolean isLoop);

    /**
     * The parameter order differs from initVideoQualityList in IVideoControlHierarchy, where the
     * list comes last after an orientation and the current quality.
     */
    void initVideoQualityList(int currentClarityIndex, int curClarityTextColor, List<Integer> clarities);
}
