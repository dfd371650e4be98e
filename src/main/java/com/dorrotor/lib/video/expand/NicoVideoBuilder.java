/*
 * Collects video player options through chained setters, then build() passes them to the
 * BaseVideoView's VideoBuilder. It also passes a hierarchy builder that stacks the render, cover,
 * gesture, DLNA, status, control and business layers. Layer objects are created lazily and kept in
 * fields, so building the hierarchy again reuses them and only refreshes the options that are set
 * on each call. A videoView must be supplied before build(), and an activity is needed before any
 * control view is created. release() releases the view and each layer that exists, then drops
 * every listener and layer reference.
 */
package com.dorrotor.lib.video.expand;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.lib.video.hierarchy.NicoDLNAHierarchy;
import com.dorrotor.lib.video.tracker.LogTrackerServer;

import dyp.com.library.nico.builder.NicoVideoHierarchyBuilder;
import dyp.com.library.nico.view.hierachy.IVideoBusinessHierarchy;
import dyp.com.library.nico.view.hierachy.impl.control.NicoVideoControlHierarchy;
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView;
import dyp.com.library.nico.view.hierachy.impl.cover.NicoVideoCoverHierarchy;
import dyp.com.library.nico.view.hierachy.impl.gesture.VideoGestureHierarchy;
import dyp.com.library.nico.view.hierachy.impl.render.VideoSurfaceRenderHierarchy;
import dyp.com.library.nico.view.hierachy.impl.status.VideoStatusHierarchyImpl;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.nico.view.widget.VideoSpeedLandscapeDialog;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.NicoDotSeekBar;
import dyp.com.library.view.builder.VideoBuilder;
import dyp.com.library.view.callback.VideoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent builder: every setter stores one option and returns this, so calls can be chained before
 * the final build().
 */
public class NicoVideoBuilder {
    /**
     * Set only through videoView(). build() calls with() on it, and the landscape speed listener
     * sets its play speed, so it must be non-null when either runs.
     */
    private BaseVideoView videoView;
    protected IVideoPlayerCreator videoPlayerCreator;
    protected VideoCallback videoCallback;
    protected VideoCallback videoTracker;
    protected VideoPlaySpeedConstant playSpeed;
    public boolean releaseWhenLossAudio;
    /**
     * Forwarded unchanged to VideoBuilder.isLandscape during build().
     */
    protected boolean isLandscape;//是否首次全屏
    /**
     * Both the absolute seek position and seekStartPercent are forwarded to the VideoBuilder; this
     * class does not choose between them.
     */
    protected long seekStart;
    protected boolean isMute;//是否静音播放
    protected float seekStartPercent;
    protected boolean autoLoop;
    protected boolean pauseBeforePrepare;
    protected boolean canGestureControlOnSmallType;
    protected IVideoBusinessHierarchy businessHierarchy;
    protected boolean recordHistory;//是否记录历史进度
    protected String coverUrl;
    protected int playBtnRes;
    protected int playBtnSize;
    protected NicoDLNAHierarchy.NicoDLNAListener nicoDLNAListener;
    protected NicoVideoControlHierarchy.OnControlHierarchyShowListener hierarchyShowListener;//控制层隐藏的监听
    protected View.OnClickListener coverClickListener;
    protected NicoVideoLandscapeControlView.OnPlayModeChangeListener modeChangeListener;
    /**
     * Defaults to true, so the control layer is shown on first play unless a caller turns it off.
     */
    protected boolean isFirstPlayShowControl = true;
    /**
     * Both pixel sizes are converted from 40dp and 56dp when the builder is constructed. They are
     * read only when the status layer is first created, so changing them after that first creation
     * has no effect.
     */
    protected int portraitStatusPx = ScreenUtils.dp2px(40);
    protected int landscapeStatusPx = ScreenUtils.dp2px(56);
    protected boolean showLoop = false;
    protected boolean portraitShowSpeed = false;
    /**
     * Defaults to true and is passed to the portrait control builder as its full-screen switch.
     */
    protected boolean canFull = true;
    /**
     * Read from this instance, not from the builder argument, in
     * getCommonNicoVideoHierarchyBuilder. When false, no control view is built or initialised, and
     * controlHierarchy is passed on as it stands, which is null on a first build.
     */
    protected boolean showControl = true;
    protected boolean portraitShowDLNA = false;
    protected boolean landscapeShowDLNA = false;
    protected boolean showShareButton = false;
    protected boolean hidePlayButton;
    protected boolean usePlaceHolder = false;
    protected String videoTitle;
    protected NicoVideoLandscapeControlView.OnLandscapeClickListener landscapeClickListener;
    protected SeekBar outsideSeekBar;
    protected boolean showNormalWhenCheckTokenFail = false;
    protected boolean showPlayModeBtn = false;

