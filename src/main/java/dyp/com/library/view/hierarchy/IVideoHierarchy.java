package dyp.com.library.view.hierarchy;

import android.content.Context;
import android.view.View;

/**
 * One layer of a video view.
 */
public interface IVideoHierarchy {
    View onCreateView(Context context);

    void init();

    void onRelease();
}
