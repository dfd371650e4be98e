/*
 * Shows a title row at position 0, followed by one row per goods, so adapter positions are one
 * ahead of list indexes. The title row shows the component title with the month and day of
 * systemTime. Each goods row shows picture, name and price, records exposure, and on a tap opens
 * the daily-new list at that goods.
 */
package com.ralvavan.niangaomama.micropage.component.dailynew;

import android.content.Context;
import android.view.ViewGroup;

import com.dorrotor.base_lib.bean.MicroDailyNewBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;

import java.util.Calendar;

/**
 * The "dailyNew" component (每日上新): a title row dated by the server's time (the page's
 * systemTime, not the device clock), then one row per new goods; a tap opens the daily-new list at
 * that goods.
 */
public class MicroDailyNewAdapter extends BaseMicroAdapter<MicroDailyNewBean, MicroRowVH> {
    /**
     * Time in ms passed in by the caller; the title row shows only its month and day.
     */
    private final long systemTime;

    public MicroDailyNewAdapter(Context context, MicroDailyNewBean data, long systemTime) {
        super(context, data);
        this.systemTime = systemTime;
    }

    @Override
    public MicroRowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroRowVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroRowVH holder, int position) {
        if (position == 0) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(systemTime);
            // Calendar months start at 0, so one is added: March is 2, shown as 3.
            holder.bind(null, data.getTitle(), context.getString(R.string.library_micro_daily_new_date,
                    day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)), null);
            // Clears a listener left on a reused holder that last showed a goods.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Shift past the title row: position 3 is goods index 2, and that index is also used for
        // exposure and the trace.
        int index = position - 1;
        MicroGoodsBean goods = data.getList().get(index);
        holder.bind(goods.getImage(), goods.getName(),
                context.getString(R.string.library_micro_goods_price, AmountUtils.changeF2Y(goods.getSellPrice())), null);
        initExposure(index, goods, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            recordYieldTrace(index, goods);
            // A missing goods id is sent as 0.
            long goodsId = goods.getGoodsId() == null ? 0 : goods.getGoodsId();
            ARouterEx.Mall.skipToDailyNew(goodsId, channelCodeMall).navigation(context);
        });
    }

    @Override
    public int getItemCount() {
        // Three goods give four rows; an empty or null list gives none, the title row included.
        return data == null || CollectionUtils.isEmpty(data.getList()) ? 0 : data.getList().size() + 1;
    }
}