    /***挂件高层定义**/
    protected VideoSurfaceRenderHierarchy renderHierarchy;
    /**
     * Public and created lazily by either hierarchy method, so both methods share the same cover
     * layer once it exists.
     */
    public NicoVideoCoverHierarchy coverHierarchy;
    protected NicoVideoHierarchyBuilder nicoViewBuilder;
    protected VideoGestureHierarchy gestureHierarchy;
    protected NicoDLNAHierarchy dlnaHierarchy;
    protected VideoStatusHierarchyImpl statusHierarchy;
    protected NicoVideoControlHierarchy controlHierarchy;
    protected NicoVideoLandscapeControlView landscapeControlView;
    protected NicoVideoPortraitControlView portraitControlView;

    /**
     * Defaults to true and is only forwarded to the VideoBuilder in build().
     */
    private boolean needCheckLocalHistory = true;//是否检查本地历史记录
    /***业务控制层自定义**/
    protected Activity activity;
    protected NicoDotSeekBar.Builder dotSeekBarBuilder;//进度条控制

    protected OuterSpeedSelectListener outerSpeedListener;

    /**
     * Defaults to 2000 and is forwarded to VideoBuilder.dismissControlTime during build().
     */
    protected int dismissControlTime = 2000;
    public boolean showPauseCover;

    public NicoVideoBuilder(Activity activity) {
        this.activity = activity;
    }

    public NicoVideoBuilder portraitShowSpeed(boolean portraitShowSpeed) {
        this.portraitShowSpeed = portraitShowSpeed;
        return this;
    }

    public NicoVideoBuilder videoView(BaseVideoView videoView) {
        this.videoView = videoView;
        return this;
    }


    public NicoVideoBuilder outerSpeedListener(OuterSpeedSelectListener outerSpeedListener) {
        this.outerSpeedListener = outerSpeedListener;
        return this;
    }

    public NicoVideoBuilder needCheckLocalHistory(boolean needCheckLocalHistory) {
        this.needCheckLocalHistory = needCheckLocalHistory;
        return this;
    }

