/*
 * Pager tab title whose text turns bold on selection, and also grows if scaling is enabled;
 * deselection reverts both. Colors are given as resource ids, which every constructor stores and
 * then resolves once by calling init.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScaleNavigatorTabTitleView extends SimplePagerTitleView {

    private float textSize = 16;
    private float textSizeBig = 18;
    private int titleColor = R.color.base_blueGreen;
    private int normalColor = R.color.base_black999;
    /**
     * False by default, so selection only bolds the text unless setScalable(true) is called.
     */
    private boolean scalable;

    public ScaleNavigatorTabTitleView(Context context) {
        super(context);
        init();
    }

    public ScaleNavigatorTabTitleView(Context context, int colorLight) {
        super(context);
        this.titleColor = colorLight;

        init();

    }

    public ScaleNavigatorTabTitleView(Context context, int colorLight,int normalColor) {
        super(context);
        this.titleColor = colorLight;
        this.normalColor = normalColor;

        init();

    }

    private void init() {
        int padding = ScreenUtils.dip2px(getContext(), 18);
        setPadding(padding, 0, padding, 0);
        setNormalColor(ContextCompat.getColor(getContext(), normalColor));
        setSelectedColor(ContextCompat.getColor(getContext(), titleColor));
        setTextSize(textSize);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(false);
    }

    public void setScale(boolean selected) {
        TextPaint paint = getPaint();
        paint.setFakeBoldText(selected);
        // Example: with scalable true and default sizes, selecting sets 18sp and deselecting
        // restores 16sp; with scalable false, both give 16sp.
        setTextSize(selected && scalable ? textSizeBig : textSize);
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Only the stored id changes; the selected color already resolved in init stays in effect.
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setPageTitleTextSize(int textSize, int textSizeBig) {
        // Values are ignored unless both are positive, and they take effect at the next setScale
        // call.
        if (textSize > 0 && textSizeBig > 0) {
            this.textSize = textSize;
            this.textSizeBig = textSizeBig;
        }
    }
}
