/*
 * Shows each guide of the bean as a row with its picture and title. Binding a row registers its
 * exposure. A tap first records the click trace and then opens the guide's target page or link.
 */
package com.ralvavan.niangaomama.micropage.component.babyguidelist;

import android.content.Context;
import android.view.ViewGroup;

import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;

/** The "babyGuideList" component: one row per guide; a tap goes where the guide's image points. */
public class MicroBabyGuideListAdapter extends BaseMicroAdapter<MicroBabyGuideListBean, MicroRowVH> {

    public MicroBabyGuideListAdapter(Context context, MicroBabyGuideListBean data) {
        super(context, data);
    }

    @Override
    public MicroRowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroRowVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroRowVH holder, int position) {
        // The index is valid because getItemCount() takes the same list's size.
        MicroImageBean guide = data.getList().get(position);
        // Guides have no price and no action button, so both texts are null.
        holder.bind(guide.getImage(), guide.getTitle(), null, null);
        // Exposure is registered for the row's position and guide at each bind, so a recycled view
        // is re-registered for its new guide.
        initExposure(position, guide, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // The trace is recorded before navigating, so the click is recorded even when the tap
            // opens a new screen.
            recordYieldTrace(position, guide);
            MicroNodeUtil.onMicroImageClick(this, guide);
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : CollectionUtils.size(data.getList());
    }
}