    public NicoVideoBuilder dismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        return this;
    }

    public NicoVideoBuilder showPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
        return this;
    }

    public boolean clickCoverPlay = false;

    public NicoVideoBuilder clickCoverPlay(boolean clickCoverPlay) {
        this.clickCoverPlay = clickCoverPlay;
        return this;
    }

    public NicoVideoBuilder showPlayModeBtn(boolean showPlayModeBtn) {
        this.showPlayModeBtn = showPlayModeBtn;
        return this;
    }

    /**
     * Stores the play-mode listener, which is later handed to the landscape control builder
     * together with showPlayModeBtn.
     */
    public NicoVideoBuilder OnPlayModeChangeListener(NicoVideoLandscapeControlView.OnPlayModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
        return this;
    }

    public NicoVideoBuilder showControl(boolean showControl) {
        this.showControl = showControl;
        return this;
    }

    public NicoVideoBuilder dotSeekBarBuilder(NicoDotSeekBar.Builder dotSeekBarBuilder) {
        this.dotSeekBarBuilder = dotSeekBarBuilder;
        return this;
    }

    public NicoVideoBuilder controlHierarchyShowListener(NicoVideoControlHierarchy.OnControlHierarchyShowListener hierarchyShowListener) {
        this.hierarchyShowListener = hierarchyShowListener;
        return this;
    }

    public NicoVideoBuilder playBtnRes(int playBtnRes) {
        this.playBtnRes = playBtnRes;
        return this;
    }

    public NicoVideoBuilder playBtnSize(int playBtnSize) {
        this.playBtnSize = playBtnSize;
        return this;
    }

    public NicoVideoBuilder releaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
        return this;
    }

    public NicoVideoBuilder videoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
        return this;
    }

    public NicoVideoBuilder videoTracker(VideoCallback videoTracker) {
        this.videoTracker = videoTracker;
        return this;
    }

    public NicoVideoBuilder playSpeed(VideoPlaySpeedConstant playSpeed) {
        this.playSpeed = playSpeed;
        return this;
    }

    public NicoVideoBuilder videoPlayerCreator(IVideoPlayerCreator videoPlayerCreator) {
        this.videoPlayerCreator = videoPlayerCreator;
        return this;
    }

    public NicoVideoBuilder isLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        return this;
    }

    public NicoVideoBuilder seekStart(long seekStart) {
        this.seekStart = seekStart;
        return this;
    }

    public NicoVideoBuilder isMute(boolean mute) {
        isMute = mute;
        return this;
    }

    public NicoVideoBuilder seekStartPercent(float seekStartPercent) {
        this.seekStartPercent = seekStartPercent;
        return this;
    }

    public NicoVideoBuilder autoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        return this;
    }

    public NicoVideoBuilder pauseBeforePrepare(boolean pauseBeforePrepare) {
        this.pauseBeforePrepare = pauseBeforePrepare;
        return this;
    }

    public NicoVideoBuilder canGestureControlOnSmallType(boolean canGestureControlOnSmallType) {
        this.canGestureControlOnSmallType = canGestureControlOnSmallType;
        return this;
    }

    public NicoVideoBuilder recordHistory(boolean recordHistory) {
        this.recordHistory = recordHistory;
        return this;
    }

    public NicoVideoBuilder isFirstPlayShowControl(boolean isFirstPlayShowControl) {
        this.isFirstPlayShowControl = isFirstPlayShowControl;
        return this;
    }

    public NicoVideoBuilder coverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public NicoVideoBuilder nicoDLNAListener(NicoDLNAHierarchy.NicoDLNAListener nicoDLNAListener) {
        this.nicoDLNAListener = nicoDLNAListener;
        return this;
    }

    public NicoVideoBuilder portraitStatusPx(int portraitStatusPx) {
        this.portraitStatusPx = portraitStatusPx;
        return this;
    }

    public NicoVideoBuilder landscapeStatusPx(int landscapeStatusPx) {
        this.landscapeStatusPx = landscapeStatusPx;
        return this;
    }

    public NicoVideoBuilder showLoop(boolean showLoop) {
        this.showLoop = showLoop;
        return this;
    }

    public NicoVideoBuilder canFull(boolean canFull) {
        this.canFull = canFull;
        return this;
    }

    public NicoVideoBuilder landscapeClickListener(NicoVideoLandscapeControlView.OnLandscapeClickListener landscapeClickListener) {
        this.landscapeClickListener = landscapeClickListener;
        return this;
    }

    public NicoVideoBuilder outsideSeekBar(SeekBar outsideSeekBar) {
        this.outsideSeekBar = outsideSeekBar;
        return this;
    }

    public NicoVideoBuilder portraitShowDLNA(boolean portraitShowDLNA) {
        this.portraitShowDLNA = portraitShowDLNA;
        return this;
    }

    public NicoVideoBuilder landscapeShowDLNA(boolean landscapeShowDLNA) {
        this.landscapeShowDLNA = landscapeShowDLNA;
        return this;
    }

    public NicoVideoBuilder hidePlayButton(boolean hidePlayButton) {
        this.hidePlayButton = hidePlayButton;
        return this;
    }

    public NicoVideoBuilder showShareButton(boolean showShareButton) {
        this.showShareButton = showShareButton;
        return this;
    }

    public NicoVideoBuilder businessHierarchy(IVideoBusinessHierarchy businessHierarchy) {
        this.businessHierarchy = businessHierarchy;
        return this;
    }

    public NicoVideoBuilder usePlaceHolder(boolean usePlaceHolder) {
        this.usePlaceHolder = usePlaceHolder;
        return this;
    }

    public NicoVideoBuilder videoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public NicoVideoBuilder coverClickListener(View.OnClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
        return this;
    }

    public NicoVideoBuilder showNormalWhenCheckTokenFail(boolean showNormalWhenCheckTokenFail) {
        this.showNormalWhenCheckTokenFail = showNormalWhenCheckTokenFail;
        return this;
    }

    /**
     * Supplying a view here makes getLandscapeControlView reuse it instead of creating one from
     * the activity. It also receives the speed listener, init options and seek bar when the
     * hierarchy is built.
     */
    public NicoVideoBuilder landscapeControlView(NicoVideoLandscapeControlView landscapeControlView) {
        this.landscapeControlView = landscapeControlView;
        return this;
    }

    /**
     * Builds a cover-only hierarchy: the cover layer gets just the URL and the hide-play flag. The
     * shared nicoViewBuilder is reused if it already exists, so this and the common method hand
     * back the same instance.
     */
    public NicoVideoHierarchyBuilder getPurePictureVideoBuilder(final NicoVideoBuilder builder) {
        if (coverHierarchy == null) {
            coverHierarchy = new NicoVideoCoverHierarchy();
        }
        // A fresh option bean on each call replaces whatever options the cover layer had before.
        NicoVideoCoverHierarchy.CoverOptionBean bean = new NicoVideoCoverHierarchy.CoverOptionBean();
        bean.setCoverUrl(builder.coverUrl);
        bean.setHidePlay(builder.hidePlayButton);
        coverHierarchy.setCoverOptionBean(bean);
        if (nicoViewBuilder == null) {
            nicoViewBuilder = new NicoVideoHierarchyBuilder();
        }
        nicoViewBuilder.coverHierarchy(coverHierarchy);
        return nicoViewBuilder;
    }

    /**
     * Builds the full layer stack. Options come from the builder argument, except showControl and
     * the videoView used by the speed listener, which come from this instance. Layers that already
     * exist are reused, and only the cover options, the DLNA listener and the control views are
     * re-applied.
     */
    public NicoVideoHierarchyBuilder getCommonNicoVideoHierarchyBuilder(final NicoVideoBuilder builder) {
        //封面挂件
        if (coverHierarchy == null) {
            coverHierarchy = new NicoVideoCoverHierarchy();
        }
        // A new bean is built on each call, so placeholder, click listener and play button
        // resource and size all take the current values, including nulls and zeros.
        NicoVideoCoverHierarchy.CoverOptionBean bean = new NicoVideoCoverHierarchy.CoverOptionBean();
        bean.setCoverUrl(builder.coverUrl);
        bean.setHidePlay(builder.hidePlayButton);
        bean.setUsePlaceHolder(builder.usePlaceHolder);
        bean.setClickListener(builder.coverClickListener);
        bean.setPlayBtnRes(builder.playBtnRes);
        bean.setPlayBtnSize(builder.playBtnSize);
        coverHierarchy.setCoverOptionBean(bean);
        //手势挂件
        if (gestureHierarchy == null) {
            gestureHierarchy = new VideoGestureHierarchy();
        }
        //dlna挂件
        if (dlnaHierarchy == null) {
            dlnaHierarchy = new NicoDLNAHierarchy();
        }
        // Reassigned on every call, even on a reused layer, so the latest listener (possibly null)
        // is the one that applies.
        dlnaHierarchy.setDLNAHierarchyListener(builder.nicoDLNAListener);
        //状态挂件
        if (statusHierarchy == null) {
            // The status layer is built only once with the loading sizes. A later call with
            // different pixel values keeps the first layer.
            statusHierarchy = new VideoStatusHierarchyImpl.Builder()
                    .portraitLoadingPx(builder.portraitStatusPx)
                    .landscapeLoadingPx(builder.landscapeStatusPx)
                    .build();
        }
        //控制挂件
        if (showControl) {
            //竖屏UI
            NicoVideoPortraitControlView.Builder portraitBuilder = (NicoVideoPortraitControlView.Builder) new NicoVideoPortraitControlView.Builder()
                    .canDLAN(builder.portraitShowDLNA)
                    .canFull(builder.canFull)
                    .canLoop(builder.showLoop)
                    .canSpeed(builder.portraitShowSpeed)
                    .playBtnSize(builder.playBtnSize);
            // The getter creates the portrait view from the activity if needed. init runs first,
            // and the outside seek bar and dot seek bar builder are applied to the initialised
            // view afterwards.
            getNicoVideoPortraitControlView().init(portraitBuilder);
            // The field is non-null here because the getter on the line before created it if it
            // was missing.
            portraitControlView.setOutsideSeekBar(builder.outsideSeekBar);
            //竖屏进度条
            portraitControlView.initSeekBar(builder.dotSeekBarBuilder);

            //横屏UI
            getLandscapeControlView()
                    .setSelectListener(new VideoSpeedLandscapeDialog.SimpleSpeedSelectListener() {
                        // The selection goes first to the dialog's default handling, then to the
                        // video view, then to any outer listener. The player speed therefore
                        // changes before outside code is told.
                        @Override
                        public void onSelect(VideoPlaySpeedConstant videoPlaySpeed) {
                            super.onSelect(videoPlaySpeed);
                            // Uses this instance's videoView field at the moment of selection, not
                            // a value captured when the listener was built.
                            videoView.setVideoViewPlaySpeed(videoPlaySpeed);
                            // Checks and calls the listener on the builder argument, which is
                            // this instance when reached through build().
                            if (builder.outerSpeedListener != null) {
                                builder.outerSpeedListener.onSelect(videoPlaySpeed);
                            }
                        }
                    })
                    .init(new NicoVideoLandscapeControlView.Builder()
                            .canDLNA(builder.landscapeShowDLNA)
                            .canLoop(builder.showLoop)
                            .canResolutionRatio(SharePreferenceUtils.getVideoResolutionRatio())
                            .videoTitle(builder.videoTitle)
                            .canShare(builder.showShareButton)
                            .showPlayModeBtn(builder.showPlayModeBtn)
                            .OnPlayModeChangeListener(builder.modeChangeListener)
                    )
                    .setLandscapeControlListener(builder.landscapeClickListener)
                    .initSeekBar(builder.dotSeekBarBuilder);

            // Forces the control hierarchy into existence, wrapping both control views, because
            // the return chain below reads the controlHierarchy field directly.
            getNicoVideoControlHierarchy();
            if (builder.hierarchyShowListener != null) {
                getNicoVideoControlHierarchy().setHierarchyShowListener(builder.hierarchyShowListener);
            }
        }
        //渲染层
        if (renderHierarchy == null) {
            // The render layer is created only once and then kept for later calls.
            renderHierarchy = new VideoSurfaceRenderHierarchy(2);
        }
        // Registers every layer held in the fields. controlHierarchy can be null when showControl
        // is false on a first build, and businessHierarchy is null unless a caller supplied one.
        return getNicoViewHierarchyBuilder()
                .renderHierarchy(renderHierarchy)
                .coverHierarchy(coverHierarchy)
                .gestureHierarchy(gestureHierarchy)
                .dlnaHierarchy(dlnaHierarchy)
                .statusHierarchy(statusHierarchy)
                .controlHierarchy(controlHierarchy)
                .businessHierarchy(businessHierarchy);
    }

    /**
     * Lazily creates the control hierarchy. Creating it also creates both the portrait and
     * landscape views if they do not exist yet.
     */
    protected NicoVideoControlHierarchy getNicoVideoControlHierarchy() {
        if (controlHierarchy == null) {
            controlHierarchy = new NicoVideoControlHierarchy(getNicoVideoPortraitControlView(), getLandscapeControlView());
        }
        return controlHierarchy;
    }

    /**
     * Creates the landscape view from the stored activity on first use, unless one was supplied
     * through landscapeControlView().
     */
    protected NicoVideoLandscapeControlView getLandscapeControlView() {
        if (landscapeControlView == null) {
            landscapeControlView = new NicoVideoLandscapeControlView(activity);
        }
        return landscapeControlView;
    }

    /**
     * Creates the portrait view from the stored activity on first use and returns the same
     * instance afterwards.
     */
    protected NicoVideoPortraitControlView getNicoVideoPortraitControlView() {
        if (portraitControlView == null) {
            portraitControlView = new NicoVideoPortraitControlView(activity);
        }
        return portraitControlView;
    }

    /**
     * Lazily creates the hierarchy builder shared by both hierarchy methods.
     */
    protected NicoVideoHierarchyBuilder getNicoViewHierarchyBuilder() {
        if (nicoViewBuilder == null) {
            nicoViewBuilder = new NicoVideoHierarchyBuilder();
        }
        return nicoViewBuilder;
    }

    /**
     * Applies a seek bar builder only to the control views that already exist; a view not yet
     * created is skipped. The dotSeekBarBuilder field is left unchanged, so a later hierarchy
     * build still uses the field's builder.
     */
    public void initSeekBarProperty(NicoDotSeekBar.Builder seekBarBuilder) {
        //竖屏进度条
        if (portraitControlView != null) {
            portraitControlView.initSeekBar(seekBarBuilder);
        }
        //横屏进度条
        if (landscapeControlView != null) {
            landscapeControlView.initSeekBar(seekBarBuilder);
        }
    }

    /**
     * Configures and starts the player in one pass. The hierarchy and the combined callback are
     * built while the chain is evaluated, so every option must be set before this call, and
     * videoView must be non-null.
     */
    public void build() {
        // Aliases this instance, so the hierarchy and callback helpers read the options set on
        // this builder.
        NicoVideoBuilder builder = this;
        VideoBuilder videoBuilder = videoView.with(videoView.getContext())
                .seekStart(builder.seekStart)
                .isMute(builder.isMute)
                .seekStartPercent(builder.seekStartPercent);
        // A player agent is attached only when a creator was supplied; a new player is created on
        // each build.
        if (videoPlayerCreator != null) {
            videoBuilder.playerAgent(videoPlayerCreator.createPlayer());
        }
        // A new LogTrackerServer is created on each build. Resolution switching is read from
        // shared preferences at this moment, and playSpeed is forwarded even when it was never
        // set.
        videoBuilder
                .isFirstPlayShowControl(builder.isFirstPlayShowControl)
                .dismissControlTime(builder.dismissControlTime)
                .autoLoop(builder.autoLoop)
                .pauseBeforePrepare(builder.pauseBeforePrepare)
                .logTracker(new LogTrackerServer())
                .isLandscape(builder.isLandscape)
                .videoCallback(buildRealVideoCallback(builder))
                .canSwitchQuality(SharePreferenceUtils.getVideoResolutionRatio())
                .canGestureControlOnSmallType(builder.canGestureControlOnSmallType)
                .showNormalWhenCheckTokenFail(builder.showNormalWhenCheckTokenFail)
                .needCheckLocalHistory(builder.needCheckLocalHistory)
                .recordHistory(builder.recordHistory)
                .hierarchyBuilder(getCommonNicoVideoHierarchyBuilder(builder))
                .playSpeed(builder.playSpeed)
                .build()
                .setup(true)
        ;
    }

    /**
     * 构造VideoView所依赖的Callback
     *
     * @return 真正的VideoCallback
     */
    private VideoCallback buildRealVideoCallback(NicoVideoBuilder builder) {
        // The business callback is added first and the tracking callback second, and both are
        // handed to one NicoVideoCallbackImpl. With neither set, or a null builder, the list is
        // empty.
        final List<VideoCallback> callbackList = new ArrayList<>();
        if (builder != null) {
            //外部业务层回调-
            if (builder.videoCallback != null) {
                callbackList.add(builder.videoCallback);
            }
            //埋点/打点使用的回调-
            if (builder.videoTracker != null) {
                callbackList.add(builder.videoTracker);
            }
        }
        return new NicoVideoCallbackImpl(callbackList);
    }

    /**
     * Releases the video view first, then clears listener and context references, then calls
     * onRelease on each layer that exists before dropping it. After this, a new videoView and
     * activity are needed before build() can run again.
     */
    public void release() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        videoCallback = null;
        videoTracker = null;
        videoPlayerCreator = null;
        nicoDLNAListener = null;
        landscapeClickListener = null;
        coverClickListener = null;
        outsideSeekBar = null;
        outerSpeedListener = null;
        activity = null;
        dotSeekBarBuilder = null;
        modeChangeListener = null;
        hierarchyShowListener = null;

        // Each layer is released only if it was created, so calling release() twice or before
        // build() only skips the null fields.
        if (renderHierarchy != null) {
            renderHierarchy.onRelease();
            renderHierarchy = null;
        }
        if (coverHierarchy != null) {
            coverHierarchy.onRelease();
            coverHierarchy = null;
        }
        if (gestureHierarchy != null) {
            gestureHierarchy.onRelease();
            gestureHierarchy = null;
        }
        if (dlnaHierarchy != null) {
            dlnaHierarchy.onRelease();
            dlnaHierarchy = null;
        }
        if (statusHierarchy != null) {
            statusHierarchy.onRelease();
            statusHierarchy = null;
        }
        if (controlHierarchy != null) {
            controlHierarchy.onRelease();
            controlHierarchy = null;
        }
        // The control views are released on their own after the control hierarchy that wraps them,
        // and their fields are cleared so the getters would create new ones.
        if (landscapeControlView != null) {
            landscapeControlView.onRelease();
            landscapeControlView = null;
        }
        if (portraitControlView != null) {
            portraitControlView.onRelease();
            portraitControlView = null;
        }
        // A business layer supplied by the caller is released and dropped here too.
        if (businessHierarchy != null) {
            businessHierarchy.onRelease();
            businessHierarchy = null;
        }
    }

    /**
     * Receives the chosen speed from the landscape dialog after it has already been applied to the
     * video view.
     */
    public interface OuterSpeedSelectListener {
        void onSelect(VideoPlaySpeedConstant videoPlaySpeed);
    }
}
