// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small working replacement with only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's title views out in a horizontally scrollable row with the adapter's indicator
 * stretched over that row. After each layout the indicator gets the titles' bounds; page events are
 * passed to the titles (selected / deselected) and to the indicator, and the row scrolls to keep the
 * current title centred.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private int mCurrentIndex;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        mTitleContainer = null;
        mIndicator = null;
        mPositionDataList.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        FrameLayout row = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Titles always wrap their content, and the row always follows the pager; MagicIndicator's
        // adjust, follow-touch and scroll-pivot options have no counterpart here.
        row.addView(mTitleContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitleContainer.addView((View) title,
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            row.addView((View) mIndicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mScrollView.addView(row, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        updateSelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = mTitleContainer.getLeft() + title.getLeft();
            data.mRight = mTitleContainer.getLeft() + title.getRight();
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            // Every layout puts the indicator and row back on the current title, even mid-swipe;
            // MagicIndicator does this only while the pager is idle.
            mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
        }
        scrollToTitle(mCurrentIndex, 0f);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        // Titles get only onSelected and onDeselected; MagicIndicator also sends them onEnter and
        // onLeave progress while the pager scrolls.
        updateSelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private void updateSelection() {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /** Scrolls the row so the point between the two titles' centres is in the middle. */
    private void scrollToTitle(int position, float positionOffset) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        // Past the last title this extrapolates the next bounds; MagicIndicator clamps both
        // indexes to the last title.
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);
        float currentCenter = (current.mLeft + current.mRight) / 2f;
        float nextCenter = (next.mLeft + next.mRight) / 2f;
        float center = currentCenter + (nextCenter - currentCenter) * positionOffset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }
}
