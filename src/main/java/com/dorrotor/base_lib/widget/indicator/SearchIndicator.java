/*
 * Draws a bitmap below the tab strip and slides it between tab centers as the pager scrolls; the
 * image is the search indicator drawable by default, or one given by resource id. Tab bounds
 * arrive via onPositionDataProvide. onPageScrolled interpolates the anchor X between the current
 * and next tab centers and invalidates, and onDraw paints the bitmap centered on that anchor.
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

/**
 * 搜索底部 指示器
 */

public class SearchIndicator extends View implements IPagerIndicator{
    
    private Bitmap mBitmap;
    
    /**
     * Placement offsets in pixels, starting at 22dp by 10dp and cut down to the bitmap's size in
     * init.
     */
    private int mTriangleHeight;
    private int mTriangleWidth;

    private float mAnchorX;

    private Interpolator mStartInterpolator = new LinearInterpolator();
    
    private List<PositionData> mPositionDataList;


    public SearchIndicator(Context context) {
        this(context,R.drawable.base_indicator_search);
    }

    public SearchIndicator(Context context, int resId) {
        super(context);
        init(context, resId);
    }

    private void init(Context context, int drawableId) {
        mTriangleWidth = UIUtil.dip2px(context, 22);
        mTriangleHeight = UIUtil.dip2px(context, 10);

        mBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        int dWidth = mBitmap.getWidth();
        int dHeight = mBitmap.getHeight();

        // Clamping keeps a small bitmap centered and flush with the view's bottom. For example,
        // with 30 px for 10dp and an 8 px-tall bitmap, the height becomes 8, so the bitmap's top
        // sits 8 px above the bottom.
        if (dWidth < mTriangleWidth) {
            mTriangleWidth = dWidth;
        }
        if (dHeight < mTriangleHeight) {
            mTriangleHeight = dHeight;
        }



    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, mAnchorX - mTriangleWidth/2, getHeight() - mTriangleHeight, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);
        float leftX = current.mLeft + (current.mRight - current.mLeft) / 2;
        float rightX = next.mLeft + (next.mRight - next.mLeft) / 2;
        // The interpolator is linear, so the anchor moves in proportion to the scroll:
        // positionOffset 0.5 puts it halfway between the two centers.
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
