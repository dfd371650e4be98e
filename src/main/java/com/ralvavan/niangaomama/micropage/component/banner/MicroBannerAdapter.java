/*
 * Shows all banner images as one item whose view is a horizontal list. Each image is a screen
 * wide, and a snap helper makes a swipe stop on one whole image.
 */
package com.ralvavan.niangaomama.micropage.component.banner;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageRowAdapter;

/** The "banner" component: its images full width, swiped one page at a time. */
public class MicroBannerAdapter extends BaseMicroAdapter<MicroBannerBean, RecyclerView.ViewHolder> {

    public MicroBannerAdapter(Context context, MicroBannerBean data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = MicroImageRowAdapter.createRowHolder(parent);
        // Attaching happens once per holder in create, not in bind. RecyclerView refuses a second
        // fling listener, so attaching again on a recycled holder would throw.
        new PagerSnapHelper().attachToRecyclerView((RecyclerView) holder.itemView);
        return holder;
    }

    /**
     * Each bind gives the inner list a new adapter over the current images, so changed banner data
     * shows after a redraw.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new MicroImageRowAdapter(this, data.getList(), ScreenUtils.getScreenWidth()));
    }

    @Override
    public int getItemCount() {
        // The whole banner is at most one row, none when there are no images.
        return data == null || CollectionUtils.isEmpty(data.getList()) ? 0 : 1;
    }
}
