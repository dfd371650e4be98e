package dyp.com.library.player;

import android.content.Context;

/**
 * Keeps one player: initVideoPlayer creates it when there is none, release frees it so the next
 * initVideoPlayer creates a new one.
 */
public abstract class AbsVideoPlayerFactory implements IVideoPlayerFactory {
    private IVideoPlayer videoPlayer;

    protected abstract IVideoPlayer getConcreteVideoPlayer(Context context);

    @Override
    public IVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void initVideoPlayer(Context context) {
        if (videoPlayer == null) {
            videoPlayer = getConcreteVideoPlayer(context);
        }
    }

    @Override
    public void release() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public Object getEducationVideoTrackerBean() {
        return null;
    }
}
