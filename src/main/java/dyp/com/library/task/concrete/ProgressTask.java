/*
 * Calls tikTok repeatedly on the main thread. The runnable posts itself again after each run, so
 * ticks continue until cancel removes the pending post.
 */
package dyp.com.library.task.concrete;

import android.os.Handler;
import android.os.Looper;

import dyp.com.library.task.IVideoTask;

/**
 * Ticks every {@link #INTERVAL} ms from delayMillis after start until cancel.
 */
public class ProgressTask implements IVideoTask {
    public static final long INTERVAL = 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnProgressTaskListener listener;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.tikTok();
            }
            // The next tick is posted after the listener returns, so each gap of INTERVAL is
            // measured from the end of the previous tick.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ProgressTask(OnProgressTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(long delayMillis) {
        // Clearing first means a second start restarts the schedule instead of running two chains
        // at once.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, Math.max(0, delayMillis));
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(runnable);
    }

    public interface OnProgressTaskListener {
        void tikTok();
    }
}
