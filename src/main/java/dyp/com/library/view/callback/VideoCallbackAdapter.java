/*
 * Gives every VideoCallback method an empty body, so a listener can subclass it and override only
 * the events it needs. It implements the raw VideoCallback type, so the token parameters are typed
 * as IVideoToken itself rather than as a chosen subtype.
 */
package dyp.com.library.view.callback;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoToken;

/**
 * Because the type argument is omitted, a subclass that overrides a token callback must declare
 * its parameter as IVideoToken; a method taking a narrower token type would be an overload, not an
 * override.
 */
public class VideoCallbackAdapter implements VideoCallback {

    @Override
    public void onVideoFirstFrameStart() {
    }

    @Override
    public void onCheckVideoTokenFail(Throwable throwable) {
    }

    /**
     * The parameter is named position here, while the interface names it step; only the name
     * differs.
     */
    @Override
    public void onCheckVideoStep(long position) {
    }

    @Override
    public void onVideoPrepare(IVideoToken token) {

    }

    @Override
    public void onVideoPrepareDone(IVideoToken token) {

    }

    @Override
    public void onVideoTimeChange(long currentTime, long totalTime, long bufferTime) {
    }

    @Override
    public void onVideoPause(IVideoToken token) {
    }

    @Override
    public void onVideoStart(IVideoToken token) {
    }

    @Override
    public void onVideoStop(IVideoToken token) {

    }

    @Override
    public void onVideoAutoComplete(IVideoToken token) {

    }

    @Override
    public void onVideoRelease() {
    }

    @Override
    public void onCoverLoadSuccess() {

    }

    @Override
    public void changeProgressStart() {

    }

    /**
     * Empty by default, so the seek amount in step is discarded unless a subclass overrides this.
     */
    @Override
    public void changeProgressEnd(long step) {
    }

    @Override
    public void changeOrientation(boolean isFull) {

    }

    @Override
    public void changeVideoQuality(int quality, String qualityName) {
    }

    @Override
    public void onPlaySpeedChange(VideoPlaySpeedConstant playSpeedConstant, String videoPlaySpeed) {

    }

    @Override
    public void doubleTap() {

    }

    @Override
    public void clickDLNAPlay() {
    }

    @Override
    public void setCircleMode(boolean isCircle) {

    }

    @Override
    public void onDLNAPlayStatusChange(boolean isPlay) {

    }

    @Override
    public void onStartCirclePlay() {

    }

    @Override
    public void onDLNAPlayStart() {
    }

    @Override
    public void handleNotifyDLNAPlayComplete() {

    }

    @Override
    public void onChildEducationVideoSelectLesson(int index, boolean isLock) {

    }

    @Override
    public void onChildEducationCircleMode(int circleMode) {
    }

    @Override
    public void onChildEducationVideoTipClick(int clickIndex, String url) {
    }

    @Override
    public void onShowChildEducationVideoLessonLockTip() {
    }
}
