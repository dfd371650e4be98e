/*
 * Implements an abstract video view that runs a pluggable player through a numbered UI state.
 * prepare() fetches a video token asynchronously, and prepareAfterCheckToken() then sets up the
 * monitors, the periodic tasks, the player and the render view. The player's callbacks move
 * currentState through syncPlayerStatus, which starts or cancels the progress and hide-control
 * tasks and refreshes the subclass overlays. Fullscreen moves rootContainer between this view and
 * the activity's content view. release() also runs on detach: it saves the position as local
 * history and tears down the player, tasks, monitors and lifecycle binding.
 */
package dyp.com.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;

import dyp.com.library.data.HistoryDatabaseUtils;
import dyp.com.library.manager.NicoVideoManager;
import dyp.com.library.manager.lifecycle.VideoLifeCycleManager;
import dyp.com.library.monitor.AudioFocusMonitor;
import dyp.com.library.monitor.DeviceOrientationMonitor;
import dyp.com.library.monitor.NetworkMonitor;
import dyp.com.library.nico.view.hierachy.IVideoControlHierarchy;
import dyp.com.library.nico.view.hierachy.impl.control.INicoVideoControl;
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;
import dyp.com.library.nico.view.hierachy.impl.control.landscape.QualityFriendlyDescUtils;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoPlayerFactory;
import dyp.com.library.player.IVideoToken;
import dyp.com.library.task.VideoTaskManager;
import dyp.com.library.task.concrete.HideControlHierarchyTask;
import dyp.com.library.task.concrete.ProgressTask;
import dyp.com.library.utils.ActivityUtils;
import dyp.com.library.utils.DateUtils;
import dyp.com.library.utils.NavigatorUtils;
import dyp.com.library.utils.NetworkUtils;
import dyp.com.library.utils.SharePreferenceUtils;
import dyp.com.library.utils.ToastUtils;
import dyp.com.library.utils.log.LogTracker;
import dyp.com.library.utils.log.LogTrackerDispatcher;
import dyp.com.library.view.builder.VideoBuilder;
import dyp.com.library.view.callback.VideoCallback;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the player's listener: initVideoPlayer registers this instance, so callbacks such
 * as onPrepared, onFirstFrameStart, onError and onAutoCompletion arrive here. Subclasses supply
 * the overlays, the render surface, the quality menu and the progress display through the abstract
 * hooks.
 */
public abstract class BaseVideoView extends FrameLayout implements IVideoViewListener {

    /**
     * Set by pauseVideo or pauseVideoWithoutShowControl when the state is 1 (preparing), because
     * there is nothing to pause yet; onFirstFrameStart consumes it. Each pause call clears it
     * first, so only the latest request counts.
     */
    public boolean pauseBeforePrepare;

    public static String tag = "BaseVideoView";

