/*
 * Shows one video cell of a micro page. initData points a NicoVideoBuilder at the cell's view with
 * the bean's source URL and poster, builds the player, and registers the cell for exposure at
 * index 0. When playback starts, the shared callback calls playPause on the audio client and
 * records a click on the same cell. release drops the builder, so the next initData creates a
 * fresh one.
 */
package com.ralvavan.niangaomama.micropage.component.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.micropage.MicroVideoBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.lib.audioplayer.client.AudioPlayClient;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.expand.player.UrlPlayerCreator;
import com.ralvavan.niangaomama.library.R;

import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.player.IVideoToken;
import dyp.com.library.view.callback.VideoCallback;
import dyp.com.library.view.callback.VideoCallbackAdapter;

public class MicroVideoVH extends RecyclerView.ViewHolder {

    /**
     * Looked up once in the constructor; every initData rebinds the builder to this same view.
     */
    public NicoVideoView videoView;

    private MicroVideoAdapter microVideoAdapter;
    private NicoVideoBuilder nicoVideoBuilder;

    public MicroVideoVH(View view, MicroVideoAdapter microVideoAdapter) {
        super(view);
        this.microVideoAdapter = microVideoAdapter;
        initView();
    }

    private void initView() {
        videoView = itemView.findViewById(R.id.video2);
    }


    /**
     * Creates the builder lazily with the top activity as context and reuses it across rebinds
     * until release clears it; each call resets source, cover, callback, and the fullscreen and
     * loop options before build().
     */
    public void initData(final MicroVideoBean video) {
        if (null == nicoVideoBuilder) {
            nicoVideoBuilder = new NicoVideoBuilder(ActivityUtils.getTopActivity());
        }
        nicoVideoBuilder
                .videoView(videoView)
                .videoPlayerCreator(new UrlPlayerCreator(video.getSrc(), "", "", "", ""))
                .videoCallback(videoCallback)
                .coverUrl(video.getPoster())
                .canFull(false)
                .showLoop(false);
        nicoVideoBuilder.build();
        videoView.setVisibility(View.VISIBLE);

        // The index is always 0 because a holder carries a single video.
        microVideoAdapter.initExposure(0, video, itemView);

    }

    /**
     * The adapter field is read only when playback starts, by which point the constructor has
     * already assigned it.
     */
    private VideoCallback videoCallback = new VideoCallbackAdapter() {
        @Override
        public void onVideoStart(IVideoToken iVideoToken) {
            AudioPlayClient.getInstance().playPause();

            // Recorded at the same index 0 that initData uses for exposure, so the click pairs
            // with that exposure.
            microVideoAdapter.recordExViewClick(0, itemView);
        }


    };

    /**
     * Releases the player held by the builder. The callback stays for the player that a later
     * initData builds. Calling twice is harmless because the builder is null-checked.
     */
    public void release() {
        if (null != nicoVideoBuilder) {
            nicoVideoBuilder.release();
            nicoVideoBuilder = null;
        }
    }
}
