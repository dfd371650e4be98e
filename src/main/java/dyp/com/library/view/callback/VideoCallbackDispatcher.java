package dyp.com.library.view.callback;

import com.dorrotor.lib.video.expand.NicoVideoCallbackImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered callbacks; getVideoCallback hands each event to all of them, in
 * registration order, through NicoVideoCallbackImpl over the live list.
 */
public class VideoCallbackDispatcher {
    private final List<VideoCallback> callbacks = new ArrayList<>();
    private final VideoCallback fanOut = new NicoVideoCallbackImpl(callbacks);

    public VideoCallbackDispatcher() {
    }

    public VideoCallback getVideoCallback() {
        return fanOut;
    }

    /** A null callback or one already registered is ignored. */
    public void registCallback(VideoCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregistCallback(VideoCallback callback) {
        callbacks.remove(callback);
    }
}
