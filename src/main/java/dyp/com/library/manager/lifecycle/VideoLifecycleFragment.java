/*
 * Ties one BaseVideoView to the lifecycle of a host fragment. It pauses the view on onPause and on
 * onHiddenChanged, re-checks its orientation on onResume, and releases it on onDestroy. The view
 * arrives through newInstance and is held in a plain field. A pause reaches this view only while
 * NicoVideoManager has this same view bound, so a fragment whose view has lost the binding does
 * not touch playback.
 */
package dyp.com.library.manager.lifecycle;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dyp.com.library.manager.NicoVideoManager;
import dyp.com.library.view.BaseVideoView;

/**
 * 管理View的生命周期回调
 */
public class VideoLifecycleFragment extends Fragment {

    public static String tag = VideoLifecycleFragment.class.getSimpleName();

    /**
     * Set only by newInstance. onDestroy nulls it, and the later lifecycle calls all check for
     * null before using it.
     */
    private BaseVideoView videoView;

    public static VideoLifecycleFragment newInstance(BaseVideoView videoView) {
        VideoLifecycleFragment fragment = new VideoLifecycleFragment();
        fragment.videoView = videoView;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(tag, "VideoLifecycleFragment onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(tag, "VideoLifecycleFragment onActivityCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(tag, "VideoLifecycleFragment setUserVisibleHint  isVisibleToUser=" + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(tag, "VideoLifecycleFragment onHiddenChanged hidden=" + hidden);
        // Pauses whenever the hidden flag changes, whether the fragment became hidden or visible
        // again.
        pauseVideo();
    }

    /**
     * 暂停视频
     */
    private void pauseVideo(){
        BaseVideoView videoView = NicoVideoManager.newInstance().getCurrentVideoView();
        // Identity check against the manager's bound view. If another view took the binding, this
        // fragment does nothing.
        if(this.videoView != null && videoView == this.videoView) {
            this.videoView.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "VideoLifecycleFragment onResume");
        if (videoView != null) {
            // On each resume the view re-evaluates its orientation, since the screen may have
            // rotated while the fragment was paused.
            videoView.checkVideoOrientation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(tag, "VideoLifecycleFragment onPause");
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag, "VideoLifecycleFragment onDestroy");
        if (videoView != null) {
            videoView.release();
            // Cleared after release, so a repeated onDestroy does not release the view twice.
            videoView = null;
        }
    }
}
