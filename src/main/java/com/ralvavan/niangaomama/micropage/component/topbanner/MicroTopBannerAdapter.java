/*
 * Shows all icons as one row that holds a grid list. The row view is made in code. Each bind gives
 * it a new grid layout and a new icon adapter built from the bean's icons.
 */
package com.ralvavan.niangaomama.micropage.component.topbanner;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.micropage.topbanner.MicroTopBannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

/**
 * The "topBanner" component: one row holding the icons in a grid, at most five a line.
 */
public class MicroTopBannerAdapter extends BaseMicroAdapter<MicroTopBannerBean, RecyclerView.ViewHolder> {

    public MicroTopBannerAdapter(Context context, MicroTopBannerBean data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView iconList = new RecyclerView(context);
        iconList.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(iconList) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView iconList = (RecyclerView) holder.itemView;
        // Three icons give three columns; eight icons give five columns on two lines.
        iconList.setLayoutManager(new GridLayoutManager(context, Math.min(5, CollectionUtils.size(data.getIcons()))));
        iconList.setAdapter(new MicroTopBannerIconAdapter(context, this, data.getIcons()));
    }

    @Override
    public int getItemCount() {
        // With no icons there is no row to bind, which also keeps the span count above 0, since
        // GridLayoutManager rejects 0.
        return data == null || CollectionUtils.isEmpty(data.getIcons()) ? 0 : 1;
    }
}
