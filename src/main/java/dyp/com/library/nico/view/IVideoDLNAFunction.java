/*
 * Callbacks from cast playback: start, completion with the played URL, play or pause state changes
 * and a completion notice.
 */
package dyp.com.library.nico.view;

/**
 * 乐播事件回调
 */
public interface IVideoDLNAFunction {
    void onDLNAPlayStart();

    //乐播播放完成，请重置播放器
    void onPlayCompleted(String url);

    void onDLNAPlayStatusChange(boolean play);

    void onNotifyDLNAPlayComplete();
}
