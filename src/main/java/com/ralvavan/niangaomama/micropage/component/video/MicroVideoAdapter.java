/*
 * Shows one video row inflated from a layout. The adapter remembers the holder it created last. On
 * release it runs the base class's release first and then releases that holder.
 */
package com.ralvavan.niangaomama.micropage.component.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.micropage.MicroVideoBean;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

/**
 * The "video" component: one row playing the bean's video in place.
 */
public class MicroVideoAdapter extends BaseMicroAdapter<MicroVideoBean, MicroVideoVH> {

    /**
     * Null until a holder is created, which is why release checks it first.
     */
    private MicroVideoVH videoVH;

    public MicroVideoAdapter(Context context, MicroVideoBean data) {
        super(context, data);
    }

    @Override
    public MicroVideoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_video, parent, false);
        videoVH = new MicroVideoVH(view, this);
        return videoVH;
    }

    @Override
    public void onBindViewHolder(MicroVideoVH holder, int position) {
        // Each bind hands the whole bean to the holder.
        holder.initData(data);
    }

    @Override
    public int getItemCount() {
        // No row is shown without a video source.
        return data == null || TextUtils.isEmpty(data.getSrc()) ? 0 : 1;
    }

    @Override
    public void notifyRelease() {
        super.notifyRelease();
        if (videoVH != null) {
            videoVH.release();
        }
    }
}
