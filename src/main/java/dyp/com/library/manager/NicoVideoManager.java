/*
 * Keeps one shared record of the video view currently bound for playback, so that binding another
 * view pauses the one before it, and so that lifecycle and key events reach whichever view holds
 * the binding. bind and unBind swap the single currentVideoView field. The pause, resume, stop and
 * release calls act on that field only while it is set, and stopVideo and releaseVideo also clear
 * it. onKeyDown uses isCurrentActivityBackPressed, so the back key leaves fullscreen only when the
 * bound view's Context class name matches the activity name the caller passes.
 */
package dyp.com.library.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import dyp.com.library.player.IVideoToken;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.IVideoViewListener;

/**
 * 管理当前绑定的视频播放view，进行暂停或者关闭处理
 */

public class NicoVideoManager {

    public static String tag = NicoVideoManager.class.getSimpleName();
    /**
     * Typed as IVideoViewListener, but bind only stores BaseVideoView instances, so the getters
     * below check the type before casting.
     */
    private IVideoViewListener currentVideoView;//视频播放view
    private static NicoVideoManager videoManager;

    private NicoVideoManager() {
    }

    public static NicoVideoManager newInstance() {
        // The outer check skips locking once the instance exists. The inner check under the lock
        // stops two threads that both saw null from each creating an instance.
        if (videoManager == null) {
            synchronized (NicoVideoManager.class) {
                if (videoManager == null) {
                    videoManager = new NicoVideoManager();
                }
            }
        }
        return videoManager;
    }

    /**
     * 绑定视频播放view
     */
    public void bind(BaseVideoView videoView) {
        if (videoView == null) {
            return;
        }
        // Rebinding the view that is already bound returns early, so its own bind never pauses it.
        if (this.currentVideoView == videoView) {
            return;
        }
        if (this.currentVideoView != null) {
            // The previous view is only paused, not released, so it stays usable if it is bound
            // again later.
            this.currentVideoView.pauseVideo();
        }
        this.currentVideoView = videoView;
    }

    /**
     * 解除绑定视频播放view
     */
    public void unBind(BaseVideoView videoView) {
        // Only the bound view is released. Unbinding any other view does nothing and leaves it
        // playing.
        if (videoView == this.currentVideoView) {//和当前的绑定的videoView一致，就解绑定
            if (this.currentVideoView != null) {
                this.currentVideoView.release();
            }
            this.currentVideoView = null;
        }
    }

    /**
     * 获取当前播放的视频view
     */
    public BaseVideoView getCurrentVideoView() {
        if (this.currentVideoView instanceof BaseVideoView) {
            return (BaseVideoView) this.currentVideoView;
        }
        return null;
    }

    /**
     * 判断当前播放的视频view
     */
    public boolean isCurrentVideoView(IVideoViewListener videoView) {
        if (videoView == null) {
            return false;
        }
        BaseVideoView view = getCurrentVideoView();
        // Compares references, not equals, so only the same view object counts as current.
        return view != null && view == videoView;
    }

    /**
     * 系统返回键点击
     */
    public boolean onKeyDown(int keyCode, String activityName) {
        // Returns true only when the event is consumed: a back key, a fullscreen view and a
        // matching activity name. A false result lets the caller fall through to its own back
        // handling.
        if (currentVideoView != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentVideoView.isFullscreen() && isCurrentActivityBackPressed(activityName)) {
                currentVideoView.fullscreen(false);
                return true;
            }
        }
        return false;
    }

    /**
     * 当前页面是否处理按键的返回事件
     */
    public boolean isCurrentActivityBackPressed(String activityName) {
        if (currentVideoView instanceof BaseVideoView) {
            if (!TextUtils.isEmpty(activityName)) {
                Context context = ((BaseVideoView) currentVideoView).getContext();
                if (context != null) {
                    // The comparison uses getSimpleName of the view's Context class, so
                    // activityName must be a simple class name such as "MainActivity" and not a
                    // fully qualified one.
                    return activityName.equals(context.getClass().getSimpleName());
                }
            }
        }
        return false;
    }

    /**
     * 暂停视频播放
     */
    public void pauseVideo() {
        if (currentVideoView != null && currentVideoView instanceof BaseVideoView) {
            currentVideoView.pauseVideo();
        }
    }

    /**
     * 恢复视频
     */
    public void resumeVideo() {
        if (this.currentVideoView != null) {
            this.currentVideoView.resumeVideo();
        }
    }

    /**
     * 停止视频
     */
    public void stopVideo() {
        if (this.currentVideoView != null) {
            this.currentVideoView.release();
            this.currentVideoView = null;
        }
    }

    /**
     * 释放视频
     */
    public void releaseVideo(IVideoToken videoToken) {
        if (videoToken == null) {
            return;
        }
        if (this.currentVideoView != null) {
            // The token is matched with equals. A token for another video returns early and leaves
            // the current playback untouched.
            if (!videoToken.equals(this.currentVideoView.getVideoToken())) {
                return;
            }
            // stopVideo both releases the view and clears the binding.
            stopVideo();
        }
    }
}
