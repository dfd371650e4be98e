/*
 * Maps a course-list bean onto a shared row holder, with an optional title row at position 0 when
 * the bean has a title. Positions after the header are shifted back by headerCount to index the
 * course list, and exposure and trace records get that shifted index. describe picks the second
 * line from the price, the commission and the subtitle.
 */
package com.ralvavan.niangaomama.micropage.component.knowledgelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;

/**
 * The "knowledgeList" component: a title row when it has a title, then one row per course
 * (picture, name, price or line); a tap opens the course.
 */
public class MicroKnowledgeListAdapter extends BaseMicroAdapter<MicroKnowledgeListBean, MicroRowVH> {

    public MicroKnowledgeListAdapter(Context context, MicroKnowledgeListBean data) {
        super(context, data);
    }

    private int headerCount() {
        // The count is 1 exactly when the title is not empty, and every position mapping below
        // depends on it.
        return TextUtils.isEmpty(data.getTitle()) ? 0 : 1;
    }

    @Override
    public MicroRowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroRowVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroRowVH holder, int position) {
        if (position < headerCount()) {
            holder.bind(null, data.getTitle(), null, null);
            // Clears any click listener a recycled course row still holds, so the title row does
            // nothing on tap.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // With a title, position 3 maps to course 2; without one, to course 3.
        int index = position - headerCount();
        MicroKnowledgeListBean.KnowledgeBean item = data.getList().get(index);
        holder.bind(item.getImage(), item.getTitle(), describe(item), null);
        initExposure(index, item, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            recordYieldTrace(index, item);
            H5LinkSkipper.newInstance().skip(item.buildUrl());
        });
    }

    /** The price when it has one (and the commission when a distributor's list gives it), else its line. */
    private String describe(MicroKnowledgeListBean.KnowledgeBean item) {
        // A null price means there is nothing to price, so the subtitle takes its place.
        if (item.getPrice() == null) {
            return item.getSubTitle();
        }
        String price = context.getString(R.string.library_micro_goods_price, AmountUtils.changeF2Y(item.getPrice()));
        if (item.getCommission() == null) {
            return price;
        }
        // The price and the commission go on one line, joined by two spaces.
        return price + "  " + context.getString(R.string.library_micro_commission,
                AmountUtils.changeF2Y(item.getCommission()));
    }

    @Override
    public int getItemCount() {
        // An empty or missing list shows nothing, not even the title; otherwise the count is the
        // courses plus the header, so 4 courses with a title give 5 rows.
        return data == null || CollectionUtils.isEmpty(data.getList()) ? 0 : data.getList().size() + headerCount();
    }
}
