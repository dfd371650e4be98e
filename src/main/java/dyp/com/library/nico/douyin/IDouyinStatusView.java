package dyp.com.library.nico.douyin;

/**
 * The short-video status overlay: loading, and an error with retry.
 */
public interface IDouyinStatusView {
    void setVideoFunction(VideoFunction videoFunction);

    void reset();

    void showLoading();

    void showError();

    interface VideoFunction {
        void playByFlowRate();

        void retryPlay();
    }
}
