/*
 * Shows a single row holding one inflated card per 60-second video. Data comes from
 * MicroNico60Executor, registered in the constructor, which calls setViewData. Until then
 * getItemCount is 0, so the component takes no space. Each bind rebuilds every card inside the
 * row's LinearLayout. It loads the cover, sets the title, the praise count text and the praise
 * state, wires a tap to open the Nico60 page and record the click, and registers exposure for the
 * card.
 */
package com.ralvavan.niangaomama.micropage.component.nico60;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;

import java.util.List;

/**
 * The "ngmmSixty" component: one row of 60-second videos (cover, title, praise count and state).
 * A video opens the Nico60 page at that video. Hidden until the videos arrive.
 */
public class MicroNico60Adapter extends BaseMicroAdapter<BaseMicroComponentBean, RecyclerView.ViewHolder> {

    /**
     * Null until the executor delivers; getItemCount returns 0 while it is null or empty, so
     * onBindViewHolder never reads it in that state.
     */
    private HomeLoreRes viewData;

    public MicroNico60Adapter(Context context, BaseMicroComponentBean data) {
        super(context, data);
        setAsyncDataExecutor(new MicroNico60Executor(this));
    }

    public HomeLoreRes getViewData() {
        return viewData;
    }

    /** Shows the given videos (also called again after a praise state changed). */
    public void setViewData(HomeLoreRes viewData) {
        this.viewData = viewData;
        // Re-reads the count (0 or 1) and rebinds, which rebuilds every card, so a changed praise
        // state shows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_nico60, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout items = holder.itemView.findViewById(R.id.ll_nico60_items);
        // The holder is reused across binds, so the old cards are removed first; without this each
        // rebind would append another full set.
        items.removeAllViews();
        List<HomeLoreRes.LoreVOListItem> list = viewData.getLoreVOList();
        for (int i = 0; i < list.size(); i++) {
            // Copied to a final local so the click lambda captures this card's own index; for
            // example, the third card opens the page at 2 and records click 2.
            final int index = i;
            final HomeLoreRes.LoreVOListItem item = list.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_nico60_item, items, false);
            MicroImageLoadUtil.load(context, (ImageView) itemView.findViewById(R.id.iv_nico60_cover), item.getFrontCoverUrl());
            ((TextView) itemView.findViewById(R.id.tv_nico60_title)).setText(item.getTitle());
            TextView praise = itemView.findViewById(R.id.tv_nico60_praise);
            praise.setText(context.getString(R.string.library_micro_nico60_praise, item.getPraiseNumStr()));
            // The praise flag is carried by the view's selected state.
            praise.setSelected(item.isPraised());
            itemView.setOnClickListener(v -> {
                // Opens the Nico60 page with this card's index, content id and item, then records
                // the click under the same index used for exposure.
                ARouterEx.Content.skipToNico60Page(true, true, null, index, item.getContentId(), 0, item).navigation(context);
                recordExViewClick(index, v);
            });
            // Exposure is keyed by card index, with a custom node named after the video title.
            initExposure(index, MicroNodeUtil.createCustom(item.getTitle(), ""), itemView);
            items.addView(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // One row when the response has a non-empty video list; a null response or an empty list
        // hides the component.
        return viewData == null || CollectionUtils.isEmpty(viewData.getLoreVOList()) ? 0 : 1;
    }
}
