/*
 * Abstract portrait control bar that inflates a layout chosen by the subclass, looks up its
 * optional child views by id and forwards their clicks and seek-bar drags to the
 * IVideoControlFunction given through setVideoFunction. Each showUiTo... method maps one player
 * state to a set of visibilities, a seek-bar thumb and a status icon. The feature setters combine
 * the requested visibility with the can* flags that init copies from a Builder. Time updates go
 * from updateVideoTime to the seek bar and the time text, and user drags flow back through the
 * seek-bar listener. Builder.build creates the concrete view through newInstance and then calls
 * init; onRelease drops the callback.
 */
package dyp.com.library.nico.view.hierachy.impl.control.portrait;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import dyp.com.library.R;
import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.nico.util.PlaySpeedUtil;
import dyp.com.library.nico.view.IVideoControlFunction;
import dyp.com.library.nico.view.hierachy.impl.control.INicoVideoControl;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.utils.ScreenUtils;
import dyp.com.library.utils.TimeFormatterUtils;
import dyp.com.library.utils.log.LogTracker;

import java.util.List;
import java.util.Locale;

public abstract class NicoVideoAbsPortraitControlView extends FrameLayout implements INicoVideoControl
{
    public static String tag = "NicoVideoPortraitControlView";

    protected ViewGroup controlRoot;
    protected View controlStatus;
    protected View controlSeekBar;
    protected TextView controlVideoTime;
    protected ImageView controlFullscreen;
    protected ImageView controlLoop;
    protected View controlDlan;
    protected TextView speedText;

    protected IVideoControlFunction videoFunction;

    /**
     * Feature flags written only by init. Each one gates its button in the matching set...Visible
     * method, so until init runs all four are false and those buttons become GONE whenever a state
     * method touches them.
     */
    public boolean canFull;
    public boolean canLoop;
    private boolean canDLAN;
    private boolean canSpeed;

    /**
     * Starts at SPEED100. updatePlaySpeed replaces it and rewrites the label only when the new
     * value differs.
     */
    protected VideoPlaySpeedConstant currentPlaySpeed = VideoPlaySpeedConstant.SPEED100;

    /**
     * Computed in the constructor before inflation, because subclasses' getLayoutId and the
     * seek-bar thumb choice both read it.
     */
    protected boolean isPad;

    public NicoVideoAbsPortraitControlView(@NonNull Context context)
    {
        this(context,null);
    }

