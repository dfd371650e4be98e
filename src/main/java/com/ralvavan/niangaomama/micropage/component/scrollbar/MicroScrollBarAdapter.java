/*
 * Shows the whole image list as a single row that holds a nested sideways list. The row holder
 * comes from the shared image-row helper. Each bind gives that row a fresh image adapter whose
 * items are two sevenths of the screen wide.
 */
package com.ralvavan.niangaomama.micropage.component.scrollbar;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageRowAdapter;

/** The "scrollBar" component: a sideways-scrolling row of images, about three on screen. */
public class MicroScrollBarAdapter extends BaseMicroAdapter<MicroScrollBarBean, RecyclerView.ViewHolder> {

    public MicroScrollBarAdapter(Context context, MicroScrollBarBean data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroImageRowAdapter.createRowHolder(parent);
    }

    /**
     * The width uses integer division: a 1080 px screen gives 2160 / 7 = 308 px per image, so
     * about three and a half images show at once.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new MicroImageRowAdapter(this, data.getList(), ScreenUtils.getScreenWidth() * 2 / 7));
    }

    @Override
    public int getItemCount() {
        // There is one row or none; an empty or missing list hides the component.
        return data == null || CollectionUtils.isEmpty(data.getList()) ? 0 : 1;
    }
}
