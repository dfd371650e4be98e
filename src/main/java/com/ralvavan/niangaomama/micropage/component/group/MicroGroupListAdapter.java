/*
 * Binds each group-buy entry of the bean's list to a shared row holder. It formats the group size
 * and the converted price, and wires both the row and its action view to open the group's URL.
 * Clicks are recorded and exposure is registered through the base adapter, using the list index.
 */
package com.ralvavan.niangaomama.micropage.component.group;

import android.content.Context;
import android.view.ViewGroup;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.micropage.MicroGroupBean;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

/** The "groupbuyBargainList" component: a group-buy goods a row (picture, name, "N人团 ¥price"); a tap opens its group buy. */
public class MicroGroupListAdapter extends BaseMicroAdapter<MicroGroupListBean, MicroRowVH> {

    public MicroGroupListAdapter(Context context, MicroGroupListBean data) {
        super(context, data);
    }

    @Override
    public MicroRowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroRowVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroRowVH holder, int position) {
        MicroGroupBean group = data.getList().get(position);
        // changeF2Y converts the stored group price before it goes into the price string, next to
        // the group size.
        holder.bind(group.getImage(), group.getTitle1(), context.getString(R.string.library_micro_group_price,
                group.getGroupNum(), AmountUtils.changeF2Y(group.getGroupPrice())), context.getString(R.string.library_micro_group_go));
        holder.itemView.setOnClickListener(v -> {
            H5LinkSkipper.newInstance().skip(group.buildUrl());
            recordExViewClick(position, holder.itemView);
        });
        // The action view forwards to the row's click, so both taps run the same jump and the same
        // click record.
        holder.action.setOnClickListener(v -> holder.itemView.performClick());
        initExposure(position, group, holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Returns zero when no bean is attached, which keeps onBindViewHolder from calling
        // data.getList().
        return data == null ? 0 : CollectionUtils.size(data.getList());
    }
}
