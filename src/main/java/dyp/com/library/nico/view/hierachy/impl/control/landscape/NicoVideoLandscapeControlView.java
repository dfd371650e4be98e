/*
 * Landscape playback overlay that inflates a phone or tablet layout and routes taps on play, seek,
 * back, share, loop, quality, speed, DLNA, lock and play-mode controls to an IVideoControlFunction
 * or to the share and play-mode listeners. The player drives it through the showUiTo* state
 * methods, which switch the top bar, bottom bar, start button, lock view and thin progress bar
 * between visible, invisible and gone. Shared state (lock flag, DLNA and quality permissions,
 * current quality list and speed) ties these methods together. init(Builder) sets the permission
 * flags before the state methods read them, setVideoFunction must run before taps do anything, and
 * onRelease drops every callback.
 */
package dyp.com.library.nico.view.hierachy.impl.control.landscape;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import dyp.com.library.R;
import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.nico.util.PlaySpeedUtil;
import dyp.com.library.nico.view.IVideoControlFunction;
import dyp.com.library.nico.view.hierachy.impl.control.INicoVideoControl;
import dyp.com.library.nico.view.widget.LockScreenView;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.nico.view.widget.VideoQualityLandscapeDialog;
import dyp.com.library.nico.view.widget.VideoQualityTipDialog;
import dyp.com.library.nico.view.widget.VideoSpeedLandscapeDialog;
import dyp.com.library.utils.ActivityUtils;
import dyp.com.library.utils.ScreenUtils;
import dyp.com.library.utils.StringUtils;
import dyp.com.library.utils.TimeFormatterUtils;
import dyp.com.library.utils.log.LogTracker;
import dyp.com.library.view.NicoDotSeekBar;

import java.util.ArrayList;
import java.util.List;

// 视频横屏时部分控制UI
public class NicoVideoLandscapeControlView extends FrameLayout implements INicoVideoControl {
    /**
     * Log tag used by the quality methods below.
     */
    public static String tag = NicoVideoLandscapeControlView.class.getSimpleName();
    protected NicoDotSeekBar sbLandscape;
    protected ImageView controlLoop;
    protected View landscapeStart;
    /**
     * Read by getLayoutId, so it is assigned in the constructor before the layout is inflated.
     */
    protected boolean isPad;
    private ViewGroup rlRoot;
    private ViewGroup landscapeBottomContainer;
    private ViewGroup landscapeTopContainer;
    private TextView tvTitle;
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private LockScreenView lockScreenView;
    private ProgressBar progressBar;

    private TextView tvPlaySpeed;
    private ImageView ivShare;
    private ImageView ivBack;
    private View viewDLAN;
    private TextView tvQuality;
    private ImageView ivPlayMode; //左上角播放模式
    private View playModeLay;//左上角播放模式父布局，方便加长点击响应区域
    private OnLandscapeClickListener clickListener;
    private OnPlayModeChangeListener modeChangeListener;
    /**
     * Starts at SPEED100 and is changed either by a dialog pick or by updatePlaySpeed; tvPlaySpeed
     * shows its description.
     */
    private VideoPlaySpeedConstant currentPlaySpeed = VideoPlaySpeedConstant.SPEED100;
    private VideoSpeedLandscapeDialog playSpeedDialog;
    private VideoSpeedLandscapeDialog.OnSpeedSelectListener selectListener;
    protected IVideoControlFunction videoFunction;
    /**
     * Set only from the Builder; setDLNAVisible needs it to be true before the DLNA icon can
     * appear in any state.
     */
    private boolean canDLNA;
    private boolean canResolutionRatio;
    /**
     * While true, the playing, pause and buffering states collapse to the lock-only view instead
     * of their usual layout.
     */
    private boolean isLock;

    public NicoVideoLandscapeControlView(Context context) {
        this(context, null);
    }

