package com.ralvavan.niangaomama.micropage.component.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.micropage.MicroGroupBean;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.actionv2.MicroGoodsItemVH;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

/** The "groupbuyBargainList" component: a group-buy goods a row (picture, name, "N人团 ¥price"); a tap opens its group buy. */
public class MicroGroupListAdapter extends BaseMicroAdapter<MicroGroupListBean, MicroGoodsItemVH> {

    public MicroGroupListAdapter(Context context, MicroGroupListBean data) {
        super(context, data);
    }

    @Override
    public MicroGoodsItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroGoodsItemVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroGoodsItemVH holder, int position) {
        MicroGroupBean group = data.getList().get(position);
        holder.show(group.getImage(), group.getTitle1(), context.getString(R.string.library_micro_group_price,
                group.getGroupNum(), AmountUtils.changeF2Y(group.getGroupPrice())));
        holder.tvButton.setVisibility(View.VISIBLE);
        holder.tvButton.setText(R.string.library_micro_group_go);
        holder.container.setOnClickListener(v -> {
            H5LinkSkipper.newInstance().skip(group.buildUrl());
            recordExViewClick(position, holder.container);
        });
        holder.tvButton.setOnClickListener(v -> holder.container.performClick());
        initExposure(position, group, holder.container);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : CollectionUtils.size(data.getList());
    }
}