    /**
     * Values for currentOrientation. onOrientationLandscape and onOrientationReverseLandscape
     * compare against them, so the same orientation is not requested twice.
     */
    public static final int PORTRAIT = 0, LANDSCAPE = 1, REVERSE_LANDSCAPE = 2;
    /**
     * false until the first setup(); that call builds the hierarchies inside rootContainer, and
     * later calls only update them.
     */
    public boolean isSetup;
    protected VideoCallback<IVideoToken> videoCallback;
    private IVideoToken videoToken;
    private VideoTaskManager videoTaskManager;
    private float aspectRatio;
    private NavigatorUtils navigatorUtils;
    private boolean hasNavBeforeFull;
    /**
     * Position captured when pausing from state 2. resumeVideo seeks back to it and then resets it
     * to 0. getCurrentPositionWhenPlaying returns it whenever the player reports 0.
     */
    protected long currentPosition;
    private AudioFocusMonitor audioFocusMonitor;
    private NetworkMonitor networkMonitor;
    private boolean isMute;
    private boolean autoLoop;
    /**
     * Written by setPlayFlag with one of the PlayFlag values; here only isLockPlayFlag reads it.
     */
    private int playFLag;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOCK_FLAG, DLNA_FLAG, CLEAR_FLAG})
    public @interface PlayFlag {
    }

    /**
     * 播放标记，2是投屏
     */
    public static final int LOCK_FLAG = 1;
    public static final int DLNA_FLAG = 2;
    public static final int CLEAR_FLAG = 3;

    /**
     * When true, onPrepared resumes from the position stored in HistoryDatabaseUtils, and release
     * writes the current position back.
     */
    private boolean needCheckLocalHistory = true;

    /**
     * 视频清晰度
     */
    public static final int QUALITY_INVALID = -100;
    /**
     * A stored preference equal to this means "no explicit choice". onPrepared then picks STAND,
     * then LOW, or else the last offered level.
     */
    public static final int QUALITY_SMART = -1;
    public static final int QUALITY_FLUENT = 0;
    public static final int QUALITY_LOW = 1;
    public static final int QUALITY_STAND = 2;
    public static final int QUALITY_HIGH = 3;
    public static final int QUALITY_2K = 4;
    public static final int QUALITY_4K = 5;
    public static final int QUALITY_ORIGINAL = 6;

    public static final String Ali_QUALITY_FLUENT = "FD";
    public static final String Ali_QUALITY_LOW = "LD";
    public static final String Ali_QUALITY_STAND = "SD";
    public static final String Ali_QUALITY_HIGH = "HD";
    public static final String Ali_QUALITY_2K = "2K";
    public static final String Ali_QUALITY_4K = "4K";
    public static final String Ali_QUALITY_AUDIO_STAND = "SQ";//音频_标准
    public static final String Ali_QUALITY_AUDIO_HIGH = "HQ";//音频_高清
    public static final String Ali_QUALITY_ORIGINAL = "OD";

    public static final String Ali_QUALITY_INVALIDATE = "";

    protected FrameLayout rootContainer;
    /**
     * Handle of the 3-second loading-tip timer started in onLoadingStart. onLoadingEnd disposes
     * it, so loading that ends within 3 seconds never shows the tip.
     */
    private Disposable loadingTipsDisposable;
    private SurfaceHolder.Callback surfaceHolderCallback;
    private TextureView.SurfaceTextureListener surfaceTextureListener;
    protected int hideControlViewTime;

    /**
     * Tracker bean read from the factory in checkVideoToken. startTimer does nothing while it is
     * null, and release sets it back to null.
     */
    private Object eduBuilder;
    private Timer timer;
    private int totalPeriod;
    /**
     * Length in milliseconds of one reporting period for trackEducationInfo. A 62000 ms video
     * gives ceil(12.4) = 13 periods.
     */
    private float section = 5000.0F;
    private int playPeriod;
    /**
     * Scales the startTimer period; setVideoViewPlaySpeed changes it.
     */
    private VideoPlaySpeedConstant currentPlaySpeed = VideoPlaySpeedConstant.SPEED100;

    /**
     * currentQuality is the level shown and tracked. onChangeQualitySuccess overwrites it with the
     * level the player actually reached.
     */
    protected int currentQuality;
    protected int smartQuality;
    /**
     * Target level passed to changeQuality in onPrepared.
     */
    protected int expectQuality;
    /**
     * Set to QUALITY_LOW when a token arrives while bandwidth sampling is running.
     */
    protected int recommendVideoQuality;
    protected boolean showQualityChangingToast;
    /**
     * onChangeQualitySuccess shows the "enabled" toast only while this is true, then clears it.
     * The automatic switches in onPrepared set it false, so they stay silent.
     */
    protected boolean showQualitySuccessTips;
    /**
     * Levels the player offers for the current video, read in onPrepared; null until then.
     */
    private List<Integer> onlineVideoQualityList;
    /**
     * UI 状态：0 空闲，1 准备中，2 播放中，5 暂停，6 播放完成，7 出错
     */
    private int currentState;
    /**
     * 播放器状态
     */
    protected boolean hadPrepared;//开始播放
    /**
     * True between startFullscreen and stopFullscreen; both return early if it already has the
     * wanted value.
     */
    private boolean isFullscreen;//全屏
    /**
     * Set in startFullscreen when the activity window still lacks FLAG_FULLSCREEN after the
     * FragmentActivity step. While true, stopFullscreen leaves the window flags and system UI
     * visibility untouched.
     */
    private boolean isFull;

    /**
     * Copied from the builder. When true, the initial orientation is LANDSCAPE and stopFullscreen
     * does not request portrait.
     */
    protected boolean isDeviceLandscape;//手机方向是否是横屏
    public int currentOrientation;

    /**
     * A fraction strictly between 0 and 1 is turned into seekStartMillisecond in onPrepared and
     * then reset to 0, so a later prepare does not apply it again.
     */
    protected float seekStartPercent;//起播位置百分比
    /**
     * Start offset in ms; only values above 0 cause a seek, so the default -1 means "start from
     * the beginning". onError stores the failure position here so the next prepare can resume
     * there.
     */
    protected long seekStartMillisecond = -1;

    /**
     * System UI visibility saved on entering fullscreen and restored on exit.
     */
    private int systemUiVisibility;

    private DeviceOrientationMonitor deviceOrientationMonitor;
    /**
     * Hierarchies from the builder. They are handed to initHierarchies or updateHierarchies in
     * setup, and showVideoQualityTip searches them for the control layer.
     */
    protected ArrayList<IVideoHierarchy> hierarchyChains;
    protected boolean isFirstPlayShowControl = true;

    /**
     * Chooses the state after a token failure: 0 (idle) when true, 7 (error) when false.
     */
    public boolean showNormalWhenCheckTokenFail = false;
    //页面原本就是全屏时，退出全屏不清除全屏标记
    private boolean isOriginFullScreen = false;
    protected boolean canGestureControlOnSmallType;
    protected IVideoPlayerFactory playerFactory;
    private VideoBuilder videoBuilder;
    protected boolean canSwitchQuality;
    private VideoLifeCycleManager lifecycleManager;
    /**
     * Becomes true once initRenderView succeeds. Later prepares skip building the render view; a
     * failure leaves it false, so the next prepare tries again.
     */
    private boolean isInitSuccess;

    /**
     * The dispatcher's tracker. init adds the builder's tracker to this dispatcher, and every
     * track call in this class goes through this field.
     */
    protected LogTracker logTracker;

    private LogTrackerDispatcher logTrackerDispatcher;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Builds the black, full-size rootContainer that holds all player content; fullscreen moves
     * this container, not the view itself. Resetting the quality flag lets the stuck-playback hint
     * in onLoadingStart appear again once after each view is constructed, because the flag is
     * shared in preferences.
     */
    public BaseVideoView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootContainer = new FrameLayout(getContext());
        rootContainer.setBackgroundColor(Color.parseColor("#000000"));
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootContainer.setLayoutParams(layoutParams);
        addView(rootContainer);


        logTrackerDispatcher = new LogTrackerDispatcher();
        logTracker = logTrackerDispatcher.getLogTracker();
        SharePreferenceUtils.saveQualityShowFlag(context, false);
    }


    /**
     * Only values declared in PlayFlag are expected; the annotation is checked by lint, not at run
     * time.
     */
    public void setPlayFlag(@BaseVideoView.PlayFlag int playFlag) {
        playFLag = playFlag;
    }

    public int getPlayFLag() {
        return this.playFLag;
    }

    public boolean isLockPlayFlag() {
        return this.playFLag == LOCK_FLAG;
    }

    /**
     * When focus comes back while fullscreen and the navigation bar is visible, the bar is hidden
     * again. This keeps the fullscreen layout without the bar after focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.i(tag, "onWindowFocusChanged = " + hasWindowFocus);
        if (hasWindowFocus) {
            if (isFullscreen()) {
                if (navigatorUtils != null && navigatorUtils.isNavigationBarShow(ActivityUtils.getActivity(getContext()))) {
                    navigatorUtils.hideNavKey(ActivityUtils.getActivity(getContext()));
                }
            }
        }
    }

    /**
     * Copies the builder settings into fields. It must run before setup and prepare, which read
     * hierarchyChains and playerFactory; prepare dereferences playerFactory and logTracker.
     */
    public void init(VideoBuilder builder) {

        hideControlViewTime = builder.dismissControlTime;
        videoCallback = builder.videoCallback;
        playerFactory = builder.playerAgent;
        isDeviceLandscape = builder.isLandscape;
        this.seekStartMillisecond = builder.seekStart;
        isMute = builder.isMute;
        seekStartPercent = builder.seekStartPercent;
        hierarchyChains = builder.hierarchies;
        canGestureControlOnSmallType = builder.canGestureControlOnSmallType;
        autoLoop = builder.autoLoop;
        canSwitchQuality = builder.canSwitchQuality;
        needCheckLocalHistory = builder.needCheckLocalHistory;

        // Each init call adds the builder's tracker to the same dispatcher.
        logTrackerDispatcher.addTracker(builder.logTracker);

        if (isDeviceLandscape) {
            currentOrientation = LANDSCAPE;
        } else {
            currentOrientation = PORTRAIT;
        }

        isFirstPlayShowControl = builder.isFirstPlayShowControl;
        showNormalWhenCheckTokenFail = builder.showNormalWhenCheckTokenFail;
    }

    /**
     * Binds the lifecycle manager to the given context on every call. It returns one VideoBuilder
     * per view, which stays cached until release clears it.
     */
    public VideoBuilder with(Context context) {
        if (lifecycleManager == null) {
            lifecycleManager = new VideoLifeCycleManager();
        }
        lifecycleManager.bindLifecycle(context, this);
        if (videoBuilder == null) {
            videoBuilder = new VideoBuilder(this);
        }
        return videoBuilder;
    }

    /**
     * The first call builds the hierarchies, and later calls update them with the current
     * hierarchyChains. isFirstVideo moves the view to state 0, which stops the shared video if
     * this view is current, gives up audio focus and clears the tasks. Returns true in every case.
     */
    public boolean setup(boolean isFirstVideo) {
        if (isSetup) {
            updateHierarchies(hierarchyChains);
        } else {
            isSetup = true;
            initHierarchies(rootContainer, hierarchyChains);
        }
        if (isFirstVideo) {
            syncPlayerStatus(0);
        }
        return true;
    }

    /**
     * Order matters. A running player is paused first, and this view is bound as the current one
     * in NicoVideoManager. State 1 then cancels the hide task, and the callback is told with the
     * previous token before a new token is fetched.
     */
    @Override
    public void prepare() {
        try {
            logTracker.track(videoToken, "Start", new LogTracker.TrackAssistBuilder().time(DateUtils.getCurrentTime()).build());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        // hadPrepared is true only between onPrepared and the next move to state 0, 6 or 7, so a
        // player that never reached prepared is not touched.
        if (hadPrepared && playerFactory.getVideoPlayer().isPlaying()) {
            playerFactory.getVideoPlayer().pause();
        }
        NicoVideoManager.newInstance().bind(this);
        syncPlayerStatus(1);
        if (videoCallback != null) {
            videoCallback.onVideoPrepare(videoToken);
        }
        checkVideoToken();
    }


    /**
     * Subscribes to the factory's token Observable and starts bandwidth sampling on subscribe. A
     * valid token stops sampling, logs the bandwidth and continues in prepareAfterCheckToken. A
     * null token, an error or a null Observable goes to onCheckTokenFail. Exceptions thrown while
     * subscribing are only printed, and the state stays 1.
     */
    private void checkVideoToken() {
        try {
            eduBuilder = playerFactory.getEducationVideoTrackerBean();
            Observable token = playerFactory.getToken();
            if (token != null) {
                token.subscribe(new Observer<IVideoToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!DeviceBandwidthSampler.getInstance().isSampling()) {
                            DeviceBandwidthSampler.getInstance().startSampling();
                        }
                    }

                    @Override
                    public void onNext(IVideoToken token) {
                        if (token == null) {
                            onCheckTokenFail();
                            if (videoCallback != null) {
                                videoCallback.onCheckVideoTokenFail(new NullPointerException());
                            }
                        } else {
                            // The bandwidth is logged and recommendVideoQuality set only when this
                            // call is the one that ends an active sampling run.
                            if (DeviceBandwidthSampler.getInstance().isSampling()) {
                                DeviceBandwidthSampler.getInstance().stopSampling();
                                logTracker.track(token, "GetToken", new LogTracker.TrackAssistBuilder().bandwidth().time(DateUtils.getCurrentTime()).trackDesc("true").build());
                                logTracker.trackEducationSetKey(eduBuilder);
                                recommendVideoQuality = QUALITY_LOW;
                            }
                            if (videoCallback != null) {
                                // onVideoPrepare is called a second time, now with the fresh
                                // token; prepare already called it with the previous token.
                                videoCallback.onVideoPrepare(token);
                            }
                            prepareAfterCheckToken(token);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (DeviceBandwidthSampler.getInstance().isSampling()) {
                            DeviceBandwidthSampler.getInstance().stopSampling();
                            ConnectionQuality currentBandwidthQuality = ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
                            double downloadKBitsPerSecond = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
                            Log.e(tag, "checkVideoToken onError 当前网络状态为 connectionQuality:" + currentBandwidthQuality + " downloadKBitsPerSecond:" + downloadKBitsPerSecond + " kb/s");
                            logTracker.track(videoToken, "GetToken", new LogTracker.TrackAssistBuilder().bandwidth().time(DateUtils.getCurrentTime()).trackDesc("false").build());
                        }
                        e.printStackTrace();
                        onCheckTokenFail();
                        if (videoCallback != null) {
                            videoCallback.onCheckVideoTokenFail(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } else {
                // A null Observable fails the check without calling onCheckVideoTokenFail on the
                // callback.
                onCheckTokenFail();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * Moves to state 0 or 7 according to showNormalWhenCheckTokenFail and shows the controls so
     * the user can retry. State 7 also releases the player if this view is current.
     */
    private void onCheckTokenFail() {
        syncPlayerStatus(showNormalWhenCheckTokenFail ? 0 : 7);
        showControlView(true);
    }

    /**
     * Runs after a valid token arrives: monitors, tasks, audio focus and keep-screen-on come
     * first, then the player and the render view. If rendering fails, the view returns to state 0
     * with controls shown, and neither videoToken nor the player is prepared.
     */
    private void prepareAfterCheckToken(IVideoToken token) {
        initMonitors();
        initTask();
        if (audioFocusMonitor != null) {
            audioFocusMonitor.requestAudioFocus();
        }
        Activity context = ActivityUtils.getActivity(getContext());
        if (context != null) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        //initPlayer
        initVideoPlayer();
        //surfaceView渲染需要放在prepare的操作
        if (!isInitSuccess) {
            isInitSuccess = initRenderView(surfaceTextureListener, surfaceHolderCallback);
            if (!isInitSuccess) {
                ToastUtils.toast(getContext(), "播放器渲染异常");
                syncPlayerStatus(0);
                updateHierarchyView(currentState);
                showControlView(true);
                try {
                    logTracker.trackLog("onPrepare initRenderView = false");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        // The token is stored only after rendering is ready; later callbacks, history writes and
        // log entries use it.
        this.videoToken = token;
        playerFactory.getVideoPlayer().prepare(token);
    }

    /**
     * Creates the player through the factory, registers this view as its listener and applies the
     * mute setting. Looping is pushed only when autoLoop is true, and onLoopPlay lets the subclass
     * reflect it.
     */
    private void initVideoPlayer() {
        playerFactory.initVideoPlayer(getContext());
        playerFactory.getVideoPlayer().initPlayerListener(this);
        playerFactory.getVideoPlayer().setMute(isMute);
        if (autoLoop) {
            playerFactory.getVideoPlayer().setCirclePlay(autoLoop);
            onLoopPlay(autoLoop);
        }
    }

    protected void initMonitors() {
        initNavigatorUtils();
        initNetworkMonitor();
        initAudioFocusMonitor();
    }

    /**
     * Registers the two periodic tasks only when the manager is empty. Moving to state 0 clears
     * the manager, so the next prepare registers them again; starting them happens in
     * syncPlayerStatus.
     */
    protected void initTask() {
        if (getVideoTaskManager().isTaskEmpty()) {
            HideControlHierarchyTask hideControlHierarchyTask = new HideControlHierarchyTask(new HideControlHierarchyTask.TaskListener() {
                @Override
                public void dismissControlHierarchy() {
                    // Controls auto-hide only in states other than 0, 5, 6 and 7, so idle, paused,
                    // finished and error screens keep their controls.
                    if (currentState != 0 && currentState != 7 && currentState != 6 && currentState != 5) {
                        showControlView(false);
                    }
                }
            });
            ProgressTask progressTask = new ProgressTask(new ProgressTask.OnProgressTaskListener() {
                @Override
                public void tikTok() {
                    // Progress is pushed only while playing (2) or paused (5).
                    if (currentState == 2 || currentState == 5) {
                        onVideoTimeChange(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
                    }
                }
            });
            getVideoTaskManager().addTask("HideControlHierarchyTask", hideControlHierarchyTask);
            getVideoTaskManager().addTask("ProgressTask", progressTask);
        }
    }

    private void initNavigatorUtils() {
        if (navigatorUtils == null) {
            navigatorUtils = new NavigatorUtils();
        }
    }


    /**
     * Created once and kept until releaseMonitor. Losing focus pauses only when playing, then
     * refreshes the overlays and shows the controls. Regaining focus does nothing, so playback
     * does not resume by itself.
     */
    private void initAudioFocusMonitor() {
        if (audioFocusMonitor == null) {
            audioFocusMonitor = new AudioFocusMonitor(getContext());
            audioFocusMonitor.setOnAudioFocusListener(new AudioFocusMonitor.OnAudioFocusListener() {
                @Override
                public void loseAudioFocus() {
                    if (currentState == 2) {
                        pauseVideo();
                        updateHierarchyView(currentState);
                        showControlView(true);
                    }
                }

                @Override
                public void getAudioFocus() {

                }
            });
        }
    }

    /**
     * Last known network type, where 1 is WiFi. It starts at 0 and is updated by the network
     * monitor, setNetworkType and onFirstFrameStart.
     */
    private int networkType;

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    /**
     * Pauses only on a change from WiFi (1) to any other type, then records the new type. While
     * networkType is not 1, a change only updates the stored value.
     */
    private void initNetworkMonitor() {
        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor(getContext(), new NetworkMonitor.OnNetworkMonitorListener() {
                @Override
                public void onNetworkChange(int currentType) {

                    // 1 为 WiFi
                    if (getNetworkType() == 1 && currentType != 1) {
                        pauseVideo();
                        onQuitNetworkWifi(currentType);
                    }
                    setNetworkType(currentType);
                    Log.i(tag, "当前网络为:" + currentType);
                }
            });
            networkMonitor.initNetworkMonitor();
        }
    }

    /**
     * isInitControlShow true shows the control layer; the hide task calls it with false.
     */
    public abstract void showControlView(boolean isInitControlShow);

    /**
     * Acts by state. Paused (5) and completed (6) are left alone. Preparing (1) only records
     * pauseBeforePrepare. Playing (2) saves the position before moving to 5, so resumeVideo can
     * seek back. Idle (0) and error (7) fall through and do nothing.
     */
    @Override
    public void pauseVideo() {
        Log.i("AliVideoPlayerWrapper", "pauseVideo状态:" + currentState);
        pauseBeforePrepare = false;
        switch (currentState) {
            case 5:
                return;
            case 6:
                return;
            case 1:
                pauseBeforePrepare = true;
                return;
            case 2:
                playerFactory.getVideoPlayer().pause();
                currentPosition = playerFactory.getVideoPlayer().getCurrentPosition();
                if (videoCallback != null) {
                    videoCallback.onVideoPause(videoToken);
                }
                // State 5 in syncPlayerStatus pushes a final progress update, cancels both tasks
                // and shows the controls.
                syncPlayerStatus(5);
                break;
        }
    }

    /**
     * Same transitions as pauseVideo, but it sets state 5 directly and repeats only the progress
     * update and task cancels of syncPlayerStatus. It skips showControlView and
     * updateHierarchyView, so the overlays are not redrawn.
     */
    public void pauseVideoWithoutShowControl() {
        Log.i("AliVideoPlayerWrapper", "pauseVideo状态:" + currentState);
        pauseBeforePrepare = false;
        switch (currentState) {
            case 5:
                return;
            case 6:
                return;
            case 1:
                pauseBeforePrepare = true;
                return;
            case 2:
                playerFactory.getVideoPlayer().pause();
                currentPosition = playerFactory.getVideoPlayer().getCurrentPosition();
                if (videoCallback != null) {
                    videoCallback.onVideoPause(videoToken);
                }
                currentState = 5;
                onVideoTimeChange(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
                getVideoTaskManager().cancelTask("ProgressTask");
                getVideoTaskManager().cancelTask("HideControlHierarchyTask");
                break;
        }
    }

    /**
     * Acts only from state 5. For a pause at 42000 ms it seeks to 42000, starts playback, moves to
     * state 2, requests audio focus and resets currentPosition to 0.
     */
    @Override
    public void resumeVideo() {
        switch (currentState) {
            case 2:
                return;
            case 5:
                if (currentPosition >= 0) {
                    playerFactory.getVideoPlayer().seekTo(currentPosition);
                    playAndSyncStatus();
                    if (audioFocusMonitor != null) {
                        audioFocusMonitor.requestAudioFocus();
                    }
                    currentPosition = 0;
                }
                break;
        }
    }

    /**
     * play() does not change the state, so callers that need the tasks running use this to also
     * enter state 2.
     */
    public void playAndSyncStatus() {
        play();
        syncPlayerStatus(2);
    }

    /**
     * Ignored unless the state is 1, so a prepare that was released or failed meanwhile does not
     * start playback. It then works out the start offset (percent first, then local history),
     * picks the quality and starts playback unless isDLNAPlaying returns true.
     */
    @Override
    public void onPrepared(IVideoToken vid) {
        try {
            logTracker.trackLog("onPrepare currentState = " + currentState);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        Log.i(tag, "onPrepared state = " + currentState);
        if (currentState != 1) {
            return;
        }
        if (videoCallback != null) {
            videoCallback.onVideoPrepareDone(vid);
        }
        hadPrepared = true;
        long duration = playerFactory.getVideoPlayer().getDuration();
        // With a 600000 ms duration and a fraction of 0.25, the seek start becomes 150000 ms.
        if (seekStartPercent > 0 && seekStartPercent < 1) {
            seekStartMillisecond = (long) (duration * seekStartPercent);
            seekStartPercent = 0;
        }
        if (needCheckLocalHistory) {
            String uniqueTag = vid.getUniqueTag();
            long currentDuration = HistoryDatabaseUtils.getVideoHistory(getContext(), uniqueTag);
            // History overrides the start offset unless it lies within the last 5 seconds. With a
            // 600000 ms duration, a saved 120000 resumes there, while a saved 597000 is ignored.
            if (currentDuration > 0 && currentDuration < duration - 5000) {
                seekStartMillisecond = currentDuration;
            }
        }
        try {
            int savedUserQuality = SharePreferenceUtils.getQuality(getContext());
            int currentPlayerQuality = playerFactory.getVideoPlayer().getQuality();
            onlineVideoQualityList = playerFactory.getVideoPlayer().getQualityList();
            if (savedUserQuality == QUALITY_SMART) {
                savedUserQuality = QUALITY_SMART;
            }
            currentQuality = currentPlayerQuality;
            if (canSwitchQuality) {
                // An explicit choice is applied only when the video offers it and the player is
                // not already on it.
                if (savedUserQuality != QUALITY_SMART) {
                    if (onlineVideoQualityList != null && onlineVideoQualityList.contains(savedUserQuality) && savedUserQuality != currentPlayerQuality) {
                        currentQuality = savedUserQuality;
                        expectQuality = savedUserQuality;
                        showQualitySuccessTips = false;
                        playerFactory.getVideoPlayer().changeQuality(expectQuality);
                    }
                } else {
                    // Smart mode switches only when more than one level is offered. The list [0,
                    // 1, 3] gives LOW (1), and [3, 4] gives 4, the last entry. A single-level list
                    // keeps the player's quality.
                    if (onlineVideoQualityList != null && onlineVideoQualityList.size() > 1) {
                        if (onlineVideoQualityList.contains(QUALITY_STAND)) {
                            currentQuality = QUALITY_STAND;
                        } else if (onlineVideoQualityList.contains(QUALITY_LOW)) {
                            currentQuality = QUALITY_LOW;
                        } else {
                            currentQuality = onlineVideoQualityList.get(onlineVideoQualityList.size() - 1);
                        }

                        expectQuality = currentQuality;
                        showQualitySuccessTips = false;
                        playerFactory.getVideoPlayer().changeQuality(expectQuality);
                    }
                }
            }
            // Any exception above skips the quality-list setup, and it is only logged.
            initVideoQualityList(currentQuality, smartQuality, onlineVideoQualityList);
        } catch (Exception exp) {
            try {
                logTracker.trackLog("onPrepare 切换清晰度 exp = " + exp.getMessage());
                exp.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            logTracker.track(vid, "OnPrepared", new LogTracker.TrackAssistBuilder().time(DateUtils.getCurrentTime()).resolutionRatio(QualityFriendlyDescUtils.getSimpleQualityDesc(currentQuality)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //DLNA 设置非自动播放
        if (!isDLNAPlaying()) {
            // After the seek, seekStartMillisecond is reset to 0 so a later prepare starts from
            // the beginning unless something sets it again.
            if (seekStartMillisecond > 0) {
                playerFactory.getVideoPlayer().seekTo(seekStartMillisecond);
                play();
                seekStartMillisecond = 0;
            } else {
                play();
            }
            // isFirstPlayShowControl comes from the builder and decides whether controls show when
            // playback first starts.
            showControlView(isFirstPlayShowControl);
        }
    }


    /**
     * Hook for subclasses. Returning true keeps onPrepared from starting playback and from showing
     * the controls.
     */
    protected boolean isDLNAPlaying() {
        return false;
    }

    /**
     * Starts the player and binds this view as the current one again, without changing the state.
     * Entering state 2 happens in onFirstFrameStart or playAndSyncStatus.
     */
    @Override
    public void play() {
        if (videoCallback != null) {
            videoCallback.onVideoStart(videoToken);
        }
        playerFactory.getVideoPlayer().start();
        NicoVideoManager.newInstance().bind(this);
    }

    /**
     * While playing, the progress task restarts after a 1000 ms delay. In any other state a single
     * update is pushed so a paused bar shows the new position.
     */
    @Override
    public void onSeekComplete() {
        if (currentState == 2) {
            getVideoTaskManager().startTask("ProgressTask", 1000L);
        } else {
            onVideoTimeChange(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
        }
    }

    @Override
    public void onLoadProgress(int loadProgress) {

    }

    /**
     * The failure position is read before state 7, because state 7 may release the player. A later
     * prepare then resumes from that position.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        try {
            logTracker.track(videoToken, "OnError", new LogTracker.TrackAssistBuilder().trackDesc("errorCode = " + errorCode + ",msg=" + errorMsg).bandwidth().time(DateUtils.getCurrentTime()).resolutionRatio(QualityFriendlyDescUtils.getSimpleQualityDesc(currentQuality)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopTimer();
        seekStartMillisecond = getCurrentPositionWhenPlaying();
        syncPlayerStatus(7);
    }


    /**
     * Reads the player only in states 2 and 5; in any other state, or when the player reports 0,
     * the saved currentPosition is used. For example, while preparing with currentPosition 42000
     * this returns 42000, and after a resume it returns the player's value.
     */
    @Override
    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        if (currentState == 2 || currentState == 5) {
            position = playerFactory.getVideoPlayer().getCurrentPosition();
        }
        if (position == 0 && currentPosition > 0) {
            position = currentPosition;
        }
        return position;
    }

    @Override
    public long getDuration() {
        return playerFactory.getVideoPlayer().getDuration();
    }

    /**
     * A position of 30000 ms in a 120000 ms video gives 0.25. A duration of 0 or less, or an
     * exception, gives 0.
     */
    @Override
    public float getPlayPercent() {
        try {
            long duration = getDuration();
            if (duration > 0) {
                float percent = getCurrentPositionWhenPlaying() / (duration * 1.0f);
                return percent;
            } else {
                return 0.0f;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }

    }

    @Override
    public void onVideoStop() {
        try {
            logTracker.track(videoToken, "OnStopped", new LogTracker.TrackAssistBuilder().time(DateUtils.getCurrentTime()).resolutionRatio(QualityFriendlyDescUtils.getSimpleQualityDesc(currentQuality)).build());
            if (videoCallback != null) {
                videoCallback.onVideoStop(videoToken);
            }
            stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preparing or playing moves to 2, which starts both tasks. Without permission to play on
     * mobile data, a non-WiFi connection pauses at once and notifies the subclass. A pending pause
     * request is then applied, and otherwise the first-frame event is logged and the tracking
     * timer started.
     */
    @Override
    public void onFirstFrameStart() {
        Log.i(tag, "onVideoFirstFrameStart");
        if (videoCallback != null) {
            videoCallback.onVideoFirstFrameStart();
            // The speed hook runs only when a callback is set.
            speedInitWhenFirstFrame();
        }
        if (currentState == 1 || currentState == 2) {
            syncPlayerStatus(2);
        }
        // The check runs only when a network is available, so with no connection playback
        // continues.
        if (!isEnablePlayIn4G() && NetworkUtils.isNetworkAvailable(getContext())) {
            networkType = NetworkUtils.getNetworkType(getContext());
            if (networkType != 1) {
                pauseVideo();
                onQuitNetworkWifi(networkType);
                return;
            }
        }

        // A pause asked for during preparing is applied at the first frame, which also skips the
        // tracking and timer start. The flag covers one first frame.
        if (pauseBeforePrepare) {
            pauseBeforePrepare = false;
            Log.i("AliVideoPlayerWrapper", "pauseBeforePrepare～pauseVideo状态:" + currentState);
            pauseVideo();
            return;
        }
        try {
            logTracker.track(videoToken, "OnFirstFrameStart", new LogTracker.TrackAssistBuilder().time(DateUtils.getCurrentTime()).resolutionRatio(QualityFriendlyDescUtils.getSimpleQualityDesc(currentQuality)).build());
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError){
            // On OutOfMemoryError the tracking timer is stopped and a garbage collection
            // requested, and playback continues.
            stopTimer();
            System.gc();
        }
    }


    /**
     * Hook for subclasses to apply a playback speed at the first frame.
     */
    protected void speedInitWhenFirstFrame() {

    }


    private int getReduceResolutionRatio(int current) {
        if (onlineVideoQualityList == null) {
            return 0;
        }
        if (current == 0) {
            return 0;
        } else {
            int last = current;
            for (int i = current; i >= 0; i--) {
                if (onlineVideoQualityList.contains(i)) {
                    last = i;
                }
            }
            return last;
        }
    }


    /**
     * Records the level the player reached; the toast shows only for switches that set
     * showQualitySuccessTips.
     */
    @Override
    public void onChangeQualitySuccess(int finalQuality) {
        currentQuality = finalQuality;
        if (showQualitySuccessTips) {
            ToastUtils.toast(getContext(), "已为您开启" + QualityFriendlyDescUtils.getSimpleQualityDesc(currentQuality));
            showQualitySuccessTips = false;
        }
    }

    /**
     * Receives the chosen currentQuality, smartQuality and the offered list, which may be null.
     */
    protected abstract void initVideoQualityList(int userDefaultQuality, int defaultQuality, List<Integer> onlineVideoQualityList);

    /**
     * Opens the quality tip dialog on every landscape control view found in the hierarchies; any
     * exception is only printed.
     */
    protected void showVideoQualityTip() {
        try {
            if (hierarchyChains != null && hierarchyChains.size() > 0) {
                for (IVideoHierarchy videoHierarchy : hierarchyChains) {
                    if (videoHierarchy instanceof IVideoControlHierarchy) {
                        INicoVideoControl videoControl = ((IVideoControlHierarchy) videoHierarchy).getLandScapeControl();
                        if (videoControl instanceof NicoVideoLandscapeControlView) {
                            ((NicoVideoLandscapeControlView) videoControl).openVideoQualityTipDialog();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the start of buffering and starts two 3-second timers that onLoadingEnd cancels. One
     * shows the loading indicator and a one-time hint. The other samples bandwidth and logs it if
     * buffering lasts that long.
     */
    @Override
    public void onLoadingStart() {
        Log.i(tag, "onLoadingStart");

        try {
            logTracker.track(videoToken, "OnLoadStart", new LogTracker.TrackAssistBuilder().time(DateUtils.getCurrentTime()).resolutionRatio(QualityFriendlyDescUtils.getSimpleQualityDesc(currentQuality)).build());
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    loadingTipsDisposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    showLoading();

                    // The shared flag is set before the hint, so it shows once per flag reset.
                    // Fullscreen with quality switching opens the dialog, a small view gets a
                    // toast, and fullscreen without switching shows nothing but still uses up the
                    // flag.
                    if (!SharePreferenceUtils.getQualityShowFlag(getContext())) {
                        SharePreferenceUtils.saveQualityShowFlag(getContext(), true);
                        if (isFullscreen()) {
                            if (canSwitchQuality) {
                                showVideoQualityTip();
                            }
                        } else {
                            ToastUtils.toastLong(getContext(), "好像卡住了，全屏降低清晰度更流畅哦~");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }
            });

            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Sampling starts as soon as the timer is subscribed, so the 3-second window
                    // measures the buffering period itself.
                    timeoutTimer = d;
                    if (!DeviceBandwidthSampler.getInstance().isSampling()) {
                        DeviceBandwidthSampler.getInstance().startSampling();
                    }
                }

                @Override
                public void onNext(Long aLong) {
                    if (DeviceBandwidthSampler.getInstance().isSampling()) {
                        DeviceBandwidthSampler.getInstance().stopSampling();
                        ConnectionQuality currentBandwidthQuality = ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
                        double downloadKBitsPerSecond = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
                        Log.e(tag, "onLoading 当前网络状态为 connectionQuality:" + currentBandwidthQuality + " downloadKBitsPerSecond:" + downloadKBitsPerSecond + " kb/s");
                        logTracker.track(videoToken, "OnLoading", new LogTracker.TrackAssistBuilder().time(DateUtils.getCurrentTime()).bandwidth().resolutionRatio(QualityFriendlyDescUtils.getSimpleQualityDesc(currentQuality)).build());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private Disposable timeoutTimer;

    /**
     * Hook called only after 3 seconds of buffering, so short stalls never show a loading view.
     */
    protected void showLoading() {

    }

    @Override
    public void onLoopStart() {
    }

    /**
     * Disposes both 3-second timers and clears their handles, so a short stall shows nothing and
     * logs no bandwidth, then logs the end of buffering.
     */
    @Override
    public void onLoadingEnd() {
        Log.i(tag, "onLoadingEnd");
        try {
            if (timeoutTimer != null) {
                if (!timeoutTimer.isDisposed()) {
                    timeoutTimer.dispose();
                }
                timeoutTimer = null;
            }
            if (loadingTipsDisposable != null) {
                if (!loadingTipsDisposable.isDisposed()) {
                    loadingTipsDisposable.dispose();
                }
                loadingTipsDisposable = null;
            }
            logTracker.track(videoToken, "OnLoadEnd", new LogTracker.TrackAssistBuilder().time(DateUtils.getCurrentTime()).resolutionRatio(QualityFriendlyDescUtils.getSimpleQualityDesc(currentQuality)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Hook called at the end of startFullscreen and stopFullscreen.
     */
    protected void syncGestureHierarchyLockStatus() {

    }

    /**
     * Stored until prepareAfterCheckToken passes it to initRenderView. After the render view has
     * been built once, a new listener is not applied.
     */
    @Override
    public void setSurfaceViewListener(SurfaceHolder.Callback surfaceHolderCallback) {
        this.surfaceHolderCallback = surfaceHolderCallback;
    }


    @Override
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        this.surfaceTextureListener = surfaceTextureListener;
    }

    /**
     * Hook that lets the subclass reflect the looping setting.
     */
    protected abstract void onLoopPlay(boolean autoLoop);

    /**
     * Single place where the UI state changes. hadPrepared is cleared for idle, completed and
     * error. Preparing cancels auto-hide. Idle stops the shared video only if this view is current
     * and tears down focus, network monitor and tasks. Paused and completed stop both tasks, and
     * paused also shows the controls. Error releases the player, and playing starts progress at
     * once and auto-hide after hideControlViewTime. The overlays are refreshed in every case.
     */
    protected void syncPlayerStatus(int status) {
        currentState = status;
        Log.i(tag, "currentState = " + currentState);
        if (status == 0 || status == 6 || status == 7) {
            hadPrepared = false;
        }
        switch (currentState) {
            case 1:
                getVideoTaskManager().cancelTask("HideControlHierarchyTask");
                break;
            case 0:
                if (isCurrentMediaListener()) {
                    NicoVideoManager.newInstance().stopVideo();
                }
                if (audioFocusMonitor != null) {
                    audioFocusMonitor.abandonAudioFocus();
                }
                if (networkMonitor != null) {
                    networkMonitor.destroyNetworkMonitor();
                    networkMonitor = null;
                }
                getVideoTaskManager().clearTask();
                break;
            case 5:
                onVideoTimeChange(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
                getVideoTaskManager().cancelTask("ProgressTask");
                getVideoTaskManager().cancelTask("HideControlHierarchyTask");
                showControlView(true);
                break;
            case 6:
                getVideoTaskManager().cancelTask("ProgressTask");
                getVideoTaskManager().cancelTask("HideControlHierarchyTask");
                break;
            case 7:
                if (isCurrentMediaListener()) {
                    releaseVideo();
                }
                break;
            case 2:
                getVideoTaskManager().startTask("ProgressTask", 0L);
                getVideoTaskManager().startTask("HideControlHierarchyTask", hideControlViewTime);
                break;
        }
        updateHierarchyView(currentState);
    }

    protected abstract void updateHierarchyView(int currentState);

    //更新播放器进度条
    protected abstract void onVideoTimeChange(long currentTime, long duration, long secondProgress);


    protected abstract void onQuitNetworkWifi(int netWorkType);

    /**
     * Defaults to false, so playback on a non-WiFi network pauses at the first frame until
     * setCanPlayOn4G(true) is called.
     */
    public boolean isEnablePlayIn4G() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("video_4g", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("4g", false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * isEnablePlayIn4G sees the new value immediately.
     */
    public void setCanPlayOn4G(boolean canPlay) {
        SharedPreferences sp = getContext().getSharedPreferences("video_4g", Context.MODE_PRIVATE);
        // 开启一个Editor编辑器
        SharedPreferences.Editor edit = sp.edit();
        // 向编辑器输入你想保存的数据
        edit.putBoolean("4g", canPlay);
        // 提交即可
        edit.apply();
    }

    /**
     * Natural end of the video. It logs the event and enters state 6, which stops the tasks, with
     * the controls shown. It deletes the history entry so the next play starts at 0, gives up
     * audio focus, lets the screen turn off and drops the network monitor.
     */
    @Override
    public void onAutoCompletion() {
        Log.i(tag, "onAutoCompletion");
        if (videoCallback != null) {
            videoCallback.onVideoAutoComplete(videoToken);
        }
        stopTimer();
        try {
            logTracker.track(videoToken, "OnCompletion", new LogTracker.TrackAssistBuilder().time(DateUtils.getCurrentTime()).resolutionRatio(QualityFriendlyDescUtils.getSimpleQualityDesc(currentQuality)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        syncPlayerStatus(6);
        showControlView(true);
        Log.i(tag, "删除数据库的唯一标识:" + videoToken.getUniqueTag());
        HistoryDatabaseUtils.deleteVideoHistory(getContext(), videoToken.getUniqueTag());
        currentPosition = 0;
        if (audioFocusMonitor != null) {
            audioFocusMonitor.abandonAudioFocus();
        }
        ActivityUtils.getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (networkMonitor != null) {
            networkMonitor.destroyNetworkMonitor();
            networkMonitor = null;
        }
    }

    /**
     * Returns at once in state 0. Because it moves to state 0 itself, a second call (for example
     * on detach after an explicit release) does nothing, and neither does a release of a view that
     * never left idle.
     */
    @Override
    public void release() {
        if (currentState == 0) {
            return;
        }
        // Fullscreen is left first so rootContainer returns to this view. If the activity is
        // already destroyed, only the orientation sensor is stopped.
        if (isFullscreen()) {
            Activity activity = ActivityUtils.getActivity(getContext());
            // A destroyed activity's window may be detaching its views, which must not move then,
            // so only the orientation sensor is stopped.
            if (activity.isDestroyed()) {
                deviceOrientationMonitor.disable();
            } else {
                stopFullscreen(activity);
            }
        }
        syncPlayerStatus(0);
        if (videoCallback != null) {
            videoCallback.onVideoRelease();
            videoCallback = null;
        }
        long current = playerFactory.getVideoPlayer().getCurrentPosition();
        long duration = playerFactory.getVideoPlayer().getDuration();
        Log.i(tag, "release current = " + current + ",duration = " + duration);
        // Position is saved unless it equals the duration. At 45000 of 600000 ms, 45000 is stored
        // and onPrepared resumes from it next time.
        if (current != duration && needCheckLocalHistory) {
            HistoryDatabaseUtils.setVideoHistory(getContext(), videoToken.getUniqueTag(), playerFactory.getVideoPlayer().getCurrentPosition());
        }
        // Teardown order: overlays, screen flag, player, tasks, monitors, then the manager
        // binding, lifecycle binding and builder. getVideoTaskManager creates a fresh manager if
        // the view is used again.
        releaseHierarchy();
        resolveDefault();
        releaseVideo();
        releaseTask();
        releaseMonitor();
        NicoVideoManager.newInstance().unBind(this);
        if (lifecycleManager != null) {
            lifecycleManager.cancelLifecycle();
            lifecycleManager = null;
        }
        eduBuilder = null;
        if (videoBuilder != null) {
            videoBuilder.onRelease();
            videoBuilder = null;
        }
    }

    protected abstract void releaseHierarchy();

    /**
     * Stops the tracking timer and both stops and releases the factory's player. State 7 also
     * reaches it through syncPlayerStatus when this view is current.
     */
    protected void releaseVideo() {
        Log.i("qcl0904", "releaseVideo");
        stopTimer();
        if (playerFactory != null) {
            playerFactory.getVideoPlayer().stop();
            playerFactory.release();
        }
    }

    private void releaseTask() {
        if (videoTaskManager != null) {
            videoTaskManager.clearTask();
            videoTaskManager = null;
        }
    }

    /**
     * Drops the network monitor and the audio focus monitor, detaching its listener. The next
     * prepare creates both again through initMonitors.
     */
    private void releaseMonitor() {
        if (networkMonitor != null) {
            networkMonitor.destroyNetworkMonitor();
            networkMonitor = null;
        }
        if (audioFocusMonitor != null) {
            audioFocusMonitor.abandonAudioFocus();
            audioFocusMonitor.setOnAudioFocusListener(null);
            audioFocusMonitor = null;
        }

    }

    /**
     * Clears the saved pause position and lets the screen turn off again.
     */
    private void resolveDefault() {
        currentPosition = 0;
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Identity check against the manager's current view, so one view never stops or releases
     * playback that another view owns.
     */
    protected boolean isCurrentMediaListener() {
        NicoVideoManager videoPlayerManager = NicoVideoManager.newInstance();
        return videoPlayerManager.getCurrentVideoView() != null
                && videoPlayerManager.getCurrentVideoView() == this;
    }


    /**
     * Removing the view from its window releases everything, including saving history.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public boolean isFullscreen() {
        return isFullscreen;
    }

    public int getCurrentState() {
        return currentState;
    }

    @Override
    public IVideoPlayerFactory getPlayerFactory() {
        return playerFactory;
    }

    /**
     * Created lazily, so tasks can be started or cancelled even after release set the field to
     * null.
     */
    public VideoTaskManager getVideoTaskManager() {
        if (videoTaskManager == null) {
            videoTaskManager = new VideoTaskManager();
        }
        return videoTaskManager;
    }

    public long getBufferedPosition() {
        return playerFactory.getVideoPlayer().getBufferedPosition();
    }

    /**
     * changeOrientation is reported even when start or stop returned early because the fullscreen
     * flag already matched.
     */
    @Override
    public void fullscreen(boolean isFullscreen, Activity activity) {
        if (isFullscreen) {
            startFullscreen(activity);
        } else {
            stopFullscreen(activity);
        }

        if (videoCallback != null) {
            videoCallback.changeOrientation(isFullscreen);
        }
    }

    @Override
    public void fullscreen(boolean isFullscreen) {
        if (isFullscreen) {
            startFullscreen(ActivityUtils.getActivity(getContext()));
        } else {
            stopFullscreen(ActivityUtils.getActivity(getContext()));
        }

        if (videoCallback != null) {
            videoCallback.changeOrientation(isFullscreen);
        }
    }

    /**
     * Forces landscape and marks fullscreen. It saves and sets window flags, hides the action bar
     * and navigation bar, and moves rootContainer into the activity content view so it covers the
     * whole window. Auto-hide restarts unless the video is paused.
     */
    public void startFullscreen(Activity activity) {
        if (isFullscreen() || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isFullscreen = true;
        showControlView(true);

        if (currentState != 5) {
            getVideoTaskManager().startTask("HideControlHierarchyTask", hideControlViewTime);
        }
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            systemUiVisibility = fragmentActivity.getWindow().getDecorView().getSystemUiVisibility();
            fragmentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Read after the FragmentActivity step above, so isFull is set only if the window still
        // lacks FLAG_FULLSCREEN at this point.
        int originWindowFlags = activity.getWindow().getAttributes().flags;
        if (((originWindowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0)) {
            isFull = true;
        }
        AppCompatActivity appCompatActivity = ActivityUtils.getAppCompActivity(getContext());
        ActionBar supportActionBar = appCompatActivity != null ? appCompatActivity.getSupportActionBar() : null;
        if (supportActionBar != null && supportActionBar.isShowing()) {
            supportActionBar.setShowHideAnimationEnabled(false);
            supportActionBar.hide();
        }
        // Records whether a navigation bar was visible before entering, for stopFullscreen to use.
        if (navigatorUtils != null && navigatorUtils.isNavigationBarShow(activity)) {
            hasNavBeforeFull = true;
        }
        // rootContainer must leave this view before it is added to the content view, since a view
        // can have only one parent.
        removeView(rootContainer);
        ViewGroup contentView = (ViewGroup) ActivityUtils.getActivity(getContext()).findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.addView(rootContainer, layoutParams);
        if (navigatorUtils != null) {
            navigatorUtils.hideNavKey(ActivityUtils.getActivity(getContext()));
        }

        // Sensor tracking lets the player flip between landscape and reverse landscape while
        // fullscreen.
        initDeviceOrientationMonitor();
        if (deviceOrientationMonitor != null) {
            deviceOrientationMonitor.enable();
        }
        currentOrientation = LANDSCAPE;
        syncGestureHierarchyLockStatus();
    }


    /**
     * Reverses startFullscreen. It requests portrait unless the device setup is landscape and
     * restores the window flags and system UI unless isFull is set. It shows the action bar again,
     * puts rootContainer back into this view and stops the orientation sensor. FLAG_FULLSCREEN is
     * kept when the page was fullscreen to begin with.
     */
    protected void stopFullscreen(Activity activity) {
        if (!isFullscreen) {
            return;
        }
        if (!isDeviceLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        isFullscreen = false;
        showControlView(true);
        if (currentState != 5) {
            getVideoTaskManager().startTask("HideControlHierarchyTask", hideControlViewTime);
        }


        if (!isFull && getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            if (!isOriginFullScreen) {
                fragmentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            fragmentActivity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }

        AppCompatActivity appCompatActivity = ActivityUtils.getAppCompActivity(getContext());
        if (appCompatActivity != null) {
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null && !supportActionBar.isShowing()) {
                supportActionBar.setShowHideAnimationEnabled(false);
                supportActionBar.show();
            }
        }
        // The navigation bar is hidden again only when none was visible before fullscreen.
        if (!hasNavBeforeFull && navigatorUtils != null) {
            navigatorUtils.hideNavKey(ActivityUtils.getActivity(getContext()));
        }
        ViewGroup contentView = (ViewGroup) ActivityUtils.getActivity(getContext()).findViewById(android.R.id.content);
        contentView.removeView(rootContainer);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rootContainer, layoutParams);
        if (deviceOrientationMonitor != null) {
            deviceOrientationMonitor.disable();
        }
        currentOrientation = PORTRAIT;
        syncGestureHierarchyLockStatus();
    }

    /**
     * Created once; the listener is set again on each fullscreen entry. Portrait readings are
     * ignored, so tilting the device upright does not leave fullscreen.
     */
    private void initDeviceOrientationMonitor() {
        if (deviceOrientationMonitor == null) {
            deviceOrientationMonitor = new DeviceOrientationMonitor(getContext());
        }
        deviceOrientationMonitor.setOnOrientationListener(new DeviceOrientationMonitor.OnOrientationListener() {
            @Override
            public void landscape(boolean isLandscape) {
                Activity activity = ActivityUtils.getActivity(getContext());
                if (activity == null) {
                    return;
                }
                if (isLandscape) {
                    onOrientationLandscape(activity);
                } else {
                    onOrientationReverseLandscape(activity);
                }
            }

            @Override
            public void portrait() {
            }
        });
    }


    /**
     * Acts only in fullscreen, and only when the orientation actually changes, to avoid repeated
     * requests.
     */
    protected void onOrientationReverseLandscape(Activity activity) {
        if (!isFullscreen()) {
            return;
        }
        if (currentOrientation == REVERSE_LANDSCAPE) {
            return;
        }
        currentOrientation = REVERSE_LANDSCAPE;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    protected void onOrientationLandscape(Activity activity) {
        if (!isFullscreen()) {
            return;
        }
        if (currentOrientation == LANDSCAPE) {
            return;
        }
        currentOrientation = LANDSCAPE;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    protected abstract void initHierarchies(ViewGroup root, ArrayList<IVideoHierarchy> hierarchyChains);

    protected abstract boolean initRenderView(TextureView.SurfaceTextureListener surfaceTextureListener, SurfaceHolder.Callback surfaceHolderCallback);

    protected abstract void updateHierarchies(ArrayList<IVideoHierarchy> newHierarchyChains);

    /**
     * While fullscreen, forces landscape unless the activity already requests landscape or reverse
     * landscape. When it does force it, it also sets FLAG_FULLSCREEN again and hides the
     * navigation bar.
     */
    public void checkVideoOrientation() {
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity == null) {
            return;
        }
        int requestedOrientation = activity.getRequestedOrientation();
        if (!isFullscreen()) {
            return;
        }
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                return;
            }

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            currentOrientation = LANDSCAPE;

            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (navigatorUtils != null) {
                navigatorUtils.hideNavKey(ActivityUtils.getActivity(getContext()));
            }
        }
    }

    public AudioFocusMonitor getAudioFocusMonitor() {
        return audioFocusMonitor;
    }

    /**
     * True only in state 2; preparing and paused views report false.
     */
    public boolean isPlaying() {
        return getCurrentState() == 2;
    }

    /**
     * 获取视频token信息
     */
    @Override
    public IVideoToken getVideoToken() {
        return videoToken;
    }

    /**
     * 释放网络与音频焦点监听
     */
    @Override
    public void releaseGlobalMonitor() {
        releaseMonitor();
    }

    public void setOriginFullScreen(boolean originFullScreen) {
        isOriginFullScreen = originFullScreen;
    }

    //设置播放倍速
    @Override
    public void setVideoViewPlaySpeed(VideoPlaySpeedConstant speed) {
        currentPlaySpeed = speed;
        if (playerFactory != null && playerFactory.getVideoPlayer() != null) {
            playerFactory.getVideoPlayer().setPlaySpeed(speed.getSpeedValue());
            startTimer();
        }
    }

    @Override
    public VideoPlaySpeedConstant getVideoViewPlaySpeed() {
        return currentPlaySpeed;
    }

    /**
     * Replaces any running timer with one that reports the played and total 5-second periods. The
     * period is scaled by the speed: 5000 ms at 1.0, 2500 ms at 2.0 and 10000 ms at 0.5. The task
     * runs on the Timer's own thread, not the main thread.
     */
    private void startTimer() {
        if (eduBuilder == null || logTracker == null || playerFactory == null) {
            return;
        }
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (logTracker == null || playerFactory == null) {
                    return;
                }
                if (playerFactory.getVideoPlayer() != null) {
                    // A 62000 ms video at position 7000 gives totalPeriod ceil(12.4) = 13 and
                    // playPeriod ceil(1.4) = 2. The report is sent only once the duration is known
                    // (totalPeriod > 0).
                    totalPeriod = (int)Math.ceil(playerFactory.getVideoPlayer().getDuration() / section);
                    playPeriod = (int)Math.ceil(playerFactory.getVideoPlayer().getCurrentPosition() / section);
                    if (totalPeriod > 0) {
                        logTracker.trackEducationInfo(playPeriod, totalPeriod, currentPlaySpeed.getSpeedValue() + "");
                    }
                }
            }
        }, 0, (int) (section / currentPlaySpeed.getSpeedValue()));
    }


    /**
     * Safe to call when no timer exists; the field is always reset to null.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

}
