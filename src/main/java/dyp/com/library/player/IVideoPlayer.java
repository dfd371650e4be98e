/*
 * Declares what a video player backend offers the view layer: preparing from an IVideoToken,
 * transport control, position, duration and buffer queries, state, quality listing and switching,
 * mute, circle play and a float playback speed. View listeners are attached through initA, initB
 * and initPlayerListener.
 */
package dyp.com.library.player;

import dyp.com.library.view.IVideoViewListener;

import java.util.List;

public interface IVideoPlayer {
    void prepare(IVideoToken token);

    void start();

    void initA(IVideoViewListener listener);

    void initB(IVideoViewListener listener);

    void initPlayerListener(IVideoViewListener listener);

    void seekTo(long position);

    void pause();

    void reset();

    void stop();

    void release();

    long getBufferedPosition();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getCurrentState();

    void setDebugPosition(int debugPosition);

    List<Integer> getQualityList();

    int getQuality();

    String getThumbnailUrl();

    void setToken();

    void changeQuality(int quality);

    void setMute(boolean mute);

    void setCirclePlay(boolean circlePlay);
    void setPlaySpeed(float speed);
}
