package dyp.com.library.manager.lifecycle;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dyp.com.library.utils.ActivityUtils;
import dyp.com.library.view.BaseVideoView;

/**
 * Ties a video view to its page: a headless VideoLifecycleFragment added to the host activity
 * passes the page's pause, resume and destroy on to the view.
 */
public class VideoLifeCycleManager {
    private FragmentManager fragmentManager;
    private VideoLifecycleFragment fragment;

    public VideoLifeCycleManager() {
    }

    /**
     * Adds the fragment once; a host that is not a FragmentActivity, or one already gone, is skipped.
     */
    public void bindLifecycle(Context context, BaseVideoView videoView) {
        if (fragment != null) {
            return;
        }
        android.app.Activity activity = ActivityUtils.getActivity(context);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved() || manager.isDestroyed()) {
            return;
        }
        fragment = VideoLifecycleFragment.newInstance(videoView);
        fragmentManager = manager;
        manager.beginTransaction().add(fragment, VideoLifecycleFragment.tag + "_" + System.identityHashCode(videoView))
                .commitAllowingStateLoss();
    }

    public void cancelLifecycle() {
        Fragment old = fragment;
        FragmentManager manager = fragmentManager;
        fragment = null;
        fragmentManager = null;
        if (old == null || manager == null || manager.isDestroyed() || !old.isAdded()) {
            return;
        }
        manager.beginTransaction().remove(old).commitAllowingStateLoss();
    }
}
