/*
 * Gathers playback options for a BaseVideoView through chained setters and then hands itself to
 * that view. build pulls the ordered hierarchy list from the hierarchy builder and passes this
 * object to the view's init, so the view receives every option through these fields. The
 * constructor that takes a view is the one that gives build, hierarchies and onRelease a view to
 * work with. onRelease releases the view and drops the references the builder holds.
 */
package dyp.com.library.view.builder;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoPlayerFactory;
import dyp.com.library.utils.log.LogTracker;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.callback.VideoCallback;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

import java.util.ArrayList;

public class VideoBuilder {

    //播放器内部回调
    public VideoCallback videoCallback;
    //绑定view实例
    private BaseVideoView videoView;
    //最终保存的有序链表，可用顺序遍历
    public ArrayList<IVideoHierarchy> hierarchies;
    //构造链方法
    public VideoHierarchyBuilder hierarchyBuilder;
    //音频焦点，如果丢失了是否释放资源
    public boolean releaseWhenLossAudio;
    //提供播放的Player
    public IVideoPlayerFactory playerAgent;
    //从指定播放位置开始播放
    public long seekStart;
    //从指定位置开始播放
    public float seekStartPercent;

    //播放速度
    public VideoPlaySpeedConstant playSpeed = VideoPlaySpeedConstant.SPEED100;

    /**
     * 是否静音
     */
    public boolean isMute;

    /**
     * 是否记录播放进度
     */
    public boolean recordHistory;
    /**
     * 是否横屏
     */
    public boolean isLandscape;
    /**
     * 是否播放完成会自动重新播放
     */
    public boolean autoLoop;
    /**
     * 准备完毕之后是否需要暂停
     */
    public boolean pauseBeforePrepare;
    /**
     * 日志输出
     */
    public LogTracker logTracker;
    /**
     * 是否需要检查本地播放记录
     */
    public boolean needCheckLocalHistory = true;

    /**
     * 暂停后是否显示封面，默认false
     */
    public boolean showPauseCover;

    /**
     * auto delay to hide control view
     */
    public int dismissControlTime = 0;
    public boolean clickCoverPlay = false;

    /**
     * 小屏模式下，是否开启手势控制
     */
    public boolean canGestureControlOnSmallType;
    public boolean isFirstPlayShowControl = true;
    public boolean showNormalWhenCheckTokenFail = false;
    /**
     * is this video view can switch a quality of video
     */
    public boolean canSwitchQuality;


    /**
     * Leaves the view unset: build then has no view to initialise, hierarchies passes a null view,
     * and onRelease does nothing.
     */
    public VideoBuilder() {
    }

    //绑定VideoView特殊用法
    public VideoBuilder(BaseVideoView videoView) {
        this.videoView = videoView;
    }


    public VideoBuilder dismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        return this;
    }

    public VideoBuilder showPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
        return this;
    }

    public VideoBuilder clickCoverPlay(boolean clickCoverPlay) {
        this.clickCoverPlay = clickCoverPlay;
        return this;
    }

    public VideoBuilder releaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
        return this;
    }

    public VideoBuilder isMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public VideoBuilder videoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
        return this;
    }

    public VideoBuilder playerAgent(IVideoPlayerFactory playerAgent) {
        this.playerAgent = playerAgent;
        return this;
    }

    public VideoBuilder recordHistory(boolean recordHistory) {
        this.recordHistory = recordHistory;
        return this;
    }

    public VideoBuilder isLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        return this;
    }

    public VideoBuilder seekStart(long seekStart) {
        this.seekStart = seekStart;
        return this;
    }

    public VideoBuilder autoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        return this;
    }

    public VideoBuilder pauseBeforePrepare(boolean pauseBeforePrepare) {
        this.pauseBeforePrepare = pauseBeforePrepare;
        return this;
    }

    public VideoBuilder seekStartPercent(float seekStartPercent) {
        this.seekStartPercent = seekStartPercent;
        return this;
    }


    public VideoBuilder isFirstPlayShowControl(boolean isFirstPlayShowControl) {
        this.isFirstPlayShowControl = isFirstPlayShowControl;
        return this;
    }

    public VideoBuilder showNormalWhenCheckTokenFail(boolean showNormalWhenCheckTokenFail) {
        this.showNormalWhenCheckTokenFail = showNormalWhenCheckTokenFail;
        return this;
    }

    public VideoBuilder needCheckLocalHistory(boolean needCheckLocalHistory) {
        this.needCheckLocalHistory = needCheckLocalHistory;
        return this;
    }

    public VideoBuilder hierarchyBuilder(VideoHierarchyBuilder hierarchyBuilder) {
        this.hierarchyBuilder = hierarchyBuilder;
        return this;
    }

    /**
     * Needs hierarchyBuilder to be set. Its chain list is stored before init, so the field is
     * already filled when the view receives this builder.
     */
    public BaseVideoView build() {
        this.hierarchies = hierarchyBuilder.getHierarchyChains();
        this.videoView.init(this);
        return this.videoView;
    }

    public VideoBuilder logTracker(LogTracker logTracker) {
        this.logTracker = logTracker;
        return this;
    }

    /**
     * Creates the given hierarchy builder by reflection through its public (BaseVideoView,
     * VideoBuilder) constructor, passing the bound view and this builder. If no such constructor
     * exists or it throws, the stack trace is printed and null is returned. The result is not
     * stored, so it has to be passed to hierarchyBuilder before build.
     */
    public <T extends VideoHierarchyBuilder> T hierarchies(Class<T> hierarchyClass) {
        try {
            return hierarchyClass.getConstructor(BaseVideoView.class, VideoBuilder.class).newInstance(videoView, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public VideoBuilder canGestureControlOnSmallType(boolean canGestureControlOnSmallType) {
        this.canGestureControlOnSmallType = canGestureControlOnSmallType;
        return this;
    }

    public VideoBuilder canSwitchQuality(boolean canSwitchQuality) {
        this.canSwitchQuality = canSwitchQuality;
        return this;
    }

    public VideoBuilder playSpeed(VideoPlaySpeedConstant playSpeed) {
        this.playSpeed = playSpeed;
        return this;
    }

    /**
     * Supplies the ordered list that build stores in hierarchies; its own build returns the same
     * instance so a chain of setters can end on it.
     */
    public static abstract class VideoHierarchyBuilder {

        public abstract ArrayList<IVideoHierarchy> getHierarchyChains();

        public VideoHierarchyBuilder build() {
            return this;
        }
    }

    /**
     * Acts only while a view is bound: it releases the view, then clears the callback, player
     * factory, hierarchy list (emptied first), hierarchy builder and log tracker. A second call
     * does nothing because the view is then null, and the plain option fields are kept.
     */
    public void onRelease() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
            videoCallback = null;
            playerAgent = null;
            //help release ref
            if (hierarchies != null) {
                hierarchies.clear();
                hierarchies = null;
            }
            hierarchyBuilder = null;
            logTracker = null;
        }
    }
}
