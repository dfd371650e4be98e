/*
 * Draws a small bitmap under the tab strip that slides between tab centers as the pager scrolls,
 * serving as the indicator a MagicIndicator navigator attaches. The navigator hands over tab
 * bounds through onPositionDataProvide. Each onPageScrolled turns those bounds into the anchor X
 * and invalidates, and onDraw paints the bitmap centered on that X.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dorrotor.base_lib.R;

import dyp.com.library.utils.UIUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class NavigatorCollectIndicator extends View implements IPagerIndicator{

    private Bitmap mBitmap;

    /**
     * Placement offsets in pixels, from 10dp and 4dp.
     */
    private int mTriangleHeight;
    private int mTriangleWidth;

    private float mAnchorX;

    private Interpolator mStartInterpolator = new LinearInterpolator();

    private List<PositionData> mPositionDataList;


    public NavigatorCollectIndicator(Context context) {
        super(context);
        init(context, R.drawable.base_indicator_search2);
    }

    private void init(Context context, int drawableId) {
        mTriangleWidth = UIUtil.dip2px(context, 10);
        mTriangleHeight = UIUtil.dip2px(context, 4);

        mBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap's left edge sits half the 10dp width left of the anchor, and its top sits 4dp
        // above the view's bottom.
        canvas.drawBitmap(mBitmap, mAnchorX - mTriangleWidth/2, getHeight() - mTriangleHeight, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing moves until tab bounds have been provided.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);
        float leftX = current.mLeft + (current.mRight - current.mLeft) / 2;
        float rightX = next.mLeft + (next.mRight - next.mLeft) / 2;
        // Example: the current tab spans 0–100 and the next 100–200, giving centers 50 and 150; at
        // offset 0.3 the linear interpolator returns 0.3, so the anchor lands at 80.
        mAnchorX = leftX + (rightX - leftX) * mStartInterpolator.getInterpolation(positionOffset);

        invalidate();    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
