package dyp.com.library.player;

import android.content.Context;

import io.reactivex.Observable;

/**
 * Gives a video view its player and the token the player opens.
 */
public interface IVideoPlayerFactory {
    IVideoPlayer getVideoPlayer();

    void initVideoPlayer(Context context);

    void release();

    Observable<? extends IVideoToken> getToken();

    /**
     * Tracking data of the video, or null when it is not tracked.
     */
    Object getEducationVideoTrackerBean();
}
