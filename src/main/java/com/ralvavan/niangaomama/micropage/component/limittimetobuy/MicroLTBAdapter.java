/*
 * Shows a countdown row at position 0, followed by the bean's goods, each bound one position back
 * into the list. The countdown reposts itself on the text view every second until the end time
 * passes. The pending tick is stored as the view's tag, so a rebind cancels it before starting a
 * new one.
 */
package com.ralvavan.niangaomama.micropage.component.limittimetobuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.actionv2.MicroGoodsItemVH;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;


/**
 * The "limitTimeToBuy" component: a countdown row (to the start, then to the end, ticking each
 * second) over its goods, one a row.
 */
public class MicroLTBAdapter extends BaseMicroAdapter<MicroLTBBean, RecyclerView.ViewHolder> {
    private static final int TYPE_COUNTDOWN = 0;
    private static final int TYPE_GOODS = 1;

    public MicroLTBAdapter(Context context, MicroLTBBean data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row counts down, and every later row is a goods row.
        return position == 0 ? TYPE_COUNTDOWN : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GOODS) {
            return MicroGoodsItemVH.create(parent);
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_micro_layout_text_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MicroGoodsItemVH) {
            ((MicroGoodsItemVH) holder).bindGoods(this, position - 1, data.getList().get(position - 1), false, null, null);
            return;
        }
        TextView countdown = (TextView) holder.itemView;
        // Removes the tick left by an earlier bind of this view; without this, two runnables would
        // each post updates every second.
        countdown.removeCallbacks((Runnable) countdown.getTag(R.id.tv_row_text));
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                countdown.setText(countdownText(System.currentTimeMillis()));
                // Stops reposting once the end time has passed, leaving the ended text as the last
                // one shown.
                if (System.currentTimeMillis() < data.getEndTime()) {
                    countdown.postDelayed(this, 1000);
                }
            }
        };
        countdown.setTag(R.id.tv_row_text, tick);
        // Runs once now, so the text appears at bind time and not a second later.
        tick.run();
    }

    /** "距开始 HH:MM:SS" before the start, "距结束 HH:MM:SS" until the end, then "已结束". */
    String countdownText(long now) {
        if (now < data.getStartTime()) {
            // For example, 90 seconds before the start the difference of 90000 ms is formatted
            // into the to-start text.
            return context.getString(R.string.library_micro_ltb_to_start, TimeFormatterUtils.convertXHMMSS2(data.getStartTime() - now));
        }
        if (now < data.getEndTime()) {
            return context.getString(R.string.library_micro_ltb_to_end, TimeFormatterUtils.convertXHMMSS2(data.getEndTime() - now));
        }
        return context.getString(R.string.library_micro_ltb_ended);
    }

    @Override
    public int getItemCount() {
        // The countdown row is added only when goods exist, so 3 goods give 4 rows and no goods
        // give none.
        return data == null || CollectionUtils.isEmpty(data.getList()) ? 0 : data.getList().size() + 1;
    }
}
