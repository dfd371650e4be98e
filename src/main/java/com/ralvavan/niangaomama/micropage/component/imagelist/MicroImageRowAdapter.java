/*
 * Binds a list of images to fixed-width cells inside the horizontal RecyclerView that
 * createRowHolder builds. Exposure and clicks are reported through the owning component adapter.
 * Each cell's index is its position within this row.
 */
package com.ralvavan.niangaomama.micropage.component.imagelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

import java.util.List;

/** The images of a horizontally scrolling component (slider, banner, scroll bar), cellWidth px each. */
public class MicroImageRowAdapter extends RecyclerView.Adapter<MicroImageListVH> {
    private final BaseMicroAdapter<?, ?> owner;
    private final List<MicroImageBean> images;
    private final int cellWidth;

    public MicroImageRowAdapter(BaseMicroAdapter<?, ?> owner, List<MicroImageBean> images, int cellWidth) {
        this.owner = owner;
        this.images = images;
        this.cellWidth = cellWidth;
    }

    @Override
    public MicroImageListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        MicroImageListVH holder = new MicroImageListVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.library_micro_layout_recycler_item_image, parent, false));
        // Fixes every cell's image width to cellWidth, replacing the width from the inflated
        // layout.
        holder.iv.getLayoutParams().width = cellWidth;
        return holder;
    }

    @Override
    public void onBindViewHolder(MicroImageListVH holder, int position) {
        // Passing cellWidth makes bind request the image at that width and set the matching
        // height, but only when cellWidth is above zero.
        holder.bind(owner, images.get(position), position, cellWidth);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(images);
    }

    /** A horizontal list holding the images, as the single item of its component. */
    public static RecyclerView.ViewHolder createRowHolder(ViewGroup parent) {
        RecyclerView row = new RecyclerView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list is horizontal and not reversed, so the first image sits at the start and the
        // row scrolls sideways.
        row.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(parent.getContext(),
                RecyclerView.HORIZONTAL, false));
        return new RecyclerView.ViewHolder(row) {
        };
    }
}
