package com.ralvavan.niangaomama.micropage.component.countdown;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;


/**
 * The "countDown" component: the activity's title and the time left until it starts, then until
 * it ends, ticking each second while shown; a tap opens its link.
 */
public class MicroCountDownAdapter extends BaseMicroAdapter<MicroCountDownBean, MicroRowVH> {
    private static final long SECOND = 1000L;
    /** The row now showing the time, and its one pending tick. */
    private MicroRowVH shown;
    private final Runnable ticker = this::tick;

    public MicroCountDownAdapter(Context context, MicroCountDownBean data) {
        super(context, data);
    }

    @Override
    public MicroRowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroRowVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroRowVH holder, int position) {
        holder.bind(data.getImage(), data.getTitle(), null, null);
        if (shown != null) {
            shown.itemView.removeCallbacks(ticker);
        }
        shown = holder;
        tick();
        initExposure(position, data, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            recordYieldTrace(position, data);
            H5LinkSkipper.newInstance().skip(data.buildUrl());
        });
    }

    /** Shows the time left now, and again a second later until it is over (a detached row's tick waits for it to show again). */
    private void tick() {
        long now = System.currentTimeMillis();
        shown.desc.setVisibility(View.VISIBLE);
        if (now < data.getStartTime()) {
            shown.desc.setText(context.getString(R.string.library_micro_count_down_start, TimeFormatterUtils.convertXHMMSS2(data.getStartTime() - now)));
        } else if (now < data.getEndTime()) {
            shown.desc.setText(context.getString(R.string.library_micro_count_down_end, TimeFormatterUtils.convertXHMMSS2(data.getEndTime() - now)));
        } else {
            shown.desc.setText(R.string.library_micro_count_down_over);
            return;
        }
        shown.itemView.postDelayed(ticker, SECOND);
    }

    @Override
    public int getItemCount() {
        return data == null || TextUtils.isEmpty(data.getTitle()) ? 0 : 1;
    }
}
