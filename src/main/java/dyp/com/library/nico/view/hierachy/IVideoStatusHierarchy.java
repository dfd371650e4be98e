package dyp.com.library.nico.view.hierachy;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * The status layer: loading, error with retry, and the mobile-data tip.
 */
public interface IVideoStatusHierarchy extends IVideoHierarchy {
    void showLoading(boolean isFullscreen, boolean isLoading);

    void show4GTips();

    void showError();

    void showError(int netStatus);

    void setStatusListener(StatusListener statusListener);

    interface StatusListener {
        void retryPlay();

        void playByFlow(boolean isPlay);
    }
}
