/*
 * Hosts a video player built from pluggable layer objects (cover, control, gesture, status,
 * render, DLNA and business) and routes player events and user input between them. initHierarchies
 * adds each layer's view to the container, stores it in a typed field, attaches listener or
 * function objects, then calls init on every layer. Player state changes arrive in
 * updateHierarchyView, which sets cover, gesture, loading, error and control visibility per state.
 * Gesture callbacks turn drag distances into a deferred seek, a window brightness change or a
 * stream volume change. The isDLANPlaying flag, set by the DLNA layer or forceShowDlna, blocks
 * local gestures and switches the control layer to its DLNA UI.
 */
package dyp.com.library.nico.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import dyp.com.library.R;
import dyp.com.library.monitor.AudioFocusMonitor;
import dyp.com.library.nico.view.hierachy.IVideoBusinessHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoControlHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoCoverHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoDLNAHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoGestureHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoRenderHierarchy;
import dyp.com.library.nico.view.hierachy.IVideoStatusHierarchy;
import dyp.com.library.nico.view.hierachy.impl.control.landscape.QualityFriendlyDescUtils;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.utils.ActivityUtils;
import dyp.com.library.utils.NetworkUtils;
import dyp.com.library.utils.SharePreferenceUtils;
import dyp.com.library.utils.ToastUtils;
import dyp.com.library.utils.log.LogTracker;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

import java.util.ArrayList;
import java.util.List;

/**
 * The typed layer fields hold at most one layer per kind; a layer implementing several interfaces
 * is stored only under the first match in fetchNicoHierarchy's order.
 */
public class NicoVideoView extends BaseVideoView {

    /**
     * Tag for the Log.i messages about drag seeks and quality changes.
     */
    public static String tag = "NicoVideoView";

    /**
     * 是否可以显示缩略图
     */
    protected boolean canShowThumbnail = false;

    /**
     * The layer fields stay null when the chain has no layer of that kind, so every use below is
     * guarded by a null check.
     */
    protected IVideoCoverHierarchy coverHierarchy;

    protected IVideoControlHierarchy controlHierarchy;

    protected IVideoGestureHierarchy gestureHierarchy;

    protected IVideoStatusHierarchy statusHierarchy;

    protected IVideoRenderHierarchy renderHierarchy;

    protected IVideoDLNAHierarchy dlanHierarchy;

    /**
     * Receives every status value passed to updateHierarchyView, after the other layers have been
     * updated.
     */
    protected IVideoBusinessHierarchy businessHierarchy;

    /**
     * 默认配置16:9  aspectRatio ≈ 1.78
     */
    private float aspectRatio;
    /**
     * If obtainStyledAttributes gives no array, aspectRatio and this flag keep their Java defaults
     * (0 and false), so ratio-based sizing stays off.
     */
    private boolean aspectRatioEnable;
    /**
     * True while casting; set by the DLNA status callback and by forceShowDlna, and used to ignore
     * seek, brightness, volume and double-tap gestures.
     */
    private boolean isDLANPlaying;

    public NicoVideoView(Context context) {
        this(context, null);
    }

