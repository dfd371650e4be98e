package com.dorrotor.base_lib.widget.viewpager.lazy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that adds a {@link LazyPagerAdapter}'s pending page only when it is shown: the page
 * settled on, or the neighbour a drag has brought more than half into view.
 */
public class LazyViewPager extends ViewPager {
    public static String tag = "LazyViewPager";
    private static final float INIT_OFFSET = 0.5f;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LazyPagerAdapter) {
            LazyPagerAdapter<?> lazyAdapter = (LazyPagerAdapter<?>) adapter;
            int shown = offset > INIT_OFFSET ? position + 1 : position;
            if (shown < adapter.getCount() && lazyAdapter.isLazyItem(shown)) {
                lazyAdapter.startUpdate(this);
                lazyAdapter.addLazyItem(this, shown);
                lazyAdapter.finishUpdate(this);
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
