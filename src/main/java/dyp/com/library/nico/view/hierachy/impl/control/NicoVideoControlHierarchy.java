/*
 * Keeps one shown flag and one fullscreen flag for both controls, and shows only the control that
 * matches the stored orientation. The last state from syncStatusToUI or showUIToDLAN is stored. It
 * is replayed onto the active control when the layer is shown, when the state changes, and when
 * the orientation changes. So a control that becomes active later still picks up the current
 * state. Calls that concern both controls, such as the video function, time, speed, lock, loop,
 * quality, logging and release, go to each control that is set.
 */
package dyp.com.library.nico.view.hierachy.impl.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import dyp.com.library.nico.view.IVideoControlFunction;
import dyp.com.library.nico.view.hierachy.IVideoControlHierarchy;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.utils.log.LogTracker;

/**
 * The control layer: holds the portrait and the landscape control and shows the one that fits the
 * orientation. NicoVideoView passes its arguments by position: show(show, isFullscreen,
 * fromTouch), syncStatusToUI(state, isFullscreen), switchVisible(isFullscreen, fromTouch),
 * initVideoQualityList(currentQuality, smartQuality, list) and onChangeQualitySuccess(currentQuality,
 * smartQuality); the last two go to both controls in that order. Either control may be null.
 */
public class NicoVideoControlHierarchy implements IVideoControlHierarchy {
    /**
     * Either control may be null; then nothing is shown in that orientation.
     */
    private final INicoVideoControl portraitControl;
    private final INicoVideoControl landscapeControl;
    /** The controls that are set, portrait first: calls for both go to each of these. */
    private final List<INicoVideoControl> controls = new ArrayList<>();
    /**
     * Created by onCreateView; it holds both control views, stacked at full size.
     */
    private FrameLayout container;
    private OnControlHierarchyShowListener hierarchyShowListener;
    /**
     * Whether the layer counts as shown; switchVisible toggles on it, and setShow turns it into
     * each view's visibility.
     */
    private boolean isShow;
    private boolean isFullscreen;
    /**
     * Last player state replayed by applyState; it stays 0 until the first sync, which maps to the
     * normal UI.
     */
    private int state;

    public NicoVideoControlHierarchy(INicoVideoControl portraitControl, INicoVideoControl landscapeControl) {
        this.portraitControl = portraitControl;
        this.landscapeControl = landscapeControl;
        if (portraitControl != null) {
            controls.add(portraitControl);
        }
        if (landscapeControl != null) {
            controls.add(landscapeControl);
        }
    }

    @Override
    public View onCreateView(Context context) {
        container = new FrameLayout(context);
        // A control without a view is skipped here, but the hierarchy still forwards its other
        // calls to that control.
        addControl(portraitControl);
        addControl(landscapeControl);
        return container;
    }

    private void addControl(INicoVideoControl control) {
        if (control == null || control.getView() == null) {
            return;
        }
        View view = control.getView();
        // A view still attached to another parent, for example from an earlier onCreateView, is
        // detached first, because adding a view that already has a parent throws
        // IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void init() {
        // Hides both views; the listener is told only if the layer had been shown before.
        setShow(false);
    }

    @Override
    public void onRelease() {
        // The show listener is dropped first, so setShow calls after release report to nobody.
        hierarchyShowListener = null;
        for (INicoVideoControl control : controls) {
            control.onRelease();
        }
    }

    @Override
    public void setVideoFunction(IVideoControlFunction videoFunction) {
        for (INicoVideoControl control : controls) {
            control.setVideoFunction(videoFunction);
        }
    }

    @Override
    public void show(boolean show, boolean isFullscreen, boolean fromTouch) {
        // The fullscreen flag is stored even when hiding, so the next show or setShow picks the
        // matching control.
        this.isFullscreen = isFullscreen;
        if (show) {
            // The state is applied before the view turns visible, so the control appears already
            // in the right mode.
            applyState(activeControl());
        }
        setShow(show);
    }

    @Override
    public void hide(boolean byAnim) {
        // Each control's own hide runs, not just the active one, before setShow sets both views
        // GONE.
        for (INicoVideoControl control : controls) {
            control.hide();
        }
        setShow(false);
    }

    @Override
    public void switchVisible(boolean isFullscreen, boolean fromTouch) {
        // A shown layer hides; a hidden one shows the control for the given orientation.
        if (isShow) {
            hide(true);
        } else {
            show(true, isFullscreen, fromTouch);
        }
    }

    @Override
    public boolean isShow() {
        return isShow;
    }

