/*
 * Supplies a MagicIndicator CommonNavigator with bold title views for a list of strings and a
 * bitmap indicator, and forwards title taps as a position through an optional OnItemClickListener.
 * The title list is read through getCount and getTitleView whenever the navigator builds its tabs.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class NavigatorCollectAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private OnItemClickListener itemClickListener;

    public NavigatorCollectAdapter(Context context, List<String> titles){
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {

        NavigatorCollectTabTitleView titleView = new NavigatorCollectTabTitleView(context);
        titleView.setText(titles.get(position));
        // The position is captured when the view is built, so a tap reports the index the tab had
        // then; with no listener set, taps do nothing.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return new NavigatorCollectIndicator(context);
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

    /**
     * Only swaps the reference; tabs already built keep their text until the navigator asks for
     * views again.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
