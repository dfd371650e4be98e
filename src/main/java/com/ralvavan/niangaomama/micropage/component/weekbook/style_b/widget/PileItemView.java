/*
 * A card view that fills its title and cover from one book item, and marks the title as selected
 * on the first card. Its exposure data comes from the base view unless the card is set to be
 * ignored, in which case it reports null.
 */
package com.ralvavan.niangaomama.micropage.component.weekbook.style_b.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.bean.MicroPageExposureBean;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;
import com.ralvavan.niangaomama.library.R;

/** One book card of the week-book row: cover and title; an ignored card reports no exposure. */
public class PileItemView extends ExLinearLayout {

    /**
     * False by default, so every card reports exposure until told otherwise.
     */
    private boolean ignoreExposure;

    public PileItemView(Context context) {
        super(context);
    }

    public PileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(WeekBookRes.ResponseListItem item, boolean isFirst) {
        TextView title = findViewById(R.id.tv_week_book_title);
        title.setText(item.getTitle());
        title.setSelected(isFirst);
        // Glide ties this image load to the view.
        Glide.with(this).load(item.getCoverUrl()).into((ImageView) findViewById(R.id.iv_week_book_cover));
    }

    public void setIgnoreExposure(boolean ignoreExposure) {
        this.ignoreExposure = ignoreExposure;
    }

    @Override
    public MicroPageExposureBean getViewData() {
        return ignoreExposure ? null : super.getViewData();
    }
}