    public NicoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without XML values the ratio defaults to 1.78 and ratio sizing is enabled; the
        // TypedArray is recycled as soon as both values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NicoVideoView);
        if (typedArray != null) {
            this.aspectRatio = typedArray.getFloat(R.styleable.NicoVideoView_NicoAspectRatio, 1.78f);
            this.aspectRatioEnable = typedArray.getBoolean(R.styleable.NicoVideoView_NicoAspectRatioEnable, true);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced; the width spec passes through unchanged. Example: a
        // width spec of 1080 with ratio 1.78 gives 1080 / 1.78 = 606.7, truncated to an EXACTLY
        // height of 606.
        super.onMeasure(widthMeasureSpec, aspectRatioEnable ? MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    /**
     * Does not request a new layout, so the ratio takes effect on the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    protected boolean initRenderView(TextureView.SurfaceTextureListener videoViewSurfaceTextureListener, SurfaceHolder.Callback videoViewSurfaceCallBack) {
        // Hands the render layer the callback that matches its render type; with no render layer,
        // or any type other than 1 or 2, no surface is set up and false is returned.
        if (renderHierarchy != null) {
            int renderType = renderHierarchy.getRenderType();
            // 1: SurfaceView, 2: TextureView
            if (renderType == 1) {
                return renderHierarchy.initRenderSurface(videoViewSurfaceCallBack);
            } else if (renderType == 2) {
                return renderHierarchy.initRenderSurface(videoViewSurfaceTextureListener);
            }
        }

        return false;
    }

    @Override
    protected void updateHierarchies(ArrayList<IVideoHierarchy> hierarchyChains) {
        // Calls init on each layer; initHierarchies runs this last, after fields and listeners are
        // set.
        if (hierarchyChains == null) return;
        for (IVideoHierarchy chain : hierarchyChains) {
            chain.init();
        }
    }

    @Override
    protected void onQuitNetworkWifi(int networkType) {
        // When leaving wifi while still connected on another network, shows the mobile-data tip;
        // otherwise shows the error view for that network type. In both cases the control layer is
        // then shown with hideWithAnim false.
        if (statusHierarchy != null) {
            if (NetworkUtils.isNetWorkConnected(networkType)) {
                statusHierarchy.show4GTips();
            } else {
                statusHierarchy.showError(networkType);
            }
        }

        showControlView(false);
    }

    @Override
    protected void initHierarchies(ViewGroup hierarchyContainer, ArrayList<IVideoHierarchy> hierarchyChains) {
        if (hierarchyChains == null) return;

        // Views are added in chain order, so later layers sit above earlier ones in the container.
        for (IVideoHierarchy hierarchy : hierarchyChains) {
            View view = hierarchy.onCreateView(getContext());
            if (view != null) {
                hierarchyContainer.addView(view);
            }
            fetchNicoHierarchy(hierarchy);
        }

        // Listeners are attached only after the loop has filled every typed field, so cross-layer
        // calls such as the control layer's DLNA click can reach dlanHierarchy.
        initHierarchiesListener();
        updateHierarchies(hierarchyChains);
    }

    /**
     * The else-if chain stores each layer under its first matching kind only; a second layer of
     * the same kind overwrites the first.
     */
    protected void fetchNicoHierarchy(IVideoHierarchy hierarchy) {
        if (hierarchy instanceof IVideoCoverHierarchy) {
            this.coverHierarchy = (IVideoCoverHierarchy) hierarchy;
        } else if (hierarchy instanceof IVideoControlHierarchy) {
            this.controlHierarchy = (IVideoControlHierarchy) hierarchy;
        } else if (hierarchy instanceof IVideoGestureHierarchy) {
            this.gestureHierarchy = (IVideoGestureHierarchy) hierarchy;
        } else if (hierarchy instanceof IVideoStatusHierarchy) {
            this.statusHierarchy = (IVideoStatusHierarchy) hierarchy;
        } else if (hierarchy instanceof IVideoRenderHierarchy) {
            this.renderHierarchy = (IVideoRenderHierarchy) hierarchy;
        } else if (hierarchy instanceof IVideoDLNAHierarchy) {
            this.dlanHierarchy = (IVideoDLNAHierarchy) hierarchy;
        } else if(hierarchy instanceof IVideoBusinessHierarchy) {
            this.businessHierarchy = (IVideoBusinessHierarchy) hierarchy;
        }
    }

    /**
     * Only layers present in the chain get a listener; with no cover layer, for example, nothing
     * triggers prepare from a cover.
     */
    private void initHierarchiesListener() {
        if (coverHierarchy != null) {
            coverHierarchy.setCoverListener(new IVideoCoverHierarchy.CoverListener() {
                @Override
                public void startPlay() {
                    // The cover's play action starts preparation instead of resuming, so it works
                    // before anything has loaded.
                    prepare();
                }

                @Override
                public void onCoverLoadSuccess() {
                    if (videoCallback != null) {
                        videoCallback.onCoverLoadSuccess();
                    }
                }
            });
        }

        if (controlHierarchy != null) {
            controlHierarchy.setLogTracker(logTracker);
            controlHierarchy.setVideoFunction(new IVideoControlFunction() {

                @Override
                public void startOrPause() {
                    // true lets clickPlay pause when state is 2; see clickPlay for the full state
                    // table.
                    clickPlay(true);
                }

                @Override
                public void changeOrientation(boolean fullscreen) {
                    fullscreen(fullscreen);
                }

                @Override
                public void changeProgressStart() {
                    // Cancels pending view tasks such as the scheduled control hide, and stops
                    // parents from intercepting touches so a scrolling container cannot steal the
                    // seek-bar drag.
                    getVideoTaskManager().cancelTask();
                    requestDisallowInterceptTouchEvent(true);

                    if(videoCallback != null) {
                        videoCallback.changeProgressStart();
                    }

                    // Stays true until changeProgressEnd, for the whole drag.
                    canShowThumbnail = true;
                }

                @Override
                public void onProgressChange(long second) {
                    // Forwards to onProgressChangeOperation, which is an empty hook in this class.
                    onProgressChangeOperation(second);
                }

                @Override
                public void changeProgressEnd(int second) {
                    // Gives touch handling back to parent views now that the drag is over.
                    requestDisallowInterceptTouchEvent(false);

                    Log.i(tag, "指定position拖到:" + second);

                    if(videoCallback != null) {
                        videoCallback.changeProgressEnd(second);
                    }

                    // The seek-bar value is passed unchanged to seekTo and mirrored into
                    // currentPosition, so both hold the same target.
                    long targetPosition = second;
                    getPlayerFactory().getVideoPlayer().seekTo(targetPosition);
                    currentPosition = targetPosition;

                    // 2: 播放中
                    if (getCurrentState() == 2) {
                        getVideoTaskManager().startTask("HideControlHierarchyTask",
                                hideControlViewTime);
                        getPlayerFactory().getVideoPlayer().start();
                    }

                    // Clears the thumbnail flag before calling the hide hook so both reflect the
                    // end of the drag.
                    canShowThumbnail = false;
                    hideThumbnailView();
                }

                @Override
                public void setCircleMode(boolean isChecked) {
                    // The toast appears only when loop mode is switched on, not when it is
                    // switched off.
                    if (isChecked) {
                        ToastUtils.toast(getContext(), "开启循环播放");
                    }

                    // Sets the player's loop flag first, then onLoopPlay syncs the control layer's
                    // loop indicator.
                    getPlayerFactory().getVideoPlayer().setCirclePlay(isChecked);
                    onLoopPlay(isChecked);

                    if(videoCallback != null) {
                        videoCallback.setCircleMode(isChecked);
                    }
                }

                @Override
                public void changeCircleMode() {
                    // Delegates to onChangeCircleModeClick, an empty hook here.
                    onChangeCircleModeClick();
                }

                @Override
                public void onChildEducationVideoTipClick(int index, String item) {
                    // This and the next three callbacks only pass their arguments on to
                    // videoCallback and do nothing when none is set.
                    if(videoCallback != null) {
                        videoCallback.onChildEducationVideoTipClick(index, item);
                    }
                }

                @Override
                public void onChildEducationVideoSelectLesson(int index, boolean isLock) {
                    if(videoCallback != null) {
                        videoCallback.onChildEducationVideoSelectLesson(index, isLock);
                    }
                }

                @Override
                public void onShowChildEducationVideoLessonLockTip() {
                    if(videoCallback != null) {
                        videoCallback.onShowChildEducationVideoLessonLockTip();
                    }
                }

                @Override
                public void onPlaySpeedChange(VideoPlaySpeedConstant speedType, String speedDesc) {
                    if(videoCallback != null) {
                        videoCallback.onPlaySpeedChange(speedType, speedDesc);
                    }
                }

                @Override
                public void clickDLNAPlay() {
                    // The DLNA layer handles the click before the outer callback hears about it.
                    if(dlanHierarchy != null){
                        dlanHierarchy.onClickDLNAPlay();
                    }

                    if(videoCallback != null) {
                        videoCallback.clickDLNAPlay();
                    }
                }

                @Override
                public void lockScreen(boolean lock) {
                    // 1: 锁屏, 3: 全屏
                    if (lock) {
                        // Flag 1 marks the locked state and 3 the unlocked fullscreen state, as
                        // the code comment above states.
                        setPlayFlag(1);
                    } else {
                        setPlayFlag(3);
                    }

                    // The gesture layer is locked only when the lock flag is set and the view is
                    // fullscreen.
                    syncGestureHierarchyLockStatus();
                    // pauseIfPlaying is false, so locking never pauses: state 5 resumes, states 0,
                    // 6 and 7 prepare, and other states are left alone.
                    clickPlay(false);

                    if (controlHierarchy != null) {
                        controlHierarchy.openLockScreen(lock);

                        // After unlocking, the control UI is re-synced so its buttons match the
                        // current state and orientation again.
                        if (!lock) {
                            controlHierarchy.syncStatusToUI(getCurrentState(), isFullscreen());
                        }
                    }
                }

                @Override
                public void changeVideoQuality(int quality, String qualityDesc) {
                    if(videoCallback != null) {
                        videoCallback.changeVideoQuality(quality, qualityDesc);
                    }

                    // The requested quality is remembered so onChangeQualitySuccess and
                    // onChangeQualityFail can tell what was asked for; both reset it to 0.
                    expectQuality = quality;
                    Log.i(tag, "expectQuality = " + NicoVideoView.this.expectQuality);
                    showQualitySuccessTips = true;
                    getPlayerFactory().getVideoPlayer().changeQuality(quality);

                    // Click logging is wrapped so any exception from the tracker is printed and
                    // does not undo the quality change already sent to the player.
                    try {
                        if (logTracker != null) {
                            logTracker.click(getVideoToken(), new LogTracker.ClickAssistBeanBuilder()
                                    .elementName(QualityFriendlyDescUtils.getSimpleQualityDesc(quality))
                                    .pageName("分辨率横屏操作面板")
                                    .pageTitle("分辨率横屏操作面板")
                                    .build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void switchVideoQuality() {
                    // This callback only records the click on the quality menu; no player state
                    // changes here.
                    try {
                        if (logTracker != null) {
                            logTracker.click(getVideoToken(), new LogTracker.ClickAssistBeanBuilder()
                                    .elementName("选择分辨率")
                                    .pageName("分辨率横屏操作面板")
                                    .pageTitle("分辨率横屏操作面板")
                                    .build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void switchPlaySpeed(boolean isPlaySpeedUp) {
                    // Portrait speed up or down is handed to the registered listener; with none
                    // set the click is dropped.
                    if (null != portraitPlaySpeedClickListener) {
                        portraitPlaySpeedClickListener.onClick(isPlaySpeedUp);
                    }
                }
            });
        }

        if (gestureHierarchy != null) {
            gestureHierarchy.setGestureListener(new IVideoGestureHierarchy.GestureListener() {
                // streamVolume and brightness are the values captured at gesture start;
                // newPosition and needSeek carry a horizontal drag's result to onGestureEnd.
                private float streamVolume;
                private float brightness;
                private int newPosition;
                private boolean needSeek;

                @Override
                public void onHorizontalDistance(float x1, float x2) {
                    // In the small window, gestures work only when canGestureControlOnSmallType is
                    // set.
                    if (!isFullscreen() && !canGestureControlOnSmallType) {
                        return;
                    }

                    // The thumbnail flag is raised before the prepared check, so it is set even
                    // when the drag is then ignored.
                    canShowThumbnail = true;

                    if (!hadPrepared) return;

                    if(isDLANPlaying) return;

                    hideControlImmediately();
                    int fullWidth = getMeasuredWidth();
                    int duration = (int) getDuration();
                    int currentPosition = (int) getCurrentPositionWhenPlaying();
                    // A drag across the full width spans the whole duration. Example: width 1000,
                    // duration 600000, current 100000, x1 200, x2 450 gives 250 / 1000 * 600000 +
                    // 100000 = 250000.
                    int targetPosition = (int) (-(x1 - x2) / fullWidth * duration + currentPosition);
                    // Direction is taken before clamping, so a drag past the end still counts as
                    // forward.
                    boolean isPlusDirection = targetPosition > currentPosition;
                    if (targetPosition > duration) {
                        targetPosition = duration;
                    }
                    if (targetPosition < 0) {
                        targetPosition = 0;
                    }
                    // The player is not moved here; the clamped target is stored and the seek
                    // happens once in onGestureEnd.
                    newPosition = targetPosition;
                    needSeek = true;
                    onHorizontalGestureOperation(isPlusDirection, duration, targetPosition);
                }

                @Override
                public void onLeftVerticalDistance(float y1, float y2) {
                    if (!isFullscreen() && !canGestureControlOnSmallType) {
                        return;
                    }

                    if (!hadPrepared) return;

                    if(isDLANPlaying) return;

                    hideControlImmediately();
                    // The distance is doubled, so an upward drag of half the view height moves the
                    // value across its full range.
                    float y = (y1 - y2) * 2;
                    int fullHeight = getMeasuredHeight();
                    // A window screenBrightness of -1 means no override is set, so the drag starts
                    // from 0.5 instead.
                    if (brightness == -1) {
                        brightness = 0.5f;
                    }
                    // Relative to the brightness captured at gesture start. Example: height 600,
                    // upward drag 150 gives 300 / 600 + 0.5 = 1.0, then clamped to 0..1.
                    float percent = y / fullHeight * 1.0f + brightness;

                    if (percent < 0) {
                        percent = 0;
                    }
                    if (percent > 1) {
                        percent = 1;
                    }
                    // Brightness is changed for the hosting activity's window only, not the system
                    // setting.
                    WindowManager.LayoutParams lpa = ActivityUtils.getActivity(getContext()).getWindow().getAttributes();
                    lpa.screenBrightness = percent;
                    ActivityUtils.getActivity(getContext()).getWindow().setAttributes(lpa);
                    // Turns the 0..1 value into a 0..100 percentage for the indicator.
                    int showInPercent = (int) (percent * 100);

                    if (null != gestureHierarchy) {
                        gestureHierarchy.showChangeBrightnessView(showInPercent, isFullscreen());
                    }
                }

                @Override
                public void onRightVerticalDistance(float y1, float y2) {
                    if (!isFullscreen() && !canGestureControlOnSmallType) {
                        return;
                    }

                    if (!hadPrepared) return;

                    if(isDLANPlaying) return;

                    hideControlImmediately();
                    float y = (y1 - y2) * 2;

                    AudioFocusMonitor audioFocusMonitor = getAudioFocusMonitor();
                    if(audioFocusMonitor == null) {
                        return;
                    }

                    int maxVolume = audioFocusMonitor.getStreamMaxVolume();
                    // Example: max volume 15, start volume 5, height 600, upward drag 100 gives y
                    // 200, so 5 + 200 / 600 * 15 = 10, shown as 66 percent.
                    float percent = y / getMeasuredHeight();
                    float newVolume = streamVolume + percent * maxVolume;
                    if (newVolume > maxVolume) {
                        newVolume = maxVolume;
                    }
                    // Marks that the volume was clamped at zero; the flag is passed to the volume
                    // indicator.
                    boolean newVolumeNoNegative = false;
                    if (newVolume < 0) {
                        newVolume = 0;
                        newVolumeNoNegative = true;
                    }
                    int percentInt = (int) (newVolume / maxVolume * 100);
                    // The float volume is truncated to a whole step before it is applied.
                    audioFocusMonitor.setStreamVolume((int) newVolume);

                    if (null != gestureHierarchy) {
                        gestureHierarchy.showChangeVolumeView(newVolumeNoNegative, percentInt, isFullscreen());
                    }
                }

                @Override
                public void onGestureStart() {
                    if (!hadPrepared) return;

                    AudioFocusMonitor audioFocusMonitor = getAudioFocusMonitor();
                    if(audioFocusMonitor == null) {
                        return;
                    }

                    canShowThumbnail = true;
                    // Captures starting volume and brightness once, so each vertical move is
                    // measured from the gesture's start, not added to the previous move.
                    streamVolume = audioFocusMonitor.getStreamVolume();
                    brightness = ActivityUtils.getActivity(getContext()).getWindow().getAttributes().screenBrightness;
                }

                @Override
                public void onGestureEnd() {
                    if (!hadPrepared) return;

                    // Seeks only if a horizontal drag happened; needSeek is then cleared so a
                    // later tap or vertical gesture does not repeat the seek.
                    if (needSeek) {
                        if(videoCallback != null) {
                            videoCallback.changeProgressEnd(newPosition);
                        }

                        getPlayerFactory().getVideoPlayer().seekTo(newPosition);
                        needSeek = false;
                    }

                    canShowThumbnail = false;
                    hideThumbnailView();
                }

                @Override
                public void onSingleTap() {
                    // A tap re-syncs the control UI and toggles its visibility; in state 2 the
                    // auto-hide timer is restarted.
                    int currentState = getCurrentState();
                    if (!hadPrepared) return;

                    if (controlHierarchy != null) {
                        controlHierarchy.syncStatusToUI(currentState, isFullscreen());
                        controlHierarchy.switchVisible(isFullscreen(), true);
                    }

                    if (currentState == 2) {
                        getVideoTaskManager().startTask("HideControlHierarchyTask", hideControlViewTime);
                    }
                }

                @Override
                public void onDoubleTap() {
                    if (!hadPrepared) return;
                    if(isDLANPlaying) return;

                    int currentState = getCurrentState();
                    //播放中双击暂停
                    if (currentState == 2) {
                        pauseVideo();
                    } else if (currentState == 5) {
                        playAndSyncStatus();
                        showControlView(false);
                    } else if (currentState == 6) {
                        prepare();
                    }
                }

            });
        }

        if (statusHierarchy != null) {
            statusHierarchy.setStatusListener(new IVideoStatusHierarchy.StatusListener() {
                @Override
                public void retryPlay() {
                    prepare();
                }

                @Override
                public void playByFlow(boolean isPlay) {
                    // Only a positive answer acts: it allows mobile-data playback, resets the
                    // status layer through init, and resumes.
                    if (isPlay) {
                        setCanPlayOn4G(true);
                        showStatusView(false);
                        resumeVideo();
                    }
                }
            });
        }
        if(dlanHierarchy != null) {
            dlanHierarchy.setVideoDLNAFunction(new IVideoDLNAFunction() {
                @Override
                public void onDLNAPlayStatusChange(boolean started) {
                    if(videoCallback != null) {
                        videoCallback.onDLNAPlayStatusChange(started);
                    }

                    // The flag is set before the UI changes, so showControlView and the gestures
                    // already see the casting state.
                    isDLANPlaying = started;
                    if (dlanHierarchy != null){
                        dlanHierarchy.show(started);
                    }

                    // On start, the loading view and controls are hidden, local playback paused
                    // and state 8 set; on stop, state 5 is set.
                    if(started) {

                        if (statusHierarchy != null) {
                            statusHierarchy.showLoading(isFullscreen(), false);
                        }

                        hideControlImmediately();
                        pauseVideo();
                        syncPlayerStatus(8);

                    } else{
                        syncPlayerStatus(5);
                    }
                }

                @Override
                public void onPlayCompleted(String playerTarget) {
                    // Forwards to handleOnDLNAPlayCompleted, an empty hook here.
                    handleOnDLNAPlayCompleted(playerTarget);
                }

                @Override
                public void onNotifyDLNAPlayComplete() {
                    if(videoCallback != null) {
                        videoCallback.handleNotifyDLNAPlayComplete();
                    }
                }

                @Override
                public void onDLNAPlayStart() {
                    if( videoCallback != null) {
                        videoCallback.onDLNAPlayStart();
                    }
                }
            });
        }
    }

    /**
     * Empty hook for a finished cast, meant to be overridden in subclasses.
     */
    protected void handleOnDLNAPlayCompleted(String playerTarget) {
    }

    @Override
    protected boolean isDLNAPlaying() {
        // Exposes the casting flag to the base class.
        return isDLANPlaying;
    }

    /**
     * Hook for the horizontal seek gesture; by default it only shows the position indicator.
     */
    protected void onHorizontalGestureOperation(boolean isPlusDirection, long totalTime, long currentTime) {
        if (gestureHierarchy != null) {
            gestureHierarchy.showChangePositionView(isPlusDirection, totalTime, currentTime, isFullscreen());
        }
    }

    /**
     * Empty hook called when a progress drag or gesture ends, after canShowThumbnail is cleared.
     */
    protected void hideThumbnailView() {
    }

    @Override
    protected void syncGestureHierarchyLockStatus() {
        if (gestureHierarchy != null) {
            gestureHierarchy.setLocked(isLockPlayFlag() && isFullscreen());
        }
    }

    private void showStatusView(boolean show) {
        // Only show == false acts: init returns the status layer to its normal look; true does
        // nothing.
        if (statusHierarchy != null && !show) {//show = false 直接调用init恢复到正常状态
            statusHierarchy.init();
        }
    }

    private void clickPlay(boolean pauseIfPlaying) {
        // States 0, 6 and 7 prepare again, 5 resumes, 2 pauses only when pauseIfPlaying is true;
        // all other states are left alone.
        int videoStatus = getCurrentState();
        if (videoStatus == 0 || videoStatus == 7) {
            prepare();
        } else if (videoStatus == 2 && pauseIfPlaying) {
            pauseVideo();
        } else if (videoStatus == 5) {
            playAndSyncStatus();
        } else if (videoStatus == 6) {
            prepare();
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
    }

    @Override
    protected void updateHierarchyView(int videoStatus) {
        // The switch sets cover visibility for states 0, 1 and 2; the blocks after it may override
        // earlier calls, since the last show call wins.
        switch (videoStatus) {
            case 0:
                if (dlanHierarchy != null) {
                    dlanHierarchy.show(false);
                }
                if (coverHierarchy != null) {
                    coverHierarchy.show(true);
                }
                if(statusHierarchy != null){
                    statusHierarchy.init();
                }
                break;
            case 1:
                if (coverHierarchy != null) {
                    coverHierarchy.show(true, false);
                }
                break;
            case 2:
                if (coverHierarchy != null) {
                    coverHierarchy.show(false);
                }
                break;
        }

        if (gestureHierarchy != null) {
            // Gestures are enabled for every nonzero state here, but states 1 and 7 turn them off
            // again further down.
            gestureHierarchy.show(videoStatus != 0);
        }

        if (controlHierarchy != null) {
            // In state 0 the controls are hidden at once before their UI is synced.
            if (videoStatus == 0) {
                hideControlImmediately();
            }
            controlHierarchy.syncStatusToUI(videoStatus, isFullscreen());
        }

        if (videoStatus == 1) {
            if (statusHierarchy != null) {
                statusHierarchy.showLoading(isFullscreen(), true);
            }

            if (gestureHierarchy != null) {
                gestureHierarchy.show(false);
            }
        }

        if (videoStatus == 2) {
            if (statusHierarchy != null) {
                statusHierarchy.showLoading(isFullscreen(), false);
            }
        }

        // State 7 shows the cover, disables gestures, hides the controls and shows the error view
        // for the current network type.
        if (videoStatus == 7) {
            if (coverHierarchy != null) {
                coverHierarchy.show(true, false);
            }

            if (gestureHierarchy != null) {
                gestureHierarchy.show(false);
            }

            hideControlImmediately();

            if (statusHierarchy != null) {
                statusHierarchy.showError(getNetworkType());
            }
        }

        if(businessHierarchy != null) {
            businessHierarchy.updateVideoStatus(videoStatus);
        }
    }

    @Override
    public void showControlView(boolean hideWithAnim) {
        if (controlHierarchy != null) {
            if(isDLANPlaying) {
                controlHierarchy.showUIToDLAN();
            }else {
                controlHierarchy.syncStatusToUI(getCurrentState(), isFullscreen());
            }
            controlHierarchy.show(hideWithAnim, isFullscreen(), true);
        }
    }

    protected void hideControlImmediately() {
        if (controlHierarchy != null) {
            controlHierarchy.hide(true);
        }
    }

    /**
     * Empty hook receiving each seek-bar position during a drag.
     */
    protected void onProgressChangeOperation(long againstProgress) {
    }

    @Override
    protected void onVideoTimeChange(long currentMillisecond, long totalTime, long cacheTime) {
        // Each time update goes to both the control layer and the outer callback.
        if (controlHierarchy != null) {
            controlHierarchy.updateVideoTime(currentMillisecond, totalTime, cacheTime);
        }
        if(videoCallback != null) {
            videoCallback.onVideoTimeChange(currentMillisecond, totalTime, cacheTime);
        }
    }

    /**
     * Empty hook called when the loop-mode button is clicked.
     */
    protected void onChangeCircleModeClick() {
    }

    @Override
    protected void onLoopPlay(boolean isLoop) {
        if (controlHierarchy != null) {
            controlHierarchy.setOnLoopPlay(isLoop); //同步loop状态
        }
    }

    @Override
    protected void initVideoQualityList(int defaultQuality, int videoOrientation, List<Integer> supportQuality) {
        if (controlHierarchy != null) {
            // A null quality list is replaced by an empty list, so the control layer always
            // receives a list.
            controlHierarchy.initVideoQualityList(defaultQuality, videoOrientation, supportQuality == null ? new ArrayList<Integer>() : supportQuality);
        }
    }

    @Override
    protected void releaseHierarchy() {
        // Releases every layer in the base class's chain, not only those held in the typed fields.
        for (IVideoHierarchy hierarchyChain : hierarchyChains) {
            hierarchyChain.onRelease();
        }
    }

    @Override
    public void stop() {
    }

    @Override
    protected void showLoading() {
        // After the base behavior, the status layer's loading indicator is turned on.
        super.showLoading();
        if (statusHierarchy != null) {
            statusHierarchy.showLoading(isFullscreen(), true);
        }
    }

    @Override
    public void onLoadingStart() {
        super.onLoadingStart();
    }

    @Override
    public void onLoadingEnd() {
        super.onLoadingEnd();
        // Turns the loading indicator off once the base class has handled the end of buffering.
        if (statusHierarchy != null) {
            statusHierarchy.showLoading(isFullscreen(), false);
        }
    }

    @Override
    public void onChangeQualityFail(String error) {
        // The toast names the quality that was requested, then the request is cleared to 0.
        Toast.makeText(getContext(), "切换" + QualityFriendlyDescUtils.getSimpleQualityDesc(expectQuality) + "失败", Toast.LENGTH_SHORT).show();
        expectQuality = 0;
    }

    @Override
    public void onChangeQualitySuccess(int quality) {
        super.onChangeQualitySuccess(quality);
        Log.i(tag, "onChangeQualitySuccess  quality = " + quality + ",expectQuality = " + expectQuality);
        // Any expectQuality of -1 or above updates the saved quality, including 0 when no request
        // is pending. Example: expectQuality -1 and quality 720 gives currentQuality -1,
        // smartQuality 720, and -1 is saved.
        if (expectQuality >= -1) {//expectQuality 为 -1 表示切换到智能分辨率
            if (expectQuality == -1) {
                currentQuality = -1;
                smartQuality = quality;
                SharePreferenceUtils.saveQuality(getContext(), -1);
            } else {
                currentQuality = quality;
                SharePreferenceUtils.saveQuality(getContext(), quality);
            }
        }
        expectQuality = 0;

        if (controlHierarchy != null) {
            controlHierarchy.onChangeQualitySuccess(currentQuality, smartQuality);
        }

        // If state is 5 after the switch, playback is resumed.
        if (getCurrentState() == 5) {
            playAndSyncStatus();
        }
    }

    /////////////////////////////所有业务方法////////////////////////////////////////////////

    public void forceShowDlna() {
        // Applies the same steps as a DLNA start callback without waiting for the DLNA layer to
        // report one.
        if(videoCallback != null) {
            videoCallback.onDLNAPlayStatusChange(true);
        }

        isDLANPlaying = true;
        if (dlanHierarchy != null){
            dlanHierarchy.show(true);
        }

        if (statusHierarchy != null) {
            statusHierarchy.showLoading(isFullscreen(), false);
        }
        hideControlImmediately();
        pauseVideo();
        syncPlayerStatus(8);
    }

    @Override
    public void seekTo(long target) {
        // The player's seekTo is not called here; the target is stored in currentPosition and then
        // resumeVideo is called.
        this.currentPosition = target;
        resumeVideo();
    }

    // 竖屏倍速点击监听
    private PortraitPlaySpeedClickListener portraitPlaySpeedClickListener;

    public void setPortraitPlaySpeedListener(PortraitPlaySpeedClickListener portraitPlaySpeedListener) {
        this.portraitPlaySpeedClickListener = portraitPlaySpeedListener;
    }

    @Override
    public void setVideoViewPlaySpeed(VideoPlaySpeedConstant playSpeed) {
        super.setVideoViewPlaySpeed(playSpeed);
        if (controlHierarchy != null) {
            controlHierarchy.updatePlaySpeed(playSpeed);
        }
    }

    /**
     * Receives portrait speed button clicks; the argument is true for speeding up.
     */
    public interface PortraitPlaySpeedClickListener {
        void onClick(boolean isPlaySpeedUp);
    }

    @Override
    protected void speedInitWhenFirstFrame() {
        super.speedInitWhenFirstFrame();
        // Re-applying the current speed when the first frame arrives updates the control layer's
        // label as well.
        setVideoViewPlaySpeed(getVideoViewPlaySpeed());
    }
}
