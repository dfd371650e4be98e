/*
 * Drives a video view through a numeric playback state kept in currentState. prepare() sets 1 and
 * asks the player factory for a token; a good token starts the player's own prepare, and the
 * player then calls onPrepared, which sets 9. play() sets 2, pauseVideo() sets 5, completion sets
 * 6, errors and token failures set 7, and stop/release/reset set 0. Every change goes through
 * syncPlayerStatus, which also clears preparation flags and lets subclasses redraw through
 * updateHierarchyView. Events reach the caller's callback through a VideoCallbackDispatcher.
 * init() supplies the player factory that prepare() and playback rely on.
 */
package dyp.com.library.nico.douyin.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import dyp.com.library.manager.NicoVideoManager;
import dyp.com.library.player.IVideoPlayerFactory;
import dyp.com.library.player.IVideoToken;
import dyp.com.library.utils.ActivityUtils;
import dyp.com.library.utils.NetworkUtils;
import dyp.com.library.view.IVideoViewListener;
import dyp.com.library.view.builder.VideoBuilder;
import dyp.com.library.view.callback.VideoCallback;
import dyp.com.library.view.callback.VideoCallbackDispatcher;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

/**
 * @Description : DouyinVideoView
 */
public abstract class DypVideoView extends FrameLayout implements IVideoViewListener {

    /**
     * Shared, non-final log tag used by every log line of every instance.
     */
    public static String tag = "DouyinVideoView";

    /**
     * Fan-out callback obtained from the dispatcher; calls on it reach whatever callback init()
     * registered.
     */
    protected VideoCallback<IVideoToken> videoCallback;

    private VideoCallbackDispatcher videoCallbackDispatcher;
    /**
     * Callback registered by the last init(), kept so the next init() can unregister it and events
     * are not delivered twice.
     */
    private VideoCallback realVideoCallback;

    private IVideoPlayerFactory playerFactory;

    /**
     * True from play() until the first frame renders, so isPlaying() reports false while start is
     * still pending.
     */
    private boolean isRequestPlaying = false;

    /**
     * When true, onPrepared calls play() once and then clears this flag.
     */
    protected boolean playAfterPrepare;

    /**
     * Set in onPrepared and cleared by syncPlayerStatus on states 0, 6 and 7.
     */
    protected boolean hadPrepared;

    /**
     * Player position captured at the moment of pause; resolveDefault sets it back to 0.
     */
    protected long currentdebugPosition;

    /*当前调试的Position*/
    public int debugPosition;

    /*准备播放前，如果调用了pauseVideo(),此刻在onPrepared之前*/
    public boolean pauseBeforePrepare;

    /*上一次的网络状态类型，1为Wifi*/
    private int networkType;

    /*根据网络流量播放*/
    private boolean playByFlowRate;

    /**
     * Preferred quality; when it is null, onPrepared never switches quality because equals(null)
     * is false.
     */
    private Integer recommendVideoRate;

    /**
     * Quality last applied, updated from the player, from the recommended match or from
     * onChangeQualitySuccess.
     */
    protected int currentQuality;

    /**
     * Numeric playback state, written only through syncPlayerStatus.
     */
    private int currentState;

    /**
     * Qualities reported by the player, sorted into descending order in onPrepared.
     */
    private List<Integer> onlineVideoQualityList;

    /**
     * Token from the last successful check; it stays null until prepareAfterCheckToken runs, and
     * play() refuses to start without it.
     */
    private IVideoToken videoToken;

    public DypVideoView(Context context) {
        this(context, null);
    }

