package dyp.com.library.view.hierarchy;

import android.content.Context;
import android.view.View;

/**
 * One layer of a video view (render, cover, gesture, DLNA, status, control, business). The view
 * adds what onCreateView returns to its root container, then calls init; onRelease ends it.
 */
public interface IVideoHierarchy {
    View onCreateView(Context context);

    void init();

    void onRelease();
}
