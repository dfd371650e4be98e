/*
 * Shows one row holding a card per mom radio programme. The list comes from
 * MicroNicoRadioExecutor, registered in the constructor, through setRadioList. Until it arrives,
 * or while it is empty, getItemCount is 0 and the component takes no space. Each bind rebuilds all
 * cards with cover, title and a heard-of-total progress line. A tap on any card opens the radio
 * page and records the click by card index; exposure is registered per card.
 */
package com.ralvavan.niangaomama.micropage.component.nicoradio;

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
import com.dorrotor.base_lib.net.seriescourse.neweducation.EducationMotherCourseBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;

import java.util.List;

/**
 * The "momRadioStation" component: the mom radio's programmes (cover, title, episodes heard of all).
 * A programme opens the radio page. Hidden until the programmes arrive.
 */
public class MicroNicoRadioAdapter extends BaseMicroAdapter<BaseMicroComponentBean, RecyclerView.ViewHolder> {

    /**
     * Null until the executor delivers; getItemCount returns 0 for null or empty, so
     * onBindViewHolder only iterates a list that has at least one programme.
     */
    private List<EducationMotherCourseBean> radioList;

    public MicroNicoRadioAdapter(Context context, BaseMicroComponentBean data) {
        super(context, data);
        // Registered here so the page's async loading can run the executor, which feeds
        // setRadioList.
        setAsyncDataExecutor(new MicroNicoRadioExecutor(this));
    }

    public void setRadioList(List<EducationMotherCourseBean> radioList) {
        this.radioList = radioList;
        // Re-reads the count and rebinds, rebuilding every card with the new progress numbers.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_nicoradio, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout items = holder.itemView.findViewById(R.id.ll_nicoradio_items);
        // The holder is reused, so old cards are removed first; otherwise each rebind would add a
        // second set of cards.
        items.removeAllViews();
        for (int i = 0; i < radioList.size(); i++) {
            // Final copy of the loop index so each click lambda records its own card.
            final int index = i;
            EducationMotherCourseBean course = radioList.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_nicoradio_item, items, false);
            // Cover, title and progress are read from the course bean; the progress string is
            // formatted from the heard count and the total, for example 3 and 10.
            MicroImageLoadUtil.load(context, (ImageView) itemView.findViewById(R.id.iv_nicoradio_cover), course.getCourseCoverUrl());
            ((TextView) itemView.findViewById(R.id.tv_nicoradio_title)).setText(course.getCourseTitle());
            ((TextView) itemView.findViewById(R.id.tv_nicoradio_progress)).setText(context.getString(
                    R.string.library_micro_nicoradio_progress, course.getHasLearnNum(), course.getTotalNum()));
            // Every programme opens the same radio page; only the recorded click index differs
            // between cards.
            itemView.setOnClickListener(v -> {
                ARouterEx.Content.skipToNicoRadioPage().navigation(context);
                recordExViewClick(index, v);
            });
            // Exposure is keyed by card index, with a custom node named after the programme title.
            initExposure(index, MicroNodeUtil.createCustom(course.getCourseTitle(), ""), itemView);
            items.addView(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // One row when the list has programmes, none when it is null or empty.
        return CollectionUtils.isEmpty(radioList) ? 0 : 1;
    }
}
