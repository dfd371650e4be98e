/*
 * Binds the whole live-notice bean to a single row holder. It formats the start time and, on tap,
 * records a trace and opens the bean's link.
 */
package com.ralvavan.niangaomama.micropage.component.livenotice;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The "liveNotice" component: one row with the cover, title and start time; a tap opens the live room. */
public class MicroLiveNoticeAdapter extends BaseMicroAdapter<MicroLiveNoticeBean, MicroRowVH> {

    public MicroLiveNoticeAdapter(Context context, MicroLiveNoticeBean data) {
        super(context, data);
    }

    @Override
    public MicroRowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroRowVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroRowVH holder, int position) {
        // A start time of zero or less passes null as the second line; otherwise the time is
        // formatted as month-day hour:minute in the device's default time zone.
        String start = data.getStartTime() <= 0 ? null : context.getString(R.string.library_micro_live_notice_start,
                new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(data.getStartTime())));
        holder.bind(data.getImage(), data.getTitle(), start, null);
        initExposure(position, data, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            recordYieldTrace(position, data);
            H5LinkSkipper.newInstance().skip(data.buildUrl());
        });
    }

    @Override
    public int getItemCount() {
        // Shows no row when the title is empty, so a notice without a title is hidden.
        return data == null || TextUtils.isEmpty(data.getTitle()) ? 0 : 1;
    }
}
