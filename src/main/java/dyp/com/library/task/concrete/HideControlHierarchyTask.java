/*
 * Schedules a single dismissControlHierarchy call on a Handler bound to the main looper, so the
 * listener runs on the UI thread whichever thread calls start.
 */
package dyp.com.library.task.concrete;

import android.os.Handler;
import android.os.Looper;

import dyp.com.library.task.IVideoTask;

/**
 * Hides the control layer once, delayMillis after start; a new start or cancel drops the pending one.
 */
public class HideControlHierarchyTask implements IVideoTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TaskListener listener;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With a null listener, the scheduled run does nothing.
            if (listener != null) {
                listener.dismissControlHierarchy();
            }
        }
    };

    public HideControlHierarchyTask(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(long delayMillis) {
        handler.removeCallbacks(runnable);
        // Negative delays become 0, so the hide then runs on the next pass of the main loop.
        handler.postDelayed(runnable, Math.max(0, delayMillis));
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(runnable);
    }

    public interface TaskListener {
        void dismissControlHierarchy();
    }
}
