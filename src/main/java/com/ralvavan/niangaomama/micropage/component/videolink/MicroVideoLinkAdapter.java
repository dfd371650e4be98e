/*
 * Shows one row with the poster and title, no author line, and the play word in the fourth slot.
 * The bean itself serves as the node for both exposure and the click trace. The trace is recorded
 * before the link opens.
 */
package com.ralvavan.niangaomama.micropage.component.videolink;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;

/** The "videoLink" component: one row with the poster, title and a play word; a tap opens the link. */
public class MicroVideoLinkAdapter extends BaseMicroAdapter<MicroVideoLinkBean, MicroRowVH> {

    public MicroVideoLinkAdapter(Context context, MicroVideoLinkBean data) {
        super(context, data);
    }

    @Override
    public MicroRowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroRowVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroRowVH holder, int position) {
        holder.bind(data.getImage(), data.getTitle(), null, context.getString(R.string.library_micro_play));
        initExposure(position, data, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            recordYieldTrace(position, data);
            H5LinkSkipper.newInstance().skip(data.buildUrl());
        });
    }

    @Override
    public int getItemCount() {
        // The row is hidden when the link is empty, so a shown row always has a link to open.
        return data == null || TextUtils.isEmpty(data.buildUrl()) ? 0 : 1;
    }
}
