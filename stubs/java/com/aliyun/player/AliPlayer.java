// Stand-in for the Aliyun player SDK (com.aliyun.player.*): a plain renderer stand-in with only the members this app calls; it decodes and draws nothing.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * A player that renders nothing but keeps a media clock like a real one.
 *
 * <ul>
 *   <li>Every listener is called on the main Looper, posted through a Handler, never inside the
 *       call that caused it.</li>
 *   <li>Duration: a URL source's query parameter {@code duration} (milliseconds, a positive
 *       number), else {@link #DEFAULT_DURATION_MS}. A VidAuth source always gets the default.</li>
 *   <li>Quality tracks: a URL source's query parameter {@code definitions} (comma separated, e.g.
 *       {@code definitions=LD,SD,HD}), else {@link #DEFAULT_DEFINITIONS}.</li>
 *   <li>prepare(): a missing or empty source (no URL, or a VidAuth without vid or play auth)
 *       reports state 7 and {@link ErrorCode#ERROR_DATASOURCE_EMPTY}; otherwise state 2, the
 *       buffered position (the whole media: nothing has to load) and onPrepared. start() before
 *       that is ignored.</li>
 *   <li>While started, the position advances with SystemClock.uptimeMillis() times the speed and
 *       is reported as InfoCode.CurrentPosition every {@link #POSITION_INTERVAL_MS} ms. At the
 *       duration a looping player reports LoopingStart and starts over; otherwise it reports state
 *       6 and onCompletion, and a later start() plays from 0.</li>
 *   <li>The first start() after prepare or completion reports onRenderingStart; a resume from
 *       pause does not. The player never stalls, so loading status is never reported.</li>
 *   <li>seekTo() clamps to [0, duration], reports the new position and onSeekComplete; it is
 *       ignored before prepare finished.</li>
 *   <li>selectTrack(i) reports onChangedSuccess with track i, or onChangedFail when i is not a
 *       track of the prepared media.</li>
 * </ul>
 */
public class AliPlayer implements IPlayer {
    public static final long DEFAULT_DURATION_MS = 60_000L;
    public static final String DEFAULT_DEFINITIONS = "LD,SD,HD";
    public static final long POSITION_INTERVAL_MS = 500L;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_COMPLETION = 6;
    private static final int STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;

    private OnPreparedListener preparedListener;
    private OnLoadingStatusListener loadingStatusListener;
    private OnRenderingStartListener renderingStartListener;
    private OnStateChangedListener stateChangedListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnInfoListener infoListener;
    private OnTrackChangedListener trackChangedListener;

    private int state = STATE_IDLE;
    private boolean released;
    private Runnable pendingPrepare;

    /** What the data source says, kept until prepare() reads it. */
    private boolean sourceUsable;
    private long sourceDuration;
    private String sourceDefinitions;

    /** Known once prepared. */
    private long duration;
    private MediaInfo mediaInfo;

    private long position;
    private long clockBase;
    private float speed = 1f;
    private boolean loop;
    private boolean mute;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private Object display;

    AliPlayer(Context context) {
    }

    public void setDataSource(UrlSource source) {
        String uri = source == null ? null : source.getUri();
        setSource(uri != null && !uri.trim().isEmpty(),
                parseDuration(queryParameter(uri, "duration")),
                queryParameter(uri, "definitions"));
    }

    public void setDataSource(VidAuth source) {
        setSource(source != null && !isEmpty(source.getVid()) && !isEmpty(source.getPlayAuth()),
                DEFAULT_DURATION_MS, null);
    }

    private void setSource(boolean usable, long sourceDuration, String definitions) {
        if (released) {
            return;
        }
        stopClock();
        cancelPrepare();
        this.sourceUsable = usable;
        this.sourceDuration = sourceDuration;
        this.sourceDefinitions = isEmpty(definitions) ? DEFAULT_DEFINITIONS : definitions;
        this.duration = 0;
        this.mediaInfo = null;
        this.position = 0;
        changeState(STATE_INITIALIZED);
    }

    @Override
    public void prepare() {
        if (released) {
            return;
        }
        stopClock();
        cancelPrepare();
        if (state == STATE_IDLE || !sourceUsable) {
            fail(ErrorCode.ERROR_DATASOURCE_EMPTY, "data source is empty");
            return;
        }
        final long preparedDuration = sourceDuration;
        final List<TrackInfo> tracks = new ArrayList<>();
        for (String definition : sourceDefinitions.split(",")) {
            if (!definition.trim().isEmpty()) {
                tracks.add(new TrackInfo(tracks.size(), definition.trim()));
            }
        }
        pendingPrepare = new Runnable() {
            @Override
            public void run() {
                pendingPrepare = null;
                duration = preparedDuration;
                mediaInfo = new MediaInfo(tracks);
                position = 0;
                state = STATE_PREPARED;
                notifyState(STATE_PREPARED);
                notifyInfo(InfoCode.BufferedPosition, duration);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        };
        handler.post(pendingPrepare);
    }

    @Override
    public void start() {
        if (released) {
            return;
        }
        switch (state) {
            case STATE_PAUSED:
                changeState(STATE_STARTED);
                startClock();
                break;
            case STATE_COMPLETION:
            case STATE_PREPARED:
                if (state == STATE_COMPLETION && position >= duration) {
                    position = 0;
                }
                // a start after prepare or completion shows a first frame; a resume does not
                changeState(STATE_STARTED);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (renderingStartListener != null) {
                            renderingStartListener.onRenderingStart();
                        }
                    }
                });
                startClock();
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        if (released || state != STATE_STARTED) {
            return;
        }
        stopClock();
        changeState(STATE_PAUSED);
        postInfo(InfoCode.CurrentPosition, position);
    }

    @Override
    public void stop() {
        if (released) {
            return;
        }
        if (pendingPrepare != null
                || (state >= STATE_PREPARED && state <= STATE_COMPLETION && state != STATE_STOPPED)) {
            cancelPrepare();
            stopClock();
            changeState(STATE_STOPPED);
        }
    }

    @Override
    public void reset() {
        if (released) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        pendingPrepare = null;
        sourceUsable = false;
        duration = 0;
        mediaInfo = null;
        position = 0;
        changeState(STATE_IDLE);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        released = true;
        pendingPrepare = null;
        preparedListener = null;
        loadingStatusListener = null;
        renderingStartListener = null;
        stateChangedListener = null;
        errorListener = null;
        completionListener = null;
        seekCompleteListener = null;
        infoListener = null;
        trackChangedListener = null;
        display = null;
    }

    @Override
    public void seekTo(long positionMs, SeekMode seekMode) {
        if (released || state < STATE_PREPARED || state > STATE_COMPLETION || state == STATE_STOPPED) {
            return;
        }
        final long target = Math.max(0, Math.min(positionMs, duration));
        position = target;
        clockBase = SystemClock.uptimeMillis();
        if (state == STATE_STARTED) {
            handler.removeCallbacks(tick);
            scheduleTick();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyInfo(InfoCode.CurrentPosition, target);
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (state == STATE_STARTED) {
            position = currentPosition();
            clockBase = SystemClock.uptimeMillis();
            this.speed = speed;
            handler.removeCallbacks(tick);
            scheduleTick();
        } else {
            this.speed = speed;
        }
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void selectTrack(int index) {
        if (released) {
            return;
        }
        final MediaInfo media = mediaInfo;
        final boolean found = media != null && index >= 0 && index < media.getTrackInfos().size();
        final TrackInfo track = found ? media.getTrackInfos().get(index) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (trackChangedListener == null) {
                    return;
                }
                if (found) {
                    trackChangedListener.onChangedSuccess(track);
                } else {
                    trackChangedListener.onChangedFail(track,
                            new ErrorInfo(ErrorCode.ERROR_TRACK_NOT_FOUND, "no track " + index));
                }
            }
        });
    }

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    @Override
    public void setSurface(Surface surface) {
        this.display = surface;
    }

    @Override
    public void redraw() {
        // nothing is drawn
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        this.loadingStatusListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        this.renderingStartListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener listener) {
        this.trackChangedListener = listener;
    }

    // ---- the clock ----

    private long currentPosition() {
        if (state != STATE_STARTED) {
            return position;
        }
        long played = (long) ((SystemClock.uptimeMillis() - clockBase) * speed);
        return Math.min(duration, position + played);
    }

    private void startClock() {
        clockBase = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        scheduleTick();
    }

    /** Call while the state is still the old one, so a started clock is read before it stops. */
    private void stopClock() {
        position = currentPosition();
        handler.removeCallbacks(tick);
    }

    private void scheduleTick() {
        long remaining = (long) Math.ceil((duration - currentPosition()) / speed);
        handler.postDelayed(tick, Math.max(1, Math.min(POSITION_INTERVAL_MS, remaining)));
    }

    private void onTick() {
        if (state != STATE_STARTED) {
            return;
        }
        long now = currentPosition();
        if (now < duration) {
            notifyInfo(InfoCode.CurrentPosition, now);
            scheduleTick();
            return;
        }
        position = duration;
        notifyInfo(InfoCode.CurrentPosition, duration);
        if (loop) {
            position = 0;
            clockBase = SystemClock.uptimeMillis();
            notifyInfo(InfoCode.LoopingStart, 0);
            notifyInfo(InfoCode.CurrentPosition, 0);
            scheduleTick();
        } else {
            state = STATE_COMPLETION;
            notifyState(STATE_COMPLETION);
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    }

    // ---- reporting ----

    private void cancelPrepare() {
        if (pendingPrepare != null) {
            handler.removeCallbacks(pendingPrepare);
            pendingPrepare = null;
        }
    }

    private void fail(ErrorCode code, String msg) {
        final ErrorInfo errorInfo = new ErrorInfo(code, msg);
        changeState(STATE_ERROR);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(errorInfo);
                }
            }
        });
    }

    /** The state changes now; the listener hears of it on the main Looper, in call order. */
    private void changeState(final int newState) {
        state = newState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyState(newState);
            }
        });
    }

    private void notifyState(int newState) {
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(newState);
        }
    }

    private void postInfo(final InfoCode code, final long value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyInfo(code, value);
            }
        });
    }

    private void notifyInfo(InfoCode code, long value) {
        if (infoListener != null) {
            infoListener.onInfo(new InfoBean(code, value));
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long parseDuration(String value) {
        try {
            long ms = Long.parseLong(value);
            return ms > 0 ? ms : DEFAULT_DURATION_MS;
        } catch (NumberFormatException e) {
            return DEFAULT_DURATION_MS;
        }
    }

    /** The first value of a query parameter of a URL, undecoded; null when absent. */
    static String queryParameter(String url, String name) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return null;
        }
        int end = url.indexOf('#', start);
        String query = url.substring(start + 1, end < 0 ? url.length() : end);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }
}
