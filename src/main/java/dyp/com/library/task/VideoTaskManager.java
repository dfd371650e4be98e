/*
 * Keeps named IVideoTask objects in a map so they can be started with a delay, cancelled one at a
 * time or all at once, or removed. An empty or null key is ignored by every keyed method.
 */
package dyp.com.library.task;

import android.text.TextUtils;

import java.util.HashMap;

public class VideoTaskManager {
    private HashMap<String, IVideoTask> taskList = new HashMap<>();

    public void addTask(String key, IVideoTask value) {
        if (TextUtils.isEmpty(key)) return;
        // Any task already stored under the key is cancelled before it is replaced.
        cancelTask(key);
        taskList.put(key, value);
    }

    public void startTask(String key, long delayMillis) {
        if (TextUtils.isEmpty(key)) return;
        if (taskList.containsKey(key)) {
            IVideoTask task = taskList.get(key);
            if (task != null) task.start(delayMillis);
        }
    }

    public void cancelTask(String key) {
        if (TextUtils.isEmpty(key)) return;
        if (taskList.containsKey(key)) {
            IVideoTask task = taskList.get(key);
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * Cancels every task but keeps them registered, so each can be started again later.
     */
    public void cancelTask() {
        for (String key : taskList.keySet()) {
            IVideoTask task = taskList.get(key);
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * Cancels first, then removes all entries.
     */
    public void clearTask() {
        cancelTask();
        taskList.clear();
    }

    public boolean isTaskEmpty() {
        return taskList.isEmpty();
    }
}
