/*
 * Auto-plays a muted, looping feed video once the row has settled inside a vertical band of the
 * screen. When the item view is an ExRelativeLayout and a play URL is set, attaching to a window
 * registers a scroll listener on the RecyclerView and a window-focus listener; detaching removes
 * them. Each scroll stop or focus regain calls checkCanPlayVideo, which starts or resumes playback
 * when the row's top lies between a top line and a bottom line. The cached item height and bottom
 * line are reset on every attach. bindView only configures the video builder, and release frees it
 * and drops the listeners.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.listener.OnViewAttachWindowListener;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;

import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.view.callback.VideoCallbackAdapter;

public class BaseFeedStreamVideoViewHolder extends BaseFeedStreamViewHolder {

    private RecyclerView rv;
    private int topCheckLine;
    private int screenHeight;
    private int itemHeight;
    private int bottomCheckLine;
    protected TextView tvTime;
    protected NicoVideoView videoView;
    protected NicoVideoBuilder videoBuilder;
    protected View cover;

    protected String playUrl;

    public BaseFeedStreamVideoViewHolder(View itemView, RecyclerView rv) {
        super(itemView);
        this.rv = rv;
        // Upper bound of the play band, taken from the list's top-margin dimension in pixels.
        this.topCheckLine = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_main_home_recycler_margin_top);
        // Usable height for the lower bound: screen height less 30dp.
        this.screenHeight = ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(30);
        this.cover = itemView.findViewById(R.id.cover);
        // Only item views of this type get attach and detach callbacks, so other item views never
        // register listeners and never auto-play.
        if (itemView instanceof ExRelativeLayout) {
            ((ExRelativeLayout) itemView).setOnViewAttachWindowListener(new OnViewAttachWindowListener() {
                @Override
                public void onAttachedToWindow() {
                    // Without a play URL there is nothing to play, so no listeners are added. The
                    // same guard on detach skips removal.
                    if (TextUtils.isEmpty(playUrl)) return;
                    addListener();
                }

                @Override
                public void onDetachedFromWindow() {
                    if (TextUtils.isEmpty(playUrl)) return;
                    clearListener();
                }
            });
        }
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean feedStreamItemBean, MicroFeedStreamAdapter adapter, int position) {
        initVideoView();
    }

    /**
     * Creates the builder once per holder and reuses it across binds. Each bind applies the
     * settings again and installs a new time callback.
     */
    private void initVideoView() {
        if (videoBuilder == null) {
            videoBuilder = new NicoVideoBuilder(ActivityUtils.getTopActivity());
        }
        videoBuilder.videoView(videoView)
                .videoCallback(new VideoCallbackAdapter() {
                    @Override
                    public void onVideoTimeChange(long currentPosition, long duration, long totalTime) {
                        // Shows remaining time: for example, a duration of 30000 ms and a position
                        // of 12000 ms formats 18000 ms.
                        tvTime.setText(TimeFormatterUtils.formatMilliTimeForVideo(duration - currentPosition));
                    }
                })
                .canFull(false)
                .showLoop(false)
                .isMute(true)
                .autoLoop(true)
                .showControl(false)
                .playBtnRes(R.drawable.free_watch_video_icon_black)
                .playBtnSize(45);
    }

    /**
     * Example: with screenHeight 1800 px and an item 600 px tall, bottomCheckLine is 1200. Play
     * starts only when the top is at or below topCheckLine and at or above 1200, which keeps the
     * whole row above that bound. Nothing here pauses a video that leaves the band.
     */
    private void checkCanPlayVideo() {
        int top = itemView.getTop();
        int bottom = itemView.getBottom();
        // Zero means not measured since the last attach. An unlaid-out row yields 0 again, so the
        // value is recomputed on the next check.
        if (itemHeight == 0) {
            itemHeight = bottom - top;
        }
        if (bottomCheckLine == 0) {
            bottomCheckLine = screenHeight - itemHeight;
        }

        boolean canPlay = topCheckLine <= top && top <= bottomCheckLine;

        if (canPlay) {
            startSyncVideo();
        }
    }

    private void startSyncVideo() {
        // States 1 to 3 are left alone, state 5 resumes, and any other state calls prepare.
        if (videoView == null) return;
        // states 1-3: already preparing/playing, 5: paused
        switch (videoView.getCurrentState()) {
            case 1:
            case 2:
            case 3:
                break;
            case 5:
                videoView.resumeVideo();
                break;
            default:
                videoView.prepare();
                break;
        }
    }

    private RecyclerView.OnScrollListener onScrollListener;
    private ViewTreeObserver.OnWindowFocusChangeListener focusChangeListener;
    private void addListener() {
        // Clears the cached geometry so a recycled holder bound to a row of a different height
        // measures again.
        itemHeight = 0;
        bottomCheckLine = 0;
        try {
            // Listeners are created lazily and re-added on each attach. clearListener nulls them,
            // so the next attach builds fresh instances.
            if (onScrollListener == null) {
                onScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Checks only when scrolling stops, so a fling passing through the band
                        // does not start playback.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            checkCanPlayVideo();
                        }
                    }
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                };
            }
            rv.addOnScrollListener(onScrollListener);
            // addOnWindowFocusChangeListener exists only from API 18, so older devices rely on
            // scroll-idle checks alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (focusChangeListener == null) {
                    focusChangeListener =
                            hasFocus -> {
                                if (hasFocus) checkCanPlayVideo();
                            };
                }
                itemView.getViewTreeObserver().addOnWindowFocusChangeListener(focusChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block nulls both listeners even if removal throws, so the next attach recreates
     * them.
     */
    private void clearListener() {
        try {
            if (rv != null) {
                rv.removeOnScrollListener(onScrollListener);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                itemView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.onScrollListener = null;
            this.focusChangeListener = null;
        }
    }

    /**
     * After release, the next bindView builds a new builder because videoBuilder is null.
     */
    public void release() {
        if (videoBuilder != null) {
            videoBuilder.release();
            videoBuilder = null;
        }

        clearListener();
    }
}
