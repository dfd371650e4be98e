package dyp.com.library.player;

import android.content.Context;

import java.util.List;

import dyp.com.library.view.IVideoViewListener;

/**
 * Keeps one player. Until initVideoPlayer has made one (a token that fails never gets that far),
 * and again after release, getVideoPlayer gives an idle player that plays nothing, so the view
 * can stop or release it like any other; initVideoPlayer then makes a new concrete player.
 */
public abstract class AbsVideoPlayerFactory implements IVideoPlayerFactory {
    private static final IVideoPlayer IDLE = new IdlePlayer();
    private IVideoPlayer videoPlayer = IDLE;

    protected abstract IVideoPlayer getConcreteVideoPlayer(Context context);

    @Override
    public IVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void initVideoPlayer(Context context) {
        if (videoPlayer == IDLE) {
            videoPlayer = getConcreteVideoPlayer(context);
        }
    }

    @Override
    public void release() {
        if (videoPlayer != IDLE) {
            videoPlayer.release();
            videoPlayer = IDLE;
        }
    }

    @Override
    public Object getEducationVideoTrackerBean() {
        return null;
    }

    /** No media: position, duration and quality are 0, nothing plays, commands do nothing. */
    private static final class IdlePlayer implements IVideoPlayer {
        @Override public void prepare(IVideoToken token) { }
        @Override public void start() { }
        @Override public void initA(IVideoViewListener listener) { }
        @Override public void initB(IVideoViewListener listener) { }
        @Override public void initPlayerListener(IVideoViewListener listener) { }
        @Override public void seekTo(long position) { }
        @Override public void pause() { }
        @Override public void reset() { }
        @Override public void stop() { }
        @Override public void release() { }
        @Override public long getBufferedPosition() { return 0; }
        @Override public long getCurrentPosition() { return 0; }
        @Override public long getDuration() { return 0; }
        @Override public boolean isPlaying() { return false; }
        @Override public int getCurrentState() { return -1; }
        @Override public void setDebugPosition(int debugPosition) { }
        @Override public List<Integer> getQualityList() { return null; }
        @Override public int getQuality() { return -1; }
        @Override public String getThumbnailUrl() { return null; }
        @Override public void setToken() { }
        @Override public void changeQuality(int quality) { }
        @Override public void setMute(boolean mute) { }
        @Override public void setCirclePlay(boolean circlePlay) { }
        @Override public void setPlaySpeed(float speed) { }
    }
}