    public NicoVideoAbsPortraitControlView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs,-1);
    }

    /**
     * Every findViewById here may return null for a layout without that id, so each listener is
     * attached only when its view exists. Clicks reach videoFunction only after setVideoFunction,
     * and are ignored while it is null.
     */
    public NicoVideoAbsPortraitControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Must come before inflate, since getLayoutId may pick a layout from isPad.
        isPad = ScreenUtils.isPad(context);
        inflate(context, getLayoutId(), this);
        controlRoot = findViewById(R.id.nico_control_portrait_root);
        controlStatus = findViewById(R.id.nico_control_portrait_status);
        controlSeekBar = findViewById(R.id.nico_control_portrait_seekBar);
        controlFullscreen = findViewById(R.id.nico_control_portrait_fullscreen);
        controlVideoTime = findViewById(R.id.portrait_control_video_time_tv_id);
        controlLoop = findViewById(R.id.nico_control_portrait_loop);
        // Runs right after the loop button is looked up, so an override already sees controlLoop.
        setControlLoopStyle();

        controlDlan = findViewById(R.id.control_portrait_dlan);
        speedText = findViewById(R.id.control_portrait_speed);

        if(speedText != null) {
            // The label shows the default speed until updatePlaySpeed changes it.
            speedText.setText(PlaySpeedUtil.getPlaySpeedDessc(currentPlaySpeed));
            speedText.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    if(videoFunction != null)
                    {
                        videoFunction.switchPlaySpeed(false);
                    }
                }
            });
        }

        if(controlStatus != null) {
            controlStatus.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    if(videoFunction != null)
                    {
                        videoFunction.startOrPause();
                    }
                }
            });
        }

        if(controlFullscreen != null) {
            controlFullscreen.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    if(videoFunction != null)
                    {
                        videoFunction.changeOrientation(true);
                    }
                }
            });
        }
        if(controlLoop != null) {
            controlLoop.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    onControlLoopClick();
                }
            });
        }

        if(controlDlan != null) {
            controlDlan.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    if(videoFunction != null)
                    {
                        videoFunction.clickDLNAPlay();
                    }
                }
            });
        }
        // Registered last, once controlSeekBar has been found; it can be called again after the
        // seek bar reference is replaced.
        initSeekBarListener();
    }

    /**
     * Called from the base constructor, before subclass field initializers run, so implementations
     * may rely only on state already set there, such as isPad.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 设置循环图标
     */
    protected void setControlLoopStyle(){
        if(controlLoop != null) {
            controlLoop.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.nico_selector_loop));
        }
    }

    /**
     * 循环播放
     */
    protected void onControlLoopClick(){
        if(videoFunction != null){
            boolean isSelected = controlLoop.isSelected();
            videoFunction.setCircleMode(!isSelected);
        }
    }

    /**
     * 设置投屏按钮显示
     * @param visibility 是否显示
     */
    protected void setDLANVisible(boolean visibility){
        if(controlDlan != null) {
            controlDlan.setVisibility(canDLAN && visibility?VISIBLE:GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showUiToNormal() {
        setViewShowState(controlStatus,GONE);
        // INVISIBLE keeps the seek bar's space in the layout, while GONE would let neighbouring
        // views move into it.
        setViewShowState(controlSeekBar,INVISIBLE);
        setDLANVisible(false);
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
        setLoopVisible(false);
        setViewShowState(controlVideoTime,INVISIBLE);
    }


    @Override
    public void showUiToPlaying() {
        setViewShowState(controlSeekBar,VISIBLE);
        setSeekBarShowState(true);
        setFullscreenVisible(true);
        setVideoPlaySpeed(true);
        setLoopVisible(true);
        setDLANVisible(true);
        // showPlayIconAndTime is a hook: returning false keeps the icon and time invisible but
        // still laid out.
        setViewShowState(controlStatus,showPlayIconAndTime()?VISIBLE:INVISIBLE);
        setViewShowState(controlVideoTime,showPlayIconAndTime()?VISIBLE:INVISIBLE);
        // Per updateStartImage, 2 selects the pause icon.
        updateStartImage(2);
    }

    /**隐藏所有控制view*/
    @Override
    public void hide() {
        // hideAll sets every leaf view GONE but leaves the ViewGroups themselves visible. A view
        // hidden here stays hidden until some state method sets it again.
        hideAll(controlRoot);
        setSeekBarShowState(false);
    }

    private void hideAll(ViewGroup root) {
        // A null or childless root returns at once; nested groups are walked recursively.
        if (root == null || root.getChildCount() <= 0) return;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ViewGroup) hideAll((ViewGroup) root.getChildAt(i));
            else root.getChildAt(i).setVisibility(GONE);
        }
    }

    @Override
    public void showUiToPause() {
        setViewShowState(controlSeekBar,VISIBLE);
        setViewShowState(controlStatus,showPlayIconAndTime()?VISIBLE:INVISIBLE);
        setViewShowState(controlVideoTime,showPlayIconAndTime()?VISIBLE:INVISIBLE);
        setDLANVisible(true);
        setFullscreenVisible(true);
        setVideoPlaySpeed(true);
        setSeekBarShowState(true);
        setLoopVisible(true);
        // 5 has no branch of its own, so it falls to the default start icon.
        updateStartImage(5);
    }

    /**
     * when the video is buffering while playing,
     * we hide controlStatus and time views.
     */
    @Override
    public void showUiToPlayingBuffering() {
        // Only the status icon and time are hidden. Every other control keeps whatever the
        // previous state method set.
        setViewShowState(controlStatus,GONE);
        setViewShowState(controlVideoTime,GONE);
    }

    @Override
    public void showUiToPreparing() {
        setViewShowState(controlStatus,GONE);
        setViewShowState(controlVideoTime,GONE);
        setDLANVisible(false);
        setSeekBarShowState(false);
        setLoopVisible(false);
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
    }

    @Override
    public void showUiToComplete() {
        setViewShowState(controlStatus,showPlayIconAndTime()?VISIBLE:INVISIBLE);
        setViewShowState(controlSeekBar,VISIBLE);
        setDLANVisible(false);
        setSeekBarShowState(false);
        // 播放完成时把进度设为最大值
        if(controlSeekBar instanceof SeekBar) {
            ((SeekBar) controlSeekBar).setProgress(((SeekBar) controlSeekBar).getMax());
        }
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
        setLoopVisible(false);
        setViewShowState(controlVideoTime,INVISIBLE);
        // 6 shows the same start icon as the default branch.
        updateStartImage(6);
    }

    @Override
    public void showUIToDLAN() {
        setDLANVisible(false);
        setViewShowState(controlSeekBar,INVISIBLE);
        setSeekBarShowState(false);
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
        setLoopVisible(false);
        setViewShowState(controlStatus,GONE);
        setViewShowState(controlVideoTime,GONE);
    }

    @Override
    public void showUIToError() {
        setViewShowState(controlStatus,INVISIBLE);
        setDLANVisible(false);
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
        setLoopVisible(false);
        setViewShowState(controlVideoTime,INVISIBLE);
        setSeekBarShowState(false);
        // 7 selects the error icon.
        updateStartImage(7);
    }

    @Override
    public void updateVideoTime(long currentPosition, long duration, long bufferPosition) {
        setVideoSeekBar(currentPosition,duration,bufferPosition);
        setVideoTime(currentPosition,duration);
    }

    private void setVideoSeekBar(long currentPosition, long duration, long bufferPosition){
        if(controlSeekBar != null && controlSeekBar instanceof SeekBar){
            // Negative values leave the bar unchanged. Max is set before progress because
            // setProgress clamps to the current max; for example, with duration 60000 and position
            // 30000 the bar ends at half. The resulting progress callback has fromUser false, so
            // it only refreshes the time text.
            if(currentPosition >= 0 && duration >= 0){
                ((SeekBar)controlSeekBar).setMax((int)duration);
                ((SeekBar)controlSeekBar).setProgress((int) currentPosition);
            }
        }
    }

    /**
     * 设置时间显示
     */
    protected void setVideoTime(long currentPosition,long duration){
        if(controlVideoTime != null){
            // Current time is drawn in white and total time in grey, both formatted by
            // TimeFormatterUtils as milliseconds.
            controlVideoTime.setText(Html.fromHtml(String.format(Locale.getDefault(),"<font color=#FFFFFF>%s</font><font color=#cccccc>/%s</font>", TimeFormatterUtils.formatMilliTimeForVideo(currentPosition),TimeFormatterUtils.formatMilliTimeForVideo(duration))));
        }
    }

    /**设置播放图标：2 播放中，7 出错，6 完成，其余显示开始图标*/
    protected void updateStartImage(int status) {
        // Only an ImageView status gets an icon; any other view type is left as it is.
        if(controlStatus != null && controlStatus instanceof ImageView) {
            if(status == 2) {
                ((ImageView) controlStatus).setImageResource(R.drawable.nico_audio_pause);
            }else if(status == 7) {
                ((ImageView) controlStatus).setImageResource(R.drawable.nico_error_normal);
            }else if(status == 6){
                ((ImageView) controlStatus).setImageResource(R.drawable.nico_audio_start);
            }else{
                ((ImageView) controlStatus).setImageResource(R.drawable.nico_audio_start);
            }
        }
    }

    /**设置seekBar thumb图标*/
    protected void setSeekBarShowState(boolean isShow){
        // The bar stays visible while the thumb is hidden by swapping in a transparent color
        // drawable; tablets use their own thumb drawable.
        if(controlSeekBar != null && controlSeekBar instanceof SeekBar) {
            if (isShow) {
                ((SeekBar) controlSeekBar).setThumb(ContextCompat.getDrawable(getContext(),isPad ? R.drawable.nico_video_progress_point_bg_ffb354_pad : R.drawable.nico_video_progress_point_bg_ffb354));
            } else {
                ((SeekBar) controlSeekBar).setThumb(ContextCompat.getDrawable(getContext(), R.color.nico_transparent));
            }
        }
    }

    protected void setViewShowState(View view, int showState){
        if(view != null){
            view.setVisibility(showState);
        }
    }

    @Override
    public void setVideoFunction(IVideoControlFunction videoFunction) {
        this.videoFunction = videoFunction;
    }

    /**
     * onProgressChanged refreshes the time text on every change, including the ones
     * updateVideoTime makes. It forwards only user changes, and the final position is sent again
     * when tracking stops.
     */
    protected void initSeekBarListener(){
        if(controlSeekBar instanceof SeekBar) {
            ((SeekBar) controlSeekBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The bar's max serves as the duration, so the text stays consistent with the
                    // values setVideoSeekBar stored.
                    setVideoTime(progress,seekBar.getMax());
                    if(videoFunction != null && fromUser) {
                        videoFunction.onProgressChange(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if(videoFunction != null) {
                        videoFunction.changeProgressStart();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    setVideoTime(progress,seekBar.getMax());
                    if(videoFunction != null) {
                        videoFunction.changeProgressEnd(progress);
                    }
                }
            });
        }
    }

    /**
     * 设置全屏显示
     * @param visibility 是否显示
     */
    protected void setFullscreenVisible(boolean visibility){
        if(controlFullscreen != null) {
            controlFullscreen.setVisibility(canFull && visibility?VISIBLE:GONE);
        }
    }

    /**
     * 设置循环播放图标显示
     * @param visibility 是否显示
     */
    public void setLoopVisible(boolean visibility){
        if(controlLoop != null) {
            controlLoop.setVisibility(canLoop && visibility?VISIBLE:GONE);
        }
    }

    /**
     * 设置倍速图标显示
     * @param visibility 是否显示
     */
    public void setVideoPlaySpeed(boolean visibility){
        if(speedText != null) {
            speedText.setVisibility(canSpeed && visibility?VISIBLE:GONE);
        }
    }

    @Override
    public void updateLoop(boolean isCircleMode) {
        // Selection drives the loop selector drawable and is read back by onControlLoopClick.
        if(controlLoop != null) controlLoop.setSelected(isCircleMode);
    }

    /**
     * 是否要显示播放按钮和时间
     */
    protected boolean showPlayIconAndTime(){
        return true;
    }

    /**
     * Copies the flags but does not refresh any visibility, so they take effect at the next state
     * method. playBtnSize is in dp, converted to pixels and applied to both width and height; 0 or
     * less keeps the layout's size.
     */
    public void init(Builder builder){
        canFull = builder.canFull;
        canLoop = builder.canLoop;
        canDLAN = builder.canDLAN;
        canSpeed = builder.canSpeed;
        if(builder.playBtnSize > 0 && controlStatus != null){
            int playBtnSize = ScreenUtils.dip2px(getContext(),builder.playBtnSize);
            controlStatus.getLayoutParams().width = playBtnSize;
            controlStatus.getLayoutParams().height = playBtnSize;
        }
    }

    @Override
    public void updatePlaySpeed(VideoPlaySpeedConstant newSpeed) {
        if(currentPlaySpeed != newSpeed) {
            currentPlaySpeed = newSpeed;
            speedText.setText(PlaySpeedUtil.getPlaySpeedDessc(currentPlaySpeed));
        }
    }

    @Override
    public void initVideoQualityList(int originIndex, int currentQuality, List<Integer> qualityList) {

    }

    @Override
    public void onChangeQualitySuccess(int quality, int originQuality) {

    }

    @Override
    public void openLockScreen(boolean isOpen) {

    }

    @Override
    public void setLogTracker(LogTracker logTracker) {

    }

    /**
     * Clears the callback so later clicks and drags are ignored.
     */
    @Override
    public void onRelease() {
        this.videoFunction = null;
    }

    /**
     * Defaults are fullscreen and loop on, DLNA and speed off, and playBtnSize 0, which keeps the
     * layout's size.
     */
    public static abstract class Builder
    {
        private boolean canFull = true;
        private boolean canLoop = true;
        private boolean canDLAN = false;
        private boolean canSpeed = false;
        private boolean isStyle1 = true;
        // 固定按钮大小，单位dp，大于0才生效
        private int playBtnSize = 0;

        public Builder canFull(boolean value){
            canFull = value;
            return this;
        }

        public Builder canLoop(boolean value){
            canLoop = value;
            return this;
        }

        public Builder canDLAN(boolean value){
            canDLAN = value;
            return this;
        }

        public Builder canSpeed(boolean value){
            canSpeed = value;
            return this;
        }

        public Builder isStyle1(boolean value){
            isStyle1 = value;
            return this;
        }

        public Builder playBtnSize(int value){
            playBtnSize = value;
            return this;
        }

        /**
         * newInstance runs the constructor, which inflates and wires the views; init is applied
         * afterwards.
         */
        public NicoVideoAbsPortraitControlView build(Context context){
            NicoVideoAbsPortraitControlView view = newInstance(context);
            view.init(this);
            return view;
        }

        public abstract NicoVideoAbsPortraitControlView newInstance(Context context);
    }
}
