/*
 * A short-video player view that inflates a fixed layout of render, status, cover, control and
 * gesture child views, then shows the parent's numeric video states on them in
 * updateHierarchyView. Taps and start clicks read getVideoState to choose between prepare, pause
 * and resume. The status view's retry and mobile-data callbacks call back into prepare and
 * resumeVideo. When playback starts, the cover is hidden after a 300 ms timer kept in
 * coverVisibleDisposable. Speed, quality and seek overrides do nothing, and getVideoViewPlaySpeed
 * always reports SPEED100.
 */
package dyp.com.library.nico.douyin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.TextureView;

import dyp.com.library.R;
import dyp.com.library.nico.douyin.base.DypVideoView;
import dyp.com.library.nico.douyin.impl.DouyinControlView;
import dyp.com.library.nico.douyin.impl.DouyinCoverView;
import dyp.com.library.nico.douyin.impl.DouyinGestureView;
import dyp.com.library.nico.douyin.impl.DouyinStatusView;
import dyp.com.library.nico.douyin.impl.DouyinTextureView;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.utils.ToastUtils;
import dyp.com.library.view.builder.VideoBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 抖音短视频播放
 */
public class DouyinVideoView extends DypVideoView {

    private DouyinTextureView douyinRenderView;
    private DouyinStatusView douyinStatusView;
    private DouyinCoverView douyinCoverView;
    private DouyinControlView douyinControlView;
    private DouyinGestureView gestureView;

    /**
     * Handle for the pending delayed cover hide. At most one timer is kept, because a new one
     * disposes the old.
     */
    private Disposable coverVisibleDisposable;

    public DouyinVideoView(Context context) {
        this(context, null);
    }

    public DouyinVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DouyinVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout into this view. Each findViewById below depends on these ids
        // existing in that layout, and later calls use the results without null checks.
        inflate(context, R.layout.nico_video_douyin_video_view, this);

        douyinRenderView = findViewById(R.id.render_view);
        douyinStatusView = findViewById(R.id.status_view);
        douyinCoverView = findViewById(R.id.cover_view);
        douyinControlView = findViewById(R.id.controlView);
        gestureView = findViewById(R.id.gestureView);

        douyinStatusView.setVideoFunction(new IDouyinStatusView.VideoFunction() {
            @Override
            public void playByFlowRate() {
                // Resumes playback, then records that the user chose to play over mobile data.
                resumeVideo();
                setPlayByFlowRate(true);
            }

            @Override
            public void retryPlay() {
                //重新准备，准备完成后自动播放
                playAfterPrepare = true;
                // With playAfterPrepare set first, playback starts as soon as preparation
                // finishes.
                prepare();
            }
        });

        gestureView.setGestureListener(new IDouyinGestureView.OnGestureListener() {
            @Override
            public void onSingleTap() {
                //单击：播放中则暂停，暂停中则恢复播放
                int videoState = getVideoState();
                // Any other state ignores the tap. For example, a tap while loading neither pauses
                // nor resumes.
                if (videoState == 2) {
                    pauseVideo();
                } else if (videoState == 5) {
                    resumeVideo();
                }
            }

            @Override
            public void onDoubleTap() {
                // A double tap is only forwarded when a videoCallback has been set; otherwise it
                // does nothing.
                if (videoCallback != null) {
                    videoCallback.doubleTap();
                }
            }
        });