    public DypVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The dispatcher is built here so videoCallback is usable even before init() registers a real
     * callback.
     */
    public DypVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoCallbackDispatcher = new VideoCallbackDispatcher();
        videoCallback = videoCallbackDispatcher.getVideoCallback();
    }

    public NicoVideoManager getVideoManager() {
        return NicoVideoManager.newInstance();
    }

    /*初始化配置*/
    public void init(VideoBuilder videoBuilder) {
        // Repeated init() calls swap the registered callback instead of stacking callbacks.
        if (realVideoCallback != null) {
            videoCallbackDispatcher.unregistCallback(realVideoCallback);
        }
        realVideoCallback = videoBuilder.videoCallback;
        videoCallbackDispatcher.registCallback(realVideoCallback);
        // Must be set before initVideoData, since subclasses may use the factory there.
        this.playerFactory = videoBuilder.playerAgent;
        initVideoData(videoBuilder);
    }

    /*初始化数据*/
    public abstract void initVideoData(VideoBuilder videoBuilder);

    /**
     * 1.获取Video
     */
    @Override
    public void prepare() {
        Log.i(tag, debugPosition + " | view的prepare() 第一行，currentState = " + currentState);
        // A second prepare() while state is 1 or 9 is ignored, so a pending token check or player
        // prepare is not started twice.
        if (currentState == 1) {
            return;
        }
        if (currentState == 9) {
            return;
        }
        Log.i(tag, debugPosition + " | view的prepare() 第二行");
        syncPlayerStatus(1);
        if (videoCallback != null) {
            // Passes the token stored by the previous preparation, which is null before the first
            // one.
            videoCallback.onVideoPrepare(videoToken);
        }
        checkVideoToken();
    }

    /**
     * 2.准备好Video
     */
    @Override
    public void onPrepared(IVideoToken token) {
        Log.i(tag, debugPosition + " | onPrepared state = " + currentState);
        // Callbacks arriving in any other state, for example after stop set 0, are ignored.
        if (currentState == 1 || currentState == 9) {
            isRequestPlaying = false;
            hadPrepared = true;
            final String uniqueTag = token.getUniqueTag();
            Log.i(tag, debugPosition + " | uniqueTag = " + uniqueTag);
            try {
                int currentQuality = playerFactory.getVideoPlayer().getQuality();
                this.onlineVideoQualityList = playerFactory.getVideoPlayer().getQualityList();
                this.currentQuality = currentQuality;
                if (onlineVideoQualityList != null) {
                    /*按照分辨率排序*/
                    Collections.sort(onlineVideoQualityList);
                    Collections.reverse(onlineVideoQualityList);
                    for (Integer quality : onlineVideoQualityList) {
                        if (quality.equals(recommendVideoRate)) {
                            /*有推荐的分辨率匹配列表后，切换到该分辨率*/
                            if (currentQuality != recommendVideoRate) {
                                Log.i(tag, "切换分辨率为 = " + recommendVideoRate);
                                getPlayerFactory().getVideoPlayer().changeQuality(quality);
                                this.currentQuality = recommendVideoRate;
                            }
                        }
                    }
                }
                /*给调用者提供分辨率列表和当前的分辨率*/
                initVideoQualityList(this.currentQuality, onlineVideoQualityList);
                Log.i(tag, debugPosition + ", 改变为缓冲完毕状态");
                // State 9 is what play(), pauseVideo() and onFirstFrameStart check to recognise a
                // prepared video.
                syncPlayerStatus(9);
                if (videoCallback != null) {
                    videoCallback.onVideoPrepareDone(token);
                }
                if (playAfterPrepare) {
                    Log.i(tag, debugPosition + " | 缓冲完毕，自动开始播放");
                    // play() runs after the prepare-done callback, so the caller sees prepare-done
                    // before playback starts.
                    play();
                    playAfterPrepare = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*初始化清晰度列表*/
    protected abstract void initVideoQualityList(int currentQuality, List<Integer> onlineVideoQualityList);

    /**
     * 3.开始播放
     */
    @Override
    public synchronized void play() {
        if (videoToken == null) {
            Log.i(tag, debugPosition + ",play(),token为空不能播放");
            return;
        }
        Log.i(tag, debugPosition + " | 开始请求SDK.play()  , currentState = " + currentState);
        // If the player's own state is 5, isRequestPlaying is not set, so isPlaying() turns true
        // as soon as state 2 is synced.
        boolean isFinishAuto = playerFactory.getVideoPlayer().getCurrentState() != 5;
        if (isFinishAuto) {
            isRequestPlaying = true;
        }
        playerFactory.getVideoPlayer().start();
        syncPlayerStatus(2);
    }

    /**
     * 4.第一帧渲染完成
     */
    @Override
    public void onFirstFrameStart() {
        Log.i(tag, debugPosition + ", onFirstFrameStart");
        isRequestPlaying = false;
        // Moves to playing if the first frame arrives while state is still 9.
        if (currentState == 9) {
            syncPlayerStatus(2);
        }
        if (videoCallback != null) videoCallback.onVideoFirstFrameStart();
        // The flow-rate prompt is only considered when a network is available and the type is not
        // 1 and playByFlowRate has not been set.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            networkType = NetworkUtils.getNetworkType(getContext());
            //非Wifi网络且未允许流量播放时，进行提示
            if (networkType != 1 && !playByFlowRate) {
                onPlayByFlowRate();
            }
        }
        // A pause requested during state 1 or 9 is applied here, once state 2 lets pauseVideo()
        // actually pause the player.
        if (pauseBeforePrepare) {
            pauseBeforePrepare = false;
            pauseVideo();
        }
    }

    protected abstract void onPlayByFlowRate();

    /*恢复播放*/
    @Override
    public void resumeVideo() {
        Log.i(tag, debugPosition + "resumeVideo.CurrentStatet = " + currentState);
        // Only state 5 resumes; other states, such as 0 or 7, leave playback untouched.
        if (currentState == 2) {
            return;
        }
        if (currentState == 5) {
            syncPlayerStatus(2);
            play();
        }
    }

    @Override
    public IVideoToken getVideoToken() {
        return videoToken;
    }

    /*暂停视频*/
    @Override
    public void pauseVideo() {
        Log.i(tag, debugPosition + " | 第一行的pauseVideo()");
        // Pausing while already paused does nothing; other states not listed are also ignored.
        if (currentState == 5) {

        } else if (currentState == 1 || currentState == 9) {
            // The player cannot be paused yet, so onFirstFrameStart applies the pause later.
            pauseBeforePrepare = true;
        } else if (currentState == 2) {
            Log.i(tag, debugPosition + " | pauseVideo()");
            playerFactory.getVideoPlayer().pause();
            // Saves the position at pause time before the state changes to 5.
            currentdebugPosition = playerFactory.getVideoPlayer().getCurrentPosition();
            if (videoCallback != null) {
                videoCallback.onVideoPause(videoToken);
            }
            syncPlayerStatus(5);
        }
    }

    /*失去音频焦点*/
    protected abstract void onLossAudioFocus(int focusChange);

    /**
     * 5.播放结束
     */
    @Override
    public void onAutoCompletion() {
        Log.i(tag, debugPosition + ",onAutoCompletion");
        if (videoCallback != null) {
            videoCallback.onVideoAutoComplete(videoToken);
        }
        syncPlayerStatus(6);
        showControlView(true);
        // Clears the keep-screen-on flag that prepareAfterCheckToken added.
        ActivityUtils.getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Deprecated
    protected abstract void showControlView(boolean isShow);

    @Override
    public void onSeekComplete() {

    }

    /**
     * 6.视频出错
     */
    @Override
    public void onError(int erroCode, String msg) {
        Log.i(tag, debugPosition + " | erroCode = " + erroCode + ",msg = " + msg);
        // Moving to 7 also clears hadPrepared through syncPlayerStatus.
        syncPlayerStatus(7);
    }

    @Override
    public void onLoopStart() {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onLoadProgress(int progress) {

    }

    @Override
    public long getCurrentPositionWhenPlaying() {
        // Before init() there is no factory, so position 0 is returned.
        if (playerFactory != null) {
            return playerFactory.getVideoPlayer().getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (playerFactory != null) {
            return playerFactory.getVideoPlayer().getDuration();
        }
        return 0;
    }

    @Override
    public float getPlayPercent() {
        float percent = 0;
        try {
            long duration = getDuration();
            if (duration > 0) {
                // Example: position 30000 and duration 120000 give 0.25; a duration of 0 or less
                // returns 0.
                percent = getCurrentPositionWhenPlaying() / (duration * 1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void fullscreen(boolean isFullscreen) {

    }

    @Override
    public void fullscreen(boolean isFullscreen, Activity landActivity) {

    }

    /*视频停止*/
    @Override
    public void stop() {
        Log.i(tag, debugPosition + " | stop()");
        // Nothing is done when the state is already 0.
        if (currentState == 0) return;
        // Passes null to initB and initA before stopping the player.
        playerFactory.getVideoPlayer().initB(null);
        playerFactory.getVideoPlayer().initA(null);
        playerFactory.getVideoPlayer().stop();
        // The surface is refreshed before onVideoStop sets state 0 and notifies the callback.
        refreshSurface();
        onVideoStop();
    }

    protected abstract void refreshSurface();

    @Override
    public void onVideoStop() {
        Log.i(tag, debugPosition + " | onVideoStop()");
        // Guard keeps the stop callback from firing twice when the state is already 0.
        if (currentState == 0) return;
        syncPlayerStatus(0);
        if (videoCallback != null) {
            videoCallback.onVideoStop(videoToken);
        }
    }

    /*销毁*/
    @Override
    public void release() {
        if (currentState == 0) return;
        Log.i(tag, debugPosition + "  ,release() " );
        syncPlayerStatus(0);
        if (videoCallback != null) {
            videoCallback.onVideoRelease();
        }
        // Resets the saved position and keep-screen flag before the player is released.
        resolveDefault();
        releaseVideo();
    }

    @Override
    public void releaseGlobalMonitor() {

    }

    private void resolveDefault() {
        currentdebugPosition = 0;
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /*切换码率失败*/
    @Override
    public void onChangeQualityFail(String msg) {

    }

    @Override
    public void onChangeQualitySuccess(int quality) {
        this.currentQuality = quality;
    }

    protected void syncPlayerStatus(int syncStatus) {
        this.currentState = syncStatus;
        Log.i(tag, debugPosition + " | syncPlayerStatus currentState = " + currentState);
        // States 0, 6 and 7 all mean the prepared video can no longer simply be played, so
        // hadPrepared is reset.
        if (currentState == 0 || currentState == 6 || currentState == 7) {
            hadPrepared = false;
        }
        if (currentState == 0) {
            isRequestPlaying = false;
            // Only when this view is the manager's current view is the manager told to pause.
            boolean listener = isCurrentMediaListener();
            if (listener) {
                getVideoManager().pauseVideo();
            }
        }
        // Subclasses update their layout for every state change, including repeated ones.
        updateHierarchyView(syncStatus);

    }

    /**
     * 根据播放状态更新容器
     *
     * @param videoStatus
     */
    public abstract void updateHierarchyView(int videoStatus);

    protected void releaseVideo() {
        Log.i(tag, debugPosition + ",releaseVideo");
        // Without a factory there is nothing to stop or release.
        if (playerFactory != null) {
            stop();
            playerFactory.release();
        }
    }

    private void checkVideoToken() {
        Log.i(tag, debugPosition + " | checkVideoToken()");
        try {
            // A null observable, a null emitted token and an error all route to onCheckTokenFail;
            // exceptions thrown while subscribing are only printed.
            Observable observable = playerFactory.getToken();
            if (observable != null) {
                observable.subscribe(new Observer<IVideoToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IVideoToken videoToken) {
                        if (null == videoToken) {
                            onCheckTokenFail();
                        } else {
                            onCheckTokenSuccess(videoToken);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(tag, debugPosition + " | onError msg = " + e.getMessage());
                        onCheckTokenFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } else {
                onCheckTokenFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isCurrentMediaListener() {
        return getVideoManager().isCurrentVideoView(this);
    }

    protected void onCheckTokenFail() {
        // Reports the failure with a new NullPointerException, then sets state 7 and shows the
        // controls.
        videoCallback.onCheckVideoTokenFail(new NullPointerException());
        syncPlayerStatus(7);
        showControlView(true);
    }

    protected void onCheckTokenSuccess(IVideoToken videoToken) {
        prepareAfterCheckToken(videoToken);
    }

    //校验Token成功后，真正准备播放
    private void prepareAfterCheckToken(IVideoToken videoToken) {
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity != null) {
            // Keeps the screen on during playback; onAutoCompletion and resolveDefault clear the
            // flag.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The player is created and given this view as listener before prepare, so its onPrepared
        // and later callbacks reach this view.
        initVideoPlayer();
        this.videoToken = videoToken;
        Log.i(tag, debugPosition + " | sdk prepare(),uniqureTag = " + videoToken.getUniqueTag());
        playerFactory.getVideoPlayer().setToken();
        playerFactory.getVideoPlayer().prepare(videoToken);
    }

    private void initVideoPlayer() {
        playerFactory.initVideoPlayer(getContext());
        playerFactory.getVideoPlayer().initPlayerListener(this);
        playerFactory.getVideoPlayer().setDebugPosition(debugPosition);
    }

    public boolean isPlaying() {
        // True only in state 2 with no start still waiting for its first frame.
        return !isRequestPlaying && currentState == 2;
    }

    public int getVideoState() {
        return this.currentState;
    }

    public void reset() {
        // Sets state 0 without stopping the player, but still runs the side effects of
        // syncPlayerStatus.
        syncPlayerStatus(0);
    }


    public void setDebugPosition(int debugPosition) {
        this.debugPosition = debugPosition;
    }

    public void setPlayByFlowRate(boolean playByFlowRate) {
        this.playByFlowRate = playByFlowRate;
    }

    public Integer getRecommendVideoRate() {
        return recommendVideoRate;
    }

    public void setRecommendVideoRate(Integer recommendVideoRate) {
        this.recommendVideoRate = recommendVideoRate;
    }

    @Override
    public IVideoPlayerFactory getPlayerFactory() {
        // Returns null until init() has set a factory.
        if (playerFactory != null) {
            return playerFactory;
        }
        return null;
    }
}
