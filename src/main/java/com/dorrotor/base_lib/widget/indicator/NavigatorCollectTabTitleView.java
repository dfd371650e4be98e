/*
 * Pager tab title for NavigatorCollectAdapter, with 14sp always-bold text that switches between
 * the normal and selected colors as selection changes.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NavigatorCollectTabTitleView extends SimplePagerTitleView {

    /**
     * The color fields hold resource ids, which init resolves to colors once.
     */
    private float textSize = 14;
    private int titleColor = R.color.base_3ACDDE;
    private int normalColor = R.color.base_222222;

    public NavigatorCollectTabTitleView(Context context) {
        super(context);
        init();
        getPaint().setFakeBoldText(true);
    }

    private void init(){
        setNormalColor(ContextCompat.getColor(getContext(), normalColor));
        setSelectedColor(ContextCompat.getColor(getContext(), titleColor));
        setTextSize(textSize);
    }

}