        douyinControlView.setDouyinControlListener(new IDouyinControlView.DouyinControlListener() {
            @Override
            public void clickStart() {
                // From idle, the click prepares with auto-play. From paused, it resumes. In every
                // other state the click is ignored.
                if (getVideoState() == 0) {
                    playAfterPrepare = true;
                    prepare();
                } else if (getVideoState() == 5) {
                    resumeVideo();
                }
            }
        });
    }

    @Override
    public void initVideoData(VideoBuilder builder) {
        if (builder instanceof DouyinVideoBuilder) {
            DouyinVideoBuilder douyinVideoBuilder = (DouyinVideoBuilder) builder;
            // Only a DouyinVideoBuilder supplies a cover URL. Other builders leave the cover
            // unchanged.
            douyinCoverView.setCoverUrl(douyinVideoBuilder.videoCover);
        }
    }

    /**
     * Left empty, so the showControlView call in onLossAudioFocus has no visible effect in this
     * view.
     */
    @Override
    protected void showControlView(boolean isShow) {
    }

    @Override
    protected void refreshSurface() {
        // Hides the render surface through the render view.
        douyinRenderView.setSurfaceVisible(GONE);
    }

    @Override
    public void updateHierarchyView(int videoState) {
        switch (videoState) {
            case 0: //空闲
                if (douyinCoverView != null) {
                    douyinCoverView.show(true);
                }
                if (douyinStatusView != null) {
                    douyinStatusView.reset();
                }
                break;
            case 1:
                // State 1 shows only the loading indicator. Unlike the other branches, it does not
                // null-check the status view.
                douyinStatusView.showLoading();
                break;
            case 2: //播放中
                douyinRenderView.setVisibility(VISIBLE);
                douyinStatusView.reset();
                //延迟300毫秒隐藏封面
                if(douyinCoverView != null) {
                    // Cancels a timer that has not fired yet. If state 2 arrives twice within 300
                    // ms, the cover hides once, 300 ms after the later call.
                    if(coverVisibleDisposable != null && !coverVisibleDisposable.isDisposed()){
                        coverVisibleDisposable.dispose();
                    }
                    // The timer runs on the io scheduler and delivers on the main thread, because
                    // the callback changes view visibility.
                    coverVisibleDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    douyinCoverView.show(false);
                                    coverVisibleDisposable.dispose();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // The error path also hides the cover, so a failed timer
                                    // cannot leave it covering the video.
                                    douyinCoverView.show(false);
                                    coverVisibleDisposable.dispose();
                                }
                            });
                }
                break;
            case 5: //暂停
                douyinStatusView.reset();
                break;
            case 7:
                if(douyinCoverView != null) {
                    // State 7 shows the cover again together with the error display.
                    douyinCoverView.show(true, false);
                }
                if(douyinStatusView != null) {
                    douyinStatusView.showError();
                }
                break;
        }
        // Runs after every branch. The pause overlay shows only for idle or paused; for example,
        // states 2 and 7 hide it.
        douyinControlView.showPauseView(videoState == 5 || videoState == 0);
    }

    @Override
    protected void onLossAudioFocus(int audioState) {
        // Only audioState 2 reacts. The view is redrawn for the paused video state.
        if(audioState == 2){
            pauseVideo();
            updateHierarchyView(5);
            showControlView(true);
        }
    }

    @Override
    public void setVideoViewPlaySpeed(VideoPlaySpeedConstant speed) {
        //抖音短视频播放暂不支持加速
    }

    @Override
    protected void initVideoQualityList(int defPosition, List<Integer> videoQuality) {
        //抖音短视频播放暂不支持切换清晰度
    }

    @Override
    public VideoPlaySpeedConstant getVideoViewPlaySpeed() {
        // Returns the normal-speed constant, because this view does not change playback speed.
        return VideoPlaySpeedConstant.SPEED100;
    }

    @Override
    public void seekTo(long timestamp) {
        //抖音短视频播放暂不支持拖动进度
    }

    @Override
    public void onLoadingStart() {
        // The parent handles loading first, then this view shows its loading indicator.
        super.onLoadingStart();
        douyinStatusView.showLoading();
    }

    @Override
    public void onLoadingEnd() {
        super.onLoadingEnd();
        douyinStatusView.reset();
    }

    @Override
    protected void onPlayByFlowRate() {
        //显示无wifi情况下用户选择使用流量播放模式的提示
        ToastUtils.toast(getContext(), "当前正在使用移动数据，请注意流量使用喔");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //播放中移除window时暂停播放
        if (getVideoState() == 2) {
            Log.i(tag, debugPosition + " onDetachedFromWindow");
            pauseVideo();
        }
    }

    @Override
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        // Surface texture events go to the render view. setSurfaceViewListener below ignores its
        // listener.
        douyinRenderView.initRenderSurface(surfaceTextureListener);
    }

    @Override
    public void setSurfaceViewListener(SurfaceHolder.Callback listener) {

    }

}