    public NicoVideoLandscapeControlView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr down to the three-argument constructor.
        this(context, attrs, -1);
    }

    public NicoVideoLandscapeControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before inflate, because getLayoutId picks the tablet or phone layout from this
        // flag; an override of getLayoutId in a subclass runs here, before that subclass's own
        // field initializers.
        isPad = ScreenUtils.isPad(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        // Views are looked up by id in whichever layout was inflated; the null checks in initView
        // and setViewShowState let a layout leave some of them out.
        rlRoot = findViewById(R.id.rl_root);
        landscapeStart = findViewById(R.id.landscape_start);
        sbLandscape = findViewById(R.id.sb_landscape);
        ivBack = findViewById(R.id.landscape_back);
        ivPlayMode = findViewById(R.id.iv_play_mode);
        playModeLay = findViewById(R.id.play_mode_lay);
        landscapeTopContainer = findViewById(R.id.landscape_top_container);
        tvCurrentTime = findViewById(R.id.tv_landscape_current_time);
        tvTotalTime = findViewById(R.id.tv_landscape_total_time);
        landscapeBottomContainer = findViewById(R.id.landscape_bottom_container);
        ivShare = findViewById(R.id.iv_landscape_share);
        controlLoop = findViewById(R.id.iv_landscape_Loop);
        viewDLAN = findViewById(R.id.iv_landscape_dlan);
        tvTitle = findViewById(R.id.tv_landscape_title);
        lockScreenView = findViewById(R.id.lockScreenView);
        progressBar = findViewById(R.id.progressBar_lockScreenView);

        tvQuality = findViewById(R.id.tv_landscape_quality);
        tvPlaySpeed = findViewById(R.id.tv_landscape_play_speed);
        tvPlaySpeed.setText(PlaySpeedUtil.getPlaySpeedDessc(currentPlaySpeed));
        // The quality label stays hidden until initVideoQualityList receives a non-empty list and
        // the Builder allowed resolution switching.
        tvQuality.setVisibility(GONE);
        // Runs after every lookup, since it attaches listeners to the views found above.
        initView();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Overridable so a subclass can supply its own layout, as long as it keeps the ids looked up
     * in the constructor.
     */
    protected int getLayoutId() {
        return isPad ? R.layout.nico_video_hierarchy_control_landscape_pad : R.layout.nico_video_hierarchy_control_landscape;
    }

    protected void initView() {
        if (landscapeStart != null) {
            // Each tap is delivered through FilterClickListener.onFilterClick and does nothing
            // until a videoFunction is attached.
            landscapeStart.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    if (videoFunction != null) {
                        videoFunction.startOrPause();
                    }
                }
            });
        }

        if (sbLandscape != null) {
            sbLandscape.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is in milliseconds, since updateVideoTime sets max and progress
                    // from millisecond times. Both labels are refreshed on every change, but only
                    // user drags reach onProgressChange, so updateVideoTime's own setProgress
                    // calls never come back as seeks.
                    long currentTime = progress;
                    String currentTimeText = TimeFormatterUtils.formatMilliTimeForVideo(currentTime);
                    String totalTimeText = TimeFormatterUtils.formatMilliTimeForVideo(seekBar.getMax());

                    if (tvCurrentTime != null) {
                        tvCurrentTime.setText(currentTimeText);
                    }

                    if (tvTotalTime != null) {
                        tvTotalTime.setText(totalTimeText);
                    }

                    if (videoFunction != null && fromUser) {
                        videoFunction.onProgressChange(currentTime);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // A drag is bracketed by changeProgressStart here and changeProgressEnd with
                    // the final position on release.
                    if (videoFunction != null) {
                        videoFunction.changeProgressStart();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (videoFunction != null) {
                        videoFunction.changeProgressEnd(seekBar.getProgress());
                    }
                }
            });
        }

        if (ivBack != null) {
            ivBack.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    if (videoFunction != null) {
                        videoFunction.changeOrientation(false);
                    }
                }
            });
        }

        if (ivShare != null) {
            ivShare.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    if (clickListener != null) {
                        clickListener.share();
                    }
                }
            });
        }

        if (controlLoop != null) {
            controlLoop.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    // Goes through an overridable method so subclasses can change what the loop
                    // button does.
                    onControlLoopClick();
                }
            });
        }
        if (tvQuality != null) {
            tvQuality.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    // Tells videoFunction that quality switching was tapped, then opens the picker
                    // built from the stored quality state.
                    if (videoFunction != null) {
                        videoFunction.switchVideoQuality();
                    }
                    openQualityDialog();
                }
            });
        }
        if (tvPlaySpeed != null) {
            tvPlaySpeed.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    if (videoFunction != null) {
                        // Reports a speed tap with true, then opens the speed picker.
                        videoFunction.switchPlaySpeed(true);
                    }
                    openPlaySpeedDialog();
                }
            });
        }

        if (viewDLAN != null) {
            viewDLAN.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    if (videoFunction != null) {
                        videoFunction.clickDLNAPlay();
                    }
                }
            });
        }

        if (lockScreenView != null) {
            lockScreenView.setLockScreenListener(new LockScreenView.LockScreenListener() {
                @Override
                public void lock() {
                    // Lock and unlock requests go to videoFunction; this view changes its own
                    // isLock only when the player calls openLockScreen back.
                    if (videoFunction != null) {
                        videoFunction.lockScreen(true);
                    }
                }

                @Override
                public void unlock() {
                    if (videoFunction != null) {
                        videoFunction.lockScreen(false);
                    }
                }
            });
        }
        if (playModeLay != null) {
            playModeLay.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    if (modeChangeListener != null) {
                        modeChangeListener.onPlayMode();
                    }
                }
            });
        }

    }

    /**
     * Reads the icon's selected state and asks for the opposite, e.g. selected true sends
     * setCircleMode(false); the icon itself changes only when the player answers through
     * updateLoop.
     */
    protected void onControlLoopClick() {
        if (videoFunction != null) {
            boolean loop = controlLoop.isSelected();
            videoFunction.setCircleMode(!loop);
        }
    }

    /**
     * Item background and text colour handed to both picker dialogs; subclasses override these to
     * restyle them.
     */
    protected int getItemBgRes() {
        return R.drawable.video_quality_item_bg_normal;
    }

    protected int getItemTextColor() {
        return R.color.nico_ffb354;
    }

    private VideoQualityLandscapeDialog qualityDialog;

    /**
     * 弹出画质选择对话框
     */
    private void openQualityDialog() {
        // Created lazily once and reused; data and listener are reset on every open, so the dialog
        // shows the latest quality, smart quality and list.
        if (qualityDialog == null) {
            qualityDialog = new VideoQualityLandscapeDialog(ActivityUtils.findActivity(getContext()));
        }
        qualityDialog.setData(currentQuality, smartQuality, videoQualityValueList, getItemBgRes(), getItemTextColor());
        qualityDialog.setListener(new VideoQualityLandscapeDialog.QualitySelectListener() {
            @Override
            public void selectQuality(int type, String description) {
                if (videoFunction != null) {
                    videoFunction.changeVideoQuality(type, description);
                }
            }
        });
        // 判断对话框是否正在显示
        if (!qualityDialog.isShowing()) {
            // 显示对话框
            qualityDialog.show();
        }
    }

    /**
     * Quality state filled by initVideoQualityList and onChangeQualitySuccess and read each time
     * the quality dialog opens.
     */
    private int currentQuality;
    private int smartQuality;
    private List<Integer> videoQualityValueList;

    /**
     * Normalizes the quality list in place: a null or empty list becomes just currentQuality,
     * otherwise only values 0 to 6 are kept, e.g. [2, 9, -1, 5] becomes [2, 5] and [8] becomes
     * [currentQuality]. Because the list is stored by reference, this clears and refills the
     * caller's own list object.
     */
    private void filterQualityList() {
        if (videoQualityValueList == null) {
            videoQualityValueList = new ArrayList<>(4);
            videoQualityValueList.add(currentQuality);
        } else if (videoQualityValueList.isEmpty()) {
            videoQualityValueList.add(currentQuality);
        } else {
            List<Integer> tmpList = new ArrayList<>(videoQualityValueList.size());
            for (Integer integer : videoQualityValueList) {
                // 只保留 0~6 范围内的画质值
                if (integer >= 0 && integer <= 6) tmpList.add(integer);
            }
            videoQualityValueList.clear();
            if (tmpList.isEmpty()) videoQualityValueList.add(currentQuality);
            else videoQualityValueList.addAll(tmpList);
        }
    }

    /**
     * 弹出播放速度选择对话框
     */
    private void openPlaySpeedDialog() {
        if (playSpeedDialog == null) {
            // The listener ignores picking the speed already in use. On a real change it tells
            // selectListener, stores the speed and relabels tvPlaySpeed before calling
            // videoFunction, which is why videoFunction gets the new label text.
            playSpeedDialog = new VideoSpeedLandscapeDialog(ActivityUtils.findActivity(getContext()), new VideoSpeedLandscapeDialog.SimpleSpeedSelectListener() {
                @Override
                public void onSelect(VideoPlaySpeedConstant speed) {
                    if (currentPlaySpeed != speed) {
                        if (selectListener != null) {
                            selectListener.onSelect(speed);
                        }
                        currentPlaySpeed = speed;
                        onPlaySpeedChange();
                        if (videoFunction != null) {
                            videoFunction.onPlaySpeedChange(currentPlaySpeed, tvPlaySpeed.getText().toString());
                        }
                    }
                }
            });
        }
        // Marks the current speed in the reused dialog before each show.
        playSpeedDialog.updatePlaySpeed(currentPlaySpeed, getItemBgRes(), getItemTextColor());
        // 显示对话框
        if (!playSpeedDialog.isShowing()) {
            playSpeedDialog.show();
        }
    }
    private VideoQualityTipDialog qualityTipDialog;

    /**
     * 弹出画质提示对话框
     */
    public void openVideoQualityTipDialog() {
        if (qualityTipDialog == null) {
            qualityTipDialog = new VideoQualityTipDialog(
                ActivityUtils.findActivity(getContext()), new VideoQualityTipDialog.OnChangeQualityClickListener() {
                @Override
                public void onChangeQualityClick() {
                    qualityTipDialog.dismiss();
                    // 弹出画质选择对话框
                    openQualityDialog();
                }
            });
        }
        // 判断对话框是否正在显示
        if (!qualityTipDialog.isShowing()) {
            // 显示对话框
            qualityTipDialog.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dip2px(getContext(), 50));
        }
    }
    /**
     * Does nothing unless the seek bar, the builder and the play-mode icon all exist. The
     * builder's progress drawable is cleared before init; showDot equal to "true" picks the learn
     * icon, any other non-empty value the watch icon, and an empty value leaves the background
     * alone.
     */
    public void initSeekBar(NicoDotSeekBar.Builder builder) {
        if (sbLandscape != null && builder != null && ivPlayMode != null) {
            builder.progressDrawable(null);
            sbLandscape.init(builder);
            if (!TextUtils.isEmpty(builder.showDot)){
                boolean isShow = "true".equals(builder.showDot);
                ivPlayMode.setBackgroundResource(isShow ? R.drawable.series_course_level3_video_mode_learn : R.drawable.series_course_level3_video_mode_watch);
            }
        }
    }

    @Override
    public void showUiToNormal() {
        setViewShowState(landscapeTopContainer, View.VISIBLE);
        setDLNAVisible(true);
        setViewShowState(landscapeStart, showPlayIconAndTime() ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(landscapeBottomContainer, View.GONE);
        setViewShowState(lockScreenView, View.GONE);
        setViewShowState(progressBar, View.GONE);
        updateStartImage(0);
    }

    @Override
    public void showUiToPlaying() {
        // When locked, only the lock view and thin progress bar are shown, and the start icon is
        // left unchanged.
        if (isLock) {
            onlyShowLockScreenView();
            return;
        }
        setViewShowState(progressBar, View.GONE);

        setViewShowState(landscapeTopContainer, View.VISIBLE);
        setDLNAVisible(true);
        setViewShowState(landscapeBottomContainer, View.VISIBLE);
        setViewShowState(landscapeStart, showPlayIconAndTime() ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(lockScreenView, View.VISIBLE);
        // State 2 shows the pause icon, since tapping it will pause.
        updateStartImage(2);
    }

    @Override
    public void hide() {
        // Hides every direct child of the root; a later state method shows again only the views it
        // names.
        if (rlRoot.getChildCount() > 0) {
            for (int i = 0; i < rlRoot.getChildCount(); i++) {
                rlRoot.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    @Override
    public void showUiToPause() {
        if (isLock) {
            onlyShowLockScreenView();
            return;
        }
        setViewShowState(progressBar, View.GONE);

        setViewShowState(landscapeStart, showPlayIconAndTime() ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(landscapeBottomContainer, View.VISIBLE);
        setViewShowState(landscapeTopContainer, View.VISIBLE);
        setViewShowState(lockScreenView, View.VISIBLE);

        setDLNAVisible(true);
        // State 5 falls through to the default start icon.
        updateStartImage(5);
    }

    @Override
    public void showUiToPlayingBuffering() {
        if (isLock) {
            onlyShowLockScreenView();
            return;
        }
        // Buffering hides the start button but leaves its icon, the lock view and the thin
        // progress bar as they were.
        setViewShowState(landscapeTopContainer, View.VISIBLE);
        setDLNAVisible(true);
        setViewShowState(landscapeBottomContainer, View.VISIBLE);
        setViewShowState(landscapeStart, View.GONE);
    }

    @Override
    public void showUIToError() {
        // Error and completion unlock through videoFunction, so isLock clears only when
        // openLockScreen(false) comes back.
        if (isLock && videoFunction != null){
            videoFunction.lockScreen(false);
        }
        setViewShowState(landscapeStart, View.INVISIBLE);
        setViewShowState(landscapeTopContainer, View.VISIBLE);
        setDLNAVisible(true);
        setViewShowState(landscapeBottomContainer, View.GONE);
        updateStartImage(7);
    }

    @Override
    public void updateVideoTime(long currentTime, long totalTime, long bufferTime) {
        // Negative times leave the seek bar as it is; millisecond longs are cast to int, so times
        // beyond the int range wrap. For example total 90000 and current 30000 put the thumb a
        // third of the way along.
        if (sbLandscape != null && currentTime >= 0 && totalTime >= 0) {
            sbLandscape.setMax((int)totalTime);
            sbLandscape.setProgress((int)currentTime);
        }

        if (tvTotalTime != null && tvCurrentTime != null) {
            tvTotalTime.setText(TimeFormatterUtils.formatMilliTimeForVideo(totalTime));
            // A current time of 0 keeps the previous label and only the total is rewritten.
            if (currentTime > 0) {
                tvCurrentTime.setText(TimeFormatterUtils.formatMilliTimeForVideo(currentTime));
            }
        }

        // The thin progress bar mirrors playback so progress stays visible in the lock-only view.
        progressBar.setMax((int)totalTime);
        progressBar.setProgress((int)currentTime);
    }

    @Override
    public void showUiToPreparing() {
        // Preparing leaves the DLNA icon, the lock view and the start icon as they were.
        setViewShowState(landscapeTopContainer, View.VISIBLE);
        setViewShowState(landscapeBottomContainer, View.GONE);
        setViewShowState(landscapeStart, View.GONE);
    }

    @Override
    public void showUiToComplete() {
        if (isLock && videoFunction != null){
            videoFunction.lockScreen(false);
        }
        // On completion the bottom bar becomes invisible but keeps its space, DLNA is hidden, and
        // state 6 shows the start icon.
        setViewShowState(landscapeStart, showPlayIconAndTime() ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(landscapeTopContainer, View.VISIBLE);
        setDLNAVisible(false);
        setViewShowState(lockScreenView, View.GONE);
        setViewShowState(landscapeBottomContainer, View.INVISIBLE);
        updateStartImage(6);
    }

    @Override
    public void setVideoFunction(IVideoControlFunction videoFunction) {
        this.videoFunction = videoFunction;
    }

    @Override
    public void setLogTracker(LogTracker tracker) {
    }

    // state: 2 播放中, 7 出错, 6 播放完成, 其余显示开始图标
    private void updateStartImage(int state) {
        // Only an ImageView start button gets an icon; any other view type keeps its looks in
        // every state.
        if (landscapeStart instanceof ImageView) {
            ImageView imageView = (ImageView)landscapeStart;
            if (state == 2) {
                imageView.setImageResource(R.drawable.nico_audio_pause);
            } else if (state == 7) {
                imageView.setImageResource(R.drawable.nico_error_normal);
            } else if (state == 6) {
                imageView.setImageResource(R.drawable.nico_audio_start);
            } else {
                imageView.setImageResource(R.drawable.nico_audio_start);
            }
        }
    }

    /**
     * Subclasses can return false so the start button becomes invisible, keeping its space, in the
     * normal, playing, pause and complete states.
     */
    protected boolean showPlayIconAndTime() {
        return true;
    }

    /**
     * Null views are skipped, so layouts that leave out a widget still work with every state
     * method.
     */
    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void updateLoop(boolean loop) {
        // The selected flag set here is what onControlLoopClick reads to work out the next loop
        // mode.
        controlLoop.setSelected(loop);
    }

    @Override
    public void showUIToDLAN() {
        // While casting, only the top bar stays and the DLNA icon is hidden.
        setViewShowState(landscapeStart, View.GONE);
        setViewShowState(landscapeBottomContainer, View.GONE);
        setViewShowState(landscapeTopContainer, View.VISIBLE);
        setDLNAVisible(false);
    }

    @Override
    public void openLockScreen(boolean isLock) {
        // Locking switches straight to the lock-only view; unlocking changes nothing but the lock
        // widget, so the next state call redraws the full controls.
        this.isLock = isLock;
        if (isLock){
            onlyShowLockScreenView();
        }
        lockScreenView.setLock(isLock);
    }

    @Override
    public void initVideoQualityList(int currentType, int smartDefinition, List<Integer> videoQualityList) {
        // A null or empty list is ignored and the stored quality state stays as it was.
        if (videoQualityList == null || videoQualityList.size() == 0){
            return;
        }

        // The label becomes visible only if the Builder allowed resolution switching, though its
        // text and the stored state are updated either way.
        if (canResolutionRatio) {
            tvQuality.setVisibility(View.VISIBLE);
        }
        Log.i(tag, "initVideoQualityList = " + currentType);
        tvQuality.setText(QualityFriendlyDescUtils.getSimpleQualityDesc(currentType));
        currentQuality = currentType;
        smartQuality = smartDefinition;
        // The caller's list is kept by reference and then filtered in place by filterQualityList.
        videoQualityValueList = videoQualityList;
        filterQualityList();
    }

    @Override
    public void onChangeQualitySuccess(int currentChange, int smartQuality) {
        Log.i(tag, "onChangeQualitySuccess = " + currentChange);
        // Updates the label and the values the next quality dialog will show as current and smart.
        this.smartQuality = smartQuality;
        currentQuality = currentChange;
        tvQuality.setText(QualityFriendlyDescUtils.getSimpleQualityDesc(currentChange));
    }

    @Override
    public void updatePlaySpeed(VideoPlaySpeedConstant speedConstant) {
        // Relabels only on a real change and notifies no listener, unlike a dialog pick, so a
        // player-side update does not echo back.
        if (currentPlaySpeed != speedConstant) {
            currentPlaySpeed = speedConstant;
            onPlaySpeedChange();
        }
    }

    /**
     * Lock-only view: both bars and the start button gone, and the lock widget and thin progress
     * bar shown.
     */
    protected void onlyShowLockScreenView() {
        setViewShowState(landscapeTopContainer, GONE);
        setViewShowState(landscapeBottomContainer, GONE);
        setViewShowState(landscapeStart, GONE);
        setViewShowState(lockScreenView, VISIBLE);
        setViewShowState(progressBar, VISIBLE);
    }

    protected void setDLNAVisible(boolean visible) {
        if (viewDLAN != null) {
            // The icon shows only when the Builder allowed DLNA and the caller asks for it, e.g.
            // canDLNA false keeps it gone in every state.
            viewDLAN.setVisibility(canDLNA && visible ? View.VISIBLE : View.GONE);
        }
    }

    public NicoVideoLandscapeControlView setLandscapeControlListener(OnLandscapeClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Reads the share and play-mode listeners, the loop, share, DLNA, quality and play-mode flags,
     * and the title. The loop, share, title and DLNA views are used without null checks, so the
     * layout must contain them. Calling this before the state methods lets setDLNAVisible see the
     * right canDLNA.
     */
    public NicoVideoLandscapeControlView init(Builder builder) {
        clickListener = builder.clickListener;
        controlLoop.setVisibility(builder.canLoop ? View.VISIBLE : View.GONE);
        ivShare.setVisibility(builder.canShare ? View.VISIBLE : View.GONE);
        // A null title is passed through StringUtils.notNullToString before being shown.
        tvTitle.setText(StringUtils.notNullToString(builder.videoTitle));
        canDLNA = builder.canDLNA;
        canResolutionRatio = builder.canResolutionRatio;
        viewDLAN.setVisibility(canDLNA ? View.VISIBLE : View.GONE);
        if (playModeLay != null){
            playModeLay.setVisibility(builder.showPlayModeBtn ? View.VISIBLE : View.GONE);
        }
        modeChangeListener = builder.modeChangeListener;
        return this;
    }

    public NicoVideoLandscapeControlView setSelectListener(
        VideoSpeedLandscapeDialog.OnSpeedSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * The label text comes from PlaySpeedUtil, and the speed dialog callback reads it back right
     * after this call.
     */
    private void onPlaySpeedChange() {
        tvPlaySpeed.setText(PlaySpeedUtil.getPlaySpeedDessc(currentPlaySpeed));
    }

    public interface OnLandscapeClickListener {
        void share();
    }

    public interface OnPlayModeChangeListener{
        void onPlayMode();
    }

    /**
     * Drops the player and listener references so taps and dialog picks after release reach
     * nobody.
     */
    @Override
    public void onRelease() {
        modeChangeListener = null;
        videoFunction = null;
        clickListener = null;
        selectListener = null;
    }

    /**
     * Defaults show the loop and share buttons and hide DLNA, quality switching and the play-mode
     * button; build returns this same instance for init.
     */
    public static final class Builder {
        private OnLandscapeClickListener clickListener;
        private boolean canLoop = true;
        private boolean canShare = true;
        private boolean canDLNA = false;
        private boolean canResolutionRatio = false;
        private boolean showPlayModeBtn = false;
        private String videoTitle;
        private OnPlayModeChangeListener modeChangeListener;
        public Builder() {

        }

        public Builder clickListener(OnLandscapeClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder canLoop(boolean canLoop) {
            this.canLoop = canLoop;
            return this;
        }

        public Builder canShare(boolean canShare) {
            this.canShare = canShare;
            return this;
        }

        public Builder videoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
            return this;
        }

        public Builder canDLNA(boolean canDLNA) {
            this.canDLNA = canDLNA;
            return this;
        }

        public Builder canResolutionRatio(boolean canResolutionRatio) {
            this.canResolutionRatio = canResolutionRatio;
            return this;
        }

        public Builder showPlayModeBtn(boolean showPlayModeBtn) {
            this.showPlayModeBtn = showPlayModeBtn;
            return this;
        }

        public Builder OnPlayModeChangeListener(OnPlayModeChangeListener modeChangeListener){
            this.modeChangeListener = modeChangeListener;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
