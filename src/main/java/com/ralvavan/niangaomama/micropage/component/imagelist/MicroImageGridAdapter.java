/*
 * Lays out an image component as a vlayout grid and binds each position to a shared image cell
 * sized to its share of the screen width. Subclasses supply the image list and the column count,
 * and spanOf defaults to one column per image. The grid helper is built once and cached in the
 * base adapter's layoutHelper field.
 */
package com.ralvavan.niangaomama.micropage.component.imagelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

import java.util.List;

/** Base of the image components laid out as a grid: one image cell per item, a tap goes where the image says. */
public abstract class MicroImageGridAdapter<D extends BaseMicroComponentBean> extends BaseMicroAdapter<D, MicroImageListVH> {

    public MicroImageGridAdapter(Context context, D data) {
        super(context, data);
    }

    protected abstract List<MicroImageBean> images();

    protected abstract int columns();

    /** How many columns the image at index takes. */
    protected int spanOf(int index) {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built lazily and reused, so later calls keep the first column count even
        // if the bean changes.
        if (layoutHelper == null) {
            // With no bean it uses one column, because a subclass's columns() reads the bean.
            GridLayoutHelper grid = new GridLayoutHelper(data == null ? 1 : columns());
            grid.setAutoExpand(false);
            grid.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Subtracting getStartPosition turns the lookup's page-wide position into this
                    // component's image index.
                    return spanOf(position - getStartPosition());
                }
            });
            layoutHelper = grid;
        }
        return layoutHelper;
    }

    @Override
    public MicroImageListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MicroImageListVH(LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(MicroImageListVH holder, int position) {
        // The cell width is the screen width times the span, divided by the columns; a 1080 px
        // screen with span 1 in 2 columns gives 540 px, which bind uses to request the image and
        // size it.
        int width = ScreenUtils.getScreenWidth() * spanOf(position) / columns();
        holder.bind(this, images().get(position), position, width);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : CollectionUtils.size(images());
    }
}
