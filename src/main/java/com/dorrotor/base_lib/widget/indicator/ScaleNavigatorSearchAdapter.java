/*
 * Builds MagicIndicator tabs from a list of titles using ScaleNavigatorTabTitleView, and reports
 * tab taps by position. Text sizes, bottom padding, colors and the indicator image are optional
 * and set through setters. The setters only store values, which getTitleView and getIndicator read
 * when the navigator builds its views, so they must be called before then.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ScreenUtils;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ScaleNavigatorSearchAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private int titleColor = R.color.base_222222;
    private int normalColor = R.color.base_black999;
    /**
     * Zero means unset for all four: getTitleView and getIndicator fall back to defaults when a
     * value isn't positive.
     */
    private int indicatorImg, textSize, bigTextSize, titlePaddingBottom;
    private OnItemClickListener itemClickListener;

    public ScaleNavigatorSearchAdapter(Context context, List<String> titles) {
        this.titles = titles;
    }

    public void setIndicatorImg(int indicatorImg) {
        this.indicatorImg = indicatorImg;
    }

    public void setTextSize(int textSize, int bigTextSize) {
        this.textSize = textSize;
        this.bigTextSize = bigTextSize;
    }

    public void setTitlePaddingBottom(int titlePaddingBottom) {
        this.titlePaddingBottom = titlePaddingBottom;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        ScaleNavigatorTabTitleView titleView = new ScaleNavigatorTabTitleView(context, titleColor, normalColor);
        // This padding replaces the 18dp horizontal padding the title view sets in its own init.
        int paddingH = ScreenUtils.dip2px(context, 16.5);
        // Bottom padding in pixels, 4 when unset.
        int bottom = titlePaddingBottom > 0 ? titlePaddingBottom : 4;
        titleView.setPadding(paddingH, 0, paddingH, bottom);
        titleView.setText(titles.get(position));
        // Both sizes must be positive to apply. The title view uses them at its next select or
        // deselect, and uses the larger one only when scaling is enabled.
        if (textSize > 0 && bigTextSize > 0) {
            titleView.setPageTitleTextSize(textSize, bigTextSize);
        }

        titleView.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A positive drawable id gives SearchIndicator that image; otherwise it uses its default
        // drawable.
        if (indicatorImg > 0) {
            return new SearchIndicator(context, indicatorImg);
        } else {
            return new SearchIndicator(context);
        }

    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    /**
     * Takes color resource ids, not color values; they are resolved when each title view is
     * created.
     */
    public void setTitleColor(int titleColor, int normalColor) {
        this.titleColor = titleColor;
        this.normalColor = normalColor;
    }
}