    @Override
    public void show(boolean byAnim) {
        // Shows the control for the orientation stored last.
        show(true, isFullscreen, false);
    }

    @Override
    public void syncStatusToUI(int state, boolean isFullscreen) {
        this.state = state;
        // If the orientation changes while the layer is shown, setShow swaps which view is visible
        // without telling the listener, because isShow stays the same. Example: isShow is true and
        // portrait is visible. syncStatusToUI(2, true) hides portrait, shows landscape, then
        // applies state 2 to landscape.
        if (this.isFullscreen != isFullscreen) {
            this.isFullscreen = isFullscreen;
            setShow(isShow);
        }
        // Applied even while the layer is hidden, so the active control already holds the current
        // state when it appears.
        applyState(activeControl());
    }

    /** States as BaseVideoView keeps them: 0 idle, 1 preparing, 2 playing, 5 paused, 6 complete, 7 error, 8 casting. */
    private void applyState(INicoVideoControl control) {
        if (control == null) {
            return;
        }
        // States not listed here, including 0 and any unknown code, show the normal UI.
        switch (state) {
            case 1:
                control.showUiToPreparing();
                break;
            case 2:
                control.showUiToPlaying();
                break;
            case 5:
                control.showUiToPause();
                break;
            case 6:
                control.showUiToComplete();
                break;
            case 7:
                control.showUIToError();
                break;
            case 8:
                control.showUIToDLAN();
                break;
            default:
                control.showUiToNormal();
                break;
        }
    }

    private INicoVideoControl activeControl() {
        // Either result may be null; applyState then does nothing.
        return isFullscreen ? landscapeControl : portraitControl;
    }

    private void setShow(boolean show) {
        // The listener hears only real changes: a second show(true) or hide call in a row does not
        // notify it again.
        boolean changed = isShow != show;
        isShow = show;
        // At most one view is visible: portrait when shown and not fullscreen, landscape when
        // shown and fullscreen.
        setVisible(portraitControl, show && !isFullscreen);
        setVisible(landscapeControl, show && isFullscreen);
        if (changed && hierarchyShowListener != null) {
            hierarchyShowListener.onControlHierarchyShow(show, isFullscreen);
        }
    }

    private static void setVisible(INicoVideoControl control, boolean visible) {
        // A null control, or one without a view, is skipped, as in addControl.
        if (control != null && control.getView() != null) {
            control.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateVideoTime(long currentTime, long maxTime, long percent) {
        for (INicoVideoControl control : controls) {
            control.updateVideoTime(currentTime, maxTime, percent);
        }
    }

    @Override
    public void updatePlaySpeed(VideoPlaySpeedConstant nicoPlayRate) {
        for (INicoVideoControl control : controls) {
            control.updatePlaySpeed(nicoPlayRate);
        }
    }

    @Override
    public void openLockScreen(boolean isLockScreen) {
        for (INicoVideoControl control : controls) {
            control.openLockScreen(isLockScreen);
        }
    }

    @Override
    public void onChangeQualitySuccess(int currentQuality, int smartQuality) {
        for (INicoVideoControl control : controls) {
            control.onChangeQualitySuccess(currentQuality, smartQuality);
        }
    }

    @Override
    public void showUIToDLAN() {
        // Casting is stored like a synced state, so later show calls keep applying it until the
        // next syncStatusToUI.
        state = 8;
        applyState(activeControl());
    }

    @Override
    public void setLogTracker(LogTracker logTracker) {
        for (INicoVideoControl control : controls) {
            control.setLogTracker(logTracker);
        }
    }

    @Override
    public INicoVideoControl getLandScapeControl() {
        // Null when no landscape control was given.
        return landscapeControl;
    }

    @Override
    public INicoVideoControl getPortraitControl() {
        return portraitControl;
    }

    @Override
    public void setOnLoopPlay(boolean isLoop) {
        for (INicoVideoControl control : controls) {
            control.updateLoop(isLoop);
        }
    }

    @Override
    public void initVideoQualityList(int currentQuality, int smartQuality, List<Integer> qualityNumbers) {
        for (INicoVideoControl control : controls) {
            control.initVideoQualityList(currentQuality, smartQuality, qualityNumbers);
        }
    }

    public void setHierarchyShowListener(OnControlHierarchyShowListener hierarchyShowListener) {
        this.hierarchyShowListener = hierarchyShowListener;
    }

    /**
     * Told when the controls appear or go away.
     */
    public interface OnControlHierarchyShowListener {
        void onControlHierarchyShow(boolean show, boolean isFullscreen);
    }
}
